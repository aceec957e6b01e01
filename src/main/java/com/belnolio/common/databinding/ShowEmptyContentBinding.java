/*
 * Wraps the show_empty_content layout, exposing its LinearLayoutCompat root both through getRoot
 * and as llEmpty. inflate builds the tree detached and optionally adds it to parent, then bind
 * null-checks and casts the root.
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
 * 空内容
 */
public final class ShowEmptyContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llEmpty;

  private ShowEmptyContentBinding(@NonNull LinearLayoutCompat rootView,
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
  public static ShowEmptyContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowEmptyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching, if requested, happens on the next
    // lines.
    View root = inflater.inflate(R.layout.show_empty_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowEmptyContentBinding bind(@NonNull View rootView) {
    // Without this check a null rootView would pass through the cast unchanged, since casting null
    // never throws.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayoutCompat fails here with ClassCastException.
    LinearLayoutCompat llEmpty = (LinearLayoutCompat) rootView;

    return new ShowEmptyContentBinding((LinearLayoutCompat) rootView, llEmpty);
  }
}
