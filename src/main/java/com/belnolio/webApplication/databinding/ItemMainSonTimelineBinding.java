/*
 * Gives typed access to the views of the item_main_son_timeline layout, which include constraint
 * and linear layouts, image views, text views and plain views, and carries an int position
 * property. Callers get an instance from an inflate overload, which builds the layout from its
 * resource id, or from bind, which wraps a view already inflated from that layout. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated ones, so every
 * path reaches ViewDataBinding.inflateInternal or ViewDataBinding.bind. All view fields are final
 * and set once in the constructor, and position is stored by subclasses through setPosition.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnolio.webApplication.R;
import com.belnolio.webApplication.widget.BlurBackgroundShapeAbleImageView;

public abstract class ItemMainSonTimelineBinding extends ViewDataBinding {

    /**
     * ConstraintLayout
     */
    @NonNull
    public final ConstraintLayout cl;
    /**
     * ConstraintLayout
     */
    @NonNull
    public final ConstraintLayout clCover;
    /**
     * BlurBackgroundShapeAbleImageView
     */
    @NonNull
    public final BlurBackgroundShapeAbleImageView ivCover;
    /**
     * ImageView
     */
    @NonNull
    public final ImageView ivTimer;
    /**
     * LinearLayout
     */
    @NonNull
    public final LinearLayout ll1;
    /**
     * LinearLayout
     */
    @NonNull
    public final LinearLayout ll2;
    /**
     * LinearLayout
     */
    @NonNull
    public final LinearLayout llTop;
    /**
     * TextView
     */
    @NonNull
    public final TextView tvDes;
    /**
     * TextView
     */
    @NonNull
    public final TextView tvRoot;
    /**
     * TextView
     */
    @NonNull
    public final TextView tvTime;
    /**
     * TextView
     */
    @NonNull
    public final TextView tvTips;
    /**
     * TextView
     */
    @NonNull
    public final TextView tvVip;
    /**
     * View
     */
    @NonNull
    public final View viewLine;
    /**
     * ImageView
     */
    @NonNull
    public final ImageView viewPlay;
    /**
     * View
     */
    @NonNull
    public final View viewPlayBg;

    @Bindable
    protected int mPosition;


    /**
     * The views arrive in parameter order and are stored as they arrive; a subclass must pass each
     * view to the parameter of matching type and name.
     */
    protected ItemMainSonTimelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ConstraintLayout cl, ConstraintLayout clCover,
                                         BlurBackgroundShapeAbleImageView ivCover, ImageView ivTimer,
                                         LinearLayout ll1, LinearLayout ll2, LinearLayout llTop, TextView tvDes,
                                         TextView tvRoot, TextView tvTime, TextView tvTips, TextView tvVip,
                                         View viewLine, ImageView viewPlay, View viewPlayBg) {
        // The superclass must be set up with the component, the root and the local field count
        // before the view fields are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.cl = cl;
        this.clCover = clCover;
        this.ivCover = ivCover;
        this.ivTimer = ivTimer;
        this.ll1 = ll1;
        this.ll2 = ll2;
        this.llTop = llTop;
        this.tvDes = tvDes;
        this.tvRoot = tvRoot;
        this.tvTime = tvTime;
        this.tvTips = tvTips;
        this.tvVip = tvVip;
        this.viewLine = viewLine;
        this.viewPlay = viewPlay;
        this.viewPlayBg = viewPlayBg;
    }

    /**
     * A subclass decides how the position is stored, and whether setting it triggers anything
     * more.
     */
    public abstract void setPosition(int position);

    public int getPosition() {
        // Returns mPosition, which is 0 unless a subclass has written to it.
        return mPosition;
    }

    @NonNull
    public static ItemMainSonTimelineBinding inflate(@NonNull LayoutInflater inflater,
                                                     @NonNull ViewGroup parent,
                                                     boolean attachToParent) {
        // Forwards with DataBindingUtil's default component, which stays null unless one was set.
        return ItemMainSonTimelineBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMainSonTimelineBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent,
                                                     @Nullable Object component) {
        // Inflates item_main_son_timeline; with attachToParent false the parent only supplies
        // layout parameters and the root comes back unattached.
        return ViewDataBinding.<ItemMainSonTimelineBinding>inflateInternal(inflater, R.layout.item_main_son_timeline, parent, attachToParent, component);
    }

    @NonNull
    public static ItemMainSonTimelineBinding inflate(@NonNull LayoutInflater inflater) {
        // The no-parent path also uses the default component.
        return ItemMainSonTimelineBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMainSonTimelineBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable Object component) {
        // Passes a null parent and no attach, so the root has no parent layout parameters until a
        // caller adds it to a container.
        return ViewDataBinding.<ItemMainSonTimelineBinding>inflateInternal(inflater, R.layout.item_main_son_timeline, null, false, component);
    }

    public static ItemMainSonTimelineBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from item_main_son_timeline, using the default
        // component.
        return ItemMainSonTimelineBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMainSonTimelineBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of item_main_son_timeline, since the lookup goes by that
        // layout id before the cast.
        return (ItemMainSonTimelineBinding)ViewDataBinding.bind(component, view, R.layout.item_main_son_timeline);
    }
}
