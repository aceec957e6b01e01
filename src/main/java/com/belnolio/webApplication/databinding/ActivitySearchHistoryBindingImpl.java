/*
 * Creates the concrete binding for activity_search_history by mapping the inflated tree into an
 * array of eleven slots and casting each slot into a base-class field. The constructor then clears
 * the root's tag, records this binding on the root and sets the dirty flag, so the base class
 * schedules a rebind. The layout binds no data, so setVariable accepts any id without storing it,
 * onFieldChange never reports a change, and executeBindings only resets mDirtyFlags to zero.
 */
package com.belnolio.webApplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.belnolio.comon.view.AutoScrollTextView;
import com.belnolio.webApplication.R;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowImageView;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

/**
 * The layout binds no data, so a rebind only clears the dirty flag.
 */
public class ActivitySearchHistoryBindingImpl extends ActivitySearchHistoryBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Slot numbers follow the parameter order of the base constructor: flow_tag_guess goes to
        // 2 and flow_tag_history to 3. Swapping two entries here would put each FlowTagLayout in
        // the other's field without any cast failing.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_search, 1);
        sViewsWithIds.put(R.id.flow_tag_guess, 2);
        sViewsWithIds.put(R.id.flow_tag_history, 3);
        sViewsWithIds.put(R.id.img_floating_window, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.iv_change, 6);
        sViewsWithIds.put(R.id.iv_clear, 7);
        sViewsWithIds.put(R.id.tv_change, 8);
        sViewsWithIds.put(R.id.tv_search, 9);
        sViewsWithIds.put(R.id.tv_tips, 10);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x1. Any
     * non-zero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public ActivitySearchHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: index 0 for the root plus the ten ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivitySearchHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatEditText) bindings[1]
            , (FlowTagLayout) bindings[2]
            , (FlowTagLayout) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (ShadowImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (AutoScrollTextView) bindings[10]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the layout tag the root carried from inflation. setRootTag then attaches this
        // binding to the root view, so the binding can be retrieved from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
