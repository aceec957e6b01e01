/*
 * Exposes the three id-tagged views of R.layout.fragment_main_short_video as final public fields.
 * Callers get an instance from inflate, which builds the view tree and binding together, or from
 * bind, which wraps a tree that already exists; both resolve the layout id through the data
 * binding library and return the concrete subclass.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.belnolio.webApplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.fragment_main_short_video: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentMainShortVideoBinding extends ViewDataBinding {
    /**
     * Typed as a plain View, so any view type with this id in the layout fits.
     */
    @NonNull
    public final View isSelected;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * Only subclasses call this, passing the views found in the layout in parameter order.
     */
    protected FragmentMainShortVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View isSelected,
        SmartRefreshLayout refreshLayout,
        ViewPager2 viewPager2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.isSelected = isSelected;
        this.refreshLayout = refreshLayout;
        this.viewPager2 = viewPager2;
    }

    @NonNull
    public static FragmentMainShortVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Delegates to the four-argument form with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMainShortVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the view tree is added to root; otherwise root only supplies
        // layout params.
        return ViewDataBinding.<FragmentMainShortVideoBinding>inflateInternal(inflater, R.layout.fragment_main_short_video, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMainShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMainShortVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent, so the root element's layout params are not applied.
        return ViewDataBinding.<FragmentMainShortVideoBinding>inflateInternal(inflater, R.layout.fragment_main_short_video, null, false, component);
    }

    public static FragmentMainShortVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMainShortVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library picking this layout's binding class from the layout id.
        return (FragmentMainShortVideoBinding)bind(component, view, R.layout.fragment_main_short_video);
    }
}
