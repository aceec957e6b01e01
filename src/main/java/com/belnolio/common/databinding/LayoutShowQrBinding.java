/*
 * View binding for a QR display layout. bind looks up a cover container, cover image, title row,
 * QR image, two title texts and an included bottom bar by id, and wraps the bottom bar with
 * ShareDialogBottomBinding. The root ConstraintLayout is exposed both through getRoot() and as
 * layout_2. A missing view stops bind at that lookup and raises a NullPointerException naming its
 * resource.
 */
package com.belnolio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolio.common.R;

/**
 * A view Binding object class for the layout file layout_show_qr.xml.
 */
public final class LayoutShowQrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCover;

  @NonNull
  public final ImageView imgCover;

  /**
   * Holds the same object as rootView; the field name keeps its underscore while the constructor
   * parameter is layout2.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final LinearLayout llTitleInfo;

  @NonNull
  public final ImageView qrCode;

  /**
   * A nested binding rather than a view; it is built from the view found at share_dialog_bottom.
   */
  @NonNull
  public final ShareDialogBottomBinding shareDialogBottom;

  @NonNull
  public final TextView txtTitle1;

  @NonNull
  public final TextView txtTitle2;

  private LayoutShowQrBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCover, @NonNull ImageView imgCover,
      @NonNull ConstraintLayout layout2, @NonNull LinearLayout llTitleInfo,
      @NonNull ImageView qrCode, @NonNull ShareDialogBottomBinding shareDialogBottom,
      @NonNull TextView txtTitle1, @NonNull TextView txtTitle2) {
    this.rootView = rootView;
    this.clCover = clCover;
    this.imgCover = imgCover;
    this.layout_2 = layout2;
    this.llTitleInfo = llTitleInfo;
    this.qrCode = qrCode;
    this.shareDialogBottom = shareDialogBottom;
    this.txtTitle1 = txtTitle1;
    this.txtTitle2 = txtTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShowQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShowQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets this layout's root. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_show_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShowQrBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so it names the missing one on failure
    int id;
    // Lookups run in field order; the first null breaks out with id pointing at that view, and
    // later views are not searched.
    missingId: {
      id = R.id.cl_cover;
      ConstraintLayout clCover = ViewBindings.findChildViewById(rootView, id);
      if (clCover == null) {
        break missingId;
      }

      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      // The root is reused here with no lookup, so id still names img_cover, but this step cannot
      // fail through the missing-view path.
      ConstraintLayout layout2 = (ConstraintLayout) rootView;

      id = R.id.ll_title_info;
      LinearLayout llTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTitleInfo == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.share_dialog_bottom;
      // Fetched as a plain View, because the included layout is wrapped by its own binding class
      // on the next line.
      View shareDialogBottom = ViewBindings.findChildViewById(rootView, id);
      if (shareDialogBottom == null) {
        break missingId;
      }
      // If the included layout lacks its own children, the failure comes from
      // ShareDialogBottomBinding.bind and bypasses this method's error path.
      ShareDialogBottomBinding binding_shareDialogBottom = ShareDialogBottomBinding.bind(shareDialogBottom);

      id = R.id.txt_title1;
      TextView txtTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle1 == null) {
        break missingId;
      }

      id = R.id.txt_title2;
      TextView txtTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle2 == null) {
        break missingId;
      }

      // The root is cast again here for the rootView field, the same object that was cast for
      // layout2.
      return new LayoutShowQrBinding((ConstraintLayout) rootView, clCover, imgCover, layout2,
          llTitleInfo, qrCode, binding_shareDialogBottom, txtTitle1, txtTitle2);
    }
    // Names the missing view in the message, for example the name of qr_code when the QR image is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
