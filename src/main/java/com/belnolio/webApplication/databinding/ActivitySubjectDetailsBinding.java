/*
 * Gives typed access to the six id'd views of the subject-details layout: an AppCompatEditText, a
 * TextView, two image views, a SmartRefreshLayout and a RecyclerView. The protected constructor
 * stores views the generated subclass has already looked up and cast, and no field changes after
 * that. The static inflate and bind overloads end in the library's inflateInternal or bind with
 * R.layout.activity_subject_details. The overloads that take no component fill in
 * DataBindingUtil's default one.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolio.webApplication.R;
import com.belnolio.webApplication.widget.BlurBackgroundShapeAbleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowImageView;

/**
 * Binding for R.layout.activity_subject_details: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ActivitySubjectDetailsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText etSearch;

    @NonNull
    public final ShadowImageView ivBack;

    @NonNull
    public final BlurBackgroundShapeAbleImageView ivCover;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView tvSearch;

    /**
     * Parameters follow the ids in alphabetical order, which is also the slot order 1 to 6 used by
     * the subclass. _localFieldCount sizes the library's table of observed fields, and the
     * subclass passes 0.
     */
    protected ActivitySubjectDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatEditText etSearch,
        ShadowImageView ivBack,
        BlurBackgroundShapeAbleImageView ivCover,
        SmartRefreshLayout refreshLayout,
        RecyclerView rv,
        TextView tvSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.ivBack = ivBack;
        this.ivCover = ivCover;
        this.refreshLayout = refreshLayout;
        this.rv = rv;
        this.tvSearch = tvSearch;
    }

    @NonNull
    public static ActivitySubjectDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // With attachToRoot false, the parent only helps build the root's layout params; the
        // caller adds the view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySubjectDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout through DataBindingUtil, which also creates the
        // matching concrete binding for it.
        return ViewDataBinding.<ActivitySubjectDetailsBinding>inflateInternal(inflater, R.layout.activity_subject_details, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySubjectDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySubjectDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root's layout_ attributes have no parent to be resolved against, and
        // the returned root is detached.
        return ViewDataBinding.<ActivitySubjectDetailsBinding>inflateInternal(inflater, R.layout.activity_subject_details, null, false, component);
    }

    public static ActivitySubjectDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySubjectDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from activity_subject_details, since
        // the library chooses the binding class by that id.
        return (ActivitySubjectDetailsBinding)bind(component, view, R.layout.activity_subject_details);
    }
}
