/*
 * Concrete binding for dialog_base_activity. The public constructor calls mapBindings, which walks
 * the view tree into a three-slot array. Slot 0 is the root, and slots 1 and 2 are the views whose
 * ids sViewsWithIds lists. The private constructor passes these views to the base class. The
 * layout has no variables or observable fields, so mDirtyFlags uses one bit: invalidateAll sets it
 * and executeBindings clears it.
 */
package com.belnolio.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.DataBindingComponent;

import com.belnolio.common.R;
import com.belnolio.comon.view.RoundGroup;

/**
 * The layout binds no data, so a rebind only clears the dirty flag.
 */
public class DialogBaseActivityBindingImpl extends DialogBaseActivityBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // The values are the array slots mapBindings fills; slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.round_group, 1);
        sViewsWithIds.put(R.id.fragment_activity_container, 2);
    }

    /**
     * Starts with all bits set, so the binding counts as pending until the constructor's
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public DialogBaseActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DialogBaseActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[0]
            , (RoundGroup) bindings[1]
            );
        this.rootContainer.setTag(null);
        // Stores this binding in the root's tag, where later bind calls on that view look it up.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag resets, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
}
