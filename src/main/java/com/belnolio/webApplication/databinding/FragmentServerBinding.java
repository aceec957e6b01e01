/*
 * Exposes the server layout's single RecyclerView, rvV, as a typed field, and supplies static
 * methods that inflate R.layout.fragment_server or bind an existing view of it. Calls without a
 * component use DataBindingUtil's default. They fall through to the deprecated overloads, which do
 * the real work through ViewDataBinding.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolio.webApplication.R;

/**
 * Binding for R.layout.fragment_server: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentServerBinding extends ViewDataBinding {
    /**
     * Comes from the view with id rv_v and is assigned once, by the constructor.
     */
    @NonNull
    public final RecyclerView rvV;

    protected FragmentServerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView rvV) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvV = rvV;
    }

    @NonNull
    public static FragmentServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // With attachToRoot false, root still supplies layout parameters but the view is left
        // detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentServerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentServerBinding>inflateInternal(inflater, R.layout.fragment_server, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentServerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentServerBinding>inflateInternal(inflater, R.layout.fragment_server, null, false, component);
    }

    public static FragmentServerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentServerBinding bind(@NonNull View view, @Nullable Object component) {
        // Hands the work to ViewDataBinding.bind and casts the result; the cast only holds when
        // the view's layout is fragment_server.
        return (FragmentServerBinding)bind(component, view, R.layout.fragment_server);
    }
}
