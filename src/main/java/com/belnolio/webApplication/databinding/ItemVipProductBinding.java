/*
 * Holds typed references to the three id-bearing TextViews of item_vip_product. It provides the
 * inflate and bind factories that return the binding. Each overload without a component argument
 * fills in DataBindingUtil's default component and forwards to its deprecated twin, which passes
 * the layout resource to ViewDataBinding.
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
 * Binding for R.layout.item_vip_product: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemVipProductBinding extends ViewDataBinding {
    /**
     * All three TextViews are final and filled once in the constructor; nothing in the binding
     * writes their text.
     */
    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvPriceType;

    protected ItemVipProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvDesc,
        TextView tvPrice,
        TextView tvPriceType) {
        // Superclass set up first; the views come in already cast by the subclass from slots 1 to
        // 3 of its bindings array.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDesc = tvDesc;
        this.tvPrice = tvPrice;
        this.tvPriceType = tvPriceType;
    }

    @NonNull
    public static ItemVipProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemVipProductBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters; the inflated view is added to it only when attachToRoot
        // is true.
        return ViewDataBinding.<ItemVipProductBinding>inflateInternal(inflater, R.layout.item_vip_product, root, attachToRoot, component);
    }

    @NonNull
    public static ItemVipProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemVipProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemVipProductBinding>inflateInternal(inflater, R.layout.item_vip_product, null, false, component);
    }

    public static ItemVipProductBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVipProductBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to an existing item_vip_product tree; the layout id picks which binding class
        // the library builds.
        return (ItemVipProductBinding)bind(component, view, R.layout.item_vip_product);
    }
}
