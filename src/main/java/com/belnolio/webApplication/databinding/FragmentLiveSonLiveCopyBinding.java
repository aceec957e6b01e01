/*
 * Abstract data-binding base for the fragment_live_son_live_copy layout, exposing six views as
 * final fields: two ConstraintLayouts, an ImageView, two RecyclerViews and a MarqueeTextView. The
 * static inflate methods have ViewDataBinding inflate the layout, and the bind methods wrap a view
 * that already exists. Each returns the binding for this layout id. Overloads without a component
 * use DataBindingUtil's default. The protected constructor is where a subclass supplies the
 * located views, once.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolio.webApplication.R;
import com.belnolio.webApplication.widget.MarqueeTextView;

public abstract class FragmentLiveSonLiveCopyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCenter;

  @NonNull
  public final ConstraintLayout clNotice;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final RecyclerView rvG;

  @NonNull
  public final RecyclerView rvV;

  @NonNull
  public final MarqueeTextView tvNotice;

  /**
   * Subclasses must pass clCenter, clNotice, ivNotice, rvG, rvV and tvNotice in this order.
   * _localFieldCount goes to ViewDataBinding as given.
   */
  protected FragmentLiveSonLiveCopyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clCenter, ConstraintLayout clNotice,
      ImageView ivNotice, RecyclerView rvG, RecyclerView rvV, MarqueeTextView tvNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCenter = clCenter;
    this.clNotice = clNotice;
    this.ivNotice = ivNotice;
    this.rvG = rvG;
    this.rvV = rvV;
    this.tvNotice = tvNotice;
  }

  @NonNull
  public static FragmentLiveSonLiveCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveSonLiveCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_live_son_live_copy under root, attaching it only
    // if attachToRoot is true.
    return ViewDataBinding.<FragmentLiveSonLiveCopyBinding>inflateInternal(inflater, R.layout.fragment_live_son_live_copy, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveSonLiveCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveSonLiveCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the result is a detached view tree.
    return ViewDataBinding.<FragmentLiveSonLiveCopyBinding>inflateInternal(inflater, R.layout.fragment_live_son_live_copy, null, false, component);
  }

  public static FragmentLiveSonLiveCopyBinding bind(@NonNull View view) {
    // Uses the default component to bind an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveSonLiveCopyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes ViewDataBinding returns this type for this layout id.
    return (FragmentLiveSonLiveCopyBinding)bind(component, view, R.layout.fragment_live_son_live_copy);
  }
}
