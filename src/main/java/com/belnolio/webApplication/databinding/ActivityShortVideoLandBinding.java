/*
 * Holds typed references to the views of the activity_short_video_land layout and supplies its
 * inflate and bind factories. Its fields are a smaller subset of those in the portrait
 * ActivityShortVideoBinding. There llFunction is a LinearLayout, while here it is a
 * ConstraintLayout, so code shared between the two cannot treat that field as one type. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout id, filling in
 * DataBindingUtil's default component when none is given.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.player.videoview.AliDisplayView;
import com.belnolio.webApplication.R;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowImageView;

public abstract class ActivityShortVideoLandBinding extends ViewDataBinding {
  @NonNull
  public final AliDisplayView aliDisplayView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ShadowImageView ivBack;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ConstraintLayout llFunction;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns each argument to the field of the same name. Callers must keep the argument order,
   * since many adjacent parameters are ImageView or TextView and a swap would still compile.
   */
  protected ActivityShortVideoLandBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AliDisplayView aliDisplayView, ConstraintLayout clContent,
      ConstraintLayout clEmpty, ShadowImageView ivBack, ImageView ivCollection, ImageView ivLike,
      ImageView ivMessage, ImageView ivPlay, ImageView ivShare, ConstraintLayout llFunction,
      TextView tvCollection, TextView tvKnow, TextView tvLike, TextView tvMessage,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aliDisplayView = aliDisplayView;
    this.clContent = clContent;
    this.clEmpty = clEmpty;
    this.ivBack = ivBack;
    this.ivCollection = ivCollection;
    this.ivLike = ivLike;
    this.ivMessage = ivMessage;
    this.ivPlay = ivPlay;
    this.ivShare = ivShare;
    this.llFunction = llFunction;
    this.tvCollection = tvCollection;
    this.tvKnow = tvKnow;
    this.tvLike = tvLike;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityShortVideoLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root, if given, provides layout params for the top view. attachToRoot decides whether the
    // tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_short_video_land, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityShortVideoLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShortVideoLandBinding>inflateInternal(inflater, R.layout.activity_short_video_land, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShortVideoLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the caller places getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_short_video_land, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityShortVideoLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShortVideoLandBinding>inflateInternal(inflater, R.layout.activity_short_video_land, null, false, component);
  }

  public static ActivityShortVideoLandBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from activity_short_video_land; pass the layout's top
    // view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityShortVideoLandBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding built for the view, and the result is cast back to this
    // type.
    return (ActivityShortVideoLandBinding)bind(component, view, R.layout.activity_short_video_land);
  }
}
