/*
 * Wraps layout_common_black_empty, whose root is a NestedScrollView holding a RoundButton, an
 * image view and a text view. bind resolves but_fail, iv_common_failed and txt in that order and
 * throws on the first id that is absent. On success it returns typed references, and getRoot
 * returns the scroll view for the caller to place in a container.
 */
package com.belnolio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolio.common.R;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public final class LayoutCommonBlackEmptyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as RoundButton, so the view under but_fail must be that widget or a subclass of it;
   * otherwise the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final RoundButton butFail;

  @NonNull
  public final ImageView ivCommonFailed;

  @NonNull
  public final TextView txt;

  private LayoutCommonBlackEmptyBinding(@NonNull NestedScrollView rootView,
      @NonNull RoundButton butFail, @NonNull ImageView ivCommonFailed, @NonNull TextView txt) {
    this.rootView = rootView;
    this.butFail = butFail;
    this.ivCommonFailed = ivCommonFailed;
    this.txt = txt;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonBlackEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonBlackEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. With attachToParent true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_common_black_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonBlackEmptyBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.but_fail;
      RoundButton butFail = ViewBindings.findChildViewById(rootView, id);
      if (butFail == null) {
        break missingId;
      }

      id = R.id.iv_common_failed;
      ImageView ivCommonFailed = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonFailed == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws a ClassCastException before any
      // instance is built.
      return new LayoutCommonBlackEmptyBinding((NestedScrollView) rootView, butFail,
          ivCommonFailed, txt);
    }
    // A missing iv_common_failed, for example, gives a message ending in id/iv_common_failed,
    // because id still holds the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
