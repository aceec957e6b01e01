/*
 * Gives typed access to the nine id'd views of the timeline layout, among them a
 * DraggableFloatView, an AutoScrollTextView, a SmartRefreshLayout, a RecyclerView and three plain
 * TextViews. The protected constructor receives views the generated subclass has already cast and
 * stores each one once. The static factories either inflate R.layout.activity_time_line through
 * the library's inflateInternal or wrap an existing view through bind. The one- and three-argument
 * forms differ from the deprecated ones only in supplying DataBindingUtil's default component.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnolio.comon.view.AutoScrollTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolio.comon.view.DraggableFloatView;
import com.belnolio.webApplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowImageView;

/**
 * Binding for R.layout.activity_time_line: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityTimeLineBinding extends ViewDataBinding {
    @NonNull
    public final DraggableFloatView floatView;

    @NonNull
    public final AppCompatImageView imgFloatingWindow;

    @NonNull
    public final ShadowImageView ivBack;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvV;

    @NonNull
    public final TextView tvDd;

    @NonNull
    public final TextView tvMmYyyy;

    @NonNull
    public final AutoScrollTextView tvTips;

    @NonNull
    public final TextView tvWeek;

    /**
     * Parameters come in the alphabetical order of the view ids, floatView first and tvWeek last.
     * This is the slot order 1 to 9 the subclass casts in, so reordering either side breaks the
     * wiring.
     */
    protected ActivityTimeLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
        DraggableFloatView floatView,
        AppCompatImageView imgFloatingWindow,
        ShadowImageView ivBack,
        SmartRefreshLayout refreshLayout,
        RecyclerView rvV,
        TextView tvDd,
        TextView tvMmYyyy,
        AutoScrollTextView tvTips,
        TextView tvWeek) {
        super(_bindingComponent, _root, _localFieldCount);
        this.floatView = floatView;
        this.imgFloatingWindow = imgFloatingWindow;
        this.ivBack = ivBack;
        this.refreshLayout = refreshLayout;
        this.rvV = rvV;
        this.tvDd = tvDd;
        this.tvMmYyyy = tvMmYyyy;
        this.tvTips = tvTips;
        this.tvWeek = tvWeek;
    }

    @NonNull
    public static ActivityTimeLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // The parent is used for layout params; whether the root gets added to it depends on
        // attachToRoot.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityTimeLineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityTimeLineBinding>inflateInternal(inflater, R.layout.activity_time_line, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTimeLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityTimeLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the root's layout_ attributes are not
        // applied and the caller places the view.
        return ViewDataBinding.<ActivityTimeLineBinding>inflateInternal(inflater, R.layout.activity_time_line, null, false, component);
    }

    public static ActivityTimeLineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTimeLineBinding bind(@NonNull View view, @Nullable Object component) {
        // The library looks up the concrete binding by layout id, so the view is expected to come
        // from activity_time_line.
        return (ActivityTimeLineBinding)bind(component, view, R.layout.activity_time_line);
    }
}
