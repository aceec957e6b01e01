/*
 * Exposes the four LinearLayouts of R.layout.fragment_main_son_jf as final public fields. Inflate
 * creates the view tree and binding in one step and bind attaches a binding to a tree that already
 * exists; both resolve the layout id through the data binding library, which builds the concrete
 * subclass and feeds it the found views.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnolio.webApplication.R;

/**
 * Binding for R.layout.fragment_main_son_jf: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentMainSonJfBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llDx;

    @NonNull
    public final LinearLayout llLt;

    @NonNull
    public final LinearLayout llShjf;

    @NonNull
    public final LinearLayout llYd;

    /**
     * Parameter order must match the order in which the subclass passes its mapped views, since
     * all four share one type and a swap would still compile.
     */
    protected FragmentMainSonJfBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout llDx,
        LinearLayout llLt,
        LinearLayout llShjf,
        LinearLayout llYd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llDx = llDx;
        this.llLt = llLt;
        this.llShjf = llShjf;
        this.llYd = llYd;
    }

    @NonNull
    public static FragmentMainSonJfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Uses the default component set on DataBindingUtil, if any.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMainSonJfBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Parent root is optional; when attachToRoot is true the tree is added to it.
        return ViewDataBinding.<FragmentMainSonJfBinding>inflateInternal(inflater, R.layout.fragment_main_son_jf, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMainSonJfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMainSonJfBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached with no parent layout params.
        return ViewDataBinding.<FragmentMainSonJfBinding>inflateInternal(inflater, R.layout.fragment_main_son_jf, null, false, component);
    }

    public static FragmentMainSonJfBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMainSonJfBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view tree of this layout; the cast holds since the library matches the
        // layout id.
        return (FragmentMainSonJfBinding)bind(component, view, R.layout.fragment_main_son_jf);
    }
}
