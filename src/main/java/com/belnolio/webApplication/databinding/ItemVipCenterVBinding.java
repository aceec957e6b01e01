/*
 * Exposes the single id-bearing TextView of item_vip_center_v. It also provides the static
 * factories that inflate that layout or bind an existing tree to it. The overloads without a
 * component supply DataBindingUtil's default component and forward to the deprecated versions,
 * where ViewDataBinding receives the layout resource and builds the concrete subclass.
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
 * Binding for R.layout.item_vip_center_v: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemVipCenterVBinding extends ViewDataBinding {
    /**
     * Set once in the constructor; callers write its text directly since no variable drives it.
     */
    @NonNull
    public final TextView tv;

    protected ItemVipCenterVBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tv = tv;
    }

    @NonNull
    public static ItemVipCenterVBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // attachToRoot decides whether the new tree is added to root or only takes layout
        // parameters from it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemVipCenterVBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemVipCenterVBinding>inflateInternal(inflater, R.layout.item_vip_center_v, root, attachToRoot, component);
    }

    @NonNull
    public static ItemVipCenterVBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemVipCenterVBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the root gets no container layout parameters and is not attached anywhere.
        return ViewDataBinding.<ItemVipCenterVBinding>inflateInternal(inflater, R.layout.item_vip_center_v, null, false, component);
    }

    public static ItemVipCenterVBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVipCenterVBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemVipCenterVBinding)bind(component, view, R.layout.item_vip_center_v);
    }
}
