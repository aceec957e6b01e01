/*
 * Declares the binding for R.layout.dialog_associated_requisition. The layout exposes no views
 * with ids, so the binding offers only getRoot() and the factories to inflate or wrap the layout.
 * Each factory sends the layout id to a ViewDataBinding helper, and
 * DialogAssociatedRequisitionBindingImpl provides the instance through the protected constructor.
 * The overloads without a component use DataBindingUtil.getDefaultComponent(), and those that take
 * one are deprecated.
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
 * Binding for R.layout.dialog_associated_requisition: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class DialogAssociatedRequisitionBinding extends ViewDataBinding {
    /**
     * Takes no view parameters because the layout maps no ids. The subclass passes 0 for the local
     * field count.
     */
    protected DialogAssociatedRequisitionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DialogAssociatedRequisitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // root supplies layout params and, when attachToRoot is true, also receives the inflated
        // tree.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogAssociatedRequisitionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal does the inflation through DataBindingUtil and returns the binding typed
        // as this class.
        return ViewDataBinding.<DialogAssociatedRequisitionBinding>inflateInternal(inflater, R.layout.dialog_associated_requisition, root, attachToRoot, component);
    }

    @NonNull
    public static DialogAssociatedRequisitionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller places getRoot() itself, for
        // example as the dialog's content view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogAssociatedRequisitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false matches the parentless inflate above.
        return ViewDataBinding.<DialogAssociatedRequisitionBinding>inflateInternal(inflater, R.layout.dialog_associated_requisition, null, false, component);
    }

    public static DialogAssociatedRequisitionBinding bind(@NonNull View view) {
        // Expects the root view of this layout, already inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogAssociatedRequisitionBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a ViewDataBinding, so it is cast. The layout id selects which
        // binding DataBindingUtil builds.
        return (DialogAssociatedRequisitionBinding)bind(component, view, R.layout.dialog_associated_requisition);
    }
}
