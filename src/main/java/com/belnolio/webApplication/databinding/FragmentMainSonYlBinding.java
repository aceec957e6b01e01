/*
 * Abstract binding type for R.layout.fragment_main_son_yl with no view fields, offering only the
 * inflate and bind entry points. Each overload without a component fills in
 * DataBindingUtil.getDefaultComponent() and delegates to the deprecated overload that takes one.
 * That overload passes the layout id to the ViewDataBinding helper. FragmentMainSonYlBindingImpl
 * supplies the concrete subclass these entry points hand back.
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
 * Binding for R.layout.fragment_main_son_yl: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentMainSonYlBinding extends ViewDataBinding {
    /**
     * With no id-bearing views, the base class receives only the component, the root and the local
     * field count.
     */
    protected FragmentMainSonYlBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentMainSonYlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // When root is null the view is not attached even with attachToRoot true, and parent
        // layout params are not applied.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMainSonYlBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMainSonYlBinding>inflateInternal(inflater, R.layout.fragment_main_son_yl, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMainSonYlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMainSonYlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing no parent and false means the returned root is detached and its root-level
        // layout params are not resolved against a parent.
        return ViewDataBinding.<FragmentMainSonYlBinding>inflateInternal(inflater, R.layout.fragment_main_son_yl, null, false, component);
    }

    public static FragmentMainSonYlBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMainSonYlBinding bind(@NonNull View view, @Nullable Object component) {
        // The base result is cast to this type, so the view must have been inflated from this same
        // layout.
        return (FragmentMainSonYlBinding)bind(component, view, R.layout.fragment_main_son_yl);
    }
}
