/*
 * Exposes five views of the activity_verify_code layout as public final fields, which the
 * protected constructor fills once from the subclass that finds them. Callers get an instance
 * through the static inflate and bind methods. The short overloads add DataBindingUtil's default
 * component and forward to the deprecated ones, which pass R.layout.activity_verify_code to the
 * ViewDataBinding helpers.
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

import com.belnolio.webApplication.R;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowImageView;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;

public abstract class ActivityVerifyCodeBinding extends ViewDataBinding {
  /**
   * Declared as a TextView, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView btnLoginSendCountDown;

  /**
   * VerifyCodeEditText comes from the xui widget library.
   */
  @NonNull
  public final VerifyCodeEditText etLoginVerifyCode;

  @NonNull
  public final ShadowImageView ivLoginBack;

  @NonNull
  public final TextView tvLoginVerifyTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass must pass the views in this order. Three of them are TextViews, so a swapped pair
   * would compile and bind the wrong view.
   */
  protected ActivityVerifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnLoginSendCountDown, VerifyCodeEditText etLoginVerifyCode,
      ShadowImageView ivLoginBack, TextView tvLoginVerifyTip, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLoginSendCountDown = btnLoginSendCountDown;
    this.etLoginVerifyCode = etLoginVerifyCode;
    this.ivLoginBack = ivLoginBack;
    this.tvLoginVerifyTip = tvLoginVerifyTip;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, attachToRoot true adds the tree to root; otherwise root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by resource id and returns its binding, typed by the
    // explicit generic argument.
    return ViewDataBinding.<ActivityVerifyCodeBinding>inflateInternal(inflater, R.layout.activity_verify_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Results in a null parent and attachToRoot false, so the tree is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVerifyCodeBinding>inflateInternal(inflater, R.layout.activity_verify_code, null, false, component);
  }

  public static ActivityVerifyCodeBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerifyCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the result is cast to this type.
    return (ActivityVerifyCodeBinding)bind(component, view, R.layout.activity_verify_code);
  }
}
