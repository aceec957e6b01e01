/*
 * Publishes the nine views of item_main_card_two_son_four that have ids as final fields: a
 * BlurBackgroundShapeAbleImageView, two ImageViews, a LinearLayout and five TextViews. A concrete
 * subclass builds the instance and passes the views up through the protected constructor. Callers
 * reach it only through the static inflate and bind overloads, each of which names
 * item_main_card_two_son_four and uses DataBindingUtil's default component unless one is given.
 * There are no variables, so a caller fills the views through the fields.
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
 * Binding for R.layout.item_main_card_two_son_four: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemMainCardTwoSonFourBinding extends ViewDataBinding {
    /**
     * Declared as BlurBackgroundShapeAbleImageView so its own API is available without casting.
     */
    @NonNull
    public final BlurBackgroundShapeAbleImageView ivCover4;

    @NonNull
    public final ImageView ivLiveMixCorner;

    @NonNull
    public final ImageView ivVideo4;

    @NonNull
    public final LinearLayout llHomeMixLiveBadge;

    @NonNull
    public final TextView tvDesc4;

    @NonNull
    public final TextView tvLiveBook;

    @NonNull
    public final TextView tvLiveStateTip;

    @NonNull
    public final TextView tvTitle4;

    @NonNull
    public final TextView tvVip;

    /**
     * Takes views in the order of slots 1 to 9 of the subclass's table. Five TextViews in a row
     * mean a swapped argument still compiles and silently binds the wrong view.
     */
    protected ItemMainCardTwoSonFourBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BlurBackgroundShapeAbleImageView ivCover4,
        ImageView ivLiveMixCorner,
        ImageView ivVideo4,
        LinearLayout llHomeMixLiveBadge,
        TextView tvDesc4,
        TextView tvLiveBook,
        TextView tvLiveStateTip,
        TextView tvTitle4,
        TextView tvVip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover4 = ivCover4;
        this.ivLiveMixCorner = ivLiveMixCorner;
        this.ivVideo4 = ivVideo4;
        this.llHomeMixLiveBadge = llHomeMixLiveBadge;
        this.tvDesc4 = tvDesc4;
        this.tvLiveBook = tvLiveBook;
        this.tvLiveStateTip = tvLiveStateTip;
        this.tvTitle4 = tvTitle4;
        this.tvVip = tvVip;
    }

    @NonNull
    public static ItemMainCardTwoSonFourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Pass the parent with attachToRoot false to get its layout parameters without adding the
        // view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMainCardTwoSonFourBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMainCardTwoSonFourBinding>inflateInternal(inflater, R.layout.item_main_card_two_son_four, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMainCardTwoSonFourBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMainCardTwoSonFourBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, layout attributes on the root are not turned into layout parameters
        // until the view is added somewhere.
        return ViewDataBinding.<ItemMainCardTwoSonFourBinding>inflateInternal(inflater, R.layout.item_main_card_two_son_four, null, false, component);
    }

    public static ItemMainCardTwoSonFourBinding bind(@NonNull View view) {
        // Wraps an already inflated view rather than creating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMainCardTwoSonFourBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMainCardTwoSonFourBinding)bind(component, view, R.layout.item_main_card_two_son_four);
    }
}
