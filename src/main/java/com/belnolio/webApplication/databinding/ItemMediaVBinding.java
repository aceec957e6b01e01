/*
 * Holds typed references to the 21 views with ids in the item_media_v layout: two
 * BlurBackgroundShapeAbleImageView covers, ImageView icons, LinearLayout groups, TextView labels
 * and one FrameLayout. Callers get an instance from inflate, which inflates the layout, or from
 * bind, which wraps a view already inflated from it. The overloads without a component pass
 * DataBindingUtil's default component to the Deprecated ones. ItemMediaVBindingImpl maps the tree
 * and passes the views to the protected constructor, in the same order as its parameters.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnolio.webApplication.R;
import com.belnolio.webApplication.widget.BlurBackgroundShapeAbleImageView;

/**
 * Binding for R.layout.item_media_v: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemMediaVBinding extends ViewDataBinding {
    /**
     * Every field is final and set only in the constructor, so each keeps pointing at the view it
     * was given for the life of the binding.
     */
    @NonNull
    public final FrameLayout flCover;

    @NonNull
    public final TextView flow;

    /**
     * iv and ivCover share this type, so they are told apart only by their position in the
     * constructor.
     */
    @NonNull
    public final BlurBackgroundShapeAbleImageView iv;

    @NonNull
    public final ImageView ivCollection;

    @NonNull
    public final ImageView ivComment;

    @NonNull
    public final BlurBackgroundShapeAbleImageView ivCover;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final ImageView ivLive;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivVideo;

    /**
     * The LinearLayout fields are typed separately from the ImageView and TextView fields with
     * matching names, such as ivLike and tvLike, so the container and its parts can each be
     * reached.
     */
    @NonNull
    public final LinearLayout llCollection;

    @NonNull
    public final LinearLayout llComment;

    @NonNull
    public final LinearLayout llLike;

    @NonNull
    public final LinearLayout llLive;

    @NonNull
    public final LinearLayout llShare;

    @NonNull
    public final TextView tv;

    @NonNull
    public final TextView tvCollection;

    @NonNull
    public final TextView tvLike;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvTitle;

    /**
     * The parameters follow the ids in alphabetical order, the same order as the slots in
     * ItemMediaVBindingImpl: flCover is slot 1, ivCover slot 6 and tvTitle slot 21. Many
     * parameters share a type, so swapping two still compiles but points the fields at the wrong
     * views.
     */
    protected ItemMediaVBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout flCover,
        TextView flow,
        BlurBackgroundShapeAbleImageView iv,
        ImageView ivCollection,
        ImageView ivComment,
        BlurBackgroundShapeAbleImageView ivCover,
        ImageView ivLike,
        ImageView ivLive,
        ImageView ivShare,
        ImageView ivVideo,
        LinearLayout llCollection,
        LinearLayout llComment,
        LinearLayout llLike,
        LinearLayout llLive,
        LinearLayout llShare,
        TextView tv,
        TextView tvCollection,
        TextView tvLike,
        TextView tvMessage,
        TextView tvShare,
        TextView tvTitle) {
        // The superclass comes first; _localFieldCount is 0 from ItemMediaVBindingImpl, so no
        // fields are observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.flCover = flCover;
        this.flow = flow;
        this.iv = iv;
        this.ivCollection = ivCollection;
        this.ivComment = ivComment;
        this.ivCover = ivCover;
        this.ivLike = ivLike;
        this.ivLive = ivLive;
        this.ivShare = ivShare;
        this.ivVideo = ivVideo;
        this.llCollection = llCollection;
        this.llComment = llComment;
        this.llLike = llLike;
        this.llLive = llLive;
        this.llShare = llShare;
        this.tv = tv;
        this.tvCollection = tvCollection;
        this.tvLike = tvLike;
        this.tvMessage = tvMessage;
        this.tvShare = tvShare;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemMediaVBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMediaVBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_media_v through DataBindingUtil and returns the binding
        // for its root; with attachToRoot true the view is added to root as well.
        return ViewDataBinding.<ItemMediaVBinding>inflateInternal(inflater, R.layout.item_media_v, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMediaVBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMediaVBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent, so no container layout params are applied and the caller
        // attaches getRoot() itself.
        return ViewDataBinding.<ItemMediaVBinding>inflateInternal(inflater, R.layout.item_media_v, null, false, component);
    }

    public static ItemMediaVBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMediaVBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view came from item_media_v; the static bind returns the
        // binding stored on the view or creates one for this layout.
        return (ItemMediaVBinding)bind(component, view, R.layout.item_media_v);
    }
}
