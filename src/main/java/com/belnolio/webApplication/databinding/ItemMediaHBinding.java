/*
 * Holds typed references to the flow text view, the image and the text view of the item_media_h
 * layout. Callers build it with an inflate overload, which inflates the layout, or with bind,
 * which wraps a view already inflated from it. The overloads without a component forward
 * DataBindingUtil's default component to the Deprecated ones, which call the superclass helpers
 * with R.layout.item_media_h. ItemMediaHBindingImpl passes the views in constructor order.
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
 * Binding for R.layout.item_media_h: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemMediaHBinding extends ViewDataBinding {
    /**
     * Typed as TextView even though the id is flow; flow and tv share that type, so their order in
     * the constructor decides which view each gets.
     */
    @NonNull
    public final TextView flow;

    @NonNull
    public final BlurBackgroundShapeAbleImageView iv;

    @NonNull
    public final TextView tv;

    protected ItemMediaHBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView flow,
        BlurBackgroundShapeAbleImageView iv,
        TextView tv) {
        // The superclass is built before the fields; _localFieldCount is 0 from
        // ItemMediaHBindingImpl, so no fields are observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.flow = flow;
        this.iv = iv;
        this.tv = tv;
    }

    @NonNull
    public static ItemMediaHBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMediaHBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_media_h and returns the binding for its root; with
        // attachToRoot true the view is added to root as well.
        return ViewDataBinding.<ItemMediaHBinding>inflateInternal(inflater, R.layout.item_media_h, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMediaHBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMediaHBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the caller attaches getRoot() itself.
        return ViewDataBinding.<ItemMediaHBinding>inflateInternal(inflater, R.layout.item_media_h, null, false, component);
    }

    public static ItemMediaHBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMediaHBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view from item_media_h; the static bind returns the binding
        // stored on the view or creates one.
        return (ItemMediaHBinding)bind(component, view, R.layout.item_media_h);
    }
}
