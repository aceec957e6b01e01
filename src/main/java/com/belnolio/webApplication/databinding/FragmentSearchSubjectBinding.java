/*
 * Holds the subject-search layout's RecyclerView and offers the factory methods that produce the
 * binding. A binding comes either from inflating R.layout.fragment_search_subject or from wrapping
 * an existing view. The non-deprecated overloads only supply DataBindingUtil.getDefaultComponent()
 * and delegate. So every path to a binding ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolio.webApplication.R;

/**
 * Binding for R.layout.fragment_search_subject: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentSearchSubjectBinding extends ViewDataBinding {
    /**
     * Final, and set once in the constructor from the view mapped to id rv.
     */
    @NonNull
    public final RecyclerView rv;

    /**
     * Called by the generated subclass after it has resolved the views; the field count goes
     * straight to ViewDataBinding.
     */
    protected FragmentSearchSubjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
    }

    @NonNull
    public static FragmentSearchSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSearchSubjectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSearchSubjectBinding>inflateInternal(inflater, R.layout.fragment_search_subject, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSearchSubjectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, which is the same as passing null and false to the
        // four-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSearchSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentSearchSubjectBinding>inflateInternal(inflater, R.layout.fragment_search_subject, null, false, component);
    }

    public static FragmentSearchSubjectBinding bind(@NonNull View view) {
        // Binds an already inflated view tree rather than creating one, so the view is expected to
        // be the root of this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSearchSubjectBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSearchSubjectBinding)bind(component, view, R.layout.fragment_search_subject);
    }
}
