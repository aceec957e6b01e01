/*
 * View binding for an empty-state layout with an image, a tip text and a retry text. Both inflate
 * overloads end in bind. bind looks the three children up by id and wraps them together with the
 * root. The field root is the root view itself, not a looked-up child, so it and getRoot() return
 * the same ConstraintLayout.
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

import com.belnolio.common.R;

/**
 * A view Binding object class for the layout file layout_common_empty_dsp.xml.
 */
public final class LayoutCommonEmptyDspBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgEmpty;

  /**
   * Same object as rootView; bind assigns it by casting the root and does no lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView txtRetry;

  @NonNull
  public final TextView txtTip;

  private LayoutCommonEmptyDspBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgEmpty, @NonNull ConstraintLayout root,
      @NonNull TextView txtRetry, @NonNull TextView txtTip) {
    this.rootView = rootView;
    this.imgEmpty = imgEmpty;
    this.root = root;
    this.txtRetry = txtRetry;
    this.txtTip = txtTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonEmptyDspBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the tree is returned detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonEmptyDspBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params and the view is
    // attached below. When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_common_empty_dsp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonEmptyDspBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so it names the missing one on failure
    int id;
    // Each lookup either fills a local or breaks out of this block. The return runs only when all
    // three views are found, so any code after the block means one view was missing.
    missingId: {
      id = R.id.img_empty;
      AppCompatImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, the cast throws ClassCastException here rather than
      // the missing-view error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.txt_retry;
      TextView txtRetry = ViewBindings.findChildViewById(rootView, id);
      if (txtRetry == null) {
        break missingId;
      }

      id = R.id.txt_tip;
      TextView txtTip = ViewBindings.findChildViewById(rootView, id);
      if (txtTip == null) {
        break missingId;
      }

      return new LayoutCommonEmptyDspBinding((ConstraintLayout) rootView, imgEmpty, root, txtRetry,
          txtTip);
    }
    // Turns the numeric id into its resource name for the message. For example, if txt_tip is
    // absent, the name of txt_tip appears after the prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
