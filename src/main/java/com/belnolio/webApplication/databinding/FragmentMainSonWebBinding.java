/*
 * Creates or attaches the binding for the fragment_main_son_web layout, and exposes only the root
 * because no view field is declared. The inflate overloads all end in
 * ViewDataBinding.inflateInternal, and the bind overloads in the base class bind, each with
 * R.layout.fragment_main_son_web. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that accept it.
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
 * Binding for R.layout.fragment_main_son_web: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentMainSonWebBinding extends ViewDataBinding {
    /**
     * Protected, so only a subclass builds it; _localFieldCount goes to the base class unchanged.
     */
    protected FragmentMainSonWebBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentMainSonWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Defaults the component and forwards to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMainSonWebBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot only matters when root is non-null; with null, the result has no parent.
        return ViewDataBinding.<FragmentMainSonWebBinding>inflateInternal(inflater, R.layout.fragment_main_son_web, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMainSonWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMainSonWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, leaving the returned view detached.
        return ViewDataBinding.<FragmentMainSonWebBinding>inflateInternal(inflater, R.layout.fragment_main_son_web, null, false, component);
    }

    public static FragmentMainSonWebBinding bind(@NonNull View view) {
        // Uses the default component and forwards to the deprecated overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMainSonWebBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects the root of an already inflated web layout, and casts the base result to this
        // type.
        return (FragmentMainSonWebBinding)bind(component, view, R.layout.fragment_main_son_web);
    }
}
