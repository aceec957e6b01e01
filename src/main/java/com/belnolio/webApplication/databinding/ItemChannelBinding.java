/*
 * Gives typed access to the four views with ids in R.layout.item_channel, and to the ways of
 * obtaining such a binding: inflating the layout, or attaching to a root view that is already
 * inflated. Every inflate overload ends in ViewDataBinding.inflateInternal with the same layout
 * id. Both bind overloads end in ViewDataBinding.bind. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass resolves the views and hands them
 * to the protected constructor, which stores them once in final fields.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnolio.webApplication.R;
import com.belnolio.webApplication.widget.BlurBackgroundShapeAbleImageView;

/**
 * Binding for R.layout.item_channel: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemChannelBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout cl;

    @NonNull
    public final BlurBackgroundShapeAbleImageView iv;

    @NonNull
    public final TextView tv;

    @NonNull
    public final TextView tvNoOpen;

    /**
     * Only the subclass calls this, after it has looked the views up. _localFieldCount goes to
     * ViewDataBinding unchanged and sizes its set of observed fields.
     */
    protected ItemChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout cl,
        BlurBackgroundShapeAbleImageView iv,
        TextView tv,
        TextView tvNoOpen) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cl = cl;
        this.iv = iv;
        this.tv = tv;
        this.tvNoOpen = tvNoOpen;
    }

    @NonNull
    public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Uses the default component, so callers that have no custom DataBindingComponent need
        // only this overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters even when attachToRoot is false. A null root gives a
        // view with no parent layout parameters applied.
        return ViewDataBinding.<ItemChannelBinding>inflateInternal(inflater, R.layout.item_channel, root, attachToRoot, component);
    }

    @NonNull
    public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and does not attach, so the returned root view is detached until the
        // caller adds it somewhere.
        return ViewDataBinding.<ItemChannelBinding>inflateInternal(inflater, R.layout.item_channel, null, false, component);
    }

    public static ItemChannelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChannelBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view instead of inflating. The layout id tells the lookup which layout
        // the view is expected to be the root of, and the generic result is cast to this type.
        return (ItemChannelBinding)bind(component, view, R.layout.item_channel);
    }
}
