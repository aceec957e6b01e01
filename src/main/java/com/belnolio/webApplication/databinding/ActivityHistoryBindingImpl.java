/*
 * Connects the history screen's inflated layout to its binding superclass. The static id table
 * tells mapBindings which views to collect, the private constructor hands those views to the
 * superclass, and a dirty flag records whether a rebind is still due. invalidateAll sets the flag
 * and schedules a rebind, and executeBindings clears it when that rebind runs, because there are
 * no variables or observable fields.
 */
package com.belnolio.webApplication.databinding;

import com.belnolio.comon.view.AutoScrollTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolio.comon.view.DraggableFloatView;
import com.belnolio.webApplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowImageView;

/**
 * The layout binds no data, so a rebind only clears the dirty flag.
 */
public class ActivityHistoryBindingImpl extends ActivityHistoryBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Each value is a slot in the array that mapBindings fills. Slot 0 is reserved for the
        // root view, so the ids use slots 1 to 6 and the array size passed below is 7.
        sViewsWithIds.put(R.id.float_view, 1);
        sViewsWithIds.put(R.id.img_floating_window, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.rv_history, 5);
        sViewsWithIds.put(R.id.tv_tips, 6);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the flag to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (DraggableFloatView) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (ShadowImageView) bindings[3]
            , (SmartRefreshLayout) bindings[4]
            , (RecyclerView) bindings[5]
            , (AutoScrollTextView) bindings[6]
            );
        // The root view sits at slot 0. Its plain tag is cleared, and setRootTag then attaches
        // this binding to the root so the binding can be looked up from the view.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so every field is assigned before a rebind is requested.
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
            // Returns true for any variable id and stores nothing.
            return true;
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
}
