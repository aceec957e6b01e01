/*
 * Typed binding for the item_search_series layout, exposing iv, a
 * BlurBackgroundShapeAbleImageView, and the TextViews tv and tvDesc. The generated subclass looks
 * these up and passes them to the constructor, which keeps them in final fields for the life of
 * the binding. Each inflate overload inflates through ViewDataBinding.inflateInternal with this
 * layout's id, while bind adopts a tree that is already inflated.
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
import com.belnolio.webApplication.widget.BlurBackgroundShapeAbleImageView;

/**
 * Binding for R.layout.item_search_series: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemSearchSeriesBinding extends ViewDataBinding {
    @NonNull
    public final BlurBackgroundShapeAbleImageView iv;

    @NonNull
    public final TextView tv;

    @NonNull
    public final TextView tvDesc;

    /**
     * The three views must come in the order iv, tv, tvDesc; the subclass supplies them from
     * mapBindings slots 1 to 3.
     */
    protected ItemSearchSeriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BlurBackgroundShapeAbleImageView iv,
        TextView tv,
        TextView tvDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iv = iv;
        this.tv = tv;
        this.tvDesc = tvDesc;
    }

    @NonNull
    public static ItemSearchSeriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSearchSeriesBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemSearchSeriesBinding>inflateInternal(inflater, R.layout.item_search_series, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSearchSeriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSearchSeriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root is returned detached and without
        // layout params taken from a parent.
        return ViewDataBinding.<ItemSearchSeriesBinding>inflateInternal(inflater, R.layout.item_search_series, null, false, component);
    }

    public static ItemSearchSeriesBinding bind(@NonNull View view) {
        // Delegates with the default component. For the cast in the overload below to hold, view
        // should be the root of an item_search_series tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSearchSeriesBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemSearchSeriesBinding)bind(component, view, R.layout.item_search_series);
    }
}
