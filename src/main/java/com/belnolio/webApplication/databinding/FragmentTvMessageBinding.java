/*
 * Gives typed access to the TV message layout's AppCompatEditText, LinearLayoutCompat and
 * RecyclerView. It creates the binding either by inflating R.layout.fragment_tv_message or by
 * binding a view that already exists. The overloads without a component parameter supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolio.webApplication.R;

/**
 * Binding for R.layout.fragment_tv_message: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentTvMessageBinding extends ViewDataBinding {
    /**
     * EditText mapped from id et. Like every field here, it is final and set only by the
     * constructor.
     */
    @NonNull
    public final AppCompatEditText et;

    /**
     * Container at id ll_empty. The binding never changes its visibility, so any showing or hiding
     * is done by other code.
     */
    @NonNull
    public final LinearLayoutCompat llEmpty;

    @NonNull
    public final RecyclerView rv;

    /**
     * Parameters arrive as et, llEmpty, rv, matching slots 1 to 3 of the subclass's bindings
     * array.
     */
    protected FragmentTvMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatEditText et,
        LinearLayoutCompat llEmpty,
        RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.et = et;
        this.llEmpty = llEmpty;
        this.rv = rv;
    }

    @NonNull
    public static FragmentTvMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTvMessageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding whose root is the freshly inflated view, attached to root only if
        // attachToRoot is true.
        return ViewDataBinding.<FragmentTvMessageBinding>inflateInternal(inflater, R.layout.fragment_tv_message, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTvMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTvMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentTvMessageBinding>inflateInternal(inflater, R.layout.fragment_tv_message, null, false, component);
    }

    public static FragmentTvMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTvMessageBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentTvMessageBinding)bind(component, view, R.layout.fragment_tv_message);
    }
}
