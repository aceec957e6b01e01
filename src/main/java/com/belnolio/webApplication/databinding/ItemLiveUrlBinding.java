/*
 * Declares the binding type for R.layout.item_live_url with no view fields, so callers reach the
 * inflated views only through getRoot. All inflate overloads funnel into
 * ViewDataBinding.inflateInternal with this layout id, and both bind overloads funnel into
 * ViewDataBinding.bind. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.item_live_url: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemLiveUrlBinding extends ViewDataBinding {
    /**
     * Only forwards to ViewDataBinding, because this class stores no views.
     */
    protected ItemLiveUrlBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemLiveUrlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLiveUrlBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters even when the view is not attached. A null root leaves
        // them unapplied.
        return ViewDataBinding.<ItemLiveUrlBinding>inflateInternal(inflater, R.layout.item_live_url, root, attachToRoot, component);
    }

    @NonNull
    public static ItemLiveUrlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLiveUrlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller attaches the returned root.
        return ViewDataBinding.<ItemLiveUrlBinding>inflateInternal(inflater, R.layout.item_live_url, null, false, component);
    }

    public static ItemLiveUrlBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLiveUrlBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing root of item_live_url, using the layout id to tell the lookup what to
        // expect, and casts the result.
        return (ItemLiveUrlBinding)bind(component, view, R.layout.item_live_url);
    }
}
