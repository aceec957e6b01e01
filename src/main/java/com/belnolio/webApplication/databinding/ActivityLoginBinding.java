/*
 * Holds typed references to the views of the activity_login layout, plus static factories that
 * inflate that layout or attach to a view already inflated from it. The views include three
 * AppCompatEditText inputs, a VerifyCodeEditText, a SmoothCheckBox and a ShadowImageView. Every
 * factory funnels into a ViewDataBinding helper keyed by R.layout.activity_login, and the
 * overloads without a component fill in DataBindingUtil.getDefaultComponent(). A subclass supplies
 * the views through the protected constructor, which only stores each one in a final field, so the
 * references cannot change after construction.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnolio.webApplication.R;
import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowImageView;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;

public abstract class ActivityLoginBinding extends ViewDataBinding {

   /**
    * Typed as TextView, so through this binding it exposes only TextView methods, whatever role
    * the layout gives it. The same holds for btnLoginSendMsgCode below.
    */
   public final TextView btnLoginSendCountDown;

   public final TextView btnLoginSendMsgCode;

   public final SmoothCheckBox checkLoginAgreement;

   public final AppCompatEditText etLoginAccountInput;

   public final AppCompatEditText etLoginPasswordInput;

   public final AppCompatEditText etLoginPhoneInput;

   /**
    * This is a library view type rather than an EditText subclass of this code. Read its entered
    * code through its own API.
    */
   public final VerifyCodeEditText etLoginVerifyCode;

   public final FrameLayout flLoginAccount;

   public final FrameLayout flLoginPassword;

   public final FrameLayout flLoginPhone;

   public final ShadowImageView ivLoginBack;

   public final ImageView ivLoginMobile;

   public final ImageView ivLoginQq;

   public final ImageView ivLoginWechat;

   public final LinearLayout llCheckLoginAgreement;

   public final LinearLayout llLoginCode;

   public final LinearLayout llLoginInput;

   public final LinearLayout llLoginMobile;

   public final LinearLayout llLoginModeActions;

   public final LinearLayout llLoginQq;

   public final LinearLayout llLoginRoot;

   public final LinearLayout llLoginWechat;

   public final TextView tvAccountRecovery;

   public final TextView tvChangeLoginType;

   public final TextView tvLoginAgreement;

   public final TextView tvLoginTipRegister;

   public final TextView tvLoginVerifyTip;

   public final TextView tvTitle;

   public final View viewAccountDelete;

   public final View viewDelete;

   public final View viewPasswordDelete;

   /**
    * Arguments are positional, and a subclass must pass the views in exactly this order. Eight are
    * TextViews and eight are LinearLayouts, so a swap inside either group would compile yet bind
    * the wrong view to a field.
    */
   protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
       TextView btnLoginSendCountDown, TextView btnLoginSendMsgCode,
       SmoothCheckBox checkLoginAgreement, AppCompatEditText etLoginAccountInput,
       AppCompatEditText etLoginPasswordInput, AppCompatEditText etLoginPhoneInput,
       VerifyCodeEditText etLoginVerifyCode, FrameLayout flLoginAccount, FrameLayout flLoginPassword,
       FrameLayout flLoginPhone, ShadowImageView ivLoginBack, ImageView ivLoginMobile, ImageView ivLoginQq,
       ImageView ivLoginWechat, LinearLayout llCheckLoginAgreement, LinearLayout llLoginCode,
       LinearLayout llLoginInput, LinearLayout llLoginMobile, LinearLayout llLoginModeActions,
       LinearLayout llLoginQq, LinearLayout llLoginRoot, LinearLayout llLoginWechat,
       TextView tvAccountRecovery, TextView tvChangeLoginType, TextView tvLoginAgreement,
       TextView tvLoginTipRegister, TextView tvLoginVerifyTip, TextView tvTitle, View viewAccountDelete,
       View viewDelete, View viewPasswordDelete) {
    // ViewDataBinding keeps the root and the component, and uses the count for observable-field
    // tracking. It must precede the field assignments.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLoginSendCountDown = btnLoginSendCountDown;
    this.btnLoginSendMsgCode = btnLoginSendMsgCode;
    this.checkLoginAgreement = checkLoginAgreement;
    this.etLoginAccountInput = etLoginAccountInput;
    this.etLoginPasswordInput = etLoginPasswordInput;
    this.etLoginPhoneInput = etLoginPhoneInput;
    this.etLoginVerifyCode = etLoginVerifyCode;
    this.flLoginAccount = flLoginAccount;
    this.flLoginPassword = flLoginPassword;
    this.flLoginPhone = flLoginPhone;
    this.ivLoginBack = ivLoginBack;
    this.ivLoginMobile = ivLoginMobile;
    this.ivLoginQq = ivLoginQq;
    this.ivLoginWechat = ivLoginWechat;
    this.llCheckLoginAgreement = llCheckLoginAgreement;
    this.llLoginCode = llLoginCode;
    this.llLoginInput = llLoginInput;
    this.llLoginMobile = llLoginMobile;
    this.llLoginModeActions = llLoginModeActions;
    this.llLoginQq = llLoginQq;
    this.llLoginRoot = llLoginRoot;
    this.llLoginWechat = llLoginWechat;
    this.tvAccountRecovery = tvAccountRecovery;
    this.tvChangeLoginType = tvChangeLoginType;
    this.tvLoginAgreement = tvLoginAgreement;
    this.tvLoginTipRegister = tvLoginTipRegister;
    this.tvLoginVerifyTip = tvLoginVerifyTip;
    this.tvTitle = tvTitle;
    this.viewAccountDelete = viewAccountDelete;
    this.viewDelete = viewDelete;
    this.viewPasswordDelete = viewPasswordDelete;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This is the shared path for the three-argument overload. inflateInternal inflates
   * R.layout.activity_login and returns its binding, typed as this class by the type argument.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout params until something adds it to a
   * container.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Behaves like the other deprecated overload with root null and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_login, using the default component.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view passed must be the root of activity_login. The cast holds only when the lookup for
   * that layout id yields this binding type.
   */
  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
