/*
 * Exposes the two id-bearing views of the item_server layout, a title TextView and a RecyclerView,
 * as final public fields on an abstract ViewDataBinding. Callers get an instance from a static
 * inflate overload, which inflates the layout, or from bind, which attaches to a view tree already
 * inflated from that layout. Overloads without a component argument pass DataBindingUtil's default
 * component and delegate to the overloads that take one. Every path ends in inflateInternal or the
 * base bind with R.layout.item_server.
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
 * Binding for R.layout.item_server: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemServerBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RecyclerView rv;

    /**
     * The concrete subclass finds both views and passes them in here; _localFieldCount is how many
     * observed fields the base class tracks.
     */
    protected ItemServerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvTitle,
        RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.rv = rv;
    }

    @NonNull
    public static ItemServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemServerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<ItemServerBinding>inflateInternal(inflater, R.layout.item_server, root, attachToRoot, component);
    }

    @NonNull
    public static ItemServerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false yields a detached tree, so no parent layout parameters are
        // applied.
        return ViewDataBinding.<ItemServerBinding>inflateInternal(inflater, R.layout.item_server, null, false, component);
    }

    public static ItemServerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemServerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view's tree was inflated from item_server, since the base bind picks
        // the binding type from the layout id.
        return (ItemServerBinding)bind(component, view, R.layout.item_server);
    }
}
