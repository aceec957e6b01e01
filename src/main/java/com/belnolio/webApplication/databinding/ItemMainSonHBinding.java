/*
 * Binding for item_main_son_h, a layout with no id-bearing views, so the class carries no view
 * fields, only the base-class setup and static factories. Every inflate overload ends in
 * inflateInternal with this layout's resource id, and every bind overload in ViewDataBinding.bind.
 * Overloads without a component use DataBindingUtil.getDefaultComponent(), and the subclass passes
 * its local field count through the constructor.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnolio.webApplication.R;

/**
 * Binding for R.layout.item_main_son_h: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemMainSonHBinding extends ViewDataBinding {
    /**
     * Only forwards to the base class; there are no view fields to assign.
     */
    protected ItemMainSonHBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemMainSonHBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Supplies the default component on the caller's behalf.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMainSonHBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root or only shaped by its
        // layout params.
        return ViewDataBinding.<ItemMainSonHBinding>inflateInternal(inflater, R.layout.item_main_son_h, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMainSonHBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMainSonHBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, leaving the view detached without parent layout
        // params.
        return ViewDataBinding.<ItemMainSonHBinding>inflateInternal(inflater, R.layout.item_main_son_h, null, false, component);
    }

    public static ItemMainSonHBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMainSonHBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects view to be the root of item_main_son_h; the layout id selects the
        // binding type.
        return (ItemMainSonHBinding)bind(component, view, R.layout.item_main_son_h);
    }
}
