/*
 * Creates the collection screen's binding: a static table places six views by id, the constructor
 * casts them into the parent's fields and keeps the ConstraintLayout root, and invalidateAll then
 * requests a first rebind. Because no data is bound, the only state kept is the dirty flag that
 * hasPendingBindings reports and executeBindings clears.
 */
package com.belnolio.webApplication.databinding;

import com.belnolio.comon.view.AutoScrollTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.belnolio.comon.view.DraggableFloatView;
import com.belnolio.webApplication.R;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The layout binds no data, so a rebind only clears the dirty flag.
 */
public class ActivityCollectionBindingImpl extends ActivityCollectionBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 6 in the order listed and the constructor reads the array at those
        // same indices; six ids plus the root slot give the 7 passed to mapBindings.
        sViewsWithIds.put(R.id.float_view, 1);
        sViewsWithIds.put(R.id.img_floating_window, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.magic_indicator, 4);
        sViewsWithIds.put(R.id.tv_tips, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Begins as all bits set, becomes 0x1 in invalidateAll, and stays non-zero, so pending, until
     * executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityCollectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityCollectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 as the local field count means no observable objects are tracked, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (DraggableFloatView) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (ShadowImageView) bindings[3]
            , (MagicIndicator) bindings[4]
            , (AutoScrollTextView) bindings[5]
            , (ViewPager2) bindings[6]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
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
            // Any variable id is accepted and ignored.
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
