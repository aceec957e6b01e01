/*
 * Abstract data-binding class for the dialog_base_activity layout. It holds the three views the
 * layout gives ids to, and its static factories either inflate the layout or bind an existing view
 * tree. Every inflate overload ends in ViewDataBinding.inflateInternal and every bind overload
 * ends in ViewDataBinding.bind, each with R.layout.dialog_base_activity. The overloads that take
 * no component pass DataBindingUtil.getDefaultComponent(). DialogBaseActivityBindingImpl finds the
 * views and passes them to the protected constructor.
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
import com.belnolio.comon.view.RoundGroup;

/**
 * Binding for R.layout.dialog_base_activity: the backdrop, the rounded sheet and the fragment container; no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class DialogBaseActivityBinding extends ViewDataBinding {
    /**
     * Slot 2 of the views the Impl maps, found by R.id.fragment_activity_container.
     */
    @NonNull
    public final FrameLayout fragmentActivityContainer;

    /**
     * Slot 0 of the mapped views, which is the layout's root view itself.
     */
    @NonNull
    public final FrameLayout rootContainer;

    /**
     * Slot 1 of the mapped views, found by R.id.round_group.
     */
    @NonNull
    public final RoundGroup roundGroup;

    /**
     * _localFieldCount is how many observable fields the binding tracks; the Impl passes 0.
     */
    protected DialogBaseActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout fragmentActivityContainer, FrameLayout rootContainer, RoundGroup roundGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentActivityContainer = fragmentActivityContainer;
        this.rootContainer = rootContainer;
        this.roundGroup = roundGroup;
    }

    @NonNull
    public static DialogBaseActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogBaseActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogBaseActivityBinding>inflateInternal(inflater, R.layout.dialog_base_activity, root, attachToRoot, component);
    }

    @NonNull
    public static DialogBaseActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogBaseActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the root itself.
        return ViewDataBinding.<DialogBaseActivityBinding>inflateInternal(inflater, R.layout.dialog_base_activity, null, false, component);
    }

    public static DialogBaseActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogBaseActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view being the root of a dialog_base_activity layout, because the
        // layout id decides which binding class is built.
        return (DialogBaseActivityBinding)bind(component, view, R.layout.dialog_base_activity);
    }
}
