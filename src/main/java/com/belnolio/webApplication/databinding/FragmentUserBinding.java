/*
 * Gives typed access to the views in the fragment_user layout and offers static ways to obtain
 * that access. A subclass finds each view and hands it to the protected constructor, which stores
 * it in a public final field, so callers read fields instead of searching by id. The inflate
 * overloads create the view tree from the layout resource, while the bind overloads attach to a
 * tree that already exists. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin, and only the twin
 * uses the layout id.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolio.webApplication.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for R.layout.fragment_user: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentUserBinding extends ViewDataBinding {
    /**
     * Each public field is assigned once in the constructor and never changed, and it points at
     * the same view object that sits in the inflated tree.
     */
    @NonNull
    public final ProgressBar barLevel;

    @NonNull
    public final Button btnChangeEnv;

    @NonNull
    public final ConstraintLayout clEffectTop;

    @NonNull
    public final ShapeableImageView ivHead;

    @NonNull
    public final ImageView ivHeadCover;

    @NonNull
    public final ImageView ivMall;

    @NonNull
    public final ImageView ivSpeedUp;

    @NonNull
    public final ImageView ivVipLevel;

    @NonNull
    public final LinearLayout llAboutUs;

    @NonNull
    public final LinearLayout llArticle;

    @NonNull
    public final LinearLayout llCare;

    @NonNull
    public final LinearLayout llCollection;

    @NonNull
    public final LinearLayout llContactUs;

    @NonNull
    public final LinearLayout llFans;

    @NonNull
    public final LinearLayout llHistory;

    @NonNull
    public final LinearLayout llMineOrder;

    @NonNull
    public final LinearLayout llScore;

    @NonNull
    public final LinearLayout llSetting;

    @NonNull
    public final LinearLayout llSign;

    @NonNull
    public final RecyclerView rvSign;

    @NonNull
    public final TextView tvArticleNum;

    @NonNull
    public final TextView tvExperienceCurrent;

    @NonNull
    public final TextView tvExperienceNeed;

    @NonNull
    public final TextView tvExperienceNext;

    @NonNull
    public final TextView tvFansNum;

    @NonNull
    public final TextView tvGzNum;

    @NonNull
    public final TextView tvLikeNum;

    @NonNull
    public final TextView tvSign;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final TextView tvVipLevel;

    @NonNull
    public final TextView tvVipLevelDate;

    /**
     * The subclass must pass the views in exactly this parameter order, because they are stored as
     * given. Swapping two parameters of the same type, such as two TextViews, would point a field
     * at the wrong view with no error. _localFieldCount goes to ViewDataBinding as the number of
     * observed fields.
     */
    protected FragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar barLevel,
        Button btnChangeEnv,
        ConstraintLayout clEffectTop,
        ShapeableImageView ivHead,
        ImageView ivHeadCover,
        ImageView ivMall,
        ImageView ivSpeedUp,
        ImageView ivVipLevel,
        LinearLayout llAboutUs,
        LinearLayout llArticle,
        LinearLayout llCare,
        LinearLayout llCollection,
        LinearLayout llContactUs,
        LinearLayout llFans,
        LinearLayout llHistory,
        LinearLayout llMineOrder,
        LinearLayout llScore,
        LinearLayout llSetting,
        LinearLayout llSign,
        RecyclerView rvSign,
        TextView tvArticleNum,
        TextView tvExperienceCurrent,
        TextView tvExperienceNeed,
        TextView tvExperienceNext,
        TextView tvFansNum,
        TextView tvGzNum,
        TextView tvLikeNum,
        TextView tvSign,
        TextView tvUserName,
        TextView tvVipLevel,
        TextView tvVipLevelDate) {
        // Java requires the superclass call to come first, so the component and root are recorded
        // before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.barLevel = barLevel;
        this.btnChangeEnv = btnChangeEnv;
        this.clEffectTop = clEffectTop;
        this.ivHead = ivHead;
        this.ivHeadCover = ivHeadCover;
        this.ivMall = ivMall;
        this.ivSpeedUp = ivSpeedUp;
        this.ivVipLevel = ivVipLevel;
        this.llAboutUs = llAboutUs;
        this.llArticle = llArticle;
        this.llCare = llCare;
        this.llCollection = llCollection;
        this.llContactUs = llContactUs;
        this.llFans = llFans;
        this.llHistory = llHistory;
        this.llMineOrder = llMineOrder;
        this.llScore = llScore;
        this.llSetting = llSetting;
        this.llSign = llSign;
        this.rvSign = rvSign;
        this.tvArticleNum = tvArticleNum;
        this.tvExperienceCurrent = tvExperienceCurrent;
        this.tvExperienceNeed = tvExperienceNeed;
        this.tvExperienceNext = tvExperienceNext;
        this.tvFansNum = tvFansNum;
        this.tvGzNum = tvGzNum;
        this.tvLikeNum = tvLikeNum;
        this.tvSign = tvSign;
        this.tvUserName = tvUserName;
        this.tvVipLevel = tvVipLevel;
        this.tvVipLevelDate = tvVipLevelDate;
    }

    /**
     * With attachToRoot false, the parent only supplies layout parameters and the new root is not
     * added to it. With true, the root is added to the parent.
     */
    @NonNull
    public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the fixed R.layout.fragment_user and returns the binding
        // created for its root, typed as FragmentUserBinding.
        return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, root, attachToRoot, component);
    }

    /**
     * This overload has no parent argument. It goes through the two-argument form, which passes a
     * null parent and attachToRoot false, so the returned root is detached.
     */
    @NonNull
    public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, null, false, component);
    }

    /**
     * Wraps a view tree that was inflated elsewhere from this layout, forwarding with the default
     * component.
     */
    public static FragmentUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUserBinding bind(@NonNull View view, @Nullable Object component) {
        // The fixed layout id tells ViewDataBinding.bind which binding to produce for the view,
        // and the result is cast to this type.
        return (FragmentUserBinding)bind(component, view, R.layout.fragment_user);
    }
}
