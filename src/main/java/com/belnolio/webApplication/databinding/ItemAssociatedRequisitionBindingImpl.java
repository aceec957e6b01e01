/*
 * Fills a 7-slot array from the item_associated_requisition tree. Slot 0 is the root
 * ConstraintLayout, slot 1 is the LinearLayout, and slots 2 to 6 are TextViews, placed by the
 * static id table. The private constructor casts them for the superclass, clears the root's tag,
 * stores this binding on the root and marks it dirty. The flag methods only report and clear
 * pending work, because no variable reaches the views.
 */
package com.belnolio.webApplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.belnolio.webApplication.R;

/**
 * The layout binds no data, so a rebind only clears the dirty flag.
 */
public class ItemAssociatedRequisitionBindingImpl extends ItemAssociatedRequisitionBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // The indexes must stay aligned with the casts in the private constructor. For example,
        // R.id.tv_xc_status maps to 6, so bindings[6] is cast to TextView and becomes tvXcStatus.
        sViewsWithIds.put(R.id.ll_xc_details, 1);
        sViewsWithIds.put(R.id.tv_xc_address, 2);
        sViewsWithIds.put(R.id.tv_xc_date, 3);
        sViewsWithIds.put(R.id.tv_xc_name, 4);
        sViewsWithIds.put(R.id.tv_xc_novice, 5);
        sViewsWithIds.put(R.id.tv_xc_status, 6);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ItemAssociatedRequisitionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 7 is the six mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemAssociatedRequisitionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to LinearLayout. If the view with that id were any other type in the XML,
        // construction would throw ClassCastException.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is written under the lock because hasPendingBindings may read it from
                // another thread.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // No variable exists in this layout, so the value is discarded and true is returned.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no fields are observed, so nothing asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a pass does here, and after it hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
}
