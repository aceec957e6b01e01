/*
 * Gives typed access to the five id'd views of the comment-details layout: two plain Views, an
 * AppCompatEditText, an ImageView and a RecyclerView. The protected constructor stores them once
 * from the generated subclass. The inflate and bind overloads pass R.layout.comment_details to the
 * library's inflateInternal or bind. The non-deprecated overloads fill in DataBindingUtil's
 * default component.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolio.webApplication.R;

/**
 * Binding for R.layout.comment_details: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class CommentDetailsBinding extends ViewDataBinding {
    /**
     * Typed as plain View, so callers get only the View API here; the same holds for viewClose.
     */
    @NonNull
    public final View empty;

    @NonNull
    public final AppCompatEditText etMsg;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final View viewClose;

    /**
     * Order is alphabetical by id, matching slots 1 to 5 in the subclass; empty and viewClose are
     * both View, so a swap would compile without any error.
     */
    protected CommentDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View empty,
        AppCompatEditText etMsg,
        ImageView ivClose,
        RecyclerView rv,
        View viewClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.empty = empty;
        this.etMsg = etMsg;
        this.ivClose = ivClose;
        this.rv = rv;
        this.viewClose = viewClose;
    }

    @NonNull
    public static CommentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // The parent helps build layout params; attachToRoot decides whether the root is added to
        // it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CommentDetailsBinding>inflateInternal(inflater, R.layout.comment_details, root, attachToRoot, component);
    }

    @NonNull
    public static CommentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CommentDetailsBinding>inflateInternal(inflater, R.layout.comment_details, null, false, component);
    }

    public static CommentDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommentDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // Works only for a view inflated from comment_details, since the library picks the binding
        // class by that layout id.
        return (CommentDetailsBinding)bind(component, view, R.layout.comment_details);
    }
}
