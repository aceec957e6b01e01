/*
 * Holds typed references to the views of the fragment_dlna_search layout, so callers reach each
 * child without repeated id lookups. Both inflate overloads build the view tree and then pass its
 * root to bind. bind finds each required child by id and hands all of them to the private
 * constructor, so every field is non-null on any instance that exists. If a child is absent, bind
 * throws instead of returning a partial binding. getRoot returns the layout's root, cast to
 * FrameLayout.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolio.webApplication.R;

public final class FragmentDlnaSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView dlnaSearchCard;

  @NonNull
  public final ImageView ivDlnaClose;

  @NonNull
  public final LinearLayout llDlnaFooter;

  @NonNull
  public final ProgressBar pbDlnaSearch;

  @NonNull
  public final RecyclerView rvDlnaDevices;

  @NonNull
  public final TextView tvDlnaDialogTitle;

  @NonNull
  public final TextView tvDlnaEmpty;

  @NonNull
  public final TextView tvDlnaFooter;

  @NonNull
  public final TextView tvDlnaHint;

  @NonNull
  public final TextView tvDlnaResearch;

  /**
   * Private, so bind is the only caller, and it calls this only after all ten lookups have
   * succeeded.
   */
  private FragmentDlnaSearchBinding(@NonNull FrameLayout rootView, @NonNull CardView dlnaSearchCard,
      @NonNull ImageView ivDlnaClose, @NonNull LinearLayout llDlnaFooter,
      @NonNull ProgressBar pbDlnaSearch, @NonNull RecyclerView rvDlnaDevices,
      @NonNull TextView tvDlnaDialogTitle, @NonNull TextView tvDlnaEmpty,
      @NonNull TextView tvDlnaFooter, @NonNull TextView tvDlnaHint,
      @NonNull TextView tvDlnaResearch) {
    this.rootView = rootView;
    this.dlnaSearchCard = dlnaSearchCard;
    this.ivDlnaClose = ivDlnaClose;
    this.llDlnaFooter = llDlnaFooter;
    this.pbDlnaSearch = pbDlnaSearch;
    this.rvDlnaDevices = rvDlnaDevices;
    this.tvDlnaDialogTitle = tvDlnaDialogTitle;
    this.tvDlnaEmpty = tvDlnaEmpty;
    this.tvDlnaFooter = tvDlnaFooter;
    this.tvDlnaHint = tvDlnaHint;
    this.tvDlnaResearch = tvDlnaResearch;
  }

  /**
   * Returns the same view that was passed to bind, typed as FrameLayout to satisfy ViewBinding.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDlnaSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDlnaSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because LayoutInflater would otherwise return the
    // parent rather than the inflated root. The parent then only supplies layout parameters, and
    // attaching happens explicitly below.
    View root = inflater.inflate(R.layout.fragment_dlna_search, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDlnaSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Labelled block: each failed lookup breaks out with id still holding the id that failed.
    // Reaching the return means every child was found.
    missingId: {
      id = R.id.dlna_search_card;
      CardView dlnaSearchCard = ViewBindings.findChildViewById(rootView, id);
      if (dlnaSearchCard == null) {
        break missingId;
      }

      id = R.id.iv_dlna_close;
      ImageView ivDlnaClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDlnaClose == null) {
        break missingId;
      }

      id = R.id.ll_dlna_footer;
      LinearLayout llDlnaFooter = ViewBindings.findChildViewById(rootView, id);
      if (llDlnaFooter == null) {
        break missingId;
      }

      id = R.id.pb_dlna_search;
      ProgressBar pbDlnaSearch = ViewBindings.findChildViewById(rootView, id);
      if (pbDlnaSearch == null) {
        break missingId;
      }

      id = R.id.rv_dlna_devices;
      RecyclerView rvDlnaDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDlnaDevices == null) {
        break missingId;
      }

      id = R.id.tv_dlna_dialog_title;
      TextView tvDlnaDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDlnaDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_dlna_empty;
      TextView tvDlnaEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvDlnaEmpty == null) {
        break missingId;
      }

      id = R.id.tv_dlna_footer;
      TextView tvDlnaFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvDlnaFooter == null) {
        break missingId;
      }

      id = R.id.tv_dlna_hint;
      TextView tvDlnaHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDlnaHint == null) {
        break missingId;
      }

      id = R.id.tv_dlna_research;
      TextView tvDlnaResearch = ViewBindings.findChildViewById(rootView, id);
      if (tvDlnaResearch == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose root is another type throws
      // ClassCastException here.
      return new FragmentDlnaSearchBinding((FrameLayout) rootView, dlnaSearchCard, ivDlnaClose,
          llDlnaFooter, pbDlnaSearch, rvDlnaDevices, tvDlnaDialogTitle, tvDlnaEmpty, tvDlnaFooter,
          tvDlnaHint, tvDlnaResearch);
    }
    // Turns the int id into its resource name for the message. For example, a missing close icon
    // leaves id equal to R.id.iv_dlna_close, and the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
