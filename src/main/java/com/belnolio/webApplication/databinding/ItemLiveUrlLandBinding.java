/*
 * Static factories that inflate R.layout.item_live_url_land or attach to an already inflated view,
 * and return the binding typed as this class. The four inflate overloads all end in
 * ViewDataBinding.inflateInternal with this layout id, and the two bind overloads end in the base
 * bind lookup with the same id. Each overload that lacks a component argument fills in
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
 * Binding for R.layout.item_live_url_land: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemLiveUrlLandBinding extends ViewDataBinding {
    /**
     * The local field count tells the base class how many observable fields it watches; the
     * concrete subclass passes 0.
     */
    protected ItemLiveUrlLandBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemLiveUrlLandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLiveUrlLandBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemLiveUrlLandBinding>inflateInternal(inflater, R.layout.item_live_url_land, root, attachToRoot, component);
    }

    @NonNull
    public static ItemLiveUrlLandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLiveUrlLandBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the inflated view detached from any
        // hierarchy.
        return ViewDataBinding.<ItemLiveUrlLandBinding>inflateInternal(inflater, R.layout.item_live_url_land, null, false, component);
    }

    public static ItemLiveUrlLandBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLiveUrlLandBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemLiveUrlLandBinding)bind(component, view, R.layout.item_live_url_land);
    }
}
