/*
 * Holds typed references to every view of the video_layout_standard_mine layout, so callers reach
 * its player controls without repeated ID lookups. Both inflate overloads build the view tree from
 * that layout and hand its root to bind. bind resolves each of the 23 required children by ID and
 * passes them, with the root cast to RelativeLayout, to the private constructor. All fields are
 * final and set once, so a binding always reflects the single tree it was bound to. If any child
 * is absent, bind throws instead of returning a partly filled binding.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolio.webApplication.R;

import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.ENPlayView;

public final class VideoLayoutStandardMineBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it must be a RelativeLayout or bind fails on
   * the cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backTiny;

  @NonNull
  public final ProgressBar bottomProgressbar;

  @NonNull
  public final AppCompatButton btnTvVipOpen;

  @NonNull
  public final TextView current;

  @NonNull
  public final FrameLayout dlnaOverlayAnchor;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ImageView ivDlnaCast;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutTop;

  /**
   * Loading indicator from the enviews library, bound like any other child by its loading ID.
   */
  @NonNull
  public final ENDownloadView loading;

  @NonNull
  public final ImageView lockScreen;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final ImageView smallClose;

  /**
   * Play/pause control from the enviews library; the field name follows the layout ID start.
   */
  @NonNull
  public final ENPlayView start;

  @NonNull
  public final RelativeLayout surfaceContainer;

  @NonNull
  public final RelativeLayout thumb;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView tvErr;

  @NonNull
  public final TextView tvLiveQuality;

  @NonNull
  public final TextView tvVipPreviewHint;

  @NonNull
  public final FrameLayout vipPreviewOverlay;

  /**
   * Private, so bind is the only way to get an instance, and every field is guaranteed to be a
   * non-null view that was found in the tree.
   */
  private VideoLayoutStandardMineBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView backTiny, @NonNull ProgressBar bottomProgressbar,
      @NonNull AppCompatButton btnTvVipOpen, @NonNull TextView current,
      @NonNull FrameLayout dlnaOverlayAnchor, @NonNull ImageView fullscreen,
      @NonNull ImageView ivDlnaCast, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutTop, @NonNull ENDownloadView loading,
      @NonNull ImageView lockScreen, @NonNull SeekBar progress, @NonNull ImageView smallClose,
      @NonNull ENPlayView start, @NonNull RelativeLayout surfaceContainer,
      @NonNull RelativeLayout thumb, @NonNull TextView title, @NonNull TextView total,
      @NonNull TextView tvErr, @NonNull TextView tvLiveQuality, @NonNull TextView tvVipPreviewHint,
      @NonNull FrameLayout vipPreviewOverlay) {
    this.rootView = rootView;
    this.back = back;
    this.backTiny = backTiny;
    this.bottomProgressbar = bottomProgressbar;
    this.btnTvVipOpen = btnTvVipOpen;
    this.current = current;
    this.dlnaOverlayAnchor = dlnaOverlayAnchor;
    this.fullscreen = fullscreen;
    this.ivDlnaCast = ivDlnaCast;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.loading = loading;
    this.lockScreen = lockScreen;
    this.progress = progress;
    this.smallClose = smallClose;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
    this.title = title;
    this.total = total;
    this.tvErr = tvErr;
    this.tvLiveQuality = tvLiveQuality;
    this.tvVipPreviewHint = tvVipPreviewHint;
    this.vipPreviewOverlay = vipPreviewOverlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Exposes the root so callers can add it to a hierarchy or set it as content after inflate or
    // bind.
    return rootView;
  }

  @NonNull
  public static VideoLayoutStandardMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent without attaching, so the layout's root layout params are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutStandardMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach off and adds the view by hand below, because LayoutInflater
    // returns the parent rather than the layout root when attaching, and bind needs the layout
    // root.
    View root = inflater.inflate(R.layout.video_layout_standard_mine, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return VideoLayoutStandardMineBinding.bind(root);
  }

  @NonNull
  public static VideoLayoutStandardMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the first
    // missing view; e.g. if loading is absent, back through layoutTop succeed, id becomes
    // R.id.loading and control jumps past the return to the throw.
    missingId: {
      id = R.id.back;
      // findChildViewById searches the descendants of rootView by ID, returning null when none
      // matches.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_tiny;
      ImageView backTiny = ViewBindings.findChildViewById(rootView, id);
      if (backTiny == null) {
        break missingId;
      }

      id = R.id.bottom_progressbar;
      ProgressBar bottomProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgressbar == null) {
        break missingId;
      }

      id = R.id.btn_tv_vip_open;
      AppCompatButton btnTvVipOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnTvVipOpen == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.dlna_overlay_anchor;
      FrameLayout dlnaOverlayAnchor = ViewBindings.findChildViewById(rootView, id);
      if (dlnaOverlayAnchor == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.iv_dlna_cast;
      ImageView ivDlnaCast = ViewBindings.findChildViewById(rootView, id);
      if (ivDlnaCast == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.loading;
      ENDownloadView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lock_screen;
      ImageView lockScreen = ViewBindings.findChildViewById(rootView, id);
      if (lockScreen == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.small_close;
      ImageView smallClose = ViewBindings.findChildViewById(rootView, id);
      if (smallClose == null) {
        break missingId;
      }

      id = R.id.start;
      ENPlayView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.surface_container;
      RelativeLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.thumb;
      RelativeLayout thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.tv_err;
      TextView tvErr = ViewBindings.findChildViewById(rootView, id);
      if (tvErr == null) {
        break missingId;
      }

      id = R.id.tv_live_quality;
      TextView tvLiveQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveQuality == null) {
        break missingId;
      }

      id = R.id.tv_vip_preview_hint;
      TextView tvVipPreviewHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPreviewHint == null) {
        break missingId;
      }

      id = R.id.vip_preview_overlay;
      FrameLayout vipPreviewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vipPreviewOverlay == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeed; the cast throws ClassCastException if the given
      // root is not a RelativeLayout.
      return new VideoLayoutStandardMineBinding((RelativeLayout) rootView, back, backTiny,
          bottomProgressbar, btnTvVipOpen, current, dlnaOverlayAnchor, fullscreen, ivDlnaCast,
          layoutBottom, layoutTop, loading, lockScreen, progress, smallClose, start,
          surfaceContainer, thumb, title, total, tvErr, tvLiveQuality, tvVipPreviewHint,
          vipPreviewOverlay);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with the name of the first missing view rather than letting a null field surface
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
