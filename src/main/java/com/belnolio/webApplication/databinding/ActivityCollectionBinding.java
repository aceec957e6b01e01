/*
 * Exposes the collection screen's mapped views as final fields and offers inflate and bind entry
 * points for R.layout.activity_collection. Short overloads fill in the default component and
 * forward to the deprecated ones, which hand the layout id to ViewDataBinding. The subclass passes
 * the views into the protected constructor in the order of its parameters, and nothing in this
 * type changes them afterwards.
 */
package com.belnolio.webApplication.databinding;

import com.belnolio.comon.view.AutoScrollTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.belnolio.comon.view.DraggableFloatView;
import com.belnolio.webApplication.R;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.activity_collection: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityCollectionBinding extends ViewDataBinding {
    @NonNull
    public final DraggableFloatView floatView;

    @NonNull
    public final AppCompatImageView imgFloatingWindow;

    @NonNull
    public final ShadowImageView ivBack;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final AutoScrollTextView tvTips;

    /**
     * Non-null by annotation; the layout must give the pager the id view_pager for mapBindings to
     * find it.
     */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Parameter order must match the casts in ActivityCollectionBindingImpl, which pass
     * bindings[1] to bindings[6] in this order; swapping two would put a view in the wrong field
     * or fail a cast.
     */
    protected ActivityCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        DraggableFloatView floatView,
        AppCompatImageView imgFloatingWindow,
        ShadowImageView ivBack,
        MagicIndicator magicIndicator,
        AutoScrollTextView tvTips,
        ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.floatView = floatView;
        this.imgFloatingWindow = imgFloatingWindow;
        this.ivBack = ivBack;
        this.magicIndicator = magicIndicator;
        this.tvTips = tvTips;
        this.viewPager = viewPager;
    }

    /**
     * When attachToRoot is true the inflated tree is added to root; the binding is returned either
     * way.
     */
    @NonNull
    public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCollectionBinding>inflateInternal(inflater, R.layout.activity_collection, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach the root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityCollectionBinding>inflateInternal(inflater, R.layout.activity_collection, null, false, component);
    }

    public static ActivityCollectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCollectionBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding over a view already inflated from this layout rather than inflating
        // anew.
        return (ActivityCollectionBinding)bind(component, view, R.layout.activity_collection);
    }
}
