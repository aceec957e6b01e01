/*
 * Builds the media screen binding. mapBindings walks the inflated tree and fills a 24-slot array
 * using the id table, and the private constructor turns each slot into the typed argument
 * ActivityMediaBinding expects, wrapping the included empty layout in its own binding. With no
 * variables or observable fields, the only state is the dirty flag: invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it, all under this object's lock.
 */
package com.belnolio.webApplication.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belnolio.webApplication.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.belnolio.common.databinding.ShowEmptyContentRetryBinding;
import com.belnolio.comon.view.AutoScrollTextView;
import com.belnolio.comon.view.DraggableFloatView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowImageView;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The layout binds no data, so a rebind only clears the dirty flag.
 */
public class ActivityMediaBindingImpl extends ActivityMediaBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no include entries. The included empty layout is reached by its id at slot 4
        // instead.
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.cl_content, 2);
        sViewsWithIds.put(R.id.cl_empty, 3);
        // Slot 4 is the root view of the included layout. The constructor binds it to
        // ShowEmptyContentRetryBinding instead of casting it.
        sViewsWithIds.put(R.id.empty, 4);
        sViewsWithIds.put(R.id.float_view, 5);
        sViewsWithIds.put(R.id.img_floating_window, 6);
        sViewsWithIds.put(R.id.iv_back, 7);
        sViewsWithIds.put(R.id.iv_back_empty, 8);
        sViewsWithIds.put(R.id.iv_back_toolbar, 9);
        sViewsWithIds.put(R.id.iv_btn_follow, 10);
        sViewsWithIds.put(R.id.iv_head, 11);
        sViewsWithIds.put(R.id.ll_btn_follow, 12);
        sViewsWithIds.put(R.id.magic_indicator, 13);
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.toolbar_title, 15);
        sViewsWithIds.put(R.id.tv_btn_follow, 16);
        sViewsWithIds.put(R.id.tv_des, 17);
        sViewsWithIds.put(R.id.tv_fans, 18);
        sViewsWithIds.put(R.id.tv_follow, 19);
        sViewsWithIds.put(R.id.tv_like, 20);
        sViewsWithIds.put(R.id.tv_tips, 21);
        sViewsWithIds.put(R.id.tv_user_name, 22);
        sViewsWithIds.put(R.id.view_pager, 23);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityMediaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: the root at slot 0 and the 23 views with ids at slots 1 to 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private ActivityMediaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow slot order. Slot 4 goes through ShowEmptyContentRetryBinding.bind, so
        // the included layout gets its own binding object. Every other slot is cast directly and
        // throws ClassCastException if the layout's view class differs.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[3]
            , ShowEmptyContentRetryBinding.bind((View) bindings[4])
            , (DraggableFloatView) bindings[5]
            , (AppCompatImageView) bindings[6]
            , (ShadowImageView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (ShapeableImageView) bindings[11]
            , (LinearLayout) bindings[12]
            , (MagicIndicator) bindings[13]
            , (Toolbar) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (AutoScrollTextView) bindings[21]
            , (TextView) bindings[22]
            , (ViewPager) bindings[23]
            );
        // Slot 0 is the root. Its plain tag is cleared, and setRootTag stores this binding on it
        // so the binding can later be retrieved from the view.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is set and marks a first rebind as pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is pending. The flag is -1 until the constructor's
            // invalidateAll, 0x1 after it, and 0 only after executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
