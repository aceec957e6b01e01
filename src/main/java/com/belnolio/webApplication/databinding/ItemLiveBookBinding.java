/*
 * Holds typed references to five views of the item_live_book layout and supplies static factories
 * to inflate that layout or bind a view already inflated from it. Every overload without a
 * component fills in DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload,
 * which calls ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_live_book. A subclass finds the views and passes them to the protected
 * constructor; the root is reached through getRoot rather than a field.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnolio.webApplication.R;
import com.belnolio.webApplication.widget.BlurBackgroundShapeAbleImageView;

@SuppressWarnings("unchecked")
public abstract class ItemLiveBookBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout fl;

    @NonNull
    public final BlurBackgroundShapeAbleImageView iv;

    @NonNull
    public final TextView tv;

    @NonNull
    public final TextView tvBook;

    @NonNull
    public final TextView tvDate;

    /**
     * Order matters: fl, iv, tv, tvBook, tvDate. A subclass that swaps two TextView arguments
     * would compile but wire the wrong views.
     */
    protected ItemLiveBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout fl, BlurBackgroundShapeAbleImageView iv, TextView tv, TextView tvBook,
        TextView tvDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fl = fl;
        this.iv = iv;
        this.tv = tv;
        this.tvBook = tvBook;
        this.tvDate = tvDate;
    }

    @NonNull
    public static ItemLiveBookBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup root, boolean attachToRoot) {
        // The parent is required, but the view is attached only if attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLiveBookBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The returned binding wraps the layout's own root, even when the view is attached to the
        // parent.
        return ViewDataBinding.<ItemLiveBookBinding>inflateInternal(inflater, R.layout.item_live_book, root, attachToRoot, component);
    }

    @NonNull
    public static ItemLiveBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLiveBookBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent and no attach, the view is detached and keeps no parent layout params.
        return ViewDataBinding.<ItemLiveBookBinding>inflateInternal(inflater, R.layout.item_live_book, null, false, component);
    }

    public static ItemLiveBookBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLiveBookBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from item_live_book, since the cast relies on that layout id
        // selecting this binding.
        return (ItemLiveBookBinding)bind(component, view, R.layout.item_live_book);
    }
}
