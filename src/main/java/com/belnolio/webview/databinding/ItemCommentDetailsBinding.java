/*
 * Holds typed references to the ten id views of R.layout.item_comment_details and offers the ways
 * to obtain them. The inflate overloads create a new view tree, and the bind overloads wrap an
 * existing one. Each path ends in ViewDataBinding, which creates the concrete subclass and hands
 * the views to the protected constructor. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones.
 */
package com.belnolio.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolio.webview.R;

/**
 * Binding for R.layout.item_comment_details: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemCommentDetailsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvLike;

    @NonNull
    public final TextView tvExpand;

    @NonNull
    public final TextView tvAnswer;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final ImageView ivExpand;

    @NonNull
    public final LinearLayout llExpand;

    /**
     * Called by the concrete subclass with the views already cast from their slots;
     * _localFieldCount is the number of observed fields that subclass tracks.
     */
    protected ItemCommentDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivHead,
        TextView tvName,
        TextView tvContent,
        TextView tvDate,
        TextView tvLike,
        TextView tvExpand,
        TextView tvAnswer,
        RecyclerView rv,
        ImageView ivExpand,
        LinearLayout llExpand) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHead = ivHead;
        this.tvName = tvName;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
        this.tvLike = tvLike;
        this.tvExpand = tvExpand;
        this.tvAnswer = tvAnswer;
        this.rv = rv;
        this.ivExpand = ivExpand;
        this.llExpand = llExpand;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters, and the caller adds the
     * returned getRoot() to a parent itself.
     */
    @NonNull
    public static ItemCommentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCommentDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed here, so every inflate path produces an item_comment_details
        // tree.
        return ViewDataBinding.<ItemCommentDetailsBinding>inflateInternal(inflater, R.layout.item_comment_details, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container.
     */
    @NonNull
    public static ItemCommentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCommentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemCommentDetailsBinding>inflateInternal(inflater, R.layout.item_comment_details, null, false, component);
    }

    /**
     * The view must be the root of an item_comment_details layout; the result is cast to this
     * type.
     */
    public static ItemCommentDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCommentDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemCommentDetailsBinding)bind(component, view, R.layout.item_comment_details);
    }
}
