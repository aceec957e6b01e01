/*
 * Builds the bind-phone binding in one pass over the inflated tree. The public constructor gathers
 * the root and the eleven views with ids into an array, and the private constructor hands that
 * array to the parent's fields. The layout declares no variables and no observed fields, so
 * mDirtyFlags is the only mutable state. invalidateAll sets it and asks for a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is non-zero.
 */
package com.belnolio.webApplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.belnolio.webApplication.R;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowImageView;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;

/**
 * The layout binds no data, so a rebind only clears the dirty flag.
 */
public class DataActivityBindPhoneBindingImpl extends DataActivityBindPhoneBinding {

    /**
     * Null because the layout pulls in no included layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids take slots 1 to 11 in the order the parent constructor expects.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_login_send_count_down, 1);
        sViewsWithIds.put(R.id.btn_login_send_msg_code, 2);
        sViewsWithIds.put(R.id.et_login_phone_input, 3);
        sViewsWithIds.put(R.id.et_login_verify_code, 4);
        sViewsWithIds.put(R.id.iv_login_back, 5);
        sViewsWithIds.put(R.id.ll_bind_code, 6);
        sViewsWithIds.put(R.id.ll_login_input, 7);
        sViewsWithIds.put(R.id.tv_login_verify_tip, 8);
        sViewsWithIds.put(R.id.tv_no_bind, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.view_delete, 11);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to the single bit
     * 0x1, and any non-zero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public DataActivityBindPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 12: one slot for the root plus the eleven mapped ids. It must exceed
        // the largest index in sViewsWithIds, or mapping would write past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DataActivityBindPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (AppCompatEditText) bindings[3]
            , (VerifyCodeEditText) bindings[4]
            , (ShadowImageView) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (View) bindings[11]
            );
        // Clears the root's plain tag, which data binding uses to mark layout roots. setRootTag
        // then stores this binding on the root so DataBindingUtil.getBinding can find it from the
        // view.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass, so hasPendingBindings stays true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written from whichever thread calls these methods, so each access
        // takes the same lock.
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
            // Returns true for any variableId and stores nothing, since the layout has no
            // variables.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field exists and a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings returns false until invalidateAll sets the flag
            // again.
            mDirtyFlags = 0;
        }
    }
}
