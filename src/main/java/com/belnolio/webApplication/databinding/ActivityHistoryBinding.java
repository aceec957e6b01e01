/*
 * Exposes the history screen's mapped views, a refreshable list among them, as final fields, and
 * offers the standard inflate and bind entry points for R.layout.activity_history. Short overloads
 * add DataBindingUtil.getDefaultComponent() and forward to deprecated variants that pass the
 * layout id to ViewDataBinding. The concrete subclass supplies each view once through the
 * protected constructor, and nothing in this type reassigns them.
 */
package com.belnolio.webApplication.databinding;

import com.belnolio.comon.view.AutoScrollTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolio.comon.view.DraggableFloatView;
import com.belnolio.webApplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowImageView;

/**
 * Binding for R.layout.activity_history: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityHistoryBinding extends ViewDataBinding {
    @NonNull
    public final DraggableFloatView floatView;

    @NonNull
    public final AppCompatImageView imgFloatingWindow;

    @NonNull
    public final ShadowImageView ivBack;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvHistory;

    @NonNull
    public final AutoScrollTextView tvTips;

    /**
     * The six view parameters must stay in the order the subclass casts them from its bindings
     * array, or a view lands in the wrong field.
     */
    protected ActivityHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        DraggableFloatView floatView,
        AppCompatImageView imgFloatingWindow,
        ShadowImageView ivBack,
        SmartRefreshLayout refreshLayout,
        RecyclerView rvHistory,
        AutoScrollTextView tvTips) {
        // The subclass passes 0 here, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.floatView = floatView;
        this.imgFloatingWindow = imgFloatingWindow;
        this.ivBack = ivBack;
        this.refreshLayout = refreshLayout;
        this.rvHistory = rvHistory;
        this.tvTips = tvTips;
    }

    /**
     * When attachToRoot is true the inflated tree is added to root; either way the binding is
     * returned.
     */
    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHistoryBinding>inflateInternal(inflater, R.layout.activity_history, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the returned root is detached until the caller adds it
     * somewhere.
     */
    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityHistoryBinding>inflateInternal(inflater, R.layout.activity_history, null, false, component);
    }

    public static ActivityHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from R.layout.activity_history instead of inflating a new one.
     */
    @Deprecated
    public static ActivityHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityHistoryBinding)bind(component, view, R.layout.activity_history);
    }
}
