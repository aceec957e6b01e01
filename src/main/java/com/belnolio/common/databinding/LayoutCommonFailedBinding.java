/*
 * View binding for the failure layout: a scrollable root holding an image, a text and a
 * RoundButton. Both inflate overloads end in bind. bind looks the three children up by id, in the
 * order button, image, text, and throws a NullPointerException naming the first one that is
 * absent.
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

/**
 * A view Binding object class for the layout file layout_common_failed.xml.
 */
public final class LayoutCommonFailedBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Its type comes from the xui widget library. If the view behind but_fail is of another class,
   * bind fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final RoundButton butFail;

  @NonNull
  public final ImageView ivCommonFailed;

  @NonNull
  public final TextView txt;

  private LayoutCommonFailedBinding(@NonNull NestedScrollView rootView,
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
  public static LayoutCommonFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created without container layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attachment is done by hand below so that bind always receives
    // the layout's own root. A true attachToParent with a null parent throws NullPointerException
    // from addView.
    View root = inflater.inflate(R.layout.layout_common_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonFailedBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so it names the missing one on failure
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error, with id
    // still set to the view that was not found.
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

      // The root is only cast, not looked up. A root other than NestedScrollView throws
      // ClassCastException.
      return new LayoutCommonFailedBinding((NestedScrollView) rootView, butFail, ivCommonFailed,
          txt);
    }
    // The resource name makes the message readable, for example the name of but_fail when the
    // button is missing from the inflated layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
