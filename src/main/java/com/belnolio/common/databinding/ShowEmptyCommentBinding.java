/*
 * Wraps the show_empty_comment layout, whose LinearLayoutCompat root is the only view it exposes;
 * both inflate overloads end in bind, which checks the root for null and casts it without any
 * child lookups.
 */
package com.belnolio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.belnolio.common.R;

/**
 * 空评论
 */
public final class ShowEmptyCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llEmpty;

  private ShowEmptyCommentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llEmpty) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowEmptyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowEmptyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.show_empty_comment, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowEmptyCommentBinding bind(@NonNull View rootView) {
    // Needed because no child lookup dereferences rootView here, and casting null would succeed
    // and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // llEmpty is the root view itself, so it and getRoot return the same object.
    LinearLayoutCompat llEmpty = (LinearLayoutCompat) rootView;

    return new ShowEmptyCommentBinding((LinearLayoutCompat) rootView, llEmpty);
  }
}
