/*
 * Declares typed, non-null view fields for the item_main_card_two_son_two layout and the static
 * factories that produce an instance. Each inflate overload reaches inflateInternal with this
 * layout's resource id, and each bind overload reaches ViewDataBinding.bind for a view that
 * already exists. The component-less overloads pass DataBindingUtil.getDefaultComponent(). A
 * subclass provides the seven views through the protected constructor, which assigns each final
 * field exactly once.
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
 * Binding for R.layout.item_main_card_two_son_two: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemMainCardTwoSonTwoBinding extends ViewDataBinding {
    /**
     * Cover image of the custom widget type; how it draws is defined in the widget package.
     */
    @NonNull
    public final BlurBackgroundShapeAbleImageView ivCover2;

    @NonNull
    public final ImageView ivVideo2;

    @NonNull
    public final TextView tvDesc2;

    @NonNull
    public final TextView tvLiveBook;

    @NonNull
    public final TextView tvLiveStateTip;

    @NonNull
    public final TextView tvTitle2;

    @NonNull
    public final TextView tvVip;

    /**
     * Arguments arrive in the subclass's slot order. Reordering same-typed TextView parameters
     * would compile but wire the wrong views.
     */
    protected ItemMainCardTwoSonTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BlurBackgroundShapeAbleImageView ivCover2,
        ImageView ivVideo2,
        TextView tvDesc2,
        TextView tvLiveBook,
        TextView tvLiveStateTip,
        TextView tvTitle2,
        TextView tvVip) {
        // A local field count of 0 is passed, so the base class observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover2 = ivCover2;
        this.ivVideo2 = ivVideo2;
        this.tvDesc2 = tvDesc2;
        this.tvLiveBook = tvLiveBook;
        this.tvLiveStateTip = tvLiveStateTip;
        this.tvTitle2 = tvTitle2;
        this.tvVip = tvVip;
    }

    @NonNull
    public static ItemMainCardTwoSonTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Delegates with the default component, so plain callers need no component object.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMainCardTwoSonTwoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root or only sized by its
        // layout params.
        return ViewDataBinding.<ItemMainCardTwoSonTwoBinding>inflateInternal(inflater, R.layout.item_main_card_two_son_two, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMainCardTwoSonTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMainCardTwoSonTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and no attach, so the returned view is detached and the parent's layout
        // params are not applied.
        return ViewDataBinding.<ItemMainCardTwoSonTwoBinding>inflateInternal(inflater, R.layout.item_main_card_two_son_two, null, false, component);
    }

    public static ItemMainCardTwoSonTwoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMainCardTwoSonTwoBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects view to be the root of item_main_card_two_son_two. The layout id selects which
        // binding class is created or reused.
        return (ItemMainCardTwoSonTwoBinding)bind(component, view, R.layout.item_main_card_two_son_two);
    }
}
