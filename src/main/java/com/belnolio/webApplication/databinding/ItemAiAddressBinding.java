/*
 * Holds typed references to three views of the item_ai_address layout: a
 * BlurBackgroundShapeAbleImageView, an ImageView and a TextView. A subclass locates them and
 * passes them to the protected constructor, which stores them in final fields. The inflate
 * overloads create the views from the layout, and the bind overloads attach to an existing tree.
 * Overloads without a component argument fill in the default component and forward to the
 * deprecated form that names the layout id.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnolio.webApplication.R;
import com.belnolio.webApplication.widget.BlurBackgroundShapeAbleImageView;

/**
 * Binding for R.layout.item_ai_address: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemAiAddressBinding extends ViewDataBinding {
    @NonNull
    public final BlurBackgroundShapeAbleImageView iv;

    @NonNull
    public final ImageView label;

    @NonNull
    public final TextView tv;

    /**
     * The subclass must supply the views in this order. iv must be the custom image widget, not a
     * plain ImageView.
     */
    protected ItemAiAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BlurBackgroundShapeAbleImageView iv,
        ImageView label,
        TextView tv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iv = iv;
        this.label = label;
        this.tv = tv;
    }

    /**
     * With attachToRoot false, the parent only lends layout parameters, and the caller adds the
     * root itself later.
     */
    @NonNull
    public static ItemAiAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAiAddressBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemAiAddressBinding>inflateInternal(inflater, R.layout.item_ai_address, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAiAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAiAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the root comes back detached.
        return ViewDataBinding.<ItemAiAddressBinding>inflateInternal(inflater, R.layout.item_ai_address, null, false, component);
    }

    public static ItemAiAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAiAddressBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds or fetches the binding for the view under the fixed layout id, then casts it.
        return (ItemAiAddressBinding)bind(component, view, R.layout.item_ai_address);
    }
}
