/*
 * Exposes the RecyclerView and TextView of R.layout.item_tv_second as final fields, along with
 * static inflate and bind entry points. The overloads without a component supply DataBindingUtil's
 * default component and hand off to the deprecated forms. Those give this layout id to
 * inflateInternal or to the base bind. The constructor passes the root and field count to the
 * base, then stores the two views.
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
 * Binding for R.layout.item_tv_second: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemTvSecondBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView tv;

    protected ItemTvSecondBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView rv,
        TextView tv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
        this.tv = tv;
    }

    @NonNull
    public static ItemTvSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Forwards with the default component, so callers with a parent only choose whether to
        // attach.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTvSecondBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemTvSecondBinding>inflateInternal(inflater, R.layout.item_tv_second, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTvSecondBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTvSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false attach leave the inflated root free for an adapter or container
        // to add.
        return ViewDataBinding.<ItemTvSecondBinding>inflateInternal(inflater, R.layout.item_tv_second, null, false, component);
    }

    public static ItemTvSecondBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTvSecondBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a general binding, so the cast relies on view being an
        // item_tv_second root.
        return (ItemTvSecondBinding)bind(component, view, R.layout.item_tv_second);
    }
}
