/*
 * Exposes the four views of R.layout.item_tv_first_son that have ids as final fields, and offers
 * static factories that create the binding. Every inflate overload ends in inflateInternal with
 * this layout id. The shorter ones fill in the default component, and the inflater-only form also
 * passes a null parent with no attaching. Both bind overloads lead into the base bind lookup for
 * the same layout, and the constructor only stores the views a subclass found.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnolio.webApplication.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for R.layout.item_tv_first_son: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemTvFirstSonBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout cl;

    @NonNull
    public final ImageView ivChoose;

    @NonNull
    public final ShapeableImageView ivLogo;

    @NonNull
    public final TextView tv;

    protected ItemTvFirstSonBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout cl,
        ImageView ivChoose,
        ShapeableImageView ivLogo,
        TextView tv) {
        // _localFieldCount tells the base how many observable fields the binding tracks; the
        // implementing class passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.cl = cl;
        this.ivChoose = ivChoose;
        this.ivLogo = ivLogo;
        this.tv = tv;
    }

    @NonNull
    public static ItemTvFirstSonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTvFirstSonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the inflated layout is added to that parent.
        return ViewDataBinding.<ItemTvFirstSonBinding>inflateInternal(inflater, R.layout.item_tv_first_son, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTvFirstSonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTvFirstSonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemTvFirstSonBinding>inflateInternal(inflater, R.layout.item_tv_first_son, null, false, component);
    }

    public static ItemTvFirstSonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTvFirstSonBinding bind(@NonNull View view, @Nullable Object component) {
        // The base lookup returns a general binding for the layout id, so this cast relies on view
        // coming from an item_tv_first_son layout.
        return (ItemTvFirstSonBinding)bind(component, view, R.layout.item_tv_first_son);
    }
}
