/*
 * Holds typed references to the two id-bearing views of the activity_short_video_port layout, an
 * ImageView and a MyStandardGSYVideoPlayer. It offers static factories that inflate that layout or
 * bind an existing view to it. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_short_video_port, and a concrete subclass fills the
 * fields through the protected constructor.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnolio.webApplication.R;
import com.belnolio.webApplication.fragment.live.MyStandardGSYVideoPlayer;

/**
 * Binding for R.layout.activity_short_video_port: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityShortVideoPortBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final MyStandardGSYVideoPlayer videoView;

    /**
     * Both views are stored once in final fields. _localFieldCount goes to the base class as the
     * number of observed fields it tracks.
     */
    protected ActivityShortVideoPortBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivBack,
        MyStandardGSYVideoPlayer videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.videoView = videoView;
    }

    @NonNull
    public static ActivityShortVideoPortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Delegates with the default component, which is null unless
        // DataBindingUtil.setDefaultComponent has been called.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityShortVideoPortBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_short_video_port under root and attaches it only when
        // attachToRoot is true.
        return ViewDataBinding.<ActivityShortVideoPortBinding>inflateInternal(inflater, R.layout.activity_short_video_port, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityShortVideoPortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityShortVideoPortBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and attachToRoot false, so the returned root is detached and the caller
        // attaches binding.getRoot() itself.
        return ViewDataBinding.<ActivityShortVideoPortBinding>inflateInternal(inflater, R.layout.activity_short_video_port, null, false, component);
    }

    public static ActivityShortVideoPortBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShortVideoPortBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding the base class builds for the view, and the result
        // is cast to this type.
        return (ActivityShortVideoPortBinding)bind(component, view, R.layout.activity_short_video_port);
    }
}
