/*
 * Creates or attaches the binding for the fragment_main_son_tv_new layout, and exposes its
 * SmartRefreshLayout and RecyclerView as final fields. The inflate overloads converge on
 * ViewDataBinding.inflateInternal, and the bind overloads converge on the base class bind, each
 * with R.layout.fragment_main_son_tv_new. The overloads that take no component supply
 * DataBindingUtil.getDefaultComponent(). The fields are set once by the constructor, from views a
 * subclass resolves first.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnolio.webApplication.R;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.fragment_main_son_tv_new: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentMainSonTvNewBinding extends ViewDataBinding {
    /**
     * Filled from the view with id refresh_layout, which is slot 1 in
     * FragmentMainSonTvNewBindingImpl.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Filled from the view with id rv, which is slot 2.
     */
    @NonNull
    public final RecyclerView rv;

    /**
     * Keeps the two views as passed, with no null check, so the caller must already have found
     * both.
     */
    protected FragmentMainSonTvNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SmartRefreshLayout refreshLayout,
        RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.rv = rv;
    }

    @NonNull
    public static FragmentMainSonTvNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Supplies the default component and forwards to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMainSonTvNewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A null root leaves the inflated view unparented, whatever attachToRoot says.
        return ViewDataBinding.<FragmentMainSonTvNewBinding>inflateInternal(inflater, R.layout.fragment_main_son_tv_new, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMainSonTvNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMainSonTvNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent; the caller decides where the view goes.
        return ViewDataBinding.<FragmentMainSonTvNewBinding>inflateInternal(inflater, R.layout.fragment_main_son_tv_new, null, false, component);
    }

    public static FragmentMainSonTvNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMainSonTvNewBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to an existing tv_new root and narrows the base result with a cast.
        return (FragmentMainSonTvNewBinding)bind(component, view, R.layout.fragment_main_son_tv_new);
    }
}
