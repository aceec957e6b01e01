/*
 * Static factories for R.layout.item_main_card_four, together with public handles to its
 * RecyclerView and title TextView. Inflating goes through ViewDataBinding.inflateInternal and
 * attaching to an existing view through the base bind, both with this layout id. Overloads without
 * a component argument use DataBindingUtil.getDefaultComponent(). Both view fields are final and
 * are set once by the constructor from views the concrete subclass has already located.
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
import androidx.recyclerview.widget.RecyclerView;

import com.belnolio.webApplication.R;

/**
 * Binding for R.layout.item_main_card_four: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemMainCardFourBinding extends ViewDataBinding {
    /**
     * RecyclerView with id rv, taken from slot 1 of the mapped views.
     */
    @NonNull
    public final RecyclerView rv;

    /**
     * TextView with id tv_title, taken from slot 2.
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * Views arrive in the order rv then tvTitle, matching slots 1 and 2 that the concrete subclass
     * reads.
     */
    protected ItemMainCardFourBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView rv,
        TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemMainCardFourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMainCardFourBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMainCardFourBinding>inflateInternal(inflater, R.layout.item_main_card_four, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMainCardFourBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMainCardFourBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the returned root is not in any hierarchy.
        return ViewDataBinding.<ItemMainCardFourBinding>inflateInternal(inflater, R.layout.item_main_card_four, null, false, component);
    }

    public static ItemMainCardFourBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMainCardFourBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMainCardFourBinding)bind(component, view, R.layout.item_main_card_four);
    }
}
