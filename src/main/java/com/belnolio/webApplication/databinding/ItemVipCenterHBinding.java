/*
 * Holds typed references to the RecyclerView and the two TextViews that carry ids in
 * item_vip_center_h. It offers the inflate and bind factories that return such a binding.
 * Overloads without a component argument use DataBindingUtil's default component and forward to
 * the deprecated versions, which give ViewDataBinding the layout resource to inflate or attach.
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
import androidx.recyclerview.widget.RecyclerView;

import com.belnolio.webApplication.R;

/**
 * Binding for R.layout.item_vip_center_h: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemVipCenterHBinding extends ViewDataBinding {
    /**
     * The binding only exposes rv; setting its adapter and layout manager is left to the caller.
     */
    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    protected ItemVipCenterHBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView rv,
        TextView tv1,
        TextView tv2) {
        // ViewDataBinding is set up first, then the three views are stored once and never
        // reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
        this.tv1 = tv1;
        this.tv2 = tv2;
    }

    @NonNull
    public static ItemVipCenterHBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemVipCenterHBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters; the inflated tree is added to it only when attachToRoot
        // is true.
        return ViewDataBinding.<ItemVipCenterHBinding>inflateInternal(inflater, R.layout.item_vip_center_h, root, attachToRoot, component);
    }

    @NonNull
    public static ItemVipCenterHBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemVipCenterHBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemVipCenterHBinding>inflateInternal(inflater, R.layout.item_vip_center_h, null, false, component);
    }

    public static ItemVipCenterHBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVipCenterHBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result, so view is expected to be the root of an item_vip_center_h tree.
        return (ItemVipCenterHBinding)bind(component, view, R.layout.item_vip_center_h);
    }
}
