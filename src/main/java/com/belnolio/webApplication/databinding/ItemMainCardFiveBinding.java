/*
 * Static factories for R.layout.item_main_card_five, plus a public handle to its RecyclerView. The
 * four inflate overloads end in ViewDataBinding.inflateInternal and the two bind overloads in the
 * base bind, each with this layout id. DataBindingUtil.getDefaultComponent() is filled in when no
 * component is passed. The concrete subclass supplies the RecyclerView through the constructor,
 * and rv is final, so it is set once.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnolio.webApplication.R;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for R.layout.item_main_card_five: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemMainCardFiveBinding extends ViewDataBinding {
    /**
     * RecyclerView with id rv; the concrete binding takes it from slot 1 of the mapped views.
     */
    @NonNull
    public final RecyclerView rv;

    protected ItemMainCardFiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
    }

    @NonNull
    public static ItemMainCardFiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMainCardFiveBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The type argument makes inflateInternal return this binding type directly, with no cast.
        return ViewDataBinding.<ItemMainCardFiveBinding>inflateInternal(inflater, R.layout.item_main_card_five, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMainCardFiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMainCardFiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Parentless inflate: the root comes back unattached, with rv already found.
        return ViewDataBinding.<ItemMainCardFiveBinding>inflateInternal(inflater, R.layout.item_main_card_five, null, false, component);
    }

    public static ItemMainCardFiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMainCardFiveBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMainCardFiveBinding)bind(component, view, R.layout.item_main_card_five);
    }
}
