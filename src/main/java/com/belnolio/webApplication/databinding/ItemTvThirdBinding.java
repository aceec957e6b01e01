/*
 * Exposes the RecyclerView of R.layout.item_tv_third as a final field and provides static inflate
 * and bind entry points. The overloads without a component pass DataBindingUtil's default
 * component on to the deprecated forms. Those give this layout id to inflateInternal or to the
 * base bind. The constructor sets up the base and then stores the one view.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.belnolio.webApplication.R;

/**
 * Binding for R.layout.item_tv_third: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemTvThirdBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rv;

    protected ItemTvThirdBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
    }

    @NonNull
    public static ItemTvThirdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Forwards with the default component, so callers only pick the parent and whether to
        // attach.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTvThirdBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemTvThirdBinding>inflateInternal(inflater, R.layout.item_tv_third, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTvThirdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTvThirdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false attach leave the inflated root detached for the caller.
        return ViewDataBinding.<ItemTvThirdBinding>inflateInternal(inflater, R.layout.item_tv_third, null, false, component);
    }

    public static ItemTvThirdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTvThirdBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a general binding, so the cast relies on view being an
        // item_tv_third root.
        return (ItemTvThirdBinding)bind(component, view, R.layout.item_tv_third);
    }
}
