/*
 * Wraps the inflated dialog_share_wechat_poster layout with typed references to its children, one
 * of which is itself a nested binding. bind resolves eight ids below the root in a fixed order.
 * For share_dialog_bottom it finds the plain view and passes it to ShareDialogBottomBinding.bind,
 * so callers reach that section's views through shareDialogBottom rather than directly. Any id
 * that is not found ends the search and is reported by name in a NullPointerException.
 */
package com.belnolio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.belnolio.common.R;

public final class DialogShareWechatPosterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCover;

  @NonNull
  public final ShapeableImageView imgCover;

  @NonNull
  public final ShapeableImageView imgIcon;

  @NonNull
  public final AppCompatImageView imgProduct;

  /**
   * Holds a binding object rather than a view: whatever ShareDialogBottomBinding.bind returned for
   * the view found under share_dialog_bottom.
   */
  @NonNull
  public final ShareDialogBottomBinding shareDialogBottom;

  @NonNull
  public final TextView txtTips;

  @NonNull
  public final TextView txtTips2;

  @NonNull
  public final TextView txtTitle;

  private DialogShareWechatPosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCover, @NonNull ShapeableImageView imgCover,
      @NonNull ShapeableImageView imgIcon, @NonNull AppCompatImageView imgProduct,
      @NonNull ShareDialogBottomBinding shareDialogBottom, @NonNull TextView txtTips,
      @NonNull TextView txtTips2, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.clCover = clCover;
    this.imgCover = imgCover;
    this.imgIcon = imgIcon;
    this.imgProduct = imgProduct;
    this.shareDialogBottom = shareDialogBottom;
    this.txtTips = txtTips;
    this.txtTips2 = txtTips2;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareWechatPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareWechatPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent is passed only so that suitable layout params are built, with attach forced to
    // false. When attachToParent is true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_share_wechat_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareWechatPosterBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_cover;
      ConstraintLayout clCover = ViewBindings.findChildViewById(rootView, id);
      if (clCover == null) {
        break missingId;
      }

      id = R.id.img_cover;
      ShapeableImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ShapeableImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_product;
      AppCompatImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.share_dialog_bottom;
      // Looked up as a plain View because only its presence is checked here; its children are
      // resolved by the nested bind on the next line.
      View shareDialogBottom = ViewBindings.findChildViewById(rootView, id);
      if (shareDialogBottom == null) {
        break missingId;
      }
      // Runs before the txt_tips lookup, so any failure raised inside the nested bind surfaces
      // ahead of a missing text view later in the order.
      ShareDialogBottomBinding binding_shareDialogBottom = ShareDialogBottomBinding.bind(shareDialogBottom);

      id = R.id.txt_tips;
      TextView txtTips = ViewBindings.findChildViewById(rootView, id);
      if (txtTips == null) {
        break missingId;
      }

      id = R.id.txt_tips2;
      TextView txtTips2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTips2 == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws a ClassCastException if the layout's top view
      // has another type.
      return new DialogShareWechatPosterBinding((ConstraintLayout) rootView, clCover, imgCover,
          imgIcon, imgProduct, binding_shareDialogBottom, txtTips, txtTips2, txtTitle);
    }
    // Resolves the id to its resource name so the message names the view, for example ending in
    // id/share_dialog_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
