/*
 * Concrete binding for activity_account_back_type that resolves five named views and the root from
 * one mapBindings pass. It casts them into the parent's fields and tracks whether a rebind is
 * pending with a locked flag word. Construction marks it dirty and requests a rebind.
 * executeBindings then clears the flag without touching any view, since nothing is bound.
 */
package com.belnolio.webApplication.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belnolio.webApplication.R;

public class ActivityAccountBackTypeBindingImpl extends ActivityAccountBackTypeBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Assigns each id an array slot from 1 to 5, leaving 0 for the root.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.tv_nav_title, 2);
    sViewsWithIds.put(R.id.tv_type_title, 3);
    sViewsWithIds.put(R.id.tv_type_subtitle, 4);
    sViewsWithIds.put(R.id.rv_account_back_options, 5);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * All bits set at first, then replaced by 0x1 when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityAccountBackTypeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 6 is the root slot plus five ids. For example, R.id.rv_account_back_options maps to
    // bindings[5], which is cast to RecyclerView for rvAccountBackOptions.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityAccountBackTypeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Order follows the parent constructor: tvTypeSubtitle takes bindings[4] before tvTypeTitle
    // takes bindings[3].
    super(bindingComponent, root, 0
        , (com.xuexiang.xui.widget.button.shadowbutton.ShadowImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Attaches this binding to the root view for later lookups by bind.
    setRootTag(root);
    // Flags the binding dirty and asks for the first rebind.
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
