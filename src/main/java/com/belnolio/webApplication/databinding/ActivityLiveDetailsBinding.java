/*
 * Holds typed references to the views of the activity_live_details layout, plus static factories
 * that either inflate that layout or attach to a view already inflated from it. Every factory ends
 * in a ViewDataBinding helper keyed by R.layout.activity_live_details. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent(), so both kinds of call take the same
 * path. A concrete subclass finds each view and passes it up through the protected constructor,
 * which only stores it in a final field, so the references cannot change once construction ends.
 * Many views come in Land and Port pairs held side by side in the one layout, such as the two
 * video players, URL lists and time rows.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.belnolio.common.databinding.LayoutCommonInputBinding;
import com.belnolio.webApplication.R;
import com.belnolio.webApplication.fragment.live.MyStandardGSYVideoPlayer;
import com.belnolio.webApplication.widget.LiveCommentPassthroughFrame;

public abstract class ActivityLiveDetailsBinding extends ViewDataBinding {

   public final ConstraintLayout clContent;

   public final ConstraintLayout clEmpty;

   public final ConstraintLayout clTimeLand;

   public final ConstraintLayout clTimePort;

   public final AppCompatEditText et;

   public final FrameLayout flBottom;

   public final LiveCommentPassthroughFrame flLiveSideOverlay;

   /**
    * This field is the binding of a nested layout rather than a view. The subclass builds it from
    * the view in slot 1 and passes null when that view is absent, so a caller that touches it
    * should check for null first.
    */
   public final LayoutCommonInputBinding icInput;

   public final ShapeableImageView ivAvatar;

   public final ImageView ivClose;

   public final ImageView ivHistory;

   public final ImageView ivHistoryPort;

   public final ImageView ivLike;

   public final ImageView ivLiveBg;

   public final ImageView ivLiveContentSwitch;

   public final ShapeableImageView ivLogo;

   public final ImageView ivShare;

   public final ImageView ivShop;

   public final ImageView ivUrlLand;

   public final ImageView ivUrlPort;

   public final LinearLayout llBottom;

   public final LinearLayout llHistoryInfo;

   public final LinearLayout llHistoryInfoPort;

   public final LinearLayout llLiveLike;

   public final LinearLayout llLiveLook;

   public final LinearLayout llReplayStackLand;

   public final LinearLayout llTop;

   public final LinearLayout llUrlLand;

   public final LinearLayout llUrlPort;

   public final LinearLayout llUrlRootLand;

   public final LinearLayout llUrlRootPort;

   /**
    * This is the layout's outermost ConstraintLayout. The subclass reads it from slot 0 of the
    * mapped views, the same view the binding was created from.
    */
   public final ConstraintLayout root;

   public final RecyclerView rvUrlLand;

   public final RecyclerView rvUrlPort;

   public final TextView tvCare;

   public final TextView tvHLand;

   public final TextView tvHPort;

   public final TextView tvHistory;

   public final TextView tvHistoryTitle;

   public final TextView tvHistoryTitlePort;

   public final TextView tvLikeNum;

   public final TextView tvLiveFinish;

   public final TextView tvLiveLikeNum;

   public final TextView tvLiveLikeNumTips;

   public final TextView tvLiveLookNum;

   public final TextView tvLiveLookNumTips;

   public final TextView tvLiveState;

   public final TextView tvLogo;

   public final TextView tvMLand;

   public final TextView tvMPort;

   public final TextView tvOnlineNum;

   public final TextView tvSLand;

   public final TextView tvSPort;

   public final TextView tvTimeLand;

   public final TextView tvTimePort;

   public final TextView tvTitle;

   public final TextView tvUrlLand;

   public final TextView tvUrlPort;

   public final MyStandardGSYVideoPlayer videoViewLand;

   public final MyStandardGSYVideoPlayer videoViewPort;

   public final View viewLiveLine;

   public final ViewPager2 vpLiveSide;

   /**
    * Arguments are positional and must match the order in which the subclass passes them. Many
    * share a type, so swapping two TextViews or two LinearLayouts would still compile but wire the
    * wrong view to a field. The subclass passes 0 for _localFieldCount.
    */
   protected ActivityLiveDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
       ConstraintLayout clContent, ConstraintLayout clEmpty, ConstraintLayout clTimeLand,
       ConstraintLayout clTimePort, AppCompatEditText et, FrameLayout flBottom,
       LiveCommentPassthroughFrame flLiveSideOverlay, LayoutCommonInputBinding icInput,
       ShapeableImageView ivAvatar, ImageView ivClose, ImageView ivHistory, ImageView ivHistoryPort,
       ImageView ivLike, ImageView ivLiveBg, ImageView ivLiveContentSwitch, ShapeableImageView ivLogo,
       ImageView ivShare, ImageView ivShop, ImageView ivUrlLand, ImageView ivUrlPort,
       LinearLayout llBottom, LinearLayout llHistoryInfo, LinearLayout llHistoryInfoPort,
       LinearLayout llLiveLike, LinearLayout llLiveLook, LinearLayout llReplayStackLand,
       LinearLayout llTop, LinearLayout llUrlLand, LinearLayout llUrlPort,
       LinearLayout llUrlRootLand, LinearLayout llUrlRootPort, ConstraintLayout root,
       RecyclerView rvUrlLand, RecyclerView rvUrlPort, TextView tvCare, TextView tvHLand,
       TextView tvHPort, TextView tvHistory, TextView tvHistoryTitle, TextView tvHistoryTitlePort,
       TextView tvLikeNum, TextView tvLiveFinish, TextView tvLiveLikeNum,
       TextView tvLiveLikeNumTips, TextView tvLiveLookNum, TextView tvLiveLookNumTips,
       TextView tvLiveState, TextView tvLogo, TextView tvMLand, TextView tvMPort,
       TextView tvOnlineNum, TextView tvSLand, TextView tvSPort, TextView tvTimeLand,
       TextView tvTimePort, TextView tvTitle, TextView tvUrlLand, TextView tvUrlPort,
       MyStandardGSYVideoPlayer videoViewLand, MyStandardGSYVideoPlayer videoViewPort, View viewLiveLine,
       ViewPager2 vpLiveSide) {
    // ViewDataBinding keeps the root view and the component, and sizes its observable-field
    // tracking from _localFieldCount. It must run before the field assignments, as Java requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clEmpty = clEmpty;
    this.clTimeLand = clTimeLand;
    this.clTimePort = clTimePort;
    this.et = et;
    this.flBottom = flBottom;
    this.flLiveSideOverlay = flLiveSideOverlay;
    this.icInput = icInput;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.ivHistory = ivHistory;
    this.ivHistoryPort = ivHistoryPort;
    this.ivLike = ivLike;
    this.ivLiveBg = ivLiveBg;
    this.ivLiveContentSwitch = ivLiveContentSwitch;
    this.ivLogo = ivLogo;
    this.ivShare = ivShare;
    this.ivShop = ivShop;
    this.ivUrlLand = ivUrlLand;
    this.ivUrlPort = ivUrlPort;
    this.llBottom = llBottom;
    this.llHistoryInfo = llHistoryInfo;
    this.llHistoryInfoPort = llHistoryInfoPort;
    this.llLiveLike = llLiveLike;
    this.llLiveLook = llLiveLook;
    this.llReplayStackLand = llReplayStackLand;
    this.llTop = llTop;
    this.llUrlLand = llUrlLand;
    this.llUrlPort = llUrlPort;
    this.llUrlRootLand = llUrlRootLand;
    this.llUrlRootPort = llUrlRootPort;
    this.root = root;
    this.rvUrlLand = rvUrlLand;
    this.rvUrlPort = rvUrlPort;
    this.tvCare = tvCare;
    this.tvHLand = tvHLand;
    this.tvHPort = tvHPort;
    this.tvHistory = tvHistory;
    this.tvHistoryTitle = tvHistoryTitle;
    this.tvHistoryTitlePort = tvHistoryTitlePort;
    this.tvLikeNum = tvLikeNum;
    this.tvLiveFinish = tvLiveFinish;
    this.tvLiveLikeNum = tvLiveLikeNum;
    this.tvLiveLikeNumTips = tvLiveLikeNumTips;
    this.tvLiveLookNum = tvLiveLookNum;
    this.tvLiveLookNumTips = tvLiveLookNumTips;
    this.tvLiveState = tvLiveState;
    this.tvLogo = tvLogo;
    this.tvMLand = tvMLand;
    this.tvMPort = tvMPort;
    this.tvOnlineNum = tvOnlineNum;
    this.tvSLand = tvSLand;
    this.tvSPort = tvSPort;
    this.tvTimeLand = tvTimeLand;
    this.tvTimePort = tvTimePort;
    this.tvTitle = tvTitle;
    this.tvUrlLand = tvUrlLand;
    this.tvUrlPort = tvUrlPort;
    this.videoViewLand = videoViewLand;
    this.videoViewPort = videoViewPort;
    this.viewLiveLine = viewLiveLine;
    this.vpLiveSide = vpLiveSide;
  }

  /**
   * Uses the default component, so binding adapters see whatever
   * DataBindingUtil.setDefaultComponent installed last. With attachToRoot true the inflated tree
   * is also added to root; otherwise root only supplies layout params.
   */
  @Nullable
  public static ActivityLiveDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This is the shared path for the three-argument overload. inflateInternal inflates
   * R.layout.activity_live_details and returns its binding, typed as this class by the explicit
   * type argument.
   */
  @Nullable
  @Deprecated
  public static ActivityLiveDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveDetailsBinding>inflateInternal(inflater, R.layout.activity_live_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout params until something adds it to a
   * container.
   */
  @Nullable
  public static ActivityLiveDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Behaves like the other deprecated overload with root null and attachToRoot false.
   */
  @Nullable
  @Deprecated
  public static ActivityLiveDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveDetailsBinding>inflateInternal(inflater, R.layout.activity_live_details, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_live_details, using the default
   * component.
   */
  public static ActivityLiveDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view passed must be the root of activity_live_details. The cast holds only when the lookup
   * for that layout id yields this binding type.
   */
  @Deprecated
  public static ActivityLiveDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLiveDetailsBinding)bind(component, view, R.layout.activity_live_details);
  }
}
