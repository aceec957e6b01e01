/*
 * Holds the five views of item_main_card_two_son that have ids, two ImageViews and three
 * TextViews, as public final fields set once by the protected constructor. The static inflate and
 * bind overloads all resolve to ViewDataBinding with the item_main_card_two_son layout id, the
 * shorter ones filling in DataBindingUtil's default component. Each result is cast to this type.
 * Callers then read the fields directly, since the binding holds no variables to set.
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

/**
 * Binding for R.layout.item_main_card_two_son: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemMainCardTwoSonBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCover1;

    @NonNull
    public final ImageView ivVideo1;

    @NonNull
    public final TextView tvDesc1;

    @NonNull
    public final TextView tvTitle1;

    @NonNull
    public final TextView tvVip;

    /**
     * Each view is passed by position, so the argument order must match the slot order the
     * subclass builds: ivCover1, ivVideo1, tvDesc1, tvTitle1, tvVip.
     */
    protected ItemMainCardTwoSonBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivCover1,
        ImageView ivVideo1,
        TextView tvDesc1,
        TextView tvTitle1,
        TextView tvVip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover1 = ivCover1;
        this.ivVideo1 = ivVideo1;
        this.tvDesc1 = tvDesc1;
        this.tvTitle1 = tvTitle1;
        this.tvVip = tvVip;
    }

    @NonNull
    public static ItemMainCardTwoSonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root, and with false root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMainCardTwoSonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMainCardTwoSonBinding>inflateInternal(inflater, R.layout.item_main_card_two_son, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMainCardTwoSonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMainCardTwoSonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the three-argument form with a null parent, so no layout parameters come from a
        // container.
        return ViewDataBinding.<ItemMainCardTwoSonBinding>inflateInternal(inflater, R.layout.item_main_card_two_son, null, false, component);
    }

    public static ItemMainCardTwoSonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMainCardTwoSonBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMainCardTwoSonBinding)bind(component, view, R.layout.item_main_card_two_son);
    }
}
