/*
 * Exposes the views of the activity_account_back_info layout as typed, final fields, so callers
 * reach them without findViewById. The static factories either inflate that layout or wrap a view
 * that is already inflated. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_account_back_info, and every bind overload ends in ViewDataBinding.bind with
 * the same layout id. The data binding library then returns the subclass it maps to that layout,
 * and that subclass fills these fields.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnolio.webApplication.R;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowImageView;

public abstract class ActivityAccountBackInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ShadowImageView ivBack;

  @NonNull
  public final TextView tvNavTitle;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvVerifyTip;

  /**
   * Only subclasses call this, passing views already found in the inflated tree. The fields are
   * final, so each view reference stays fixed for the life of the binding.
   */
  protected ActivityAccountBackInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnGetCode, ImageView ivAvatar, ShadowImageView ivBack, TextView tvNavTitle,
      TextView tvNickname, TextView tvPhone, TextView tvVerifyTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetCode = btnGetCode;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.tvNavTitle = tvNavTitle;
    this.tvNickname = tvNickname;
    this.tvPhone = tvPhone;
    this.tvVerifyTip = tvVerifyTip;
  }

  /**
   * Uses the library's default binding component. With attachToRoot false, root only supplies
   * layout params and the new view is not added to it.
   */
  @NonNull
  public static ActivityAccountBackInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes an explicit component. Every other inflate path funnels into this
   * one or its sibling below.
   */
  @Deprecated
  @NonNull
  public static ActivityAccountBackInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountBackInfoBinding>inflateInternal(inflater, R.layout.activity_account_back_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent. The null root and false attach flag below leave the returned root
   * view unattached.
   */
  @NonNull
  public static ActivityAccountBackInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountBackInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountBackInfoBinding>inflateInternal(inflater, R.layout.activity_account_back_info, null, false, component);
  }

  /**
   * Wraps an existing view inflated from this layout rather than creating a new one.
   */
  public static ActivityAccountBackInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountBackInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind is declared to return the base binding type.
    return (ActivityAccountBackInfoBinding)bind(component, view, R.layout.activity_account_back_info);
  }
}
