/*
 * Holds the cover image and the two text views of R.layout.item_tv_guess_like as final fields, and
 * provides static ways to get an instance. The inflate and bind overloads without a component pass
 * DataBindingUtil's default component to their deprecated twins. Those twins call inflateInternal
 * or the base bind with this layout id. The constructor stores the views handed over by the
 * subclass that found them.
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
import com.belnolio.webApplication.widget.BlurBackgroundShapeAbleImageView;

/**
 * Binding for R.layout.item_tv_guess_like: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemTvGuessLikeBinding extends ViewDataBinding {
    @NonNull
    public final BlurBackgroundShapeAbleImageView ivCover;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvVip;

    protected ItemTvGuessLikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BlurBackgroundShapeAbleImageView ivCover,
        TextView tvTitle,
        TextView tvVip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
        this.tvVip = tvVip;
    }

    @NonNull
    public static ItemTvGuessLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // The default component is null unless one was set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTvGuessLikeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemTvGuessLikeBinding>inflateInternal(inflater, R.layout.item_tv_guess_like, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTvGuessLikeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTvGuessLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root is unattached and the caller adds
        // it.
        return ViewDataBinding.<ItemTvGuessLikeBinding>inflateInternal(inflater, R.layout.item_tv_guess_like, null, false, component);
    }

    public static ItemTvGuessLikeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTvGuessLikeBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of the base lookup is cast, so view must be the root of an item_tv_guess_like
        // layout.
        return (ItemTvGuessLikeBinding)bind(component, view, R.layout.item_tv_guess_like);
    }
}
