/*
 * Data-binding implementation for the common empty layout. It maps four views into the fields its
 * parent class expects: the root plus three children located through sViewsWithIds. A single
 * dirty-flag word decides whether a binding pass is still pending. The layout has no variables and
 * no expressions, so a binding pass only clears that word.
 */
package com.belnolio.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belnolio.common.R;

public class LayoutCommonEmptyBindingImpl extends LayoutCommonEmptyBinding {

    /**
     * Stays null because the layout includes no other layouts, and mapBindings takes it as is.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each child id its slot in the bindings array. Slot 0 holds the root, which is why
        // the constructor asks mapBindings for 4 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_common_failed, 1);
        sViewsWithIds.put(R.id.txt, 2);
        sViewsWithIds.put(R.id.but_fail, 3);
    }

    public LayoutCommonEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutCommonEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the slots set above: 3 is but_fail, 0 the scroll root, 1 the image
        // and 2 the text. A mismatch fails here with ClassCastException. The 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (NestedScrollView) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clears the tag that mapBindings used to find the root, so the view keeps no binding tag
        // afterwards.
        this.emptyRootView.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so it replaces the all-ones start value with 1 and
        // schedules the first pass.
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
            // Any nonzero value counts as pending, whether it is the all-ones start value or 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any id without storing anything, since the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, the pass only resets the flags. hasPendingBindings then
            // returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    // all bits set until the first binding pass
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
