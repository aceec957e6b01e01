/*
 * Wraps the TV details layout with typed references to its three views that have ids: two
 * RecyclerViews and a title TextView. It also provides the usual factory methods. Inflating goes
 * through ViewDataBinding.inflateInternal with R.layout.fragment_tv_details, and binding an
 * existing view goes through ViewDataBinding.bind. The overloads without a component substitute
 * DataBindingUtil's default one.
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

/**
 * Binding for R.layout.fragment_tv_details: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentTvDetailsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvLike;

    @NonNull
    public final RecyclerView rvZp;

    /**
     * Title view from id tv_title. The binding sets no text on it itself, since the layout has no
     * variables.
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * The parameter order is rvLike, rvZp, tvTitle, and the subclass passes bindings[1], [2] and
     * [3] in that order. Reordering the parameters would pair views with the wrong fields and
     * casts.
     */
    protected FragmentTvDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView rvLike,
        RecyclerView rvZp,
        TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvLike = rvLike;
        this.rvZp = rvZp;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FragmentTvDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTvDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentTvDetailsBinding>inflateInternal(inflater, R.layout.fragment_tv_details, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTvDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTvDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates unattached and without a parent. Callers that need parent layout parameters
        // should use the overload that takes a ViewGroup.
        return ViewDataBinding.<FragmentTvDetailsBinding>inflateInternal(inflater, R.layout.fragment_tv_details, null, false, component);
    }

    public static FragmentTvDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTvDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentTvDetailsBinding)bind(component, view, R.layout.fragment_tv_details);
    }
}
