/*
 * Gives typed access to the views of the item_main_son_money_menu layout: an image, a linear
 * layout, two text views and the root ConstraintLayout, which is held in tv. An instance comes
 * from an inflate overload, which builds the layout from its resource id, or from bind, which
 * wraps a view already inflated from that layout. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones, so every path reaches
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnolio.webApplication.R;

public abstract class ItemMainSonMoneyMenuBinding extends ViewDataBinding {

    /**
     * ImageView
     */
    @NonNull
    public final ImageView iv;
    /**
     * LinearLayout
     */
    @NonNull
    public final LinearLayout ll;
    /**
     * Holds the layout's root ConstraintLayout, not a text view: the subclass passes bindings slot
     * 0 here.
     */
    @NonNull
    public final ConstraintLayout tv;
    /**
     * TextView
     */
    @NonNull
    public final TextView tvBottom;
    /**
     * TextView
     */
    @NonNull
    public final TextView tvTop;

    protected ItemMainSonMoneyMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          ImageView iv, LinearLayout ll, ConstraintLayout tv, TextView tvBottom,
                                          TextView tvTop) {
        // The superclass gets the local field count before any view is stored; the subclass passes
        // 0, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.iv = iv;
        this.ll = ll;
        this.tv = tv;
        this.tvBottom = tvBottom;
        this.tvTop = tvTop;
    }

    @NonNull
    public static ItemMainSonMoneyMenuBinding inflate(@NonNull LayoutInflater inflater,
                                                      @NonNull ViewGroup parent,
                                                      boolean attachToParent) {
        // Uses the default component held by DataBindingUtil, which stays null unless one was set.
        return ItemMainSonMoneyMenuBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMainSonMoneyMenuBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent,
                                                      @Nullable Object component) {
        // With attachToParent false the parent only supplies layout parameters, and the root comes
        // back unattached.
        return ViewDataBinding.<ItemMainSonMoneyMenuBinding>inflateInternal(inflater, R.layout.item_main_son_money_menu, parent, attachToParent, component);
    }

    @NonNull
    public static ItemMainSonMoneyMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemMainSonMoneyMenuBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMainSonMoneyMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent the root gets no layout parameters until a caller adds it to a
        // container.
        return ViewDataBinding.<ItemMainSonMoneyMenuBinding>inflateInternal(inflater, R.layout.item_main_son_money_menu, null, false, component);
    }

    public static ItemMainSonMoneyMenuBinding bind(@NonNull View view) {
        return ItemMainSonMoneyMenuBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMainSonMoneyMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of item_main_son_money_menu, since the lookup goes by that
        // layout id before the cast.
        return (ItemMainSonMoneyMenuBinding)ViewDataBinding.bind(component, view, R.layout.item_main_son_money_menu);
    }
}
