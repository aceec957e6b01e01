/*
 * Fills all 21 view references of ItemMediaVBinding from an inflated item_media_v tree and keeps a
 * dirty flag for a layout with no expressions. The public constructor has mapBindings fill a
 * 22-slot array from sViewsWithIds; slot 0 stays here as the root ConstraintLayout and slots 1 to
 * 21 go to the superclass in order. mDirtyFlags, guarded by synchronized(this), is set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings.
 */
package com.belnolio.webApplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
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
public class ItemMediaVBindingImpl extends ItemMediaVBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // The ids are numbered 1 to 21 in alphabetical order of the id name, and slot 0 is kept
        // for the root.
        sViewsWithIds.put(R.id.fl_cover, 1);
        sViewsWithIds.put(R.id.flow, 2);
        sViewsWithIds.put(R.id.iv, 3);
        sViewsWithIds.put(R.id.iv_collection, 4);
        sViewsWithIds.put(R.id.iv_comment, 5);
        sViewsWithIds.put(R.id.iv_cover, 6);
        sViewsWithIds.put(R.id.iv_like, 7);
        sViewsWithIds.put(R.id.iv_live, 8);
        sViewsWithIds.put(R.id.iv_share, 9);
        sViewsWithIds.put(R.id.iv_video, 10);
        sViewsWithIds.put(R.id.ll_collection, 11);
        sViewsWithIds.put(R.id.ll_comment, 12);
        sViewsWithIds.put(R.id.ll_like, 13);
        sViewsWithIds.put(R.id.ll_live, 14);
        sViewsWithIds.put(R.id.ll_share, 15);
        sViewsWithIds.put(R.id.tv, 16);
        sViewsWithIds.put(R.id.tv_collection, 17);
        sViewsWithIds.put(R.id.tv_like, 18);
        sViewsWithIds.put(R.id.tv_message, 19);
        sViewsWithIds.put(R.id.tv_share, 20);
        // This is the highest slot, 21; with the root that makes the array size of 22 passed to
        // mapBindings, so a new id here needs a new slot, a larger size and a matching constructor
        // argument.
        sViewsWithIds.put(R.id.tv_title, 21);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * A nonzero value means pending; invalidateAll at the end of the constructor replaces the -1
     * start with 1.
     */
    private long mDirtyFlags = -1L;

    public ItemMediaVBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ItemMediaVBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the type of the view at that slot: slot 3 and slot 6 are the two
        // BlurBackgroundShapeAbleImageView views, slots 4, 5 and 7 to 10 are ImageView, slots 11
        // to 15 are LinearLayout and slots 16 to 21 are TextView. A mismatch throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (TextView) bindings[2]
            , (BlurBackgroundShapeAbleImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (BlurBackgroundShapeAbleImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag that let mapBindings place the root in slot 0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later bind on that view returns this instance.
        setRootTag(root);
        // The first rebind is requested here and only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock keeps this write from interleaving with the reset in executeBindings.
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
            // Returns true for every variableId without storing it; the layout has no variables.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag makes hasPendingBindings return false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
