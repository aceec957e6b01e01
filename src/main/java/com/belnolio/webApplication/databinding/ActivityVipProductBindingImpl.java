/*
 * Binds the VIP product layout: mapBindings fills an eleven-slot array in one walk of the inflated
 * tree. The root ConstraintLayout sits at 0 and the ten id'd views sit at the slots given in
 * sViewsWithIds. The private constructor casts those slots into the superclass fields and ends
 * with invalidateAll, so one rebind is queued as soon as the object exists. hasPendingBindings
 * reports that rebind as outstanding until executeBindings has zeroed mDirtyFlags.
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
import androidx.recyclerview.widget.RecyclerView;
import com.belnolio.webApplication.R;
import com.xuexiang.xui.widget.button.SmoothCheckBox;

/**
 * The layout binds no data, so a rebind only clears the dirty flag.
 */
public class ActivityVipProductBindingImpl extends ActivityVipProductBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Worked example: check_login_agreement maps to slot 1, which the constructor casts to
        // SmoothCheckBox for checkLoginAgreement, while tv_vip_user_name maps to slot 10, the last
        // TextView argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.check_login_agreement, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.iv_head, 3);
        sViewsWithIds.put(R.id.ll_check_login_agreement, 4);
        sViewsWithIds.put(R.id.rv_vip, 5);
        sViewsWithIds.put(R.id.tv_login_agreement, 6);
        sViewsWithIds.put(R.id.tv_vip_date, 7);
        sViewsWithIds.put(R.id.tv_vip_level, 8);
        sViewsWithIds.put(R.id.tv_vip_pay, 9);
        sViewsWithIds.put(R.id.tv_vip_user_name, 10);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityVipProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus ten id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityVipProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SmoothCheckBox) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            );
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
            // Takes no variables, so both arguments go unused and any id yields true.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so returning false never schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroed under the same lock hasPendingBindings reads, so it reports false once this
            // pass has run.
            mDirtyFlags = 0;
        }
    }
}
