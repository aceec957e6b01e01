/*
 * Declares the binding for the dialog_activity layout, exposes its FrameLayout with id
 * fragment_activity_container, and offers inflate and bind entry points. The overloads without a
 * component pass DataBindingUtil's default component on to the deprecated ones, which inflate
 * through ViewDataBinding.inflateInternal or bind through the registered mappers.
 */
package com.belnolio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnolio.common.R;

/**
 * Binding for R.layout.dialog_activity: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class DialogActivityBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout fragmentActivityContainer;

    /**
     * _localFieldCount is the number of observed fields; DialogActivityBindingImpl passes 0.
     */
    protected DialogActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout fragmentActivityContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentActivityContainer = fragmentActivityContainer;
    }

    @NonNull
    public static DialogActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return ViewDataBinding.<DialogActivityBinding>inflateInternal(inflater, R.layout.dialog_activity, root, attachToRoot, component);
    }

    @NonNull
    public static DialogActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated root gets no layout parameters from one.
        return ViewDataBinding.<DialogActivityBinding>inflateInternal(inflater, R.layout.dialog_activity, null, false, component);
    }

    public static DialogActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of dialog_activity and carry its layout tag, or the mapper
        // throws; the cast relies on the mapper returning this layout's binding.
        return (DialogActivityBinding)bind(component, view, R.layout.dialog_activity);
    }
}
