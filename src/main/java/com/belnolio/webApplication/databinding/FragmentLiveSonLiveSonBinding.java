/*
 * Declares the binding type for the fragment_live_son_live_son layout, exposing a
 * SmartRefreshLayout and a RecyclerView as public final fields. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads map a view that is
 * already inflated. The overloads without a component argument forward DataBindingUtil's default
 * component.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolio.webApplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.fragment_live_son_live_son: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentLiveSonLiveSonBinding extends ViewDataBinding {
    /**
     * Taken from the view with id refresh_layout and set once in the constructor.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Taken from the view with id rv.
     */
    @NonNull
    public final RecyclerView rv;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the implementation
     * passes 0.
     */
    protected FragmentLiveSonLiveSonBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SmartRefreshLayout refreshLayout,
        RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.rv = rv;
    }

    @NonNull
    public static FragmentLiveSonLiveSonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLiveSonLiveSonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the parent only supplies layout parameters and the root is not
        // added to it.
        return ViewDataBinding.<FragmentLiveSonLiveSonBinding>inflateInternal(inflater, R.layout.fragment_live_son_live_son, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLiveSonLiveSonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLiveSonLiveSonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false, so the root view is returned detached.
        return ViewDataBinding.<FragmentLiveSonLiveSonBinding>inflateInternal(inflater, R.layout.fragment_live_son_live_son, null, false, component);
    }

    public static FragmentLiveSonLiveSonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLiveSonLiveSonBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from this layout.
        return (FragmentLiveSonLiveSonBinding)bind(component, view, R.layout.fragment_live_son_live_son);
    }
}
