/*
 * Holds typed references to the cover image and the two text views of the item_main_son_tv layout,
 * so callers reach them without looking views up by id. An instance comes from one of the inflate
 * overloads, which inflate the layout, or from bind, which wraps a view already inflated from it.
 * The overloads without a component pass DataBindingUtil's default component to the Deprecated
 * ones, which do the work. ItemMainSonTvBindingImpl supplies the views to the protected
 * constructor.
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
 * Binding for R.layout.item_main_son_tv: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemMainSonTvBinding extends ViewDataBinding {
    /**
     * Final and assigned only in the constructor, so it points at the same view for the life of
     * this binding.
     */
    @NonNull
    public final BlurBackgroundShapeAbleImageView ivCover;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvVip;

    protected ItemMainSonTvBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BlurBackgroundShapeAbleImageView ivCover,
        TextView tvTitle,
        TextView tvVip) {
        // The superclass must be built before the fields are set; _localFieldCount sizes its table
        // of observed fields, and ItemMainSonTvBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
        this.tvVip = tvVip;
    }

    @NonNull
    public static ItemMainSonTvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMainSonTvBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.item_main_son_tv through DataBindingUtil and returns
        // the binding made for the new root; with attachToRoot true the new view is also added to
        // root.
        return ViewDataBinding.<ItemMainSonTvBinding>inflateInternal(inflater, R.layout.item_main_son_tv, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMainSonTvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMainSonTvBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false the view is inflated on its own, so the caller
        // has to add getRoot() to a container itself.
        return ViewDataBinding.<ItemMainSonTvBinding>inflateInternal(inflater, R.layout.item_main_son_tv, null, false, component);
    }

    public static ItemMainSonTvBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMainSonTvBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view was inflated from item_main_son_tv; the static bind finds
        // or creates the binding for that layout id.
        return (ItemMainSonTvBinding)bind(component, view, R.layout.item_main_son_tv);
    }
}
