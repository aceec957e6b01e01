/*
 * Binds the show_empty_shop_return layout: a LinearLayoutCompat root, exposed again as llEmpty,
 * that contains a TextView with id but_retry. inflate builds the tree without attaching it, adds
 * it to parent on request and hands the layout root to bind. bind needs but_retry to be present
 * before it casts the root.
 */
package com.belnolio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolio.common.R;

/**
 * 返回
 */
public final class ShowEmptyShopReturnBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView butRetry;

  @NonNull
  public final LinearLayoutCompat llEmpty;

  private ShowEmptyShopReturnBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView butRetry, @NonNull LinearLayoutCompat llEmpty) {
    this.rootView = rootView;
    this.butRetry = butRetry;
    this.llEmpty = llEmpty;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowEmptyShopReturnBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowEmptyShopReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.show_empty_shop_return, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowEmptyShopReturnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The TextView field is named butRetry after this id; a missing view leaves id set to
      // R.id.but_retry for the message below.
      id = R.id.but_retry;
      TextView butRetry = ViewBindings.findChildViewById(rootView, id);
      if (butRetry == null) {
        break missingId;
      }

      LinearLayoutCompat llEmpty = (LinearLayoutCompat) rootView;

      // llEmpty and the root are one object; a root that is not a LinearLayoutCompat throws
      // ClassCastException here.
      return new ShowEmptyShopReturnBinding((LinearLayoutCompat) rootView, butRetry, llEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
