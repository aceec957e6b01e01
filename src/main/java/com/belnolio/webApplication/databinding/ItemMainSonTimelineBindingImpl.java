/*
 * Concrete binding for the timeline item. mapBindings collects 15 id-bearing views plus the root
 * ConstraintLayout into a 16-slot array, and the parent class receives slots 1 to 15 in order. The
 * layout has one int variable. setVariable routes it to setPosition, which stores it in mPosition
 * but neither sets a dirty bit nor requests a rebind. executeBindings therefore only clears
 * mDirtyFlags, which the flag methods read and write under the instance lock.
 */
package com.belnolio.webApplication.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belnolio.webApplication.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belnolio.webApplication.widget.BlurBackgroundShapeAbleImageView;

/**
 * The layout binds no data, so a rebind only clears the dirty flag.
 */
public class ItemMainSonTimelineBindingImpl extends ItemMainSonTimelineBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Slots follow insertion order, from cl at 1 to view_play_bg at 15. With the root at slot
        // 0 that makes the 16 slots requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl, 1);
        sViewsWithIds.put(R.id.cl_cover, 2);
        sViewsWithIds.put(R.id.iv_cover, 3);
        sViewsWithIds.put(R.id.iv_timer, 4);
        sViewsWithIds.put(R.id.ll1, 5);
        sViewsWithIds.put(R.id.ll2, 6);
        sViewsWithIds.put(R.id.ll_top, 7);
        sViewsWithIds.put(R.id.tv_des, 8);
        sViewsWithIds.put(R.id.tv_root, 9);
        sViewsWithIds.put(R.id.tv_time, 10);
        sViewsWithIds.put(R.id.tv_tips, 11);
        sViewsWithIds.put(R.id.tv_vip, 12);
        sViewsWithIds.put(R.id.view_line, 13);
        sViewsWithIds.put(R.id.view_play, 14);
        sViewsWithIds.put(R.id.view_play_bg, 15);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Every bit is set at first, so the binding is pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public ItemMainSonTimelineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ItemMainSonTimelineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts mirror each id's view type in the layout; for example slot 13 is taken only as a
        // plain View while slot 14 must be an ImageView. Any mismatch throws during construction.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (BlurBackgroundShapeAbleImageView) bindings[3]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (View) bindings[13]
            , (ImageView) bindings[14]
            , (View) bindings[15]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Removes the tag mapBindings consumed on the root before setRootTag links this binding to
        // it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is set here, since no flag bit is tied to the position variable.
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
        // variable id 1 is the position variable
        if (1 == variableId) {
            // The cast unboxes the value, so a null throws NullPointerException and a non-Integer
            // throws ClassCastException.
            setPosition((int) variable);
            return true;
        }
        // Other ids are reported as unknown, letting callers tell that this layout does not
        // declare them.
        return false;
    }

    @Override
    public void setPosition(int Position) {
        // Only stores the value; no dirty bit is set and no rebind is requested.
        this.mPosition = Position;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields were registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
