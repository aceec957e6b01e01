/*
 * Implements the activity_account_back_phone binding by locating six named views plus the root,
 * and handing them to the abstract parent in the order its constructor expects. It keeps a
 * dirty-flag word under the instance lock: construction sets it and requests a rebind, and
 * executeBindings clears it. No variables or observed fields exist, so rebinding changes no view.
 */
package com.belnolio.webApplication.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belnolio.webApplication.R;

public class ActivityAccountBackPhoneBindingImpl extends ActivityAccountBackPhoneBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to array slots 1 to 6; slot 0 is reserved for the root layout.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.tv_nav_title, 2);
    sViewsWithIds.put(R.id.fl_phone, 3);
    sViewsWithIds.put(R.id.et_phone, 4);
    sViewsWithIds.put(R.id.view_phone_delete, 5);
    sViewsWithIds.put(R.id.btn_confirm, 6);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Initially all bits set; the constructor's invalidateAll immediately replaces this with 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityAccountBackPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 7 covers the root at 0 plus six ids. For example, R.id.et_phone is placed in
    // bindings[4] and later cast to AppCompatEditText for etPhone.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityAccountBackPhoneBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the parent's parameter order, not slot order; for instance, btnConfirm
    // comes first but is read from bindings[6].
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
        , (android.widget.FrameLayout) bindings[3]
        , (com.xuexiang.xui.widget.button.shadowbutton.ShadowImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[5]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root view so binding that view again finds it.
    setRootTag(root);
    // Sets the pending flag and schedules the first rebind.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
