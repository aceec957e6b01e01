/*
 * Exposes the views of R.layout.activity_env as final fields: check boxes, a radio group and radio
 * buttons, two text inputs, a button, tip text views, three layouts and a back button. Static
 * inflate and bind methods return a binding either by inflating the layout or by attaching to an
 * existing view; the short overloads supply the default component and delegate to the deprecated
 * ones, which call ViewDataBinding with the layout id. The subclass fills every field through the
 * protected constructor.
 */
package com.belnolio.webApplication.databinding;

import com.xuexiang.xui.widget.button.SmoothCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnolio.webApplication.R;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowImageView;

/**
 * Binding for R.layout.activity_env: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityEnvBinding extends ViewDataBinding {
    /**
     * Every view field is public final, assigned once by the constructor and non-null by
     * annotation, so callers read them without checks once the binding exists.
     */
    @NonNull
    public final Button btnOpenChucker;

    @NonNull
    public final ConstraintLayout cl1;

    @NonNull
    public final ConstraintLayout cl2;

    @NonNull
    public final ConstraintLayout cl3;

    @NonNull
    public final EditText etLocalH5Port;

    @NonNull
    public final EditText etLocalIp;

    @NonNull
    public final SmoothCheckBox img1;

    @NonNull
    public final SmoothCheckBox img2;

    @NonNull
    public final SmoothCheckBox img3;

    @NonNull
    public final ShadowImageView ivBack;

    @NonNull
    public final RadioButton rbLocalApiPre;

    @NonNull
    public final RadioButton rbLocalApiPro;

    @NonNull
    public final RadioGroup rgLocalApiSource;

    /**
     * The nine tvTip fields map to ids tv_tip_1 through tv_tip_333 in the order 1, 11, 111, 2, 22,
     * 222, 3, 33, 333.
     */
    @NonNull
    public final TextView tvTip1;

    @NonNull
    public final TextView tvTip11;

    @NonNull
    public final TextView tvTip111;

    @NonNull
    public final TextView tvTip2;

    @NonNull
    public final TextView tvTip22;

    @NonNull
    public final TextView tvTip222;

    @NonNull
    public final TextView tvTip3;

    @NonNull
    public final TextView tvTip33;

    @NonNull
    public final TextView tvTip333;

    /**
     * The 22 view parameters arrive in the order of bindings[1] to bindings[22] in
     * ActivityEnvBindingImpl; a mismatch would put a view in the wrong field or fail the cast
     * there.
     */
    protected ActivityEnvBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnOpenChucker,
        ConstraintLayout cl1,
        ConstraintLayout cl2,
        ConstraintLayout cl3,
        EditText etLocalH5Port,
        EditText etLocalIp,
        SmoothCheckBox img1,
        SmoothCheckBox img2,
        SmoothCheckBox img3,
        ShadowImageView ivBack,
        RadioButton rbLocalApiPre,
        RadioButton rbLocalApiPro,
        RadioGroup rgLocalApiSource,
        TextView tvTip1,
        TextView tvTip11,
        TextView tvTip111,
        TextView tvTip2,
        TextView tvTip22,
        TextView tvTip222,
        TextView tvTip3,
        TextView tvTip33,
        TextView tvTip333) {
        // The field count from the subclass is 0, so this binding observes nothing and only holds
        // view references.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOpenChucker = btnOpenChucker;
        this.cl1 = cl1;
        this.cl2 = cl2;
        this.cl3 = cl3;
        this.etLocalH5Port = etLocalH5Port;
        this.etLocalIp = etLocalIp;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.ivBack = ivBack;
        this.rbLocalApiPre = rbLocalApiPre;
        this.rbLocalApiPro = rbLocalApiPro;
        this.rgLocalApiSource = rgLocalApiSource;
        this.tvTip1 = tvTip1;
        this.tvTip11 = tvTip11;
        this.tvTip111 = tvTip111;
        this.tvTip2 = tvTip2;
        this.tvTip22 = tvTip22;
        this.tvTip222 = tvTip222;
        this.tvTip3 = tvTip3;
        this.tvTip33 = tvTip33;
        this.tvTip333 = tvTip333;
    }

    @NonNull
    public static ActivityEnvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is typed Object and passed to inflateInternal unchanged; the non-deprecated
     * overload supplies the default component.
     */
    @Deprecated
    @NonNull
    public static ActivityEnvBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityEnvBinding>inflateInternal(inflater, R.layout.activity_env, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEnvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityEnvBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflating with a null parent and attachToRoot false returns a detached tree, so the
        // caller must add the root to a parent.
        return ViewDataBinding.<ActivityEnvBinding>inflateInternal(inflater, R.layout.activity_env, null, false, component);
    }

    public static ActivityEnvBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEnvBinding bind(@NonNull View view, @Nullable Object component) {
        // Works on a view already inflated from R.layout.activity_env and returns its binding
        // typed as ActivityEnvBinding.
        return (ActivityEnvBinding)bind(component, view, R.layout.activity_env);
    }
}
