/*
 * Binds the show_empty_content_retry layout: a LinearLayoutCompat root, also exposed as llEmpty,
 * that holds a but_retry TextView. inflate creates the tree and adds it to parent only on request.
 * bind looks up but_retry before casting the root and throws with the resource name if it is
 * absent.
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
 * 内容空状态，有重试
 */
public final class ShowEmptyContentRetryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView butRetry;

  @NonNull
  public final LinearLayoutCompat llEmpty;

  private ShowEmptyContentRetryBinding(@NonNull LinearLayoutCompat rootView,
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
  public static ShowEmptyContentRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowEmptyContentRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root rather than parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.show_empty_content_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowEmptyContentRetryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If this lookup fails, id still holds R.id.but_retry, so the thrown message names
      // but_retry.
      id = R.id.but_retry;
      TextView butRetry = ViewBindings.findChildViewById(rootView, id);
      if (butRetry == null) {
        break missingId;
      }

      // llEmpty is not looked up: it is the root cast to LinearLayoutCompat, so it equals getRoot.
      LinearLayoutCompat llEmpty = (LinearLayoutCompat) rootView;

      return new ShowEmptyContentRetryBinding((LinearLayoutCompat) rootView, butRetry, llEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
