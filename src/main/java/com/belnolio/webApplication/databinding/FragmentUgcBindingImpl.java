/*
 * Concrete UGC binding. At construction mapBindings scans the root into an eight-entry array: the
 * root ConstraintLayout at 0 and the seven views with ids at 1 to 7. The private constructor casts
 * each entry to its view type before passing it up. invalidateAll then sets the single dirty bit
 * and requests a rebind, and executeBindings, the only binding work, clears that bit again. The
 * flag is touched only inside synchronized blocks on this instance.
 */
package com.belnolio.webApplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolio.webApplication.R;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowImageView;

/**
 * The layout binds no data, so a rebind only clears the dirty flag.
 */
public class FragmentUgcBindingImpl extends FragmentUgcBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 7 run in the same order as the superclass constructor's parameters, from
        // call_back to tv_num.
        sViewsWithIds.put(R.id.call_back, 1);
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.feed_commit, 3);
        sViewsWithIds.put(R.id.feed_image_add, 4);
        sViewsWithIds.put(R.id.photo_list, 5);
        sViewsWithIds.put(R.id.tv_feed_content, 6);
        sViewsWithIds.put(R.id.tv_num, 7);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentUgcBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is 1 root slot plus 7 mapped ids, so adding an id to the table means raising this
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentUgcBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShadowImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (Button) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (RecyclerView) bindings[5]
            , (EditText) bindings[6]
            , (TextView) bindings[7]
            );
        // Slot 0 is the root, and it is the only mapped view not exposed as a public field.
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
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects exist, so there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
