/*
 * Gives typed access to the ten id'd views of the VIP product layout: a SmoothCheckBox, a
 * LinearLayout, two ImageViews, a RecyclerView and five TextViews. They are stored once in the
 * protected constructor from views the generated subclass found, and nothing here reads or writes
 * their content. Each static factory funnels into inflateInternal or bind with
 * R.layout.activity_vip_product, and the non-deprecated forms only add DataBindingUtil's default
 * component.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.belnolio.webApplication.R;
import com.xuexiang.xui.widget.button.SmoothCheckBox;

/**
 * Binding for R.layout.activity_vip_product: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityVipProductBinding extends ViewDataBinding {
    @NonNull
    public final SmoothCheckBox checkLoginAgreement;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final LinearLayout llCheckLoginAgreement;

    @NonNull
    public final RecyclerView rvVip;

    @NonNull
    public final TextView tvLoginAgreement;

    @NonNull
    public final TextView tvVipDate;

    @NonNull
    public final TextView tvVipLevel;

    @NonNull
    public final TextView tvVipPay;

    @NonNull
    public final TextView tvVipUserName;

    /**
     * Parameters follow the ids alphabetically, matching slots 1 to 10 in the subclass. ivClose
     * and ivHead share a type, as do the five TextViews, so swapping two of them would still
     * compile and quietly attach the wrong view.
     */
    protected ActivityVipProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SmoothCheckBox checkLoginAgreement,
        ImageView ivClose,
        ImageView ivHead,
        LinearLayout llCheckLoginAgreement,
        RecyclerView rvVip,
        TextView tvLoginAgreement,
        TextView tvVipDate,
        TextView tvVipLevel,
        TextView tvVipPay,
        TextView tvVipUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkLoginAgreement = checkLoginAgreement;
        this.ivClose = ivClose;
        this.ivHead = ivHead;
        this.llCheckLoginAgreement = llCheckLoginAgreement;
        this.rvVip = rvVip;
        this.tvLoginAgreement = tvLoginAgreement;
        this.tvVipDate = tvVipDate;
        this.tvVipLevel = tvVipLevel;
        this.tvVipPay = tvVipPay;
        this.tvVipUserName = tvVipUserName;
    }

    @NonNull
    public static ActivityVipProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // attachToRoot false with a parent: the parent supplies the layout params, and the caller
        // adds the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVipProductBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityVipProductBinding>inflateInternal(inflater, R.layout.activity_vip_product, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityVipProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVipProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the root's layout_ attributes are dropped and the view is returned
        // detached.
        return ViewDataBinding.<ActivityVipProductBinding>inflateInternal(inflater, R.layout.activity_vip_product, null, false, component);
    }

    public static ActivityVipProductBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVipProductBinding bind(@NonNull View view, @Nullable Object component) {
        // The library resolves the binding class from activity_vip_product, so the cast holds only
        // for views inflated from that layout.
        return (ActivityVipProductBinding)bind(component, view, R.layout.activity_vip_product);
    }
}
