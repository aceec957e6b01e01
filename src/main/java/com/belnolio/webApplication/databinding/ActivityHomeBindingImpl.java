/*
 * Builds the home screen binding from an inflated layout. mapBindings collects the root and the
 * six views with ids into an array using the static id table, and the private constructor casts
 * them into the typed fields of ActivityHomeBinding. A dirty flag records whether a rebind is
 * pending. Because there are no variables or observable fields, setVariable and onFieldChange
 * change nothing, and executeBindings only clears the flag.
 */
package com.belnolio.webApplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.belnolio.webApplication.R;
import com.belnolio.webApplication.widget.MyRadioButton;

/**
 * The layout binds no data, so a rebind only clears the dirty flag.
 */
public class ActivityHomeBindingImpl extends ActivityHomeBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because mapBindings keeps slot 0 for the root view. Six entries
        // plus the root give the size 7 used in the public constructor.
        sViewsWithIds.put(R.id.activity_main_radio_group, 1);
        sViewsWithIds.put(R.id.rb_chat, 2);
        sViewsWithIds.put(R.id.rb_home, 3);
        sViewsWithIds.put(R.id.rb_live_tab, 4);
        sViewsWithIds.put(R.id.rb_service_tab, 5);
        sViewsWithIds.put(R.id.rb_user, 6);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RadioGroup) bindings[1]
            , (ImageView) bindings[2]
            , (MyRadioButton) bindings[3]
            , (MyRadioButton) bindings[4]
            , (MyRadioButton) bindings[5]
            , (MyRadioButton) bindings[6]
            );
        // The root ConstraintLayout is slot 0. Its plain tag is cleared before setRootTag links
        // this binding to it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x1 instead of keeping -1 still leaves the flag nonzero, so
                // hasPendingBindings stays true. requestRebind is called only after the lock has
                // been released.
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
        // Returns false because nothing is observed, so no change notification can mark this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
