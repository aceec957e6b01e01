/*
 * Holds the media screen's 23 elements with ids as final fields, set once through the protected
 * constructor, and provides static inflate and bind factories for R.layout.activity_media. Most
 * fields are views, but empty is a ShowEmptyContentRetryBinding for an included layout, so its
 * views are reached through that binding instead of directly. The non-deprecated factories pass
 * DataBindingUtil's default component to the deprecated ones, which do the actual inflating or
 * binding.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnolio.webApplication.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.belnolio.common.databinding.ShowEmptyContentRetryBinding;
import com.belnolio.comon.view.AutoScrollTextView;
import com.belnolio.comon.view.DraggableFloatView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowImageView;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.activity_media: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityMediaBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clEmpty;

    /**
     * A binding for the included empty-content layout, not a view. The included layout's root and
     * child views are reached through it.
     */
    @NonNull
    public final ShowEmptyContentRetryBinding empty;

    @NonNull
    public final DraggableFloatView floatView;

    @NonNull
    public final AppCompatImageView imgFloatingWindow;

    @NonNull
    public final ShadowImageView ivBack;

    @NonNull
    public final ImageView ivBackEmpty;

    @NonNull
    public final ImageView ivBackToolbar;

    @NonNull
    public final ImageView ivBtnFollow;

    @NonNull
    public final ShapeableImageView ivHead;

    @NonNull
    public final LinearLayout llBtnFollow;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TextView tvBtnFollow;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final TextView tvFans;

    @NonNull
    public final TextView tvFollow;

    @NonNull
    public final TextView tvLike;

    @NonNull
    public final AutoScrollTextView tvTips;

    @NonNull
    public final TextView tvUserName;

    /**
     * A ViewPager from androidx.viewpager, which is fed by a PagerAdapter.
     */
    @NonNull
    public final ViewPager viewPager;

    /**
     * Parameters arrive in the same order as the fields, and each one is stored unchanged.
     * _localFieldCount tells the superclass how many observable fields to track; the
     * implementation in this package passes 0.
     */
    protected ActivityMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar,
        ConstraintLayout clContent,
        ConstraintLayout clEmpty,
        ShowEmptyContentRetryBinding empty,
        DraggableFloatView floatView,
        AppCompatImageView imgFloatingWindow,
        ShadowImageView ivBack,
        ImageView ivBackEmpty,
        ImageView ivBackToolbar,
        ImageView ivBtnFollow,
        ShapeableImageView ivHead,
        LinearLayout llBtnFollow,
        MagicIndicator magicIndicator,
        Toolbar toolbar,
        TextView toolbarTitle,
        TextView tvBtnFollow,
        TextView tvDes,
        TextView tvFans,
        TextView tvFollow,
        TextView tvLike,
        AutoScrollTextView tvTips,
        TextView tvUserName,
        ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.clContent = clContent;
        this.clEmpty = clEmpty;
        this.empty = empty;
        this.floatView = floatView;
        this.imgFloatingWindow = imgFloatingWindow;
        this.ivBack = ivBack;
        this.ivBackEmpty = ivBackEmpty;
        this.ivBackToolbar = ivBackToolbar;
        this.ivBtnFollow = ivBtnFollow;
        this.ivHead = ivHead;
        this.llBtnFollow = llBtnFollow;
        this.magicIndicator = magicIndicator;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.tvBtnFollow = tvBtnFollow;
        this.tvDes = tvDes;
        this.tvFans = tvFans;
        this.tvFollow = tvFollow;
        this.tvLike = tvLike;
        this.tvTips = tvTips;
        this.tvUserName = tvUserName;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Forwards with the default component, which is null unless the app has set one through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout through data binding, so the returned object already
        // has its views mapped. With attachToRoot true, the inflated view is added to root; with
        // false, it only borrows root's layout parameters.
        return ViewDataBinding.<ActivityMediaBinding>inflateInternal(inflater, R.layout.activity_media, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the root view comes back detached. Its root layout_
        // attributes are not applied until a caller adds it to a container.
        return ViewDataBinding.<ActivityMediaBinding>inflateInternal(inflater, R.layout.activity_media, null, false, component);
    }

    public static ActivityMediaBinding bind(@NonNull View view) {
        // Used for a view already inflated from R.layout.activity_media, for example one set with
        // setContentView.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMediaBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for the view. The cast assumes the view was inflated from
        // R.layout.activity_media.
        return (ActivityMediaBinding)bind(component, view, R.layout.activity_media);
    }
}
