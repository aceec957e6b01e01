/*
 * Gives typed access to the eleven views of R.layout.data_activity_bind_phone that carry ids, and
 * static factories that either inflate that layout or wrap a root that is already inflated. Every
 * factory ends in a ViewDataBinding helper that receives the layout id.
 * DataActivityBindPhoneBindingImpl supplies the concrete instance and fills the final fields once
 * through the protected constructor. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and the overloads that take a component are deprecated.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.belnolio.webApplication.R;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowImageView;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;

/**
 * Binding for R.layout.data_activity_bind_phone: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class DataActivityBindPhoneBinding extends ViewDataBinding {
    /**
     * Each view field is final and is set once in the constructor, so callers read views directly
     * instead of calling findViewById.
     */
    @NonNull
    public final TextView btnLoginSendCountDown;

    @NonNull
    public final TextView btnLoginSendMsgCode;

    @NonNull
    public final AppCompatEditText etLoginPhoneInput;

    @NonNull
    public final VerifyCodeEditText etLoginVerifyCode;

    @NonNull
    public final ShadowImageView ivLoginBack;

    @NonNull
    public final LinearLayout llBindCode;

    @NonNull
    public final LinearLayout llLoginInput;

    @NonNull
    public final TextView tvLoginVerifyTip;

    @NonNull
    public final TextView tvNoBind;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewDelete;

    /**
     * Parameter order must match the indexes the subclass casts from its bindings array:
     * bindings[1] becomes btnLoginSendCountDown and so on, up to bindings[11] for viewDelete.
     * Swapping two parameters would put a view in the wrong field or fail a cast.
     */
    protected DataActivityBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnLoginSendCountDown,
        TextView btnLoginSendMsgCode,
        AppCompatEditText etLoginPhoneInput,
        VerifyCodeEditText etLoginVerifyCode,
        ShadowImageView ivLoginBack,
        LinearLayout llBindCode,
        LinearLayout llLoginInput,
        TextView tvLoginVerifyTip,
        TextView tvNoBind,
        TextView tvTitle,
        View viewDelete) {
        // The base constructor keeps the component and root and sizes its observer slots from
        // _localFieldCount, which the subclass passes as 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLoginSendCountDown = btnLoginSendCountDown;
        this.btnLoginSendMsgCode = btnLoginSendMsgCode;
        this.etLoginPhoneInput = etLoginPhoneInput;
        this.etLoginVerifyCode = etLoginVerifyCode;
        this.ivLoginBack = ivLoginBack;
        this.llBindCode = llBindCode;
        this.llLoginInput = llLoginInput;
        this.tvLoginVerifyTip = tvLoginVerifyTip;
        this.tvNoBind = tvNoBind;
        this.tvTitle = tvTitle;
        this.viewDelete = viewDelete;
    }

    /**
     * Inflates with a parent: root supplies layout params and, when attachToRoot is true, also
     * receives the inflated tree.
     */
    @NonNull
    public static DataActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DataActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout through DataBindingUtil and returns the binding
        // typed as this class.
        return ViewDataBinding.<DataActivityBindPhoneBinding>inflateInternal(inflater, R.layout.data_activity_bind_phone, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so the caller must place binding.getRoot() in a
     * hierarchy itself, for example with setContentView.
     */
    @NonNull
    public static DataActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DataActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false is the same as the three-argument inflate called with no parent.
        return ViewDataBinding.<DataActivityBindPhoneBinding>inflateInternal(inflater, R.layout.data_activity_bind_phone, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout. The view passed should be that layout's
     * root.
     */
    public static DataActivityBindPhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DataActivityBindPhoneBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a ViewDataBinding, so the result is cast. The layout id tells
        // DataBindingUtil which binding to build.
        return (DataActivityBindPhoneBinding)bind(component, view, R.layout.data_activity_bind_phone);
    }
}
