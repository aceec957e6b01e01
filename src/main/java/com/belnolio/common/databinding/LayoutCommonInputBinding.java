/*
 * View binding for a layout whose only bound child is an edit text, etMsg, inside a
 * ConstraintLayout root. inflate creates the tree, optionally attaches it to a parent, and hands
 * the root to bind. bind finds etMsg by id, or throws a NullPointerException naming et_msg.
 */
package com.belnolio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolio.common.R;

/**
 * A view Binding object class for the layout file layout_common_input.xml.
 */
public final class LayoutCommonInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child this binding exposes; callers read and write the message text through it.
   */
  @NonNull
  public final AppCompatEditText etMsg;

  private LayoutCommonInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etMsg) {
    this.rootView = rootView;
    this.etMsg = etMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot is false so the manual addView
    // below controls attachment. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_common_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonInputBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so it names the missing one on failure
    int id;
    // With a single lookup, the only way out of this block without returning is a missing et_msg.
    missingId: {
      id = R.id.et_msg;
      AppCompatEditText etMsg = ViewBindings.findChildViewById(rootView, id);
      if (etMsg == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException.
      return new LayoutCommonInputBinding((ConstraintLayout) rootView, etMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
