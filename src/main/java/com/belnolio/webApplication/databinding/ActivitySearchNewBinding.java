/*
 * Exposes typed references to the eight id-bearing views of the activity_search_new layout,
 * including a SmartRefreshLayout, a RecyclerView and a DraggableFloatView. It provides static
 * factories that inflate that layout or bind an existing view to it. All factories end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_search_new. The
 * concrete subclass fills the final fields through the protected constructor. No variables are
 * declared, so callers use the fields directly.
 */
package com.belnolio.webApplication.databinding;

import com.belnolio.comon.view.AutoScrollTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolio.comon.view.DraggableFloatView;
import com.belnolio.webApplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowImageView;

/**
 * Binding for R.layout.activity_search_new: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ActivitySearchNewBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText etSearch;

    @NonNull
    public final DraggableFloatView floatView;

    @NonNull
    public final AppCompatImageView imgFloatingWindow;

    @NonNull
    public final ShadowImageView ivBack;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView tvSearch;

    @NonNull
    public final AutoScrollTextView tvTips;

    /**
     * Stores each view once. The argument order is fixed by the casts in the subclass, which
     * passes bindings[1] through bindings[8] in this order.
     */
    protected ActivitySearchNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatEditText etSearch,
        DraggableFloatView floatView,
        AppCompatImageView imgFloatingWindow,
        ShadowImageView ivBack,
        SmartRefreshLayout refreshLayout,
        RecyclerView rv,
        TextView tvSearch,
        AutoScrollTextView tvTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.floatView = floatView;
        this.imgFloatingWindow = imgFloatingWindow;
        this.ivBack = ivBack;
        this.refreshLayout = refreshLayout;
        this.rv = rv;
        this.tvSearch = tvSearch;
        this.tvTips = tvTips;
    }

    @NonNull
    public static ActivitySearchNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Resolves the default component, which is null unless DataBindingUtil.setDefaultComponent
        // has been called, and delegates to the overload that does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySearchNewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_search_new under root and attaches it only when attachToRoot
        // is true.
        return ViewDataBinding.<ActivitySearchNewBinding>inflateInternal(inflater, R.layout.activity_search_new, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySearchNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySearchNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root stays detached
        // until the caller adds it, for instance with setContentView(binding.getRoot()).
        return ViewDataBinding.<ActivitySearchNewBinding>inflateInternal(inflater, R.layout.activity_search_new, null, false, component);
    }

    public static ActivitySearchNewBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component. The layout id passed on
        // decides which binding is built for it.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySearchNewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySearchNewBinding)bind(component, view, R.layout.activity_search_new);
    }
}
