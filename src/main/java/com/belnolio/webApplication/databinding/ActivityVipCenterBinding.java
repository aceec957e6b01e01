/*
 * Exposes nine views of the activity_vip_center layout as public final fields: a SafeBanner from
 * this app's widget package, a ShadowImageView, a ShapeableImageView, two RecyclerViews and four
 * TextViews. The protected constructor fills them once from the subclass that finds them. The
 * static inflate and bind methods are the entry points. The short overloads add DataBindingUtil's
 * default component and forward to the deprecated ones, which pass R.layout.activity_vip_center to
 * the ViewDataBinding helpers.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.belnolio.webApplication.R;
import com.belnolio.webApplication.widget.SafeBanner;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowImageView;

public abstract class ActivityVipCenterBinding extends ViewDataBinding {
  @NonNull
  public final SafeBanner banner;

  @NonNull
  public final ShadowImageView callBack;

  @NonNull
  public final ShapeableImageView ivHead;

  /**
   * rvH and rvV share the RecyclerView type, so only the constructor argument order tells them
   * apart.
   */
  @NonNull
  public final RecyclerView rvH;

  @NonNull
  public final RecyclerView rvV;

  @NonNull
  public final TextView tvVipGrowthValue;

  @NonNull
  public final TextView tvVipLevel;

  @NonNull
  public final TextView tvVipSpeedUp;

  @NonNull
  public final TextView tvVipUserName;

  /**
   * The subclass must pass the views in this order. The two RecyclerViews and the four TextViews
   * share types, so a swap would compile and bind the wrong view.
   */
  protected ActivityVipCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SafeBanner banner, ShadowImageView callBack, ShapeableImageView ivHead, RecyclerView rvH,
      RecyclerView rvV, TextView tvVipGrowthValue, TextView tvVipLevel, TextView tvVipSpeedUp,
      TextView tvVipUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.callBack = callBack;
    this.ivHead = ivHead;
    this.rvH = rvH;
    this.rvV = rvV;
    this.tvVipGrowthValue = tvVipGrowthValue;
    this.tvVipLevel = tvVipLevel;
    this.tvVipSpeedUp = tvVipSpeedUp;
    this.tvVipUserName = tvVipUserName;
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, attachToRoot true adds the tree to root; otherwise root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by resource id and returns its binding, typed by the
    // explicit generic argument.
    return ViewDataBinding.<ActivityVipCenterBinding>inflateInternal(inflater, R.layout.activity_vip_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Results in a null parent and attachToRoot false, so the tree is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVipCenterBinding>inflateInternal(inflater, R.layout.activity_vip_center, null, false, component);
  }

  public static ActivityVipCenterBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVipCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the result is cast to this type.
    return (ActivityVipCenterBinding)bind(component, view, R.layout.activity_vip_center);
  }
}
