/*
 * Abstract binding type for R.layout.fragment_search_education that exposes no views and offers
 * only inflate and bind entry points. Each overload without a component supplies
 * DataBindingUtil.getDefaultComponent() and delegates to the deprecated overload that takes one.
 * That overload hands the layout id to the ViewDataBinding helpers.
 * FragmentSearchEducationBindingImpl is the concrete subclass these entry points are built around.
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
 * Binding for R.layout.fragment_search_education: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentSearchEducationBinding extends ViewDataBinding {
    /**
     * With no exposed views, only the component, root and local field count are passed to the base
     * class.
     */
    protected FragmentSearchEducationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentSearchEducationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // root is used for layout params, and also as the parent when attachToRoot is true; it may
        // be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSearchEducationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSearchEducationBinding>inflateInternal(inflater, R.layout.fragment_search_education, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSearchEducationBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent that forwards using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSearchEducationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, leaving it to the caller to add the root to a parent.
        return ViewDataBinding.<FragmentSearchEducationBinding>inflateInternal(inflater, R.layout.fragment_search_education, null, false, component);
    }

    public static FragmentSearchEducationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSearchEducationBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base result to this type, so the view must come from
        // R.layout.fragment_search_education.
        return (FragmentSearchEducationBinding)bind(component, view, R.layout.fragment_search_education);
    }
}
