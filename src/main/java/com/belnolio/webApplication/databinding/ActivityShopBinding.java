/*
 * Gives typed, final references to the views of the activity_shop layout, plus the static entry
 * points that create them. Each inflate or bind overload without a component argument fills in
 * DataBindingUtil's default component and forwards to the overload that takes one. That overload
 * hands R.layout.activity_shop to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The
 * fields are set once in the constructor, which a concrete subclass calls after it has located
 * every view, so the references never change for the life of the binding. The two empty-state
 * fields are themselves bindings of layouts from the common module.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolio.common.databinding.ShowEmptyShopBinding;
import com.belnolio.common.databinding.ShowEmptyShopReturnBinding;
import com.belnolio.webApplication.R;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowImageView;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

public abstract class ActivityShopBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clSearchHis;

  @NonNull
  public final ConstraintLayout clSearchResult;

  @NonNull
  public final ConstraintLayout clShopList;

  /**
   * Nested binding for an included layout. The subclass builds it from the included root view and
   * passes null when that view is absent.
   */
  @NonNull
  public final ShowEmptyShopReturnBinding emptySearchResult;

  @NonNull
  public final ShowEmptyShopBinding emptyShopResult;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final AppCompatEditText etSearchResult;

  @NonNull
  public final AppCompatEditText etSearchTips;

  @NonNull
  public final FrameLayout flResult;

  @NonNull
  public final FlowTagLayout flowTagHistory;

  @NonNull
  public final ShadowImageView ivBack;

  @NonNull
  public final ShadowImageView ivBackResult;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivResultDelete;

  /**
   * Top ConstraintLayout of the layout, filled from slot 0 of the view array. It is a different
   * thing from the inflate parameter also named root, which is only the optional parent.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout rv;

  @NonNull
  public final RecyclerView rvResult;

  @NonNull
  public final RecyclerView rvShop;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSearchHistory;

  @NonNull
  public final TextView tvSearchResult;

  @NonNull
  public final View viewNoContent;

  /**
   * Only stores what it is given, so the subclass must pass the views in exactly this parameter
   * order. Several neighbours share a type, so a swap would still compile. _localFieldCount goes
   * straight to ViewDataBinding, and the shown subclass passes 0.
   */
  protected ActivityShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, ConstraintLayout clSearchHis, ConstraintLayout clSearchResult,
      ConstraintLayout clShopList, ShowEmptyShopReturnBinding emptySearchResult,
      ShowEmptyShopBinding emptyShopResult, AppCompatEditText etSearch,
      AppCompatEditText etSearchResult, AppCompatEditText etSearchTips, FrameLayout flResult,
      FlowTagLayout flowTagHistory, ShadowImageView ivBack, ShadowImageView ivBackResult,
      ImageView ivClear, ImageView ivResultDelete, ConstraintLayout root, LinearLayout rv,
      RecyclerView rvResult, RecyclerView rvShop, TextView tvSearch, TextView tvSearchHistory,
      TextView tvSearchResult, View viewNoContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clSearchHis = clSearchHis;
    this.clSearchResult = clSearchResult;
    this.clShopList = clShopList;
    this.emptySearchResult = emptySearchResult;
    this.emptyShopResult = emptyShopResult;
    this.etSearch = etSearch;
    this.etSearchResult = etSearchResult;
    this.etSearchTips = etSearchTips;
    this.flResult = flResult;
    this.flowTagHistory = flowTagHistory;
    this.ivBack = ivBack;
    this.ivBackResult = ivBackResult;
    this.ivClear = ivClear;
    this.ivResultDelete = ivResultDelete;
    this.root = root;
    this.rv = rv;
    this.rvResult = rvResult;
    this.rvShop = rvShop;
    this.tvSearch = tvSearch;
    this.tvSearchHistory = tvSearchHistory;
    this.tvSearchResult = tvSearchResult;
    this.viewNoContent = viewNoContent;
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root, when given, supplies layout params for the inflated top view. attachToRoot decides
    // whether the new tree is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_shop, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShopBinding>inflateInternal(inflater, R.layout.activity_shop, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must put getRoot() into a
    // hierarchy or set it as content itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_shop, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShopBinding>inflateInternal(inflater, R.layout.activity_shop, null, false, component);
  }

  public static ActivityShopBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from activity_shop; the lookup is keyed by that
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityShopBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding type is built for the view, and the result is cast back
    // to this type.
    return (ActivityShopBinding)bind(component, view, R.layout.activity_shop);
  }
}
