/*
 * Makes the views of activity_advert reachable as typed fields. These are a skip button, a
 * ViewPager2 with a row of page dots, and a default layer holding a background image and logo.
 * Static inflate factories build the layout, and static bind factories wrap one already built.
 * Each path hands R.layout.activity_advert to ViewDataBinding. The library then yields the
 * subclass mapped to that layout, which supplies the views through the protected constructor.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.belnolio.webApplication.R;

public abstract class ActivityAdvertBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final ImageView defaultBackground;

  @NonNull
  public final FrameLayout defaultLayer;

  @NonNull
  public final ImageView defaultLogo;

  @NonNull
  public final LinearLayout pageDots;

  /**
   * Set here without an adapter; callers must give the pager its adapter.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Called only from subclasses with views already found in the tree. Each field is final and
   * fixed thereafter.
   */
  protected ActivityAdvertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSkip, ImageView defaultBackground, FrameLayout defaultLayer,
      ImageView defaultLogo, LinearLayout pageDots, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSkip = btnSkip;
    this.defaultBackground = defaultBackground;
    this.defaultLayer = defaultLayer;
    this.defaultLogo = defaultLogo;
    this.pageDots = pageDots;
    this.viewPager = viewPager;
  }

  /**
   * Default-component form. When attachToRoot is false, root only lends layout params.
   */
  @NonNull
  public static ActivityAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form taking an explicit component; the three-argument overload delegates here.
   */
  @Deprecated
  @NonNull
  public static ActivityAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAdvertBinding>inflateInternal(inflater, R.layout.activity_advert, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent: the null root and false flag below leave the view unattached.
   */
  @NonNull
  public static ActivityAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAdvertBinding>inflateInternal(inflater, R.layout.activity_advert, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_advert.
   */
  public static ActivityAdvertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdvertBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base binding type that bind returns.
    return (ActivityAdvertBinding)bind(component, view, R.layout.activity_advert);
  }
}
