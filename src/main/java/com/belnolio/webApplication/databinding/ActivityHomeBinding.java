/*
 * Holds the six views of the home layout that carry ids, as final fields that the binding subclass
 * fills once through the protected constructor. Static factories return such a binding. The
 * inflate overloads inflate R.layout.activity_home, with or without a parent, and bind wraps a
 * view already inflated from that layout. Each non-deprecated overload forwards to a deprecated
 * one, passing DataBindingUtil's default component.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnolio.webApplication.R;
import com.belnolio.webApplication.widget.MyRadioButton;

/**
 * Binding for R.layout.activity_home: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityHomeBinding extends ViewDataBinding {
    @NonNull
    public final RadioGroup activityMainRadioGroup;

    @NonNull
    public final ImageView rbChat;

    @NonNull
    public final MyRadioButton rbHome;

    @NonNull
    public final MyRadioButton rbLiveTab;

    @NonNull
    public final MyRadioButton rbServiceTab;

    @NonNull
    public final MyRadioButton rbUser;

    /**
     * _localFieldCount is the number of observable fields the superclass tracks; the
     * implementation in this package passes 0. The views arrive in the same order as the fields
     * and are stored unchanged.
     */
    protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RadioGroup activityMainRadioGroup,
        ImageView rbChat,
        MyRadioButton rbHome,
        MyRadioButton rbLiveTab,
        MyRadioButton rbServiceTab,
        MyRadioButton rbUser) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityMainRadioGroup = activityMainRadioGroup;
        this.rbChat = rbChat;
        this.rbHome = rbHome;
        this.rbLiveTab = rbLiveTab;
        this.rbServiceTab = rbServiceTab;
        this.rbUser = rbUser;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Uses the default component, which is null unless the app has set one through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated layout is added to root. With false, root only
        // supplies layout parameters. A null root leaves the layout's root layout_ attributes
        // unapplied.
        return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root view is detached and the caller
        // must add it to a container.
        return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
    }

    public static ActivityHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a view already inflated from R.layout.activity_home.
        // The cast assumes the view came from that layout.
        return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
    }
}
