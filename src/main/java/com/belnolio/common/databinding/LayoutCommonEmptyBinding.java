/*
 * Declares the data-binding type for layout_common_empty. It exposes four views: the scroll view
 * emptyRootView, the text view butFail, the image ivCommonFailed and the text view txt. Inflate
 * overloads route to ViewDataBinding.inflateInternal with this layout id, and bind overloads route
 * to ViewDataBinding.bind. The component defaults to the one from DataBindingUtil when none is
 * passed.
 */
package com.belnolio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnolio.common.R;

public abstract class LayoutCommonEmptyBinding extends ViewDataBinding {
  /**
   * A plain TextView here, while the black variant uses RoundButton under the same name. Code that
   * handles both bindings can rely only on TextView methods.
   */
  @NonNull
  public final TextView butFail;

  /**
   * Kept as its own typed field, since ViewDataBinding's getRoot returns a plain View.
   */
  @NonNull
  public final NestedScrollView emptyRootView;

  @NonNull
  public final ImageView ivCommonFailed;

  @NonNull
  public final TextView txt;

  protected LayoutCommonEmptyBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull TextView butFail, @NonNull NestedScrollView emptyRootView,
      @NonNull ImageView ivCommonFailed, @NonNull TextView txt) {
    // The superclass keeps the component, the root and the field count. The remaining assignments
    // only store the views the framework already resolved.
    super(_bindingComponent, _root, _localFieldCount);
    this.butFail = butFail;
    this.emptyRootView = emptyRootView;
    this.ivCommonFailed = ivCommonFailed;
    this.txt = txt;
  }

  @NonNull
  public static LayoutCommonEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommonEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommonEmptyBinding>inflateInternal(inflater, R.layout.layout_common_empty, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCommonEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommonEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller gets a detached root.
    return ViewDataBinding.<LayoutCommonEmptyBinding>inflateInternal(inflater, R.layout.layout_common_empty, null, false, component);
  }

  public static LayoutCommonEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommonEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets bind choose the matching binding. The cast holds only for a view inflated
    // from layout_common_empty.
    return (LayoutCommonEmptyBinding)bind(component, view, R.layout.layout_common_empty);
  }
}
