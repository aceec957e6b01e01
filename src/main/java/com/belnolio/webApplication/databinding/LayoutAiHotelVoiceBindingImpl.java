/*
 * Builds the layout_ai_hotel_voice binding by mapping the inflated tree into six slots. Slots 1 to
 * 5 go to the superclass fields and slot 0 stays as the root ConstraintLayout. One dirty bit
 * guarded by the instance lock tracks pending rebinds: the constructor's invalidateAll sets it and
 * requests a rebind, and executeBindings clears it.
 */
package com.belnolio.webApplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.belnolio.webApplication.R;

/**
 * The layout binds no data, so a rebind only clears the dirty flag.
 */
public class LayoutAiHotelVoiceBindingImpl extends LayoutAiHotelVoiceBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot: blank_view 1, img_big_voice 2, img_voice 3,
        // inscription_tips_list 4, tv_voice_question 5.
        sViewsWithIds.put(R.id.blank_view, 1);
        sViewsWithIds.put(R.id.img_big_voice, 2);
        sViewsWithIds.put(R.id.img_voice, 3);
        sViewsWithIds.put(R.id.inscription_tips_list, 4);
        sViewsWithIds.put(R.id.tv_voice_question, 5);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts at -1 so the binding reads as pending before invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public LayoutAiHotelVoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root plus the five ids, so indices 0 through 5 exist.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutAiHotelVoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that id; for example, a non-EditText at
        // tv_voice_question would throw ClassCastException here.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (RecyclerView) bindings[4]
            , (EditText) bindings[5]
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
