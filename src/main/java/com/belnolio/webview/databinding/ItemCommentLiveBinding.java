/*
 * Typed handle on R.layout.item_comment_live, whose one id view is the text view tv. The inflate
 * and bind overloads all route through ViewDataBinding with that layout id. Those without a
 * component argument use DataBindingUtil.getDefaultComponent().
 */
package com.belnolio.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnolio.webview.R;

/**
 * Binding for R.layout.item_comment_live: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemCommentLiveBinding extends ViewDataBinding {
    @NonNull
    public final TextView tv;

    /**
     * Receives the already cast view from the concrete subclass; _localFieldCount is how many
     * observed fields that subclass tracks.
     */
    protected ItemCommentLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tv = tv;
    }

    @NonNull
    public static ItemCommentLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // When attachToRoot is false, root only lends layout parameters, and the caller adds
        // getRoot() to a parent itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCommentLiveBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemCommentLiveBinding>inflateInternal(inflater, R.layout.item_comment_live, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCommentLiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container layout parameters are applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCommentLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemCommentLiveBinding>inflateInternal(inflater, R.layout.item_comment_live, null, false, component);
    }

    /**
     * The view must be the root of an item_comment_live layout; the returned binding exposes tv.
     */
    public static ItemCommentLiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCommentLiveBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemCommentLiveBinding)bind(component, view, R.layout.item_comment_live);
    }
}
