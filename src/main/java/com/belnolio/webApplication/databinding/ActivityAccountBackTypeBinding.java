/*
 * Exposes the named views of activity_account_back_type as typed final fields. These are a back
 * button, a navigation title, a title and subtitle pair, and a RecyclerView for the options list.
 * Static inflate factories create the layout, and static bind factories wrap an existing view.
 * Both families pass R.layout.activity_account_back_type to ViewDataBinding, which returns the
 * subclass that the data binding library maps to that layout. That subclass then supplies the
 * views to the protected constructor.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolio.webApplication.R;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowImageView;

public abstract class ActivityAccountBackTypeBinding extends ViewDataBinding {
  @NonNull
  public final ShadowImageView ivBack;

  /**
   * The RecyclerView arrives with no adapter or layout manager set here; callers must attach those
   * themselves.
   */
  @NonNull
  public final RecyclerView rvAccountBackOptions;

  @NonNull
  public final TextView tvNavTitle;

  @NonNull
  public final TextView tvTypeSubtitle;

  @NonNull
  public final TextView tvTypeTitle;

  /**
   * Only subclasses call this, handing over views already found in the tree. The fields are final
   * afterwards.
   */
  protected ActivityAccountBackTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShadowImageView ivBack, RecyclerView rvAccountBackOptions,
      TextView tvNavTitle, TextView tvTypeSubtitle, TextView tvTypeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rvAccountBackOptions = rvAccountBackOptions;
    this.tvNavTitle = tvNavTitle;
    this.tvTypeSubtitle = tvTypeSubtitle;
    this.tvTypeTitle = tvTypeTitle;
  }

  /**
   * Uses the default component. With attachToRoot false, the inflated view is not added to root.
   */
  @NonNull
  public static ActivityAccountBackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated explicit-component form that the other root-taking overload delegates to.
   */
  @Deprecated
  @NonNull
  public static ActivityAccountBackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountBackTypeBinding>inflateInternal(inflater, R.layout.activity_account_back_type, root, attachToRoot, component);
  }

  /**
   * Parentless inflate; the null root passed below means no parent layout params are applied.
   */
  @NonNull
  public static ActivityAccountBackTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountBackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountBackTypeBinding>inflateInternal(inflater, R.layout.activity_account_back_type, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout instead of creating one.
   */
  public static ActivityAccountBackTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountBackTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is required because the base bind method returns ViewDataBinding.
    return (ActivityAccountBackTypeBinding)bind(component, view, R.layout.activity_account_back_type);
  }
}
