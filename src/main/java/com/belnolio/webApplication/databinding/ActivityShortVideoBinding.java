/*
 * Exposes the views of the activity_short_video layout as final typed fields, together with static
 * factories that inflate or bind that layout. The overloads without a component argument
 * substitute DataBindingUtil's default component and forward to the deprecated overloads. Those
 * pass R.layout.activity_short_video to ViewDataBinding.inflateInternal or ViewDataBinding.bind,
 * and the layout id is what selects the concrete subclass. Field values come only from the
 * constructor, which the subclass calls with views already cast to the declared types, so a type
 * change in the layout must be reflected in both places.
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

import com.aliyun.player.videoview.AliDisplayView;
import com.google.android.material.imageview.ShapeableImageView;
import com.belnolio.webApplication.R;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowImageView;

public abstract class ActivityShortVideoBinding extends ViewDataBinding {
  /**
   * Display surface type from the Aliyun player library; this class only holds the reference.
   */
  @NonNull
  public final AliDisplayView aliDisplayView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ConstraintLayout clShop;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ShadowImageView ivBack;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ShadowImageView ivExitFullscreen;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ShapeableImageView ivShop;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final LinearLayout llCollection;

  @NonNull
  public final LinearLayout llFullscreen;

  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvDesExpand;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters are assigned one to one in declaration order. The subclass must pass views in this
   * exact order, because many neighbouring parameters share ImageView, LinearLayout or TextView,
   * and a swap would compile and bind the wrong view.
   */
  protected ActivityShortVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AliDisplayView aliDisplayView, ConstraintLayout clContent, ConstraintLayout clEmpty,
      ConstraintLayout clShop, ImageView ivAdd, ShapeableImageView ivAvatar, ShadowImageView ivBack,
      ImageView ivCollection, ShadowImageView ivExitFullscreen, ImageView ivLike,
      ImageView ivMessage, ImageView ivPlay, ImageView ivShare, ShapeableImageView ivShop,
      ImageView ivSound, LinearLayout llCollection, LinearLayout llFullscreen,
      LinearLayout llFunction, LinearLayout llInfo, LinearLayout llLike, LinearLayout llMessage,
      LinearLayout llShare, TextView tvCollection, TextView tvDes, TextView tvDesExpand,
      TextView tvKnow, TextView tvLike, TextView tvLocation, TextView tvMessage, TextView tvShare,
      TextView tvShop, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aliDisplayView = aliDisplayView;
    this.clContent = clContent;
    this.clEmpty = clEmpty;
    this.clShop = clShop;
    this.ivAdd = ivAdd;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivCollection = ivCollection;
    this.ivExitFullscreen = ivExitFullscreen;
    this.ivLike = ivLike;
    this.ivMessage = ivMessage;
    this.ivPlay = ivPlay;
    this.ivShare = ivShare;
    this.ivShop = ivShop;
    this.ivSound = ivSound;
    this.llCollection = llCollection;
    this.llFullscreen = llFullscreen;
    this.llFunction = llFunction;
    this.llInfo = llInfo;
    this.llLike = llLike;
    this.llMessage = llMessage;
    this.llShare = llShare;
    this.tvCollection = tvCollection;
    this.tvDes = tvDes;
    this.tvDesExpand = tvDesExpand;
    this.tvKnow = tvKnow;
    this.tvLike = tvLike;
    this.tvLocation = tvLocation;
    this.tvMessage = tvMessage;
    this.tvShare = tvShare;
    this.tvShop = tvShop;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root, when non-null, supplies layout params for the top view. attachToRoot chooses whether
    // the new tree is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_short_video, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks which binding is built, and inflateInternal returns it typed as this
    // class.
    return ViewDataBinding.<ActivityShortVideoBinding>inflateInternal(inflater, R.layout.activity_short_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the caller still has to place the returned binding's getRoot() into a
    // window or hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_short_video, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShortVideoBinding>inflateInternal(inflater, R.layout.activity_short_video, null, false, component);
  }

  public static ActivityShortVideoBinding bind(@NonNull View view) {
    // For a view already inflated from activity_short_video, such as the content set on an
    // activity.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityShortVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind keyed by the layout id and casts the result back to this
    // type.
    return (ActivityShortVideoBinding)bind(component, view, R.layout.activity_short_video);
  }
}
