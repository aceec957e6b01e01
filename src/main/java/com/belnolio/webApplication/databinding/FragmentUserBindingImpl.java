/*
 * Builds the concrete fragment_user binding by walking the inflated tree once and placing each
 * view that has an id into an array. The static table maps each view id to an array index.
 * mapBindings fills a 32-slot array in which slot 0 is the root ConstraintLayout and slots 1 to 31
 * hold the views. The private constructor casts each slot and passes it to the superclass in that
 * order. The layout has no variables or observed fields, so the dirty flag only tracks whether a
 * pass is pending, and executeBindings writes nothing to the views.
 */
package com.belnolio.webApplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolio.webApplication.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * The layout binds no data, so a rebind only clears the dirty flag.
 */
public class FragmentUserBindingImpl extends FragmentUserBinding {

    /**
     * Null means the layout contains no include tags, so mapBindings has no nested bindings to
     * build.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;

    /**
     * The key is a view's resource id and the value is its slot in the bindings array. Each slot
     * must match the index cast in the private constructor. For example, R.id.tv_gz_num maps to
     * 26, so bindings[26] is cast to TextView and becomes tvGzNum.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // The table is filled once here and only read afterwards. Indexes 1 through 31 each appear
        // once, and 0 stays free for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bar_level, 1);
        sViewsWithIds.put(R.id.btn_change_env, 2);
        sViewsWithIds.put(R.id.cl_effect_top, 3);
        sViewsWithIds.put(R.id.iv_head, 4);
        sViewsWithIds.put(R.id.iv_head_cover, 5);
        sViewsWithIds.put(R.id.iv_mall, 6);
        sViewsWithIds.put(R.id.iv_speed_up, 7);
        sViewsWithIds.put(R.id.iv_vip_level, 8);
        sViewsWithIds.put(R.id.ll_about_us, 9);
        sViewsWithIds.put(R.id.ll_article, 10);
        sViewsWithIds.put(R.id.ll_care, 11);
        sViewsWithIds.put(R.id.ll_collection, 12);
        sViewsWithIds.put(R.id.ll_contact_us, 13);
        sViewsWithIds.put(R.id.ll_fans, 14);
        sViewsWithIds.put(R.id.ll_history, 15);
        sViewsWithIds.put(R.id.ll_mine_order, 16);
        sViewsWithIds.put(R.id.ll_score, 17);
        sViewsWithIds.put(R.id.ll_setting, 18);
        sViewsWithIds.put(R.id.ll_sign, 19);
        sViewsWithIds.put(R.id.rv_sign, 20);
        sViewsWithIds.put(R.id.tv_article_num, 21);
        sViewsWithIds.put(R.id.tv_experience_current, 22);
        sViewsWithIds.put(R.id.tv_experience_need, 23);
        sViewsWithIds.put(R.id.tv_experience_next, 24);
        sViewsWithIds.put(R.id.tv_fans_num, 25);
        sViewsWithIds.put(R.id.tv_gz_num, 26);
        sViewsWithIds.put(R.id.tv_like_num, 27);
        sViewsWithIds.put(R.id.tv_sign, 28);
        sViewsWithIds.put(R.id.tv_user_name, 29);
        sViewsWithIds.put(R.id.tv_vip_level, 30);
        sViewsWithIds.put(R.id.tv_vip_level_date, 31);
    }

    /**
     * Holds the root ConstraintLayout taken from slot 0.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    /**
     * The size 32 is the 31 mapped ids plus the root slot, so it must grow whenever a view id is
     * added to the table.
     */
    public FragmentUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast must agree with the view class declared in the layout XML. A mismatch throws
     * ClassCastException here, when the binding is built. The 0 passed to the superclass means no
     * fields are observed.
     */
    private FragmentUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[1]
            , (Button) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (ShapeableImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[19]
            , (RecyclerView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[26]
            , (TextView) bindings[27]
            , (TextView) bindings[28]
            , (TextView) bindings[29]
            , (TextView) bindings[30]
            , (TextView) bindings[31]
            );
        // Clears the root's tag after mapping, then setRootTag stores this binding on the root so
        // it can later be found from that view.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the binding reports pending work until executeBindings
        // runs.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then asks the base class to schedule a pass that
     * ends in executeBindings. That request is made after the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from invalidateAll until the next executeBindings. Reading inside the lock
     * keeps the check consistent with writers on other threads.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so every id is accepted, the value is dropped, and the
     * result is true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    /**
     * No observable fields are registered, so no change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to copy into the views, so the pass only clears the pending flag, under the
     * same lock the writers use.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
