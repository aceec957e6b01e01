/*
 * Builds the concrete binding for activity_live_details in three steps. A static table maps each
 * view id to a slot number, mapBindings walks the inflated tree once to fill a 62-slot array, and
 * the private constructor casts each slot and hands it to the parent in the parent's parameter
 * order. The layout declares no variables or observable fields, so the rebind cycle reduces to one
 * dirty bit: invalidateAll sets it and requests a rebind, and executeBindings only clears it.
 * Every read and write of mDirtyFlags happens under the instance lock, because the rebind
 * requestRebind schedules can run apart from the thread that invalidated.
 */
package com.belnolio.webApplication.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belnolio.webApplication.R;

public class ActivityLiveDetailsBindingImpl extends ActivityLiveDetailsBinding  {

    /**
     * Null because no layout here is bound through the include mechanism. The ic_input view is
     * found by id like any other view and wrapped separately in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 61, and slot 0 is kept for the root, so mapBindings is asked for 62
        // entries. Adding a view id here means raising that count and adding a matching cast at
        // the right position in the constructor.
        sViewsWithIds = new SparseIntArray();
        // Slot 1 holds the root view of the nested input layout, which
        // LayoutCommonInputBinding.bind later wraps.
        sViewsWithIds.put(R.id.ic_input, 1);
        sViewsWithIds.put(R.id.iv_live_bg, 2);
        sViewsWithIds.put(R.id.cl_content, 3);
        sViewsWithIds.put(R.id.videoView_port, 4);
        sViewsWithIds.put(R.id.cl_time_port, 5);
        sViewsWithIds.put(R.id.tv_time_port, 6);
        sViewsWithIds.put(R.id.tv_h_port, 7);
        sViewsWithIds.put(R.id.tv_m_port, 8);
        sViewsWithIds.put(R.id.tv_s_port, 9);
        sViewsWithIds.put(R.id.videoView_land, 10);
        sViewsWithIds.put(R.id.cl_time_land, 11);
        sViewsWithIds.put(R.id.tv_time_land, 12);
        sViewsWithIds.put(R.id.tv_h_land, 13);
        sViewsWithIds.put(R.id.tv_m_land, 14);
        sViewsWithIds.put(R.id.tv_s_land, 15);
        sViewsWithIds.put(R.id.ll_top, 16);
        sViewsWithIds.put(R.id.iv_avatar, 17);
        sViewsWithIds.put(R.id.tv_care, 18);
        sViewsWithIds.put(R.id.tv_title, 19);
        sViewsWithIds.put(R.id.tv_like_num, 20);
        sViewsWithIds.put(R.id.tv_online_num, 21);
        sViewsWithIds.put(R.id.iv_close, 22);
        sViewsWithIds.put(R.id.ll_url_root_land, 23);
        sViewsWithIds.put(R.id.rv_url_land, 24);
        sViewsWithIds.put(R.id.ll_url_land, 25);
        sViewsWithIds.put(R.id.tv_url_land, 26);
        sViewsWithIds.put(R.id.iv_url_land, 27);
        sViewsWithIds.put(R.id.ll_replay_stack_land, 28);
        sViewsWithIds.put(R.id.ll_history_info, 29);
        sViewsWithIds.put(R.id.iv_history, 30);
        sViewsWithIds.put(R.id.tv_history, 31);
        sViewsWithIds.put(R.id.tv_history_title, 32);
        sViewsWithIds.put(R.id.fl_live_side_overlay, 33);
        sViewsWithIds.put(R.id.vp_live_side, 34);
        sViewsWithIds.put(R.id.fl_bottom, 35);
        sViewsWithIds.put(R.id.ll_bottom, 36);
        sViewsWithIds.put(R.id.iv_live_content_switch, 37);
        sViewsWithIds.put(R.id.et, 38);
        sViewsWithIds.put(R.id.iv_shop, 39);
        sViewsWithIds.put(R.id.iv_like, 40);
        sViewsWithIds.put(R.id.iv_share, 41);
        sViewsWithIds.put(R.id.ll_history_info_port, 42);
        sViewsWithIds.put(R.id.iv_history_port, 43);
        sViewsWithIds.put(R.id.tv_history_title_port, 44);
        sViewsWithIds.put(R.id.ll_url_root_port, 45);
        sViewsWithIds.put(R.id.ll_url_port, 46);
        sViewsWithIds.put(R.id.tv_url_port, 47);
        sViewsWithIds.put(R.id.iv_url_port, 48);
        sViewsWithIds.put(R.id.rv_url_port, 49);
        sViewsWithIds.put(R.id.cl_empty, 50);
        sViewsWithIds.put(R.id.iv_logo, 51);
        sViewsWithIds.put(R.id.tv_logo, 52);
        sViewsWithIds.put(R.id.tv_live_state, 53);
        sViewsWithIds.put(R.id.view_live_line, 54);
        sViewsWithIds.put(R.id.ll_live_look, 55);
        sViewsWithIds.put(R.id.tv_live_look_num, 56);
        sViewsWithIds.put(R.id.tv_live_look_num_tips, 57);
        sViewsWithIds.put(R.id.ll_live_like, 58);
        sViewsWithIds.put(R.id.tv_live_like_num, 59);
        sViewsWithIds.put(R.id.tv_live_like_num_tips, 60);
        sViewsWithIds.put(R.id.tv_live_finish, 61);
    }

    /**
     * This is the entry point once the layout is inflated or bound. mapBindings returns an array
     * indexed by the slots above; for example, the view with R.id.et lands in bindings[38].
     */
    public ActivityLiveDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the parent constructor's order, not slot order: clContent comes first but
     * reads slot 3, and root reads slot 0. Each cast must match the view class in the layout, or
     * construction fails with a ClassCastException. A slot is null when no view with that id was
     * found, and that null passes straight into the field. Slot 1 is the exception: the ternary
     * avoids calling LayoutCommonInputBinding.bind with null.
     */
    private ActivityLiveDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[38]
            , (android.widget.FrameLayout) bindings[35]
            , (com.belnolio.webApplication.widget.LiveCommentPassthroughFrame) bindings[33]
            , (bindings[1] != null) ? com.belnolio.common.databinding.LayoutCommonInputBinding.bind((android.view.View) bindings[1]) : null
            , (com.google.android.material.imageview.ShapeableImageView) bindings[17]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[37]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[51]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[49]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[47]
            , (com.belnolio.webApplication.fragment.live.MyStandardGSYVideoPlayer) bindings[10]
            , (com.belnolio.webApplication.fragment.live.MyStandardGSYVideoPlayer) bindings[4]
            , (android.view.View) bindings[54]
            , (androidx.viewpager2.widget.ViewPager2) bindings[34]
            );
        // Here this.root is the field taken from slot 0, not the View parameter. Clearing its tag
        // drops the marker mapBindings read to recognise the root, leaving the plain tag free for
        // other use.
        this.root.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding can find it from
        // that view later.
        setRootTag(root);
        // Runs only after every field is assigned, so the first rebind never meets a half-built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, since there are no variables to track apart. This overwrites
                // the all-ones value the field initializer set after the parent constructor
                // returned.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than calling it, so several invalidations before the
        // next pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are nonzero only between an invalidateAll and the executeBindings that
            // follows it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is reported as set and the value is
        // dropped. Nothing is stored or rebound.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is registered for observation, so this always
        // reports no change and never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, since no expression writes to any view. From
            // here hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
