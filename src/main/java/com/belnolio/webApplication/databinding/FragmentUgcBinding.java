/*
 * Holds typed references to the seven views in the UGC layout that have ids, including a
 * ShadowImageView, plus the static factories that build the binding. inflate parses
 * R.layout.fragment_ugc through ViewDataBinding.inflateInternal, and bind attaches to a view tree
 * that already exists. Each overload without a component passes DataBindingUtil's default. No
 * variables are declared, so callers drive every view through these fields.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolio.webApplication.R;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowImageView;

/**
 * Binding for R.layout.fragment_ugc: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentUgcBinding extends ViewDataBinding {
    @NonNull
    public final ShadowImageView callBack;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final Button feedCommit;

    /**
     * A ConstraintLayout from id feed_image_add. It is distinct from the layout's root
     * ConstraintLayout, which the Impl keeps privately.
     */
    @NonNull
    public final ConstraintLayout feedImageAdd;

    @NonNull
    public final RecyclerView photoList;

    /**
     * EditText at id tv_feed_content. The binding links no text between it and tvNum, so tvNum
     * changes only when other code sets it.
     */
    @NonNull
    public final EditText tvFeedContent;

    @NonNull
    public final TextView tvNum;

    /**
     * Takes the seven views in order, callBack through tvNum, which the subclass fills from
     * bindings[1] through bindings[7]. This order must stay aligned with those casts.
     */
    protected FragmentUgcBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ShadowImageView callBack,
        LinearLayout contentLayout,
        Button feedCommit,
        ConstraintLayout feedImageAdd,
        RecyclerView photoList,
        EditText tvFeedContent,
        TextView tvNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.callBack = callBack;
        this.contentLayout = contentLayout;
        this.feedCommit = feedCommit;
        this.feedImageAdd = feedImageAdd;
        this.photoList = photoList;
        this.tvFeedContent = tvFeedContent;
        this.tvNum = tvNum;
    }

    @NonNull
    public static FragmentUgcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentUgcBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentUgcBinding>inflateInternal(inflater, R.layout.fragment_ugc, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentUgcBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentUgcBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentUgcBinding>inflateInternal(inflater, R.layout.fragment_ugc, null, false, component);
    }

    public static FragmentUgcBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUgcBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the generic result to this type, so the view should be the root of a fragment_ugc
        // layout.
        return (FragmentUgcBinding)bind(component, view, R.layout.fragment_ugc);
    }
}
