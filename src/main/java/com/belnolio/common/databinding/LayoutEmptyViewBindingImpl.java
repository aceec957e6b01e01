/*
 * Data-binding implementation for the empty-view layout. It maps the LinearLayoutCompat root and
 * three ids into the four fields of LayoutEmptyViewBinding. A dirty-flag word records whether a
 * binding pass is pending. There are no variables or expressions, so each pass only resets the
 * flags, and the remaining overrides accept calls without doing anything.
 */
package com.belnolio.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belnolio.common.R;

public class LayoutEmptyViewBindingImpl extends LayoutEmptyViewBinding {

    /**
     * Null because nothing is included into this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns slots 1 to 3 to the child ids; slot 0 is the root, so mapBindings is asked for 4
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_common_failed, 1);
        sViewsWithIds.put(R.id.txt, 2);
        sViewsWithIds.put(R.id.but_fail, 3);
    }

    public LayoutEmptyViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutEmptyViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indexes must match the slots above: 3 to butFail, 0 to the root, 1 to ivCommonFailed
        // and 2 to txt. A wrong class at a slot throws ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (LinearLayoutCompat) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // Removes the tag that mapBindings relied on to find the root, so no binding tag is left
        // on it.
        this.emptyRootView.setTag(null);
        setRootTag(root);
        // Sets the flags from their all-ones start value to 1 and asks for a rebind, so the first
        // pass is scheduled.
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
            // True whenever any flag bit is set; after executeBindings runs it is false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is reported as set and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Returns false for every field, since there are no observable fields; 0 was passed as the
        // local field count.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, because no expression depends on them.
            mDirtyFlags = 0;
        }
    }

    // all bits set until the first binding pass
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
