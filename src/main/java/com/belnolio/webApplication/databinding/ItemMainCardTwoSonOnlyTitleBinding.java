/*
 * Exposes the single TextView field tvTitle of item_main_card_two_son_only_title. The static
 * inflate overloads inflate that layout through ViewDataBinding.inflateInternal and the bind
 * overloads wrap an existing tree, each defaulting to DataBindingUtil's component when none is
 * passed. Each result is cast to this type. The field is set once by the protected constructor.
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

/**
 * Binding for R.layout.item_main_card_two_son_only_title: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemMainCardTwoSonOnlyTitleBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;

    /**
     * The concrete subclass passes the mapped TextView here, and _localFieldCount tells the base
     * class how many observed fields to track.
     */
    protected ItemMainCardTwoSonOnlyTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemMainCardTwoSonOnlyTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root right away, and with false
        // root only provides layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMainCardTwoSonOnlyTitleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMainCardTwoSonOnlyTitleBinding>inflateInternal(inflater, R.layout.item_main_card_two_son_only_title, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMainCardTwoSonOnlyTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMainCardTwoSonOnlyTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemMainCardTwoSonOnlyTitleBinding>inflateInternal(inflater, R.layout.item_main_card_two_son_only_title, null, false, component);
    }

    public static ItemMainCardTwoSonOnlyTitleBinding bind(@NonNull View view) {
        // Uses the default component, while the deprecated overload takes one explicitly.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMainCardTwoSonOnlyTitleBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMainCardTwoSonOnlyTitleBinding)bind(component, view, R.layout.item_main_card_two_son_only_title);
    }
}
