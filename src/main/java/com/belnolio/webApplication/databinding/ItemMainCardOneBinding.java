/*
 * Static factories for R.layout.item_main_card_one, with public handles to a
 * BlurBackgroundShapeAbleImageView and a TextView. All inflate overloads end in
 * ViewDataBinding.inflateInternal and both bind overloads in the base bind, with this layout id.
 * When the caller gives no component, DataBindingUtil.getDefaultComponent() is used. The view
 * fields are final and are assigned once in the constructor from views the concrete subclass
 * located.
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
 * Binding for R.layout.item_main_card_one: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemMainCardOneBinding extends ViewDataBinding {
    /**
     * The view with id iv, read from slot 1 of the mapped views.
     */
    @NonNull
    public final BlurBackgroundShapeAbleImageView iv;

    /**
     * TextView with id tv_vip, read from slot 2.
     */
    @NonNull
    public final TextView tvVip;

    /**
     * Arguments after the field count follow slot order: iv first, then tvVip.
     */
    protected ItemMainCardOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BlurBackgroundShapeAbleImageView iv,
        TextView tvVip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iv = iv;
        this.tvVip = tvVip;
    }

    @NonNull
    public static ItemMainCardOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMainCardOneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMainCardOneBinding>inflateInternal(inflater, R.layout.item_main_card_one, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMainCardOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMainCardOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemMainCardOneBinding>inflateInternal(inflater, R.layout.item_main_card_one, null, false, component);
    }

    public static ItemMainCardOneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMainCardOneBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the base bind create the binding for a view inflated from this
        // layout.
        return (ItemMainCardOneBinding)bind(component, view, R.layout.item_main_card_one);
    }
}
