/*
 * Gives typed access to the views of the item_main_son_recommend_h layout and carries an int
 * position property. The inflate overloads build the layout from its resource id, and bind wraps a
 * view already inflated from that layout. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated ones. The root ConstraintLayout is not one of the public
 * fields here; the subclass keeps it privately. Position is read through getPosition, while
 * setPosition is left to the subclass.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnolio.webApplication.R;
import com.belnolio.webApplication.widget.BlurBackgroundShapeAbleImageView;

public abstract class ItemMainSonRecommendHBinding extends ViewDataBinding {

    /**
     * BlurBackgroundShapeAbleImageView
     */
    @NonNull
    public final BlurBackgroundShapeAbleImageView ivCover;
    /**
     * ImageView
     */
    @NonNull
    public final ImageView ivVideo;
    /**
     * TextView
     */
    @NonNull
    public final TextView tvDate;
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
    /**
     * View
     */
    @NonNull
    public final View viewBg;

    @Bindable
    protected int mPosition;


    protected ItemMainSonRecommendHBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           BlurBackgroundShapeAbleImageView ivCover, ImageView ivVideo,
                                           TextView tvDate, TextView tvTitle, TextView tvVip, View viewBg) {
        // The superclass gets the local field count, which the subclass passes as 0, before the
        // views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.ivVideo = ivVideo;
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
        this.tvVip = tvVip;
        this.viewBg = viewBg;
    }

    /**
     * Called from the subclass's setVariable when the position variable id arrives, as well as
     * directly.
     */
    public abstract void setPosition(int position);

    public int getPosition() {
        // Returns the last value passed to setPosition, or 0 if none was passed.
        return mPosition;
    }

    @NonNull
    public static ItemMainSonRecommendHBinding inflate(@NonNull LayoutInflater inflater,
                                                       @NonNull ViewGroup parent,
                                                       boolean attachToParent) {
        // Forwards with DataBindingUtil's default component, which stays null unless one was set.
        return ItemMainSonRecommendHBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMainSonRecommendHBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent,
                                                       @Nullable Object component) {
        // Inflates item_main_son_recommend_h; with attachToParent false the parent only supplies
        // layout parameters.
        return ViewDataBinding.<ItemMainSonRecommendHBinding>inflateInternal(inflater, R.layout.item_main_son_recommend_h, parent, attachToParent, component);
    }

    @NonNull
    public static ItemMainSonRecommendHBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemMainSonRecommendHBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMainSonRecommendHBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        // Inflates with no parent, so the root has no parent layout parameters until a caller adds
        // it to a container.
        return ViewDataBinding.<ItemMainSonRecommendHBinding>inflateInternal(inflater, R.layout.item_main_son_recommend_h, null, false, component);
    }

    public static ItemMainSonRecommendHBinding bind(@NonNull View view) {
        return ItemMainSonRecommendHBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMainSonRecommendHBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of item_main_son_recommend_h, since the lookup goes by that
        // layout id before the cast.
        return (ItemMainSonRecommendHBinding)ViewDataBinding.bind(component, view, R.layout.item_main_son_recommend_h);
    }
}
