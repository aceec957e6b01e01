/*
 * Holds typed references to the eight id-bearing views of the activity_set_password layout: a
 * Button, two AppCompatEditText fields, a ShadowImageView, two ImageView and two plain View
 * elements. Static factories inflate the layout or bind an existing view, and every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_set_password. The
 * concrete subclass supplies the fields through the protected constructor, and the layout declares
 * no variables.
 */
package com.belnolio.webApplication.databinding;

import androidx.appcompat.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnolio.webApplication.R;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowImageView;

/**
 * Binding for R.layout.activity_set_password: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ActivitySetPasswordBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final AppCompatEditText etConfirmPassword;

    @NonNull
    public final AppCompatEditText etNewPassword;

    @NonNull
    public final ShadowImageView ivBack;

    @NonNull
    public final ImageView ivToggleConfirmPassword;

    @NonNull
    public final ImageView ivToggleNewPassword;

    @NonNull
    public final View viewConfirmPasswordDelete;

    @NonNull
    public final View viewNewPasswordDelete;

    /**
     * The two AppCompatEditText, two ImageView and two View arguments each share a type. The order
     * must stay in step with the subclass's casts, or fields would silently swap, for example
     * etNewPassword receiving the confirm field.
     */
    protected ActivitySetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnSubmit,
        AppCompatEditText etConfirmPassword,
        AppCompatEditText etNewPassword,
        ShadowImageView ivBack,
        ImageView ivToggleConfirmPassword,
        ImageView ivToggleNewPassword,
        View viewConfirmPasswordDelete,
        View viewNewPasswordDelete) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etConfirmPassword = etConfirmPassword;
        this.etNewPassword = etNewPassword;
        this.ivBack = ivBack;
        this.ivToggleConfirmPassword = ivToggleConfirmPassword;
        this.ivToggleNewPassword = ivToggleNewPassword;
        this.viewConfirmPasswordDelete = viewConfirmPasswordDelete;
        this.viewNewPasswordDelete = viewNewPasswordDelete;
    }

    @NonNull
    public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, which is null until one is set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_set_password under root, attaching it only when attachToRoot
        // is true, and returns the binding for the new hierarchy.
        return ViewDataBinding.<ActivitySetPasswordBinding>inflateInternal(inflater, R.layout.activity_set_password, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the root is returned detached and
        // without parent layout parameters, and the caller attaches it.
        return ViewDataBinding.<ActivitySetPasswordBinding>inflateInternal(inflater, R.layout.activity_set_password, null, false, component);
    }

    public static ActivitySetPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts to this type whatever binding the layout id selects for the view.
        return (ActivitySetPasswordBinding)bind(component, view, R.layout.activity_set_password);
    }
}
