/*
 * Holds the eight id-tagged views of R.layout.fragment_main as final public fields, one of them
 * the nested binding of an included layout. The static inflate and bind methods hand the layout id
 * to the data binding library, which creates the concrete subclass and calls the protected
 * constructor with the views it found.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.belnolio.common.databinding.ShowEmptyContentRetryBinding;
import com.belnolio.webApplication.R;
import com.google.android.material.imageview.ShapeableImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.fragment_main: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentMainBinding extends ViewDataBinding {
    /**
     * Not a view but a ShowEmptyContentRetryBinding built over the view with id empty; its own
     * fields reach the views inside it.
     */
    @NonNull
    public final ShowEmptyContentRetryBinding empty;

    @NonNull
    public final ImageView ivChannel;

    @NonNull
    public final ShapeableImageView ivLogo;

    @NonNull
    public final LinearLayout llSearch;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final ImageView viewTopBg;

    @NonNull
    public final ImageView viewTopRightBg;

    /**
     * Protected so only a subclass calls it; FragmentMainBindingImpl passes 0 for _localFieldCount
     * since nothing is observed.
     */
    protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ShowEmptyContentRetryBinding empty,
        ImageView ivChannel,
        ShapeableImageView ivLogo,
        LinearLayout llSearch,
        MagicIndicator magicIndicator,
        ViewPager2 viewPager,
        ImageView viewTopBg,
        ImageView viewTopRightBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.empty = empty;
        this.ivChannel = ivChannel;
        this.ivLogo = ivLogo;
        this.llSearch = llSearch;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
        this.viewTopBg = viewTopBg;
        this.viewTopRightBg = viewTopRightBg;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Uses the app-wide default component, which is null unless
        // DataBindingUtil.setDefaultComponent was called.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the caller adds the
        // returned root view itself.
        return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the root's layout params get no parent to
        // apply to.
        return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, component);
    }

    public static FragmentMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to an already inflated view of this layout instead of inflating; the cast holds
        // because the library picks the binding class from the layout id.
        return (FragmentMainBinding)bind(component, view, R.layout.fragment_main);
    }
}
