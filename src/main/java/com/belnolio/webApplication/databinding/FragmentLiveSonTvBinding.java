/*
 * Declares the binding type for the fragment_live_son_tv layout, exposing two RecyclerViews and a
 * MyStandardGSYVideoPlayer as public final fields. Each inflate overload creates the tree through
 * ViewDataBinding.inflateInternal with that layout id, and each bind overload maps a view that
 * already exists. The overloads without a component argument pass DataBindingUtil's default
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
import com.belnolio.webApplication.fragment.live.MyStandardGSYVideoPlayer;

/**
 * Binding for R.layout.fragment_live_son_tv: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentLiveSonTvBinding extends ViewDataBinding {
    /**
     * Set once in the constructor, like rvV and videoView below.
     */
    @NonNull
    public final RecyclerView rvH;

    @NonNull
    public final RecyclerView rvV;

    /**
     * Typed as the player subclass, so its own methods are reachable without a cast.
     */
    @NonNull
    public final MyStandardGSYVideoPlayer videoView;

    /**
     * _localFieldCount is the number of observable fields a subclass watches; the views are stored
     * after the superclass constructor returns.
     */
    protected FragmentLiveSonTvBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView rvH,
        RecyclerView rvV,
        MyStandardGSYVideoPlayer videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvH = rvH;
        this.rvV = rvV;
        this.videoView = videoView;
    }

    @NonNull
    public static FragmentLiveSonTvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLiveSonTvBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot false means the parent only supplies layout parameters and the root is not
        // added to it.
        return ViewDataBinding.<FragmentLiveSonTvBinding>inflateInternal(inflater, R.layout.fragment_live_son_tv, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLiveSonTvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLiveSonTvBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false, so the root is returned detached and without parent
        // layout parameters.
        return ViewDataBinding.<FragmentLiveSonTvBinding>inflateInternal(inflater, R.layout.fragment_live_son_tv, null, false, component);
    }

    public static FragmentLiveSonTvBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLiveSonTvBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from this layout.
        return (FragmentLiveSonTvBinding)bind(component, view, R.layout.fragment_live_son_tv);
    }
}
