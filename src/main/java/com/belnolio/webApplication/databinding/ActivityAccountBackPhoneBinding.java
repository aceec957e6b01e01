/*
 * Gives typed access to the views of the activity_account_back_info-style phone screen,
 * activity_account_back_phone. These are the phone input with its surrounding frame and delete
 * view, a confirm button, a back button and a title. Static factories either inflate that layout
 * or attach to an already inflated view. All inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.activity_account_back_phone, and both bind
 * overloads reach ViewDataBinding.bind with the same id. The library then returns the subclass
 * mapped to that layout, which fills these fields.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnolio.webApplication.R;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowImageView;

public abstract class ActivityAccountBackPhoneBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final FrameLayout flPhone;

  @NonNull
  public final ShadowImageView ivBack;

  @NonNull
  public final TextView tvNavTitle;

  /**
   * Typed as plain View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View viewPhoneDelete;

  /**
   * Called only by subclasses with views already located in the inflated tree. The references are
   * final and cannot be swapped later.
   */
  protected ActivityAccountBackPhoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnConfirm, AppCompatEditText etPhone, FrameLayout flPhone,
      ShadowImageView ivBack, TextView tvNavTitle, View viewPhoneDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.etPhone = etPhone;
    this.flPhone = flPhone;
    this.ivBack = ivBack;
    this.tvNavTitle = tvNavTitle;
    this.viewPhoneDelete = viewPhoneDelete;
  }

  /**
   * Passes the default binding component. When attachToRoot is false, root only provides layout
   * params.
   */
  @NonNull
  public static ActivityAccountBackPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form with an explicit component. Both three- and four-argument paths end here.
   */
  @Deprecated
  @NonNull
  public static ActivityAccountBackPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountBackPhoneBinding>inflateInternal(inflater, R.layout.activity_account_back_phone, root, attachToRoot, component);
  }

  /**
   * Inflates detached: the null root and false flag below give the root view no parent.
   */
  @NonNull
  public static ActivityAccountBackPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountBackPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountBackPhoneBinding>inflateInternal(inflater, R.layout.activity_account_back_phone, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_account_back_phone instead of inflating again.
   */
  public static ActivityAccountBackPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountBackPhoneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base type that ViewDataBinding.bind returns.
    return (ActivityAccountBackPhoneBinding)bind(component, view, R.layout.activity_account_back_phone);
  }
}
