/*
 * Exposes the TextView carrying an id in item_vip_center_v_son. It also provides factories that
 * inflate the layout or attach to an already inflated tree. Overloads without a component argument
 * pass DataBindingUtil's default component to their deprecated twins, which hand the layout
 * resource to ViewDataBinding to produce the concrete class.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnolio.webApplication.R;

/**
 * Binding for R.layout.item_vip_center_v_son: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemVipCenterVSonBinding extends ViewDataBinding {
    /**
     * Final field filled by the subclass from its bindings array; its text is set by callers, as
     * no variable is bound.
     */
    @NonNull
    public final TextView tv;

    protected ItemVipCenterVSonBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tv = tv;
    }

    @NonNull
    public static ItemVipCenterVSonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // When attachToRoot is false, root only shapes layout parameters and the caller adds the
        // returned root view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemVipCenterVSonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemVipCenterVSonBinding>inflateInternal(inflater, R.layout.item_vip_center_v_son, root, attachToRoot, component);
    }

    @NonNull
    public static ItemVipCenterVSonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemVipCenterVSonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemVipCenterVSonBinding>inflateInternal(inflater, R.layout.item_vip_center_v_son, null, false, component);
    }

    public static ItemVipCenterVSonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVipCenterVSonBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to construct; view should be the root
        // inflated from item_vip_center_v_son.
        return (ItemVipCenterVSonBinding)bind(component, view, R.layout.item_vip_center_v_son);
    }
}
