/*
 * Concrete binding for fragment_activity. It maps the tagged views into two slots, keeps the root
 * LinearLayout, and tracks pending work in a single dirty-flag word. With no variables and no
 * observed fields, a rebind only clears the flags.
 */
package com.belnolio.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belnolio.common.R;

public class FragmentActivityBindingImpl extends FragmentActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The container is found by id and put in slot 1. The root takes slot 0, which is why
        // mapBindings below is asked for two slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_activity_container, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker tag from the root view. setRootTag then stores this binding on
        // root so it can be found again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so that the dirty flag is set and the first executeBindings pass is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used. Setting it and calling requestRebind schedules
                // executeBindings, which resets the flags to zero.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, and hasPendingBindings reports true until executeBindings clears
     * it. The constructor's invalidateAll narrows the value to 0x1 first.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
