/*
 * View binding for a layout with a draggable float view, an image and an auto-scrolling tip text
 * under a ConstraintLayout root. Both inflate overloads end in bind. bind looks the children up in
 * the order float_view, img_floating_window, tv_tips. It stops at the first one that is missing
 * and throws a NullPointerException carrying that view's resource name.
 */
package com.belnolio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolio.common.R;
import com.belnolio.comon.view.AutoScrollTextView;
import com.belnolio.comon.view.DraggableFloatView;

/**
 * A view Binding object class for the layout file layout_drag.xml.
 */
public final class LayoutDragBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as DraggableFloatView from the comon.view package. The view behind float_view must be
   * of that class, or bind throws ClassCastException.
   */
  @NonNull
  public final DraggableFloatView floatView;

  @NonNull
  public final AppCompatImageView imgFloatingWindow;

  /**
   * Likewise typed as AutoScrollTextView, so the view behind tv_tips must be that class.
   */
  @NonNull
  public final AutoScrollTextView tvTips;

  private LayoutDragBinding(@NonNull ConstraintLayout rootView,
      @NonNull DraggableFloatView floatView, @NonNull AppCompatImageView imgFloatingWindow,
      @NonNull AutoScrollTextView tvTips) {
    this.rootView = rootView;
    this.floatView = floatView;
    this.imgFloatingWindow = imgFloatingWindow;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDragBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's own root. A true
    // attachToParent with a null parent fails in addView with NullPointerException.
    View root = inflater.inflate(R.layout.layout_drag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDragBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so it names the missing one on failure
    int id;
    // Each failed lookup breaks out with id set to that view. For example, a missing
    // img_floating_window skips the tv_tips lookup and the return.
    missingId: {
      id = R.id.float_view;
      DraggableFloatView floatView = ViewBindings.findChildViewById(rootView, id);
      if (floatView == null) {
        break missingId;
      }

      id = R.id.img_floating_window;
      AppCompatImageView imgFloatingWindow = ViewBindings.findChildViewById(rootView, id);
      if (imgFloatingWindow == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AutoScrollTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Casting the root after all lookups means a wrong root class shows up only once every child
      // was found.
      return new LayoutDragBinding((ConstraintLayout) rootView, floatView, imgFloatingWindow,
          tvTips);
    }
    // Converts the integer id into its resource name, such as the name of tv_tips when that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
