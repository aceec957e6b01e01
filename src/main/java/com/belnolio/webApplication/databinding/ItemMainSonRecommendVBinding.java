/*
 * Gives typed access to three views of the item_main_son_recommend_v layout and holds an int
 * position property. The inflate overloads build the layout from its resource id, and bind wraps a
 * view already inflated from that layout. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated ones, so every path ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind. The root ConstraintLayout is kept by the subclass, not exposed here.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnolio.webApplication.R;
import com.belnolio.webApplication.widget.BlurBackgroundShapeAbleImageView;

public abstract class ItemMainSonRecommendVBinding extends ViewDataBinding {

    /**
     * BlurBackgroundShapeAbleImageView
     */
    @NonNull
    public final BlurBackgroundShapeAbleImageView ivCover;
    /**
     * TextView
     */
    @NonNull
    public final TextView tvTitle;
    /**
     * TextView
     */
    @NonNull
    public final TextView tvVip;

    @Bindable
    protected int mPosition;


    protected ItemMainSonRecommendVBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           BlurBackgroundShapeAbleImageView ivCover, TextView tvTitle,
                                           TextView tvVip) {
        // The subclass passes a local field count of 0 to the superclass, so no observable fields
        // are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
        this.tvVip = tvVip;
    }

    /**
     * Reached from the subclass's setVariable for the position variable id, or by a direct call.
     */
    public abstract void setPosition(int position);

    public int getPosition() {
        // Returns the stored position, or 0 before any call to setPosition.
        return mPosition;
    }

    @NonNull
    public static ItemMainSonRecommendVBinding inflate(@NonNull LayoutInflater inflater,
                                                       @NonNull ViewGroup parent,
                                                       boolean attachToParent) {
        // Uses the default component from DataBindingUtil, which stays null unless one was set.
        return ItemMainSonRecommendVBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMainSonRecommendVBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent,
                                                       @Nullable Object component) {
        // Inflates item_main_son_recommend_v; when attachToParent is false the parent only
        // supplies layout parameters.
        return ViewDataBinding.<ItemMainSonRecommendVBinding>inflateInternal(inflater, R.layout.item_main_son_recommend_v, parent, attachToParent, component);
    }

    @NonNull
    public static ItemMainSonRecommendVBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemMainSonRecommendVBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMainSonRecommendVBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        // With no parent, the returned root has no parent layout parameters until it is added to a
        // container.
        return ViewDataBinding.<ItemMainSonRecommendVBinding>inflateInternal(inflater, R.layout.item_main_son_recommend_v, null, false, component);
    }

    public static ItemMainSonRecommendVBinding bind(@NonNull View view) {
        return ItemMainSonRecommendVBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMainSonRecommendVBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of item_main_son_recommend_v, since the lookup goes by that
        // layout id before the cast.
        return (ItemMainSonRecommendVBinding)ViewDataBinding.bind(component, view, R.layout.item_main_son_recommend_v);
    }
}
