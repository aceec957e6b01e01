/*
 * Typed binding for the item_search_education layout, with no view fields and no variables. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout's id, and bind
 * attaches to a view tree that is already inflated. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.item_search_education: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemSearchEducationBinding extends ViewDataBinding {
    /**
     * The local field count goes to ViewDataBinding, which sizes its tracking of observed fields
     * from it; the generated subclass passes 0.
     */
    protected ItemSearchEducationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemSearchEducationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSearchEducationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemSearchEducationBinding>inflateInternal(inflater, R.layout.item_search_education, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSearchEducationBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and attachToRoot false, so the inflated root gets no layout params from
        // a parent and is left for the caller to attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSearchEducationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemSearchEducationBinding>inflateInternal(inflater, R.layout.item_search_education, null, false, component);
    }

    public static ItemSearchEducationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSearchEducationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects view to be the root of a tree inflated from item_search_education.
        return (ItemSearchEducationBinding)bind(component, view, R.layout.item_search_education);
    }
}
