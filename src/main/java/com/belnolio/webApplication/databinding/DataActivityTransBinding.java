/*
 * Gives typed access to the single ProgressBar with an id in R.layout.data_activity_trans, plus
 * factories that inflate the layout or wrap an existing root. Each factory hands the layout id to
 * a ViewDataBinding helper. DataActivityTransBindingImpl builds the instance and sets pb through
 * the protected constructor. The deprecated overloads take an explicit component, and the others
 * use DataBindingUtil.getDefaultComponent().
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnolio.webApplication.R;

/**
 * Binding for R.layout.data_activity_trans: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class DataActivityTransBinding extends ViewDataBinding {
    /**
     * Final and set once at construction, so it always points at the same ProgressBar for this
     * binding's life.
     */
    @NonNull
    public final ProgressBar pb;

    /**
     * pb must be the view the subclass reads from bindings[1]. It is the only id it maps.
     */
    protected DataActivityTransBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar pb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pb = pb;
    }

    @NonNull
    public static DataActivityTransBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root. Otherwise root only supplies
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DataActivityTransBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout through DataBindingUtil and returns it typed as this
        // binding.
        return ViewDataBinding.<DataActivityTransBinding>inflateInternal(inflater, R.layout.data_activity_trans, root, attachToRoot, component);
    }

    @NonNull
    public static DataActivityTransBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates unattached and without a parent, so the caller must add getRoot() to a
        // hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DataActivityTransBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DataActivityTransBinding>inflateInternal(inflater, R.layout.data_activity_trans, null, false, component);
    }

    public static DataActivityTransBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DataActivityTransBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the ViewDataBinding that the base bind returns. The view should be the root of
        // this layout.
        return (DataActivityTransBinding)bind(component, view, R.layout.data_activity_trans);
    }
}
