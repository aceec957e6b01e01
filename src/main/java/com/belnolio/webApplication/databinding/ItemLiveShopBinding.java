/*
 * Exposes the cover ImageView and the buy, name and price TextViews of R.layout.item_live_shop,
 * along with static factories that inflate or bind that layout. The inflate paths lead to
 * ViewDataBinding.inflateInternal with this layout id. The bind paths lead to
 * ViewDataBinding.bind, and DataBindingUtil.getDefaultComponent() fills in when no component is
 * passed. The concrete subclass resolves the four views and passes them once to the protected
 * constructor.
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
 * Binding for R.layout.item_live_shop: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemLiveShopBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvBuy;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPrice;

    /**
     * Receives views the subclass has already cast. _localFieldCount is passed through to
     * ViewDataBinding.
     */
    protected ItemLiveShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivCover,
        TextView tvBuy,
        TextView tvName,
        TextView tvPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.tvBuy = tvBuy;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
    }

    @NonNull
    public static ItemLiveShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Supplies the default component for the common case.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLiveShopBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root lends layout parameters even with attachToRoot false. A null root leaves the item's
        // layout attributes unapplied.
        return ViewDataBinding.<ItemLiveShopBinding>inflateInternal(inflater, R.layout.item_live_shop, root, attachToRoot, component);
    }

    @NonNull
    public static ItemLiveShopBinding inflate(@NonNull LayoutInflater inflater) {
        // For inflating with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLiveShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root view comes back without a parent, so the caller must add it.
        return ViewDataBinding.<ItemLiveShopBinding>inflateInternal(inflater, R.layout.item_live_shop, null, false, component);
    }

    public static ItemLiveShopBinding bind(@NonNull View view) {
        // Uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLiveShopBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated root of item_live_shop instead of inflating. The layout id
        // tells the lookup what to expect, and the result is cast.
        return (ItemLiveShopBinding)bind(component, view, R.layout.item_live_shop);
    }
}
