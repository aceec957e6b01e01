/*
 * Creates the environment screen's binding over an inflated tree. The static table assigns each of
 * the 22 mapped ids a slot, mapBindings fills an array of that size plus the root, and the
 * constructor casts each slot into the matching parent field. The constructor ends with
 * invalidateAll, so the binding is pending until executeBindings clears the dirty flag.
 */
package com.belnolio.webApplication.databinding;

import com.xuexiang.xui.widget.button.SmoothCheckBox;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.belnolio.webApplication.R;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowImageView;

/**
 * The layout binds no data, so a rebind only clears the dirty flag.
 */
public class ActivityEnvBindingImpl extends ActivityEnvBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // The 22 ids take slots 1 to 22 in listing order, and the root slot brings the array to
        // the 23 passed to mapBindings; the constructor's casts read these same slots, so each
        // slot number and the cast at that index must agree.
        sViewsWithIds.put(R.id.btn_open_chucker, 1);
        sViewsWithIds.put(R.id.cl_1, 2);
        sViewsWithIds.put(R.id.cl_2, 3);
        sViewsWithIds.put(R.id.cl_3, 4);
        // The id here is et_local_h_5_port while the field is etLocalH5Port; they are paired only
        // through slot 5.
        sViewsWithIds.put(R.id.et_local_h_5_port, 5);
        sViewsWithIds.put(R.id.et_local_ip, 6);
        sViewsWithIds.put(R.id.img_1, 7);
        sViewsWithIds.put(R.id.img_2, 8);
        sViewsWithIds.put(R.id.img_3, 9);
        sViewsWithIds.put(R.id.iv_back, 10);
        sViewsWithIds.put(R.id.rb_local_api_pre, 11);
        sViewsWithIds.put(R.id.rb_local_api_pro, 12);
        sViewsWithIds.put(R.id.rg_local_api_source, 13);
        sViewsWithIds.put(R.id.tv_tip_1, 14);
        sViewsWithIds.put(R.id.tv_tip_11, 15);
        sViewsWithIds.put(R.id.tv_tip_111, 16);
        sViewsWithIds.put(R.id.tv_tip_2, 17);
        sViewsWithIds.put(R.id.tv_tip_22, 18);
        sViewsWithIds.put(R.id.tv_tip_222, 19);
        sViewsWithIds.put(R.id.tv_tip_3, 20);
        sViewsWithIds.put(R.id.tv_tip_33, 21);
        sViewsWithIds.put(R.id.tv_tip_333, 22);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts at all bits set and is narrowed to 0x1 by invalidateAll; any non-zero value makes
     * hasPendingBindings return true until executeBindings writes 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityEnvBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private ActivityEnvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (EditText) bindings[5]
            , (EditText) bindings[6]
            , (SmoothCheckBox) bindings[7]
            , (SmoothCheckBox) bindings[8]
            , (SmoothCheckBox) bindings[9]
            , (ShadowImageView) bindings[10]
            , (RadioButton) bindings[11]
            , (RadioButton) bindings[12]
            , (RadioGroup) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            );
        // The root must be a ConstraintLayout; its tag is cleared once mapping has placed it in
        // slot 0, and setRootTag then stores this binding on the root view.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Accepts any variable id without storing it.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so no change triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
