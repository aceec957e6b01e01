/*
 * Gives typed access to the views of the item_main_son_other layout: two Material
 * ShapeableImageViews, an image view, four text views and the root ConstraintLayout, which is held
 * in tv. The inflate overloads build the layout from its resource id, and bind wraps a view
 * already inflated from that layout. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated ones, so every path ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind. The fields are final and set once in the constructor.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.belnolio.webApplication.R;

public abstract class ItemMainSonOtherBinding extends ViewDataBinding {

    /**
     * ShapeableImageView
     */
    @NonNull
    public final ShapeableImageView ivAvatar;
    /**
     * ShapeableImageView
     */
    @NonNull
    public final ShapeableImageView ivCover;
    /**
     * ImageView
     */
    @NonNull
    public final ImageView ivVideo;
    /**
     * Holds the layout's root ConstraintLayout: the subclass passes bindings slot 0 here.
     */
    @NonNull
    public final ConstraintLayout tv;
    /**
     * TextView
     */
    @NonNull
    public final TextView tvSource;
    /**
     * TextView
     */
    @NonNull
    public final TextView tvTitle;
    /**
     * TextView
     */
    @NonNull
    public final TextView tvTotalLikes;
    /**
     * TextView
     */
    @NonNull
    public final TextView tvVip;

    protected ItemMainSonOtherBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ShapeableImageView ivAvatar, ShapeableImageView ivCover, ImageView ivVideo,
                                      ConstraintLayout tv, TextView tvSource, TextView tvTitle, TextView tvTotalLikes,
                                      TextView tvVip) {
        // The superclass takes the binding component, the root and the local field count, which
        // the subclass passes as 0, before the views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivCover = ivCover;
        this.ivVideo = ivVideo;
        this.tv = tv;
        this.tvSource = tvSource;
        this.tvTitle = tvTitle;
        this.tvTotalLikes = tvTotalLikes;
        this.tvVip = tvVip;
    }

    @NonNull
    public static ItemMainSonOtherBinding inflate(@NonNull LayoutInflater inflater,
                                                  @NonNull ViewGroup parent,
                                                  boolean attachToParent) {
        // The parent is marked non-null here but nullable in the overload this forwards to.
        return ItemMainSonOtherBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMainSonOtherBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent,
                                                  @Nullable Object component) {
        // Inflates item_main_son_other; with attachToParent false the parent only supplies layout
        // parameters.
        return ViewDataBinding.<ItemMainSonOtherBinding>inflateInternal(inflater, R.layout.item_main_son_other, parent, attachToParent, component);
    }

    @NonNull
    public static ItemMainSonOtherBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with the default component, which stays null unless one was set on
        // DataBindingUtil.
        return ItemMainSonOtherBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMainSonOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root has no parent layout parameters until it is added
        // to a container.
        return ViewDataBinding.<ItemMainSonOtherBinding>inflateInternal(inflater, R.layout.item_main_son_other, null, false, component);
    }

    public static ItemMainSonOtherBinding bind(@NonNull View view) {
        return ItemMainSonOtherBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMainSonOtherBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of item_main_son_other, since the lookup goes by that layout
        // id before the cast.
        return (ItemMainSonOtherBinding)ViewDataBinding.bind(component, view, R.layout.item_main_son_other);
    }
}
