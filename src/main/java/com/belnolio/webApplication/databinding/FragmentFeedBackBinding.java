/*
 * Abstract data-binding base for the fragment_feed_back layout, exposing thirteen of its views as
 * final fields. The static inflate and bind methods hand the layout id to ViewDataBinding, which
 * inflates or wraps the view tree and returns the concrete binding for it. Overloads without a
 * component argument fill in DataBindingUtil's default component. The protected constructor
 * assigns the fields once, from views a subclass has already located.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolio.comon.view.AutoScrollTextView;
import com.belnolio.comon.view.DraggableFloatView;
import com.belnolio.webApplication.R;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowImageView;

public abstract class FragmentFeedBackBinding extends ViewDataBinding {
  @NonNull
  public final ShadowImageView callBack;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Button feedCommit;

  @NonNull
  public final ConstraintLayout feedImageAdd;

  @NonNull
  public final TextView feedTitle;

  @NonNull
  public final DraggableFloatView floatView;

  @NonNull
  public final AppCompatImageView imgFloatingWindow;

  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final EditText tvFeedContent;

  @NonNull
  public final ConstraintLayout tvFeedContentLayout;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final AutoScrollTextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Subclasses must pass the views in exactly this parameter order. _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected FragmentFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowImageView callBack, ConstraintLayout contentLayout, Button feedCommit,
      ConstraintLayout feedImageAdd, TextView feedTitle, DraggableFloatView floatView,
      AppCompatImageView imgFloatingWindow, RecyclerView photoList, EditText tvFeedContent,
      ConstraintLayout tvFeedContentLayout, TextView tvNum, AutoScrollTextView tvTips,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callBack = callBack;
    this.contentLayout = contentLayout;
    this.feedCommit = feedCommit;
    this.feedImageAdd = feedImageAdd;
    this.feedTitle = feedTitle;
    this.floatView = floatView;
    this.imgFloatingWindow = imgFloatingWindow;
    this.photoList = photoList;
    this.tvFeedContent = tvFeedContent;
    this.tvFeedContentLayout = tvFeedContentLayout;
    this.tvNum = tvNum;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need no component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_feed_back under root. It returns the binding tied
    // to that layout, and the type argument fixes the return type.
    return ViewDataBinding.<FragmentFeedBackBinding>inflateInternal(inflater, R.layout.fragment_feed_back, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root to a container
    // itself.
    return ViewDataBinding.<FragmentFeedBackBinding>inflateInternal(inflater, R.layout.fragment_feed_back, null, false, component);
  }

  public static FragmentFeedBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeedBackBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view of this layout. The cast assumes the binding that ViewDataBinding
    // produces for fragment_feed_back is of this type.
    return (FragmentFeedBackBinding)bind(component, view, R.layout.fragment_feed_back);
  }
}
