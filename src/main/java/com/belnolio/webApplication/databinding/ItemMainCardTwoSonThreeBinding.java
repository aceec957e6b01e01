/*
 * Declares typed, non-null view fields for the item_main_card_two_son_three layout, plus the
 * static ways to get an instance. The four inflate overloads all end in inflateInternal with this
 * layout's resource id, and the two bind overloads end in ViewDataBinding.bind for an already
 * inflated view. The overloads without a component fill in DataBindingUtil.getDefaultComponent().
 * The subclass supplies the view references through the protected constructor, which stores each
 * one once. With a local field count of zero, nothing is observed for changes.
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
 * Binding for R.layout.item_main_card_two_son_three: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemMainCardTwoSonThreeBinding extends ViewDataBinding {
    /**
     * Custom image view for the cover; its behaviour lives in the widget package.
     */
    @NonNull
    public final BlurBackgroundShapeAbleImageView ivCover3;

    @NonNull
    public final ImageView ivLiveMixCorner;

    @NonNull
    public final ImageView ivVideo3;

    @NonNull
    public final LinearLayout llHomeMixLiveBadge;

    @NonNull
    public final TextView tvDesc3;

    @NonNull
    public final TextView tvLiveBook;

    @NonNull
    public final TextView tvLiveStateTip;

    @NonNull
    public final TextView tvTitle3;

    @NonNull
    public final TextView tvVip;

    /**
     * The subclass passes views in a fixed order matching its bindings array. Swapping two
     * arguments of the same type, such as two TextViews, would compile but bind the wrong views.
     */
    protected ItemMainCardTwoSonThreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BlurBackgroundShapeAbleImageView ivCover3,
        ImageView ivLiveMixCorner,
        ImageView ivVideo3,
        LinearLayout llHomeMixLiveBadge,
        TextView tvDesc3,
        TextView tvLiveBook,
        TextView tvLiveStateTip,
        TextView tvTitle3,
        TextView tvVip) {
        // The field count tells the base class how many observable fields to track, and this
        // layout passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover3 = ivCover3;
        this.ivLiveMixCorner = ivLiveMixCorner;
        this.ivVideo3 = ivVideo3;
        this.llHomeMixLiveBadge = llHomeMixLiveBadge;
        this.tvDesc3 = tvDesc3;
        this.tvLiveBook = tvLiveBook;
        this.tvLiveStateTip = tvLiveStateTip;
        this.tvTitle3 = tvTitle3;
        this.tvVip = tvVip;
    }

    @NonNull
    public static ItemMainCardTwoSonThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Uses the app-wide default component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMainCardTwoSonThreeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout into root. attachToRoot decides whether the new view is also added
        // to that parent or only takes its layout params.
        return ViewDataBinding.<ItemMainCardTwoSonThreeBinding>inflateInternal(inflater, R.layout.item_main_card_two_son_three, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMainCardTwoSonThreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMainCardTwoSonThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the inflated root is left unattached and the parent's
        // layout params are not applied.
        return ViewDataBinding.<ItemMainCardTwoSonThreeBinding>inflateInternal(inflater, R.layout.item_main_card_two_son_three, null, false, component);
    }

    public static ItemMainCardTwoSonThreeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMainCardTwoSonThreeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of item_main_card_two_son_three. The resource id is
        // passed so a binding of the matching type is built or reused.
        return (ItemMainCardTwoSonThreeBinding)bind(component, view, R.layout.item_main_card_two_son_three);
    }
}
