/*
 * Declares the binding type for the fragment_live_son_radio layout, exposing six views: a display
 * view for the player, a SafeBanner, three ImageViews and a plain View. The static inflate
 * overloads all use ViewDataBinding.inflateInternal with that layout id, and the bind overloads
 * map an existing view. Overloads without a component argument fill in DataBindingUtil's default
 * component, so callers normally use the shorter forms.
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

import com.aliyun.player.videoview.AliDisplayView;
import com.belnolio.webApplication.R;
import com.belnolio.webApplication.widget.SafeBanner;

/**
 * Binding for R.layout.fragment_live_son_radio: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentLiveSonRadioBinding extends ViewDataBinding {
    /**
     * From the view with id ali_display_view.
     */
    @NonNull
    public final AliDisplayView aliDisplayView;

    /**
     * From the view with id banner.
     */
    @NonNull
    public final SafeBanner banner;

    /**
     * The three ImageViews come from ids iv_next, iv_play and iv_pre.
     */
    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivPre;

    /**
     * Typed as plain View, so any player-specific methods need a cast by the caller.
     */
    @NonNull
    public final View videoPlayer;

    /**
     * Fields are assigned after the superclass constructor; _localFieldCount is 0 in the
     * implementation since nothing observable is bound.
     */
    protected FragmentLiveSonRadioBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AliDisplayView aliDisplayView,
        SafeBanner banner,
        ImageView ivNext,
        ImageView ivPlay,
        ImageView ivPre,
        View videoPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aliDisplayView = aliDisplayView;
        this.banner = banner;
        this.ivNext = ivNext;
        this.ivPlay = ivPlay;
        this.ivPre = ivPre;
        this.videoPlayer = videoPlayer;
    }

    @NonNull
    public static FragmentLiveSonRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLiveSonRadioBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the parent only lends layout parameters and the root stays
        // detached.
        return ViewDataBinding.<FragmentLiveSonRadioBinding>inflateInternal(inflater, R.layout.fragment_live_son_radio, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLiveSonRadioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLiveSonRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and attachToRoot false, so the root is created detached and without
        // parent layout parameters.
        return ViewDataBinding.<FragmentLiveSonRadioBinding>inflateInternal(inflater, R.layout.fragment_live_son_radio, null, false, component);
    }

    public static FragmentLiveSonRadioBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLiveSonRadioBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from this layout.
        return (FragmentLiveSonRadioBinding)bind(component, view, R.layout.fragment_live_son_radio);
    }
}
