/*
 * Holds the logo image and title text view of R.layout.item_tv_second_son as final fields, and
 * offers static factories for the binding. The inflate and bind overloads without a component pass
 * DataBindingUtil's default component to the deprecated forms. Those give this layout id to
 * inflateInternal or to the base bind. The constructor stores the two views after setting up the
 * base.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnolio.webApplication.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for R.layout.item_tv_second_son: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemTvSecondSonBinding extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView ivLogo;

    @NonNull
    public final TextView ivTitle;

    protected ItemTvSecondSonBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ShapeableImageView ivLogo,
        TextView ivTitle) {
        // The base gets the root and the local field count before the two views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLogo = ivLogo;
        this.ivTitle = ivTitle;
    }

    @NonNull
    public static ItemTvSecondSonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Forwards with the default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTvSecondSonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemTvSecondSonBinding>inflateInternal(inflater, R.layout.item_tv_second_son, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTvSecondSonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTvSecondSonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attaching, so the caller adds the returned root.
        return ViewDataBinding.<ItemTvSecondSonBinding>inflateInternal(inflater, R.layout.item_tv_second_son, null, false, component);
    }

    public static ItemTvSecondSonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTvSecondSonBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a general binding, so the cast relies on view being an
        // item_tv_second_son root.
        return (ItemTvSecondSonBinding)bind(component, view, R.layout.item_tv_second_son);
    }
}
