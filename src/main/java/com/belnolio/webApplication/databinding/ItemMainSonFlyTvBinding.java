/*
 * Exposes the one id-bearing view of item_main_son_fly_tv, a SafeBanner, as a non-null field, and
 * offers static factories to create the binding. The inflate overloads converge on inflateInternal
 * with this layout's resource id. The bind overloads reuse ViewDataBinding.bind for a view that is
 * already inflated. Component-less overloads substitute DataBindingUtil.getDefaultComponent(), and
 * a local field count passed by the subclass controls what the base class observes.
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
import com.belnolio.webApplication.widget.SafeBanner;

/**
 * Binding for R.layout.item_main_son_fly_tv: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemMainSonFlyTvBinding extends ViewDataBinding {
    /**
     * Banner widget from the app's widget package; its paging behaviour is defined there.
     */
    @NonNull
    public final SafeBanner banner;

    protected ItemMainSonFlyTvBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SafeBanner banner) {
        // The banner is assigned after the base class is set up with the root view and field
        // count.
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
    }

    @NonNull
    public static ItemMainSonFlyTvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Fills in the default component so callers only supply the inflater, parent and attach
        // flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMainSonFlyTvBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot decide whether the new view is added to the parent or only takes
        // its layout params.
        return ViewDataBinding.<ItemMainSonFlyTvBinding>inflateInternal(inflater, R.layout.item_main_son_fly_tv, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMainSonFlyTvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMainSonFlyTvBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated root stays unattached and parent layout params are
        // ignored.
        return ViewDataBinding.<ItemMainSonFlyTvBinding>inflateInternal(inflater, R.layout.item_main_son_fly_tv, null, false, component);
    }

    public static ItemMainSonFlyTvBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMainSonFlyTvBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is this layout's root; the layout id picks the binding type
        // created or reused.
        return (ItemMainSonFlyTvBinding)bind(component, view, R.layout.item_main_son_fly_tv);
    }
}
