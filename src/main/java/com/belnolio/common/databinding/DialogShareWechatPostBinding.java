/*
 * Wraps the inflated dialog_share_wechat_post layout and gives typed references to nine of its
 * child views. Each inflate overload ends in bind, and a caller can also pass an already inflated
 * view straight to bind. bind looks up each child by id in a fixed order and builds the instance
 * only when every lookup succeeds. The first id that is not found stops the search and is named in
 * the exception. The references are final, so an instance stays tied to the view tree it was built
 * from.
 */
package com.belnolio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.belnolio.common.R;

public final class DialogShareWechatPostBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the return type to
   * ConstraintLayout for callers.
   */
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

  @NonNull
  public final LinearLayoutCompat llSave;

  @NonNull
  public final LinearLayoutCompat llSend;

  @NonNull
  public final TextView txtTips;

  @NonNull
  public final TextView txtTips2;

  @NonNull
  public final TextView txtTitle;

  private DialogShareWechatPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCover, @NonNull ShapeableImageView imgCover,
      @NonNull ShapeableImageView imgIcon, @NonNull AppCompatImageView imgProduct,
      @NonNull LinearLayoutCompat llSave, @NonNull LinearLayoutCompat llSend,
      @NonNull TextView txtTips, @NonNull TextView txtTips2, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.clCover = clCover;
    this.imgCover = imgCover;
    this.imgIcon = imgIcon;
    this.imgProduct = imgProduct;
    this.llSave = llSave;
    this.llSend = llSend;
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
  public static DialogShareWechatPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareWechatPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed with attach set to false so that LayoutInflater builds layout
    // params suited to it. Attaching is then done by hand below. When attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_share_wechat_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareWechatPostBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_cover;
      // findChildViewById searches below rootView. If cl_cover is absent, the block exits with id
      // still set to R.id.cl_cover and none of the later lookups run.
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

      id = R.id.ll_save;
      LinearLayoutCompat llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.ll_send;
      LinearLayoutCompat llSend = ViewBindings.findChildViewById(rootView, id);
      if (llSend == null) {
        break missingId;
      }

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

      // The cast assumes the layout's top view is a ConstraintLayout. Any other root type throws a
      // ClassCastException here, not the missing-view error.
      return new DialogShareWechatPostBinding((ConstraintLayout) rootView, clCover, imgCover,
          imgIcon, imgProduct, llSave, llSend, txtTips, txtTips2, txtTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing img_cover
    // gives a message ending in id/img_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
