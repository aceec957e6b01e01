/*
 * Creates or attaches the binding for the fragment_main_son_timeline layout, and publishes six of
 * its views as final fields: a LinearLayout, a SmartRefreshLayout, a RecyclerView and three
 * TextViews. The inflate overloads all lead to ViewDataBinding.inflateInternal, and the bind
 * overloads to the base class bind, each using R.layout.fragment_main_son_timeline. The overloads
 * without a component use DataBindingUtil.getDefaultComponent(). The fields are set once, in the
 * constructor, from views a subclass resolves beforehand.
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
import androidx.recyclerview.widget.RecyclerView;

import com.belnolio.webApplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.fragment_main_son_timeline: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentMainSonTimelineBinding extends ViewDataBinding {
    /**
     * Filled from the view with id ll_date, which is slot 1 in FragmentMainSonTimelineBindingImpl.
     */
    @NonNull
    public final LinearLayout llDate;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Filled from rv_v, which is slot 3.
     */
    @NonNull
    public final RecyclerView rvV;

    /**
     * tvDd, tvMmYyyy and tvWeek come from slots 4, 5 and 6, and all three share the TextView type,
     * so their order here is not checked by the compiler.
     */
    @NonNull
    public final TextView tvDd;

    @NonNull
    public final TextView tvMmYyyy;

    @NonNull
    public final TextView tvWeek;

    /**
     * Takes its six views in the same order as the field declarations and stores each one
     * unchanged.
     */
    protected FragmentMainSonTimelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout llDate,
        SmartRefreshLayout refreshLayout,
        RecyclerView rvV,
        TextView tvDd,
        TextView tvMmYyyy,
        TextView tvWeek) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llDate = llDate;
        this.refreshLayout = refreshLayout;
        this.rvV = rvV;
        this.tvDd = tvDd;
        this.tvMmYyyy = tvMmYyyy;
        this.tvWeek = tvWeek;
    }

    @NonNull
    public static FragmentMainSonTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Uses the default component and forwards to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMainSonTimelineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A null root makes attachToRoot irrelevant, and the view comes back unparented.
        return ViewDataBinding.<FragmentMainSonTimelineBinding>inflateInternal(inflater, R.layout.fragment_main_son_timeline, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMainSonTimelineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMainSonTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so layout params that depend on a container are not
        // applied.
        return ViewDataBinding.<FragmentMainSonTimelineBinding>inflateInternal(inflater, R.layout.fragment_main_son_timeline, null, false, component);
    }

    public static FragmentMainSonTimelineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMainSonTimelineBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to an already inflated timeline root, and the cast narrows the base type.
        return (FragmentMainSonTimelineBinding)bind(component, view, R.layout.fragment_main_son_timeline);
    }
}
