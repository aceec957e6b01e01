/*
 * Gives typed access to the three ImageViews with ids in R.layout.feed_back_icon_list, plus
 * factories to inflate that layout or wrap an existing root. Every factory passes the layout id to
 * a ViewDataBinding helper. FeedBackIconListBindingImpl creates the instance and sets the three
 * final fields through the protected constructor. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and the ones that take a component are deprecated.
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

/**
 * Binding for R.layout.feed_back_icon_list: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class FeedBackIconListBinding extends ViewDataBinding {
    /**
     * The image fields are final and set once, so callers reach each view directly without a
     * lookup.
     */
    @NonNull
    public final ImageView feedIcon;

    @NonNull
    public final ImageView iconDelete;

    @NonNull
    public final ImageView ivVideo;

    /**
     * Order must match the subclass's casts: bindings[1] becomes feedIcon, bindings[2] iconDelete
     * and bindings[3] ivVideo. A mismatch would put a view in the wrong field.
     */
    protected FeedBackIconListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView feedIcon,
        ImageView iconDelete,
        ImageView ivVideo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedIcon = feedIcon;
        this.iconDelete = iconDelete;
        this.ivVideo = ivVideo;
    }

    @NonNull
    public static FeedBackIconListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // root gives layout params, and the inflated tree is added to root only when attachToRoot
        // is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FeedBackIconListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates through DataBindingUtil and returns the result typed as this
        // binding.
        return ViewDataBinding.<FeedBackIconListBinding>inflateInternal(inflater, R.layout.feed_back_icon_list, root, attachToRoot, component);
    }

    @NonNull
    public static FeedBackIconListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the caller must add getRoot() where it belongs, such as
        // the item view of a list holder.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FeedBackIconListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false is the same as the parentless overload.
        return ViewDataBinding.<FeedBackIconListBinding>inflateInternal(inflater, R.layout.feed_back_icon_list, null, false, component);
    }

    public static FeedBackIconListBinding bind(@NonNull View view) {
        // The view should be the root of a tree already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeedBackIconListBinding bind(@NonNull View view, @Nullable Object component) {
        // Cast needed because the base bind returns a ViewDataBinding.
        return (FeedBackIconListBinding)bind(component, view, R.layout.feed_back_icon_list);
    }
}
