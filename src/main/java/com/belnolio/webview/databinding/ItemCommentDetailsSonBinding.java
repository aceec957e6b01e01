/*
 * Typed handle on the seven id views of R.layout.item_comment_details_son, with tvName1 and
 * tvName2 as two separate name views. Inflating or binding goes through ViewDataBinding with this
 * layout id. ViewDataBinding creates the concrete subclass and passes the views to the protected
 * constructor. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.belnolio.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnolio.webview.R;

/**
 * Binding for R.layout.item_comment_details_son: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemCommentDetailsSonBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final TextView tvName1;

    @NonNull
    public final TextView tvName2;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvLike;

    @NonNull
    public final TextView tvAnswer;

    /**
     * Arguments arrive in slot order 1 to 7, matching the subclass's id table. Reordering one side
     * without the other would silently hand a view to the wrong field, since several of them are
     * TextViews.
     */
    protected ItemCommentDetailsSonBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivHead,
        TextView tvName1,
        TextView tvName2,
        TextView tvContent,
        TextView tvDate,
        TextView tvLike,
        TextView tvAnswer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHead = ivHead;
        this.tvName1 = tvName1;
        this.tvName2 = tvName2;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
        this.tvLike = tvLike;
        this.tvAnswer = tvAnswer;
    }

    @NonNull
    public static ItemCommentDetailsSonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCommentDetailsSonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing a non-null root with attachToRoot false takes layout parameters from that parent
        // without adding the view; the caller then attaches getRoot() itself.
        return ViewDataBinding.<ItemCommentDetailsSonBinding>inflateInternal(inflater, R.layout.item_comment_details_son, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCommentDetailsSonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCommentDetailsSonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root gets no container layout parameters.
        return ViewDataBinding.<ItemCommentDetailsSonBinding>inflateInternal(inflater, R.layout.item_comment_details_son, null, false, component);
    }

    public static ItemCommentDetailsSonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCommentDetailsSonBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an item_comment_details_son layout.
        return (ItemCommentDetailsSonBinding)bind(component, view, R.layout.item_comment_details_son);
    }
}
