/*
 * Gives typed access to the one view with an id in the inscription tips list item layout, a
 * TextView, and makes bindings either by inflating that layout or by wrapping a view tree already
 * inflated from it. Every inflate and bind overload ends in ViewDataBinding's inflateInternal or
 * bind with this layout's resource id. The concrete subclass finds the TextView in the tree and
 * passes it to the constructor, which keeps it in a final field.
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
 * Binding for R.layout.layout_inscription_tips_list_item: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class LayoutInscriptionTipsListItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvInscription;

    /**
     * The subclass passes the TextView it found in the mapped tree, and the local field count goes
     * straight to ViewDataBinding.
     */
    protected LayoutInscriptionTipsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvInscription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvInscription = tvInscription;
    }

    @NonNull
    public static LayoutInscriptionTipsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Uses the app-wide default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutInscriptionTipsListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters, and the caller adds the
        // returned root view itself.
        return ViewDataBinding.<LayoutInscriptionTipsListItemBinding>inflateInternal(inflater, R.layout.layout_inscription_tips_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutInscriptionTipsListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutInscriptionTipsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the root view gets no layout parameters
        // from a container.
        return ViewDataBinding.<LayoutInscriptionTipsListItemBinding>inflateInternal(inflater, R.layout.layout_inscription_tips_list_item, null, false, component);
    }

    public static LayoutInscriptionTipsListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutInscriptionTipsListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from this layout; this wraps the existing
        // tree instead of inflating a new one.
        return (LayoutInscriptionTipsListItemBinding)bind(component, view, R.layout.layout_inscription_tips_list_item);
    }
}
