/*
 * Concrete binding for activity_advert, whose root is a FrameLayout rather than a
 * ConstraintLayout. One mapBindings pass finds the root and six named views, which are cast into
 * the parent fields. A locked flag word tracks pending rebinds: the constructor sets it and
 * requests a rebind. executeBindings clears it, and since nothing is bound, no view is written.
 */
package com.belnolio.webApplication.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belnolio.webApplication.R;

public class ActivityAdvertBindingImpl extends ActivityAdvertBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps ids to slots 1 to 6. The named default_layer takes slot 1, while the unnamed root keeps
   * slot 0.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.default_layer, 1);
    sViewsWithIds.put(R.id.default_background, 2);
    sViewsWithIds.put(R.id.default_logo, 3);
    sViewsWithIds.put(R.id.view_pager, 4);
    sViewsWithIds.put(R.id.page_dots, 5);
    sViewsWithIds.put(R.id.btn_skip, 6);
  }

  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  /**
   * Begins with every bit set; the constructor's invalidateAll overwrites it with 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityAdvertBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 7 covers the root plus six ids. For example, R.id.btn_skip fills bindings[6], which
    // is cast to TextView for btnSkip.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityAdvertBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.viewpager2.widget.ViewPager2) bindings[4]
        );
    // The root at slot 0 is cast to FrameLayout to match this layout's outer view.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so bind can find it later.
    setRootTag(root);
    // Marks the binding dirty and schedules its first rebind.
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
