/*
 * Provides typed references to the three id-bearing views of the item_subject_details layout: a
 * BlurBackgroundShapeAbleImageView cover and two TextViews for a date and a title. Instances come
 * from the static inflate overloads, which inflate the layout, or from bind, which wraps a tree
 * already built from it. Each overload without a component forwards DataBindingUtil's default
 * component to its component-taking counterpart, and those counterparts reach inflateInternal or
 * the base bind with R.layout.item_subject_details.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnolio.webApplication.R;
import com.belnolio.webApplication.widget.BlurBackgroundShapeAbleImageView;

/**
 * Binding for R.layout.item_subject_details: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ItemSubjectDetailsBinding extends ViewDataBinding {
    @NonNull
    public final BlurBackgroundShapeAbleImageView ivCover;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTitle;

    /**
     * The three views arrive in the order ivCover, tvDate, tvTitle, which the concrete subclass
     * must match when it passes its casted slots.
     */
    protected ItemSubjectDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BlurBackgroundShapeAbleImageView ivCover,
        TextView tvDate,
        TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemSubjectDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSubjectDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether root becomes the parent of the inflated tree or only
        // supplies its layout parameters.
        return ViewDataBinding.<ItemSubjectDetailsBinding>inflateInternal(inflater, R.layout.item_subject_details, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSubjectDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSubjectDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false give a standalone tree that the caller must attach.
        return ViewDataBinding.<ItemSubjectDetailsBinding>inflateInternal(inflater, R.layout.item_subject_details, null, false, component);
    }

    public static ItemSubjectDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSubjectDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for views inflated from item_subject_details, because the base bind
        // selects the binding class from the layout id.
        return (ItemSubjectDetailsBinding)bind(component, view, R.layout.item_subject_details);
    }
}
