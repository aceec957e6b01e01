/*
 * Binds the show_empty_no_net_retry layout, whose LinearLayoutCompat root doubles as llEmpty and
 * contains a but_retry TextView. Both inflate overloads lead to bind, which needs but_retry among
 * the root's descendants and a LinearLayoutCompat root. A missing child fails with
 * NullPointerException, and a wrong root type with ClassCastException.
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
 * 无网重试
 */
public final class ShowEmptyNoNetRetryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView butRetry;

  @NonNull
  public final LinearLayoutCompat llEmpty;

  private ShowEmptyNoNetRetryBinding(@NonNull LinearLayoutCompat rootView,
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
  public static ShowEmptyNoNetRetryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowEmptyNoNetRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.show_empty_no_net_retry, parent, false);
    // With attachToParent true, a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowEmptyNoNetRetryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.but_retry;
      // Only one child is required, so this is the sole id that the error message below can name.
      TextView butRetry = ViewBindings.findChildViewById(rootView, id);
      if (butRetry == null) {
        break missingId;
      }

      LinearLayoutCompat llEmpty = (LinearLayoutCompat) rootView;

      // The cast throws ClassCastException if the root is some other view type.
      return new ShowEmptyNoNetRetryBinding((LinearLayoutCompat) rootView, butRetry, llEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
