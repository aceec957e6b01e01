/*
 * Abstract data-binding base for the empty-view layout. It holds the four views its subclass
 * passes in: the button text, the LinearLayoutCompat root, the image and the text. Each inflate
 * and bind overload funnels into ViewDataBinding with the layout id layout_empty_view, using the
 * default component unless one is given. ViewDataBinding then resolves the concrete subclass for
 * that id.
 */
package com.belnolio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnolio.common.R;

public abstract class LayoutEmptyViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView butFail;

  /**
   * The layout's root view, passed in by the subclass rather than looked up by id.
   */
  @NonNull
  public final LinearLayoutCompat emptyRootView;

  @NonNull
  public final ImageView ivCommonFailed;

  @NonNull
  public final TextView txt;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * LayoutEmptyViewBindingImpl passes 0.
   */
  protected LayoutEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView butFail, LinearLayoutCompat emptyRootView, ImageView ivCommonFailed, TextView txt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.butFail = butFail;
    this.emptyRootView = emptyRootView;
    this.ivCommonFailed = ivCommonFailed;
    this.txt = txt;
  }

  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent(), which may be null; the deprecated overload below
    // takes the component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_empty_view through ViewDataBinding.inflateInternal, so the returned object
    // is whichever binding class is registered for that layout id.
    return ViewDataBinding.<LayoutEmptyViewBinding>inflateInternal(inflater, R.layout.layout_empty_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form: the tree is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so no parent layout params are applied and nothing is attached.
    return ViewDataBinding.<LayoutEmptyViewBinding>inflateInternal(inflater, R.layout.layout_empty_view, null, false, component);
  }

  @NonNull
  public static LayoutEmptyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEmptyViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding by layout id, so the view must come from layout_empty_view for the cast
    // to hold.
    return (LayoutEmptyViewBinding)bind(component, view, R.layout.layout_empty_view);
  }
}
