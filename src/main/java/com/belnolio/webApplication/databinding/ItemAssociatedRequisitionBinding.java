/*
 * Exposes six views of the item_associated_requisition layout as final fields: one LinearLayout
 * and five TextViews. A subclass locates the views and passes them to the protected constructor,
 * which only stores them. The inflate overloads create the tree from the layout resource, and the
 * bind overloads attach to an existing tree. Forms without a component argument substitute
 * DataBindingUtil.getDefaultComponent() and call the deprecated form, which is the one that uses
 * the layout id.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnolio.webApplication.R;

/**
 * Binding for R.layout.item_associated_requisition: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemAssociatedRequisitionBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llXcDetails;

    @NonNull
    public final TextView tvXcAddress;

    @NonNull
    public final TextView tvXcDate;

    @NonNull
    public final TextView tvXcName;

    @NonNull
    public final TextView tvXcNovice;

    @NonNull
    public final TextView tvXcStatus;

    /**
     * After llXcDetails come five TextViews of the same type, so their order here is the only
     * thing that keeps tvXcAddress, tvXcDate, tvXcName, tvXcNovice and tvXcStatus pointing at the
     * right views.
     */
    protected ItemAssociatedRequisitionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout llXcDetails,
        TextView tvXcAddress,
        TextView tvXcDate,
        TextView tvXcName,
        TextView tvXcNovice,
        TextView tvXcStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llXcDetails = llXcDetails;
        this.tvXcAddress = tvXcAddress;
        this.tvXcDate = tvXcDate;
        this.tvXcName = tvXcName;
        this.tvXcNovice = tvXcNovice;
        this.tvXcStatus = tvXcStatus;
    }

    /**
     * Inflates under the given parent. When attachToRoot is false, the parent only provides layout
     * parameters.
     */
    @NonNull
    public static ItemAssociatedRequisitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAssociatedRequisitionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Calls inflateInternal with the fixed layout id and returns the resulting binding typed
        // as this class.
        return ViewDataBinding.<ItemAssociatedRequisitionBinding>inflateInternal(inflater, R.layout.item_associated_requisition, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAssociatedRequisitionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAssociatedRequisitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent with attachToRoot false, so the root is not attached anywhere.
        return ViewDataBinding.<ItemAssociatedRequisitionBinding>inflateInternal(inflater, R.layout.item_associated_requisition, null, false, component);
    }

    public static ItemAssociatedRequisitionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAssociatedRequisitionBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id along with the view so the matching binding is produced, then casts
        // the result.
        return (ItemAssociatedRequisitionBinding)bind(component, view, R.layout.item_associated_requisition);
    }
}
