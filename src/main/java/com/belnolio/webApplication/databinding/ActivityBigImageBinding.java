/*
 * Holds the big-image screen's pager view and offers the usual ways to obtain a binding: inflate a
 * fresh view tree from R.layout.activity_big_image, or bind a view that already exists. Each short
 * overload passes DataBindingUtil.getDefaultComponent() to its deprecated twin, which calls into
 * ViewDataBinding with the layout id. The concrete subclass supplies the pager through the
 * protected constructor.
 */
package com.belnolio.webApplication.databinding;

import com.belnolio.webApplication.fragment.feedback.PhotoViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.belnolio.webApplication.R;

/**
 * Binding for R.layout.activity_big_image: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityBigImageBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from the view with id vp_photo and never reassigned.
     */
    @NonNull
    public final PhotoViewPager vpPhoto;

    protected ActivityBigImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        PhotoViewPager vpPhoto) {
        // The subclass passes zero here, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.vpPhoto = vpPhoto;
    }

    @NonNull
    public static ActivityBigImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBigImageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBigImageBinding>inflateInternal(inflater, R.layout.activity_big_image, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBigImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBigImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false the inflated tree stays detached, and the XML
        // root's layout attributes are not resolved against any parent.
        return ViewDataBinding.<ActivityBigImageBinding>inflateInternal(inflater, R.layout.activity_big_image, null, false, component);
    }

    public static ActivityBigImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBigImageBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityBigImageBinding)bind(component, view, R.layout.activity_big_image);
    }
}
