/*
 * Holds typed references to four views of the item_live_banner_image_text layout, including its
 * ConstraintLayout as the field root, and offers static factories to inflate or bind that layout.
 * Overloads without a component argument use DataBindingUtil.getDefaultComponent() and forward to
 * deprecated ones calling ViewDataBinding.inflateInternal or ViewDataBinding.bind. In those static
 * methods the parameter named root is the parent group, not the field.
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
import com.belnolio.webApplication.widget.BlurBackgroundShapeAbleImageView;

@SuppressWarnings("unchecked")
public abstract class ItemLiveBannerImageTextBinding extends ViewDataBinding {
    @NonNull
    public final BlurBackgroundShapeAbleImageView iv;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView tv;

    /**
     * The field root is the layout's ConstraintLayout, while _root is the view handed to
     * ViewDataBinding. The subclass shown passes the same root view for both.
     */
    protected ItemLiveBannerImageTextBinding(Object _bindingComponent, View _root,
        int _localFieldCount, BlurBackgroundShapeAbleImageView iv, ImageView ivStatus,
        ConstraintLayout root, TextView tv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iv = iv;
        this.ivStatus = ivStatus;
        this.root = root;
        this.tv = tv;
    }

    @NonNull
    public static ItemLiveBannerImageTextBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup root, boolean attachToRoot) {
        // Here root is the parent ViewGroup. The view is added to it only when attachToRoot is
        // true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLiveBannerImageTextBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding for the inflated view. With attachToRoot true, that view is still
        // the layout's own root, not the parent.
        return ViewDataBinding.<ItemLiveBannerImageTextBinding>inflateInternal(inflater, R.layout.item_live_banner_image_text, root, attachToRoot, component);
    }

    @NonNull
    public static ItemLiveBannerImageTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLiveBannerImageTextBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with a null parent and no attach, so the result is detached and has no parent
        // layout params.
        return ViewDataBinding.<ItemLiveBannerImageTextBinding>inflateInternal(inflater, R.layout.item_live_banner_image_text, null, false, component);
    }

    public static ItemLiveBannerImageTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLiveBannerImageTextBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast depends on the view coming from item_live_banner_image_text, since that layout
        // id picks the binding.
        return (ItemLiveBannerImageTextBinding)bind(component, view, R.layout.item_live_banner_image_text);
    }
}
