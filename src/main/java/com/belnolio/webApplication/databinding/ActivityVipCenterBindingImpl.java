/*
 * Concrete binding for activity_vip_center. Nine view ids map to slots 1 to 9, mapBindings fills a
 * ten-slot array from the view tree, and the private constructor casts the slots into the parent's
 * fields. The root ConstraintLayout in slot 0 is kept privately. With no variables, the rebind
 * cycle only sets, tests and clears mDirtyFlags under a lock on this.
 */
package com.belnolio.webApplication.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belnolio.webApplication.R;

public class ActivityVipCenterBindingImpl extends ActivityVipCenterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.iv_head, 2);
        sViewsWithIds.put(R.id.tv_vip_userName, 3);
        sViewsWithIds.put(R.id.tv_vip_level, 4);
        sViewsWithIds.put(R.id.tv_vip_growth_value, 5);
        sViewsWithIds.put(R.id.tv_vip_speed_up, 6);
        // rv_v takes slot 7 and rv_H takes slot 8. The constructor reverses them into the parent's
        // rvH, rvV parameter order.
        sViewsWithIds.put(R.id.rv_v, 7);
        sViewsWithIds.put(R.id.rv_H, 8);
        sViewsWithIds.put(R.id.call_back, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityVipCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 10: the highest slot, 9, plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityVipCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Casts follow the parent's order: for example, bindings[9]
        // (call_back) becomes callBack, and bindings[8] becomes rvH before bindings[7] becomes
        // rvV.
        super(bindingComponent, root, 0
            , (com.belnolio.webApplication.widget.SafeBanner) bindings[1]
            , (com.xuexiang.xui.widget.button.shadowbutton.ShadowImageView) bindings[9]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // The parent has no public field for the root ConstraintLayout, so it is kept here so its
        // tag can be cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so later bind calls on it find it.
        setRootTag(root);
        // Runs after every field is set; it replaces the all-ones starting flags with 0x1 and
        // schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, because the layout declares no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId without storing a value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change starts a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work is clearing the flags; no view is written, and hasPendingBindings then
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
