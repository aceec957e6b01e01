/*
 * Holds final references to the six views with ids in the shop dialog layout: a close ImageView, a
 * BlurBackgroundShapeAbleImageView cover, three TextViews and a plain View. The concrete subclass
 * finds them in the inflated tree and passes them through the protected constructor. Each static
 * inflate or bind overload ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.shop_dialog.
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
 * Binding for R.layout.shop_dialog: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ShopDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final BlurBackgroundShapeAbleImageView ivCover;

    @NonNull
    public final TextView tvBuy;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final View viewNoContent;

    /**
     * The subclass passes slots 1 to 6 in this order. tvBuy, tvDesc and tvPrice share a type, so
     * swapping them would still compile but bind the wrong views.
     */
    protected ShopDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivClose,
        BlurBackgroundShapeAbleImageView ivCover,
        TextView tvBuy,
        TextView tvDesc,
        TextView tvPrice,
        View viewNoContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.tvBuy = tvBuy;
        this.tvDesc = tvDesc;
        this.tvPrice = tvPrice;
        this.viewNoContent = viewNoContent;
    }

    @NonNull
    public static ShopDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Delegates with the app-wide default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShopDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters, and the caller places the
        // returned view itself.
        return ViewDataBinding.<ShopDialogBinding>inflateInternal(inflater, R.layout.shop_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static ShopDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShopDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the root gets no layout parameters from a container.
        return ViewDataBinding.<ShopDialogBinding>inflateInternal(inflater, R.layout.shop_dialog, null, false, component);
    }

    public static ShopDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShopDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from shop_dialog.
        return (ShopDialogBinding)bind(component, view, R.layout.shop_dialog);
    }
}
