/*
 * Gives typed access to the ten id-bearing views of the activity_search_history layout, among them
 * an edit field, two FlowTagLayout elements and an AutoScrollTextView. It supplies static inflate
 * and bind factories for that layout, and every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_search_history. The overloads without a component
 * first read DataBindingUtil.getDefaultComponent. The concrete subclass fills the final fields
 * through the protected constructor. With no layout variables, the fields are the whole public
 * surface.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.belnolio.comon.view.AutoScrollTextView;
import com.belnolio.webApplication.R;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowImageView;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

/**
 * Binding for R.layout.activity_search_history: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ActivitySearchHistoryBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText etSearch;

    @NonNull
    public final FlowTagLayout flowTagGuess;

    @NonNull
    public final FlowTagLayout flowTagHistory;

    @NonNull
    public final AppCompatImageView imgFloatingWindow;

    @NonNull
    public final ShadowImageView ivBack;

    @NonNull
    public final ImageView ivChange;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final TextView tvChange;

    @NonNull
    public final TextView tvSearch;

    @NonNull
    public final AutoScrollTextView tvTips;

    /**
     * The parameter order must match the order in which the subclass casts its bindings array. The
     * two FlowTagLayout and the two ImageView arguments share a type, so a swap would still
     * compile and would put each view in the other's field.
     */
    protected ActivitySearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatEditText etSearch,
        FlowTagLayout flowTagGuess,
        FlowTagLayout flowTagHistory,
        AppCompatImageView imgFloatingWindow,
        ShadowImageView ivBack,
        ImageView ivChange,
        ImageView ivClear,
        TextView tvChange,
        TextView tvSearch,
        AutoScrollTextView tvTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.flowTagGuess = flowTagGuess;
        this.flowTagHistory = flowTagHistory;
        this.imgFloatingWindow = imgFloatingWindow;
        this.ivBack = ivBack;
        this.ivChange = ivChange;
        this.ivClear = ivClear;
        this.tvChange = tvChange;
        this.tvSearch = tvSearch;
        this.tvTips = tvTips;
    }

    @NonNull
    public static ActivitySearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Delegates with the default component, which stays null unless
        // DataBindingUtil.setDefaultComponent was called.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_search_history under root, attaching it only when
        // attachToRoot is true.
        return ViewDataBinding.<ActivitySearchHistoryBinding>inflateInternal(inflater, R.layout.activity_search_history, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so no parent layout parameters are applied
        // to the root and the caller must attach the returned root view.
        return ViewDataBinding.<ActivitySearchHistoryBinding>inflateInternal(inflater, R.layout.activity_search_history, null, false, component);
    }

    public static ActivitySearchHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySearchHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the data binding mapper which binding to build for the given view,
        // and the result is cast to this type.
        return (ActivitySearchHistoryBinding)bind(component, view, R.layout.activity_search_history);
    }
}
