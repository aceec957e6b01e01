/*
 * Exposes four views of the activity_ugc_result layout as public final fields: a ShadowImageView,
 * a LinearLayout and two TextViews. The protected constructor fills them once from the subclass
 * that finds them in the tree. The static inflate and bind methods are how callers get an
 * instance. The short overloads add DataBindingUtil's default component and forward to the
 * deprecated ones, which pass R.layout.activity_ugc_result to the ViewDataBinding helpers.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnolio.webApplication.R;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowImageView;

public abstract class ActivityUgcResultBinding extends ViewDataBinding {
  @NonNull
  public final ShadowImageView callBack;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView feedTitle;

  @NonNull
  public final TextView tvBack;

  /**
   * The subclass must pass the views in this order. feedTitle and tvBack are both TextViews, so
   * swapping them would compile and bind the wrong view.
   */
  protected ActivityUgcResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowImageView callBack, LinearLayout contentLayout, TextView feedTitle, TextView tvBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callBack = callBack;
    this.contentLayout = contentLayout;
    this.feedTitle = feedTitle;
    this.tvBack = tvBack;
  }

  @NonNull
  public static ActivityUgcResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, attachToRoot true adds the inflated tree to root; otherwise root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUgcResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by resource id and returns its binding, typed by the
    // explicit generic argument.
    return ViewDataBinding.<ActivityUgcResultBinding>inflateInternal(inflater, R.layout.activity_ugc_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUgcResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Results in a null parent and attachToRoot false, so the inflated tree is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUgcResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUgcResultBinding>inflateInternal(inflater, R.layout.activity_ugc_result, null, false, component);
  }

  public static ActivityUgcResultBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUgcResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the result is cast to this layout's type.
    return (ActivityUgcResultBinding)bind(component, view, R.layout.activity_ugc_result);
  }
}
