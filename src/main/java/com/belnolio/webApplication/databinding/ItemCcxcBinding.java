/*
 * Exposes the single TextView of the item_ccxc layout as a final field. The inflate overloads
 * create the tree from the layout, and the bind overloads attach to an existing one. Forms without
 * a component pass the default component to the deprecated form, which names the layout id.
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

/**
 * Binding for R.layout.item_ccxc: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemCcxcBinding extends ViewDataBinding {
    @NonNull
    public final TextView tv;

    /**
     * The only view stored is tv, and a subclass supplies it after locating it.
     */
    protected ItemCcxcBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tv = tv;
    }

    @NonNull
    public static ItemCcxcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCcxcBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.item_ccxc through inflateInternal and returns its binding typed as
        // this class.
        return ViewDataBinding.<ItemCcxcBinding>inflateInternal(inflater, R.layout.item_ccxc, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCcxcBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCcxcBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and does not attach, so the root comes back detached.
        return ViewDataBinding.<ItemCcxcBinding>inflateInternal(inflater, R.layout.item_ccxc, null, false, component);
    }

    public static ItemCcxcBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCcxcBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the fixed layout id with the view and casts the binding that comes back.
        return (ItemCcxcBinding)bind(component, view, R.layout.item_ccxc);
    }
}
