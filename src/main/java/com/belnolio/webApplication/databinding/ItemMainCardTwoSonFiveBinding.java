/*
 * Gives typed access to the eight views of item_main_card_two_son_five that have ids: a
 * BlurBackgroundShapeAbleImageView cover, an ImageView, a LinearLayout and five TextViews. The
 * protected constructor stores them once, and nothing here writes to them afterwards. Every static
 * factory funnels into ViewDataBinding, inflate through inflateInternal and bind through the base
 * bind, always with the item_main_card_two_son_five layout id. The overloads without a component
 * fall back to DataBindingUtil.getDefaultComponent().
 */
package com.belnolio.webApplication.databinding;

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

import com.belnolio.webApplication.R;
import com.belnolio.webApplication.widget.BlurBackgroundShapeAbleImageView;

/**
 * Binding for R.layout.item_main_card_two_son_five: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemMainCardTwoSonFiveBinding extends ViewDataBinding {
    /**
     * Typed as BlurBackgroundShapeAbleImageView rather than a plain ImageView, so callers get that
     * class's methods without a cast.
     */
    @NonNull
    public final BlurBackgroundShapeAbleImageView ivCover5;

    @NonNull
    public final ImageView ivLiveMixCorner;

    @NonNull
    public final LinearLayout llHomeMixLiveBadge;

    @NonNull
    public final TextView tvDesc5;

    @NonNull
    public final TextView tvLiveBook;

    @NonNull
    public final TextView tvLiveStateTip;

    @NonNull
    public final TextView tvTitle5;

    @NonNull
    public final TextView tvVip;

    /**
     * Parameters arrive in the same order as slots 1 to 8 of the subclass's id table. Reordering
     * either side can fail a cast, or, among the five TextViews, silently put views into the wrong
     * fields.
     */
    protected ItemMainCardTwoSonFiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BlurBackgroundShapeAbleImageView ivCover5,
        ImageView ivLiveMixCorner,
        LinearLayout llHomeMixLiveBadge,
        TextView tvDesc5,
        TextView tvLiveBook,
        TextView tvLiveStateTip,
        TextView tvTitle5,
        TextView tvVip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover5 = ivCover5;
        this.ivLiveMixCorner = ivLiveMixCorner;
        this.llHomeMixLiveBadge = llHomeMixLiveBadge;
        this.tvDesc5 = tvDesc5;
        this.tvLiveBook = tvLiveBook;
        this.tvLiveStateTip = tvLiveStateTip;
        this.tvTitle5 = tvTitle5;
        this.tvVip = tvVip;
    }

    @NonNull
    public static ItemMainCardTwoSonFiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMainCardTwoSonFiveBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component is typed Object here and handed to inflateInternal unchanged.
        return ViewDataBinding.<ItemMainCardTwoSonFiveBinding>inflateInternal(inflater, R.layout.item_main_card_two_son_five, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMainCardTwoSonFiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMainCardTwoSonFiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemMainCardTwoSonFiveBinding>inflateInternal(inflater, R.layout.item_main_card_two_son_five, null, false, component);
    }

    public static ItemMainCardTwoSonFiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMainCardTwoSonFiveBinding bind(@NonNull View view, @Nullable Object component) {
        // Gets the binding for an existing view of this layout, and the cast assumes that layout's
        // binding class.
        return (ItemMainCardTwoSonFiveBinding)bind(component, view, R.layout.item_main_card_two_son_five);
    }
}
