/*
 * Gives typed access to the nine id-bearing views of the item_travel_more layout on an abstract
 * ViewDataBinding. The views are a delete and an exchange ImageView plus TextViews for date tips,
 * day, description, month, end location, a number and start location. Static inflate overloads
 * build the tree from R.layout.item_travel_more, and bind wraps a tree that already exists.
 * Overloads without a component forward DataBindingUtil's default component, so every path reaches
 * inflateInternal or the base bind for this layout.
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
 * Binding for R.layout.item_travel_more: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemTravelMoreBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivExchange;

    @NonNull
    public final TextView tvDateTips;

    @NonNull
    public final TextView tvDcDay;

    @NonNull
    public final TextView tvDcDes;

    @NonNull
    public final TextView tvDcMonth;

    @NonNull
    public final TextView tvEndLocation;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvStartLocation;

    /**
     * Parameters arrive in alphabetical field order, which the concrete subclass matches slot by
     * slot, from bindings[1] for ivDelete through bindings[9] for tvStartLocation.
     */
    protected ItemTravelMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivDelete,
        ImageView ivExchange,
        TextView tvDateTips,
        TextView tvDcDay,
        TextView tvDcDes,
        TextView tvDcMonth,
        TextView tvEndLocation,
        TextView tvNum,
        TextView tvStartLocation) {
        // The base class must be initialised with the root before the nine view fields are
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDelete = ivDelete;
        this.ivExchange = ivExchange;
        this.tvDateTips = tvDateTips;
        this.tvDcDay = tvDcDay;
        this.tvDcDes = tvDcDes;
        this.tvDcMonth = tvDcMonth;
        this.tvEndLocation = tvEndLocation;
        this.tvNum = tvNum;
        this.tvStartLocation = tvStartLocation;
    }

    @NonNull
    public static ItemTravelMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTravelMoreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // tree itself.
        return ViewDataBinding.<ItemTravelMoreBinding>inflateInternal(inflater, R.layout.item_travel_more, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTravelMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTravelMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent and false returns an unattached tree with no parent layout
        // parameters.
        return ViewDataBinding.<ItemTravelMoreBinding>inflateInternal(inflater, R.layout.item_travel_more, null, false, component);
    }

    public static ItemTravelMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTravelMoreBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view was inflated from item_travel_more, because the base bind
        // chooses the binding class by layout id.
        return (ItemTravelMoreBinding)bind(component, view, R.layout.item_travel_more);
    }
}
