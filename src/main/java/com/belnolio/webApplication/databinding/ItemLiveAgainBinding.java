/*
 * Exposes the image view of the item_live_again layout and provides static factories to inflate
 * that layout or bind a view already inflated from it. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to deprecated ones, which pass
 * R.layout.item_live_again to ViewDataBinding. The root view gets no field here, so callers who
 * need it use the binding's getRoot.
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
import com.belnolio.webApplication.widget.BlurBackgroundShapeAbleImageView;

@SuppressWarnings("unchecked")
public abstract class ItemLiveAgainBinding extends ViewDataBinding {
    @NonNull
    public final BlurBackgroundShapeAbleImageView iv;

    /**
     * iv must already be found inside _root by the subclass. The root itself is not stored in this
     * class.
     */
    protected ItemLiveAgainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BlurBackgroundShapeAbleImageView iv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iv = iv;
    }

    @NonNull
    public static ItemLiveAgainBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot) {
        // The parent is required here, yet attachment still depends on attachToRoot.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLiveAgainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemLiveAgainBinding>inflateInternal(inflater, R.layout.item_live_again, root, attachToRoot, component);
    }

    @NonNull
    public static ItemLiveAgainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLiveAgainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false attach: the view comes back detached, with no layout params taken
        // from a parent.
        return ViewDataBinding.<ItemLiveAgainBinding>inflateInternal(inflater, R.layout.item_live_again, null, false, component);
    }

    public static ItemLiveAgainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLiveAgainBinding bind(@NonNull View view, @Nullable Object component) {
        // Works only for a view inflated from item_live_again, because that layout id selects the
        // binding the cast expects.
        return (ItemLiveAgainBinding)bind(component, view, R.layout.item_live_again);
    }
}
