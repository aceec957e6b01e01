/*
 * Typed binding for the item_search_news layout, giving callers ivCover, a
 * BlurBackgroundShapeAbleImageView, and the TextViews tvDate and tvTitle. The subclass passes
 * those views into the constructor in that order, and they are stored once in final fields. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.item_search_news, and
 * bind wraps a view tree inflated by other means. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.item_search_news: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemSearchNewsBinding extends ViewDataBinding {
    @NonNull
    public final BlurBackgroundShapeAbleImageView ivCover;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTitle;

    /**
     * The argument order is fixed as ivCover, tvDate, tvTitle, matching slots 1, 2 and 3 as cast
     * by the generated subclass.
     */
    protected ItemSearchNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BlurBackgroundShapeAbleImageView ivCover,
        TextView tvDate,
        TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemSearchNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // With attachToRoot true the new tree is added to root; with false, root only supplies the
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSearchNewsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemSearchNewsBinding>inflateInternal(inflater, R.layout.item_search_news, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSearchNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSearchNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemSearchNewsBinding>inflateInternal(inflater, R.layout.item_search_news, null, false, component);
    }

    public static ItemSearchNewsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSearchNewsBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a root already inflated from this layout, cast to this type.
        return (ItemSearchNewsBinding)bind(component, view, R.layout.item_search_news);
    }
}
