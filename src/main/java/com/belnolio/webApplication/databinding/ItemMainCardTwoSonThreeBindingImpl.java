/*
 * Builds the concrete binding for the item_main_card_two_son_three views. At construction it walks
 * the root ConstraintLayout once with mapBindings and casts nine id-bearing views out of slots 1
 * to 9 into the parent's constructor. It then schedules a rebind. Because the layout has no
 * variables or observed fields, each rebind only clears mDirtyFlags; invalidateAll,
 * hasPendingBindings and executeBindings all touch that field under the instance lock.
 */
package com.belnolio.webApplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.belnolio.webApplication.R;
import com.belnolio.webApplication.widget.BlurBackgroundShapeAbleImageView;

/**
 * The layout binds no data, so a rebind only clears the dirty flag.
 */
public class ItemMainCardTwoSonThreeBindingImpl extends ItemMainCardTwoSonThreeBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Slots follow insertion order: iv_cover_3 gets 1 and tv_vip gets 9. Slot 0 stays for the
        // root, which is why mapBindings is asked for 10 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover_3, 1);
        sViewsWithIds.put(R.id.iv_live_mix_corner, 2);
        sViewsWithIds.put(R.id.iv_video_3, 3);
        sViewsWithIds.put(R.id.ll_home_mix_live_badge, 4);
        sViewsWithIds.put(R.id.tv_desc_3, 5);
        sViewsWithIds.put(R.id.tv_live_book, 6);
        sViewsWithIds.put(R.id.tv_live_state_tip, 7);
        sViewsWithIds.put(R.id.tv_title_3, 8);
        sViewsWithIds.put(R.id.tv_vip, 9);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * All bits set at first, so a rebind counts as pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public ItemMainCardTwoSonThreeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemMainCardTwoSonThreeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type declared in the layout for that id; a mismatch throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (BlurBackgroundShapeAbleImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Removes the tag that mapBindings consumed on the root before setRootTag links this
        // binding to the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, since no variables exist to need further flag bits.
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
            // Returns true for every id while storing nothing, because the layout declares no
            // variables.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a change, since zero fields were registered with the superclass.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
