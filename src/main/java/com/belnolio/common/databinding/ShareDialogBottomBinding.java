/*
 * Gives typed access to the views of the share_dialog_bottom layout: a RelativeLayout root, eight
 * ShadowButton children and a title TextView. Both inflate overloads build the tree and pass it to
 * bind. bind looks up each child id in a fixed order and constructs the binding only after all
 * nine are found; otherwise it throws with the name of the first missing id. The constructor is
 * private, so every instance comes from bind and every field refers to a view inside the bound
 * tree.
 */
package com.belnolio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolio.common.R;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;

public final class ShareDialogBottomBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, whose return type is narrowed to RelativeLayout so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShadowButton btnDialogCopy;

  @NonNull
  public final ShadowButton btnDialogQrCancel;

  @NonNull
  public final ShadowButton btnDialogQrDownload;

  @NonNull
  public final ShadowButton btnDialogQrQq;

  @NonNull
  public final ShadowButton btnDialogQrQqZone;

  @NonNull
  public final ShadowButton btnDialogQrWechatFriend;

  @NonNull
  public final ShadowButton btnDialogQrWechatLine;

  @NonNull
  public final ShadowButton btnDialogSave;

  @NonNull
  public final TextView tvDialogShareTitle;

  private ShareDialogBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull ShadowButton btnDialogCopy, @NonNull ShadowButton btnDialogQrCancel,
      @NonNull ShadowButton btnDialogQrDownload, @NonNull ShadowButton btnDialogQrQq,
      @NonNull ShadowButton btnDialogQrQqZone, @NonNull ShadowButton btnDialogQrWechatFriend,
      @NonNull ShadowButton btnDialogQrWechatLine, @NonNull ShadowButton btnDialogSave,
      @NonNull TextView tvDialogShareTitle) {
    this.rootView = rootView;
    this.btnDialogCopy = btnDialogCopy;
    this.btnDialogQrCancel = btnDialogQrCancel;
    this.btnDialogQrDownload = btnDialogQrDownload;
    this.btnDialogQrQq = btnDialogQrQq;
    this.btnDialogQrQqZone = btnDialogQrQqZone;
    this.btnDialogQrWechatFriend = btnDialogQrWechatFriend;
    this.btnDialogQrWechatLine = btnDialogQrWechatLine;
    this.btnDialogSave = btnDialogSave;
    this.tvDialogShareTitle = tvDialogShareTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDialogBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // without adding the view. Attaching is done separately below, so bind receives the layout's
    // own root rather than parent in both branches.
    View root = inflater.inflate(R.layout.share_dialog_bottom, parent, false);
    // When attachToParent is true, parent must not be null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDialogBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several views are missing:
      // the earliest one in this sequence.
      id = R.id.btn_dialog_copy;
      ShadowButton btnDialogCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCopy == null) {
        break missingId;
      }

      id = R.id.btn_dialog_qr_cancel;
      ShadowButton btnDialogQrCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogQrCancel == null) {
        break missingId;
      }

      id = R.id.btn_dialog_qr_download;
      ShadowButton btnDialogQrDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogQrDownload == null) {
        break missingId;
      }

      id = R.id.btn_dialog_qr_qq;
      ShadowButton btnDialogQrQq = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogQrQq == null) {
        break missingId;
      }

      id = R.id.btn_dialog_qr_qq_zone;
      ShadowButton btnDialogQrQqZone = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogQrQqZone == null) {
        break missingId;
      }

      id = R.id.btn_dialog_qr_wechat_friend;
      ShadowButton btnDialogQrWechatFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogQrWechatFriend == null) {
        break missingId;
      }

      id = R.id.btn_dialog_qr_wechat_line;
      ShadowButton btnDialogQrWechatLine = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogQrWechatLine == null) {
        break missingId;
      }

      id = R.id.btn_dialog_save;
      ShadowButton btnDialogSave = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogSave == null) {
        break missingId;
      }

      id = R.id.tv_dialog_share_title;
      TextView tvDialogShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogShareTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a tree with another root type passes all the lookups
      // but throws ClassCastException here.
      return new ShareDialogBottomBinding((RelativeLayout) rootView, btnDialogCopy,
          btnDialogQrCancel, btnDialogQrDownload, btnDialogQrQq, btnDialogQrQqZone,
          btnDialogQrWechatFriend, btnDialogQrWechatLine, btnDialogSave, tvDialogShareTitle);
    }
    // For example, if btn_dialog_copy is found but btn_dialog_qr_cancel is not, id still holds
    // R.id.btn_dialog_qr_cancel. getResourceName then yields a name in the form
    // package:id/btn_dialog_qr_cancel for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
