/*
 * Exposes the views of the activity_tv_details layout as fourteen public final fields, which the
 * protected constructor fills once from a subclass that has already located each view. The static
 * inflate and bind methods are how callers get an instance. The short overloads add
 * DataBindingUtil's default component and forward to the deprecated overloads. Those pass the
 * layout id to the ViewDataBinding helpers, which create the concrete binding for that layout.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.belnolio.webApplication.R;
import com.belnolio.webApplication.fragment.live.MyStandardGSYVideoPlayer;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Abstract holder: a layout-specific subclass finds the views in the inflated tree, and this class
 * only stores them.
 */
public abstract class ActivityTvDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ShadowImageView ivBack;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout llCollection;

  @NonNull
  public final LinearLayout llEffect;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * The layout's top-level ConstraintLayout. Its name matches the root parameters of the inflate
   * overloads, which are a parent group, and of the subclass constructor, which is the inflated
   * View. So this.root and a bare root are different values.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final MyStandardGSYVideoPlayer videoView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields. The views are
   * stored as given, so the subclass must pass them in exactly this order. Several share a type
   * (two ImageViews, four LinearLayouts, three TextViews), so a swapped pair would still compile
   * and bind the wrong view.
   */
  protected ActivityTvDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowImageView ivBack, ImageView ivCollection, ImageView ivLike, LinearLayout llCollection,
      LinearLayout llEffect, LinearLayout llLike, LinearLayout llShare,
      MagicIndicator magicIndicator, ConstraintLayout root, TextView tvCollection, TextView tvLike,
      TextView tvShare, MyStandardGSYVideoPlayer videoView, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivCollection = ivCollection;
    this.ivLike = ivLike;
    this.llCollection = llCollection;
    this.llEffect = llEffect;
    this.llLike = llLike;
    this.llShare = llShare;
    this.magicIndicator = magicIndicator;
    this.root = root;
    this.tvCollection = tvCollection;
    this.tvLike = tvLike;
    this.tvShare = tvShare;
    this.videoView = videoView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityTvDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. As with LayoutInflater, attachToRoot true adds the
    // inflated tree to root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTvDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_tv_details and returns the binding built for it,
    // typed by the explicit generic argument.
    return ViewDataBinding.<ActivityTvDetailsBinding>inflateInternal(inflater, R.layout.activity_tv_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTvDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent, so the result is detached and gets no layout parameters from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTvDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here is what makes the one-argument inflate produce a detached tree.
    return ViewDataBinding.<ActivityTvDetailsBinding>inflateInternal(inflater, R.layout.activity_tv_details, null, false, component);
  }

  public static ActivityTvDetailsBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTvDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind returns the base type, so the result is cast to this
    // layout's binding.
    return (ActivityTvDetailsBinding)bind(component, view, R.layout.activity_tv_details);
  }
}
