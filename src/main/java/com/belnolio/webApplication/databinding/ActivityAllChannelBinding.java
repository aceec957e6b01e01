/*
 * Holds typed references to the views of activity_all_channel: a back button, a RecyclerView and a
 * tips label. It also offers static factories to inflate that layout or wrap an existing one.
 * Inflate overloads end in ViewDataBinding.inflateInternal, and bind overloads end in
 * ViewDataBinding.bind, both with R.layout.activity_all_channel. The library then returns
 * whichever subclass it maps to that layout.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolio.webApplication.R;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowImageView;

public abstract class ActivityAllChannelBinding extends ViewDataBinding {
  @NonNull
  public final ShadowImageView ivBack;

  /**
   * Arrives with no adapter or layout manager; callers set those.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvTips;

  /**
   * Subclasses pass in views already located in the tree, and the final fields keep them fixed.
   */
  protected ActivityAllChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowImageView ivBack, RecyclerView rv, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rv = rv;
    this.tvTips = tvTips;
  }

  /**
   * Uses the default component. With attachToRoot false, root is not given the new view.
   */
  @NonNull
  public static ActivityAllChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated explicit-component form behind the three-argument overload.
   */
  @Deprecated
  @NonNull
  public static ActivityAllChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAllChannelBinding>inflateInternal(inflater, R.layout.activity_all_channel, root, attachToRoot, component);
  }

  /**
   * Inflates detached, since the overload below passes a null root and false.
   */
  @NonNull
  public static ActivityAllChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAllChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAllChannelBinding>inflateInternal(inflater, R.layout.activity_all_channel, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_all_channel.
   */
  public static ActivityAllChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAllChannelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that bind returns.
    return (ActivityAllChannelBinding)bind(component, view, R.layout.activity_all_channel);
  }
}
