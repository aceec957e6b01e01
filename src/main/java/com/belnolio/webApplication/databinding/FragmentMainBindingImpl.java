/*
 * Fills a FragmentMainBinding from an inflated view tree: the public constructor collects the root
 * and eight id-tagged views into a nine-slot array, and the private one casts slots 1 to 8 into
 * the superclass fields, wrapping slot 1 in its own included-layout binding. Construction ends by
 * marking the binding dirty and requesting a rebind.
 */
package com.belnolio.webApplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.belnolio.common.databinding.ShowEmptyContentRetryBinding;
import com.belnolio.webApplication.R;
import com.google.android.material.imageview.ShapeableImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The layout binds no data, so a rebind only clears the dirty flag.
 */
public class FragmentMainBindingImpl extends FragmentMainBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Slots 1 to 8 follow the order of the superclass constructor parameters, so adding an id
        // means shifting both.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty, 1);
        sViewsWithIds.put(R.id.iv_channel, 2);
        sViewsWithIds.put(R.id.iv_logo, 3);
        sViewsWithIds.put(R.id.ll_search, 4);
        sViewsWithIds.put(R.id.magic_indicator, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
        sViewsWithIds.put(R.id.view_top_bg, 7);
        sViewsWithIds.put(R.id.view_top_right_bg, 8);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 9 is slot 0 for the root plus the eight ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the root view of the included layout, so it is bound through
        // ShowEmptyContentRetryBinding rather than cast.
        super(bindingComponent, root, 0
            , ShowEmptyContentRetryBinding.bind((View) bindings[1])
            , (ImageView) bindings[2]
            , (ShapeableImageView) bindings[3]
            , (LinearLayout) bindings[4]
            , (MagicIndicator) bindings[5]
            , (ViewPager2) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag leaves the root pointing at this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executePendingBindings, which runs executeBindings because the flag is
        // nonzero.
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
            // Returns true for any id and value without storing either.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
