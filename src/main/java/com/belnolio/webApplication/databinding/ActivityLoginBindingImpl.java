/*
 * Wires the login screen's inflated layout into ActivityLoginBinding. The static table gives 31
 * view ids their slots, mapBindings fills a 32-element array from the view tree, and the private
 * constructor casts each slot, in slot order, to the field type the superclass expects. A dirty
 * flag guarded by this object's lock records whether a rebind is pending. invalidateAll sets the
 * flag and schedules the rebind, and executeBindings clears it when the rebind runs, because
 * nothing is data-bound.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.belnolio.webApplication.R;
import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowImageView;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;

/**
 * The layout binds no data, so a rebind only clears the dirty flag.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Slots follow the order in which the superclass constructor takes its arguments, which is
        // alphabetical by id. Adding a view shifts every later slot and raises the array size.
        sViewsWithIds.put(R.id.btn_login_send_count_down, 1);
        sViewsWithIds.put(R.id.btn_login_send_msg_code, 2);
        sViewsWithIds.put(R.id.check_login_agreement, 3);
        sViewsWithIds.put(R.id.et_login_account_input, 4);
        sViewsWithIds.put(R.id.et_login_password_input, 5);
        sViewsWithIds.put(R.id.et_login_phone_input, 6);
        sViewsWithIds.put(R.id.et_login_verify_code, 7);
        sViewsWithIds.put(R.id.fl_login_account, 8);
        sViewsWithIds.put(R.id.fl_login_password, 9);
        sViewsWithIds.put(R.id.fl_login_phone, 10);
        sViewsWithIds.put(R.id.iv_login_back, 11);
        sViewsWithIds.put(R.id.iv_login_mobile, 12);
        sViewsWithIds.put(R.id.iv_login_qq, 13);
        sViewsWithIds.put(R.id.iv_login_wechat, 14);
        sViewsWithIds.put(R.id.ll_check_login_agreement, 15);
        sViewsWithIds.put(R.id.ll_login_code, 16);
        sViewsWithIds.put(R.id.ll_login_input, 17);
        sViewsWithIds.put(R.id.ll_login_mobile, 18);
        sViewsWithIds.put(R.id.ll_login_mode_actions, 19);
        sViewsWithIds.put(R.id.ll_login_qq, 20);
        sViewsWithIds.put(R.id.ll_login_root, 21);
        sViewsWithIds.put(R.id.ll_login_wechat, 22);
        sViewsWithIds.put(R.id.tv_account_recovery, 23);
        sViewsWithIds.put(R.id.tv_change_login_type, 24);
        sViewsWithIds.put(R.id.tv_login_agreement, 25);
        sViewsWithIds.put(R.id.tv_login_tip_register, 26);
        sViewsWithIds.put(R.id.tv_login_verify_tip, 27);
        sViewsWithIds.put(R.id.tv_title, 28);
        sViewsWithIds.put(R.id.view_account_delete, 29);
        sViewsWithIds.put(R.id.view_delete, 30);
        sViewsWithIds.put(R.id.view_password_delete, 31);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 0x1. Both
     * values are nonzero, so a rebind counts as pending in either case.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the 31 views with ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's real class in the layout; for example, slot 7 must be a
        // VerifyCodeEditText. A mismatch throws ClassCastException while the binding is being
        // built.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (SmoothCheckBox) bindings[3]
            , (AppCompatEditText) bindings[4]
            , (AppCompatEditText) bindings[5]
            , (AppCompatEditText) bindings[6]
            , (VerifyCodeEditText) bindings[7]
            , (FrameLayout) bindings[8]
            , (FrameLayout) bindings[9]
            , (FrameLayout) bindings[10]
            , (ShadowImageView) bindings[11]
            , (ImageView) bindings[12]
            , (ImageView) bindings[13]
            , (ImageView) bindings[14]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[26]
            , (TextView) bindings[27]
            , (TextView) bindings[28]
            , (View) bindings[29]
            , (View) bindings[30]
            , (View) bindings[31]
            );
        // The root ConstraintLayout is slot 0. Its plain tag is cleared, then setRootTag records
        // this binding on the root so the binding can be found from the view.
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
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Accepts any variable id and stores nothing, because the layout declares no
            // variables.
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
