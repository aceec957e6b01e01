/*
 * Exposes the seven views of item_main_card_two_son_one that have ids, a
 * BlurBackgroundShapeAbleImageView, an ImageView and five TextViews, as public final fields. The
 * views reach the fields only through the protected constructor, which the concrete subclass calls
 * with the mapped views. The static inflate overloads create a new tree through
 * ViewDataBinding.inflateInternal and the bind overloads wrap an existing one. All of them use
 * item_main_card_two_son_one and, unless a component is passed, DataBindingUtil's default.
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
 * Binding for R.layout.item_main_card_two_son_one: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemMainCardTwoSonOneBinding extends ViewDataBinding {
    @NonNull
    public final BlurBackgroundShapeAbleImageView ivCover1;

    @NonNull
    public final ImageView ivVideo1;

    @NonNull
    public final TextView tvDesc1;

    @NonNull
    public final TextView tvLiveBook;

    @NonNull
    public final TextView tvLiveStateTip;

    @NonNull
    public final TextView tvTitle1;

    @NonNull
    public final TextView tvVip;

    /**
     * Stores the views exactly as given, in the order of slots 1 to 7 in the subclass. The
     * TextView parameters share a type, so order is the only guard against swapping them.
     */
    protected ItemMainCardTwoSonOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BlurBackgroundShapeAbleImageView ivCover1,
        ImageView ivVideo1,
        TextView tvDesc1,
        TextView tvLiveBook,
        TextView tvLiveStateTip,
        TextView tvTitle1,
        TextView tvVip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover1 = ivCover1;
        this.ivVideo1 = ivVideo1;
        this.tvDesc1 = tvDesc1;
        this.tvLiveBook = tvLiveBook;
        this.tvLiveStateTip = tvLiveStateTip;
        this.tvTitle1 = tvTitle1;
        this.tvVip = tvVip;
    }

    @NonNull
    public static ItemMainCardTwoSonOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Delegates to the four-argument form, so the layout id appears in one place per path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMainCardTwoSonOneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMainCardTwoSonOneBinding>inflateInternal(inflater, R.layout.item_main_card_two_son_one, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMainCardTwoSonOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMainCardTwoSonOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Returns an unattached tree with no parent, and the caller adds binding.getRoot()
        // wherever it belongs.
        return ViewDataBinding.<ItemMainCardTwoSonOneBinding>inflateInternal(inflater, R.layout.item_main_card_two_son_one, null, false, component);
    }

    public static ItemMainCardTwoSonOneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMainCardTwoSonOneBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of an item_main_card_two_son_one tree, and the result is
        // cast to this class.
        return (ItemMainCardTwoSonOneBinding)bind(component, view, R.layout.item_main_card_two_son_one);
    }
}
