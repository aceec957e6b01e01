/*
 * Holds final references to the 22 views with ids in the short-video pager item layout, from
 * aliDisplayView and clShop through the image, linear layout and text views. The concrete subclass
 * finds each view in the inflated tree and passes them all through the protected constructor,
 * which only stores them. Every static inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with this layout's resource id. Each uses the default component unless
 * one is given.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.player.videoview.AliDisplayView;
import com.belnolio.webApplication.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowImageView;

/**
 * Binding for R.layout.layout_viewpager2_item_short_video: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class LayoutViewpager2ItemShortVideoBinding extends ViewDataBinding {
    @NonNull
    public final AliDisplayView aliDisplayView;

    @NonNull
    public final ConstraintLayout clShop;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final ShapeableImageView ivAvatar;

    @NonNull
    public final ImageView ivCollection;

    @NonNull
    public final ShadowImageView ivExitFullscreen;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final ImageView ivMessage;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivSound;

    @NonNull
    public final LinearLayout llFullscreen;

    @NonNull
    public final LinearLayout llFunction;

    @NonNull
    public final LinearLayout llInfo;

    @NonNull
    public final TextView tvCollection;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final TextView tvDesExpand;

    @NonNull
    public final TextView tvLike;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvShop;

    @NonNull
    public final TextView tvTitle;

    /**
     * Parameter order is a contract with the subclass, which passes mapped slots 1 to 22 in
     * exactly this order. Views of the same type, such as the eight TextViews or the seven plain
     * ImageViews, could be reordered and still compile, but the views would be silently swapped.
     */
    protected LayoutViewpager2ItemShortVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AliDisplayView aliDisplayView,
        ConstraintLayout clShop,
        ImageView ivAdd,
        ShapeableImageView ivAvatar,
        ImageView ivCollection,
        ShadowImageView ivExitFullscreen,
        ImageView ivLike,
        ImageView ivMessage,
        ImageView ivPlay,
        ImageView ivShare,
        ImageView ivSound,
        LinearLayout llFullscreen,
        LinearLayout llFunction,
        LinearLayout llInfo,
        TextView tvCollection,
        TextView tvDes,
        TextView tvDesExpand,
        TextView tvLike,
        TextView tvMessage,
        TextView tvShare,
        TextView tvShop,
        TextView tvTitle) {
        // Each field is assigned once here and, being final, keeps pointing at the same view for
        // the binding's whole life.
        super(_bindingComponent, _root, _localFieldCount);
        this.aliDisplayView = aliDisplayView;
        this.clShop = clShop;
        this.ivAdd = ivAdd;
        this.ivAvatar = ivAvatar;
        this.ivCollection = ivCollection;
        this.ivExitFullscreen = ivExitFullscreen;
        this.ivLike = ivLike;
        this.ivMessage = ivMessage;
        this.ivPlay = ivPlay;
        this.ivShare = ivShare;
        this.ivSound = ivSound;
        this.llFullscreen = llFullscreen;
        this.llFunction = llFunction;
        this.llInfo = llInfo;
        this.tvCollection = tvCollection;
        this.tvDes = tvDes;
        this.tvDesExpand = tvDesExpand;
        this.tvLike = tvLike;
        this.tvMessage = tvMessage;
        this.tvShare = tvShare;
        this.tvShop = tvShop;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static LayoutViewpager2ItemShortVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Delegates with the app-wide default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutViewpager2ItemShortVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters; with true, the inflated
        // tree is also added to root.
        return ViewDataBinding.<LayoutViewpager2ItemShortVideoBinding>inflateInternal(inflater, R.layout.layout_viewpager2_item_short_video, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutViewpager2ItemShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root view receives no layout parameters from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutViewpager2ItemShortVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutViewpager2ItemShortVideoBinding>inflateInternal(inflater, R.layout.layout_viewpager2_item_short_video, null, false, component);
    }

    public static LayoutViewpager2ItemShortVideoBinding bind(@NonNull View view) {
        // Wraps a tree already inflated from this layout without inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutViewpager2ItemShortVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast only holds for a view inflated from layout_viewpager2_item_short_video.
        return (LayoutViewpager2ItemShortVideoBinding)bind(component, view, R.layout.layout_viewpager2_item_short_video);
    }
}
