/*
 * Declares the binding type for the subject collection fragment layout, exposing one RecyclerView.
 * The static inflate overloads all create the view tree through ViewDataBinding.inflateInternal
 * with R.layout.fragment_collection_subject, while the bind overloads map a view that already
 * exists. Each overload without a component argument supplies DataBindingUtil's default component.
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
 * Binding for R.layout.fragment_collection_subject: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentCollectionSubjectBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from the view found under id rv.
     */
    @NonNull
    public final RecyclerView rv;

    /**
     * The implementation passes 0 for _localFieldCount since nothing observable is bound.
     */
    protected FragmentCollectionSubjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
    }

    @NonNull
    public static FragmentCollectionSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCollectionSubjectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is false the parent only lends layout parameters and the root stays
        // detached from it.
        return ViewDataBinding.<FragmentCollectionSubjectBinding>inflateInternal(inflater, R.layout.fragment_collection_subject, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCollectionSubjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCollectionSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false, so the root is returned detached and without parent
        // layout parameters.
        return ViewDataBinding.<FragmentCollectionSubjectBinding>inflateInternal(inflater, R.layout.fragment_collection_subject, null, false, component);
    }

    public static FragmentCollectionSubjectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCollectionSubjectBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view coming from this same layout.
        return (FragmentCollectionSubjectBinding)bind(component, view, R.layout.fragment_collection_subject);
    }
}
