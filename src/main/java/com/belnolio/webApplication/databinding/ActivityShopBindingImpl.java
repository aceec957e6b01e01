/*
 * Concrete binding for the activity_shop layout. It finds each view once, casts it into the
 * matching constructor slot of ActivityShopBinding, and keeps a dirty-flag word that tells the
 * framework whether a rebind is pending. The static id table maps view ids to slots of the array
 * that mapBindings fills, and the private constructor reads that array by index. The layout
 * declares no variables or expressions, so a rebind only clears the flag.
 */
package com.belnolio.webApplication.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belnolio.webApplication.R;

public class ActivityShopBindingImpl extends ActivityShopBinding  {

    /**
     * No include is resolved through an include table. The two included layouts are reached as
     * plain views by id and wrapped afterwards in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set, so a new binding counts as pending. invalidateAll narrows it to
     * bit 0 and executeBindings clears it. Every read and write happens under the instance lock.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each put ties a view id to its slot in the bindings array. Slots 0 to 2 have no entry
        // here, and they are the three views whose tags the constructor clears. Example: rv_shop
        // maps to 7, so bindings[7] is cast to RecyclerView and becomes rvShop.
        sViewsWithIds.put(R.id.empty_shop_result, 3);
        sViewsWithIds.put(R.id.empty_search_result, 4);
        sViewsWithIds.put(R.id.cl_content, 5);
        sViewsWithIds.put(R.id.et_search_tips, 6);
        sViewsWithIds.put(R.id.rv_shop, 7);
        sViewsWithIds.put(R.id.cl_search_his, 8);
        sViewsWithIds.put(R.id.iv_back, 9);
        sViewsWithIds.put(R.id.tv_search, 10);
        sViewsWithIds.put(R.id.et_search, 11);
        sViewsWithIds.put(R.id.rv, 12);
        sViewsWithIds.put(R.id.tv_search_history, 13);
        sViewsWithIds.put(R.id.iv_clear, 14);
        sViewsWithIds.put(R.id.flow_tag_history, 15);
        sViewsWithIds.put(R.id.cl_search_result, 16);
        sViewsWithIds.put(R.id.iv_back_result, 17);
        sViewsWithIds.put(R.id.tv_search_result, 18);
        sViewsWithIds.put(R.id.et_search_result, 19);
        sViewsWithIds.put(R.id.rv_result, 20);
        sViewsWithIds.put(R.id.iv_result_delete, 21);
        sViewsWithIds.put(R.id.view_no_content, 22);
    }

    public ActivityShopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array size, one more than the highest mapped slot, 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityShopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (bindings[4] != null) ? com.belnolio.common.databinding.ShowEmptyShopReturnBinding.bind((android.view.View) bindings[4]) : null
            , (bindings[3] != null) ? com.belnolio.common.databinding.ShowEmptyShopBinding.bind((android.view.View) bindings[3]) : null
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[19]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (android.widget.FrameLayout) bindings[2]
            , (com.xuexiang.xui.widget.flowlayout.FlowTagLayout) bindings[15]
            , (com.xuexiang.xui.widget.button.shadowbutton.ShadowImageView) bindings[9]
            , (com.xuexiang.xui.widget.button.shadowbutton.ShadowImageView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[22]
            );
        // Clears the tags on the three views held in slots 0 to 2, the ones located without an id
        // entry.
        this.clShopList.setTag(null);
        this.flResult.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty and schedules the first pass through executeBindings.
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
        // Accepts any id and returns true without storing anything, since this layout has no
        // variables to hold.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
