/*
 * Gives typed access to the five views of R.layout.item_tv_message that have ids (two images and
 * three text views) and to static factories that build the binding. The non-deprecated inflate and
 * bind overloads fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated ones.
 * Those name this layout to inflateInternal or to the base bind. The fields are final and are set
 * once by the constructor from views that a subclass found.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnolio.webApplication.R;
import com.belnolio.webApplication.widget.BlurBackgroundShapeAbleImageView;

/**
 * Binding for R.layout.item_tv_message: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemTvMessageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBlur;

    @NonNull
    public final BlurBackgroundShapeAbleImageView ivCover;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvVip;

    protected ItemTvMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivBlur,
        BlurBackgroundShapeAbleImageView ivCover,
        TextView tvNum,
        TextView tvStatus,
        TextView tvVip) {
        // The base is set up with the root and the local field count before any of the five views
        // is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBlur = ivBlur;
        this.ivCover = ivCover;
        this.tvNum = tvNum;
        this.tvStatus = tvStatus;
        this.tvVip = tvVip;
    }

    @NonNull
    public static ItemTvMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Delegates to the four-argument form with the default component, which is null unless one
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTvMessageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemTvMessageBinding>inflateInternal(inflater, R.layout.item_tv_message, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTvMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTvMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, leaving the root detached for the caller to add.
        return ViewDataBinding.<ItemTvMessageBinding>inflateInternal(inflater, R.layout.item_tv_message, null, false, component);
    }

    public static ItemTvMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTvMessageBinding bind(@NonNull View view, @Nullable Object component) {
        // bind(component, view, layoutId) returns the base type, so the cast relies on view being
        // the root of an item_tv_message layout.
        return (ItemTvMessageBinding)bind(component, view, R.layout.item_tv_message);
    }
}
