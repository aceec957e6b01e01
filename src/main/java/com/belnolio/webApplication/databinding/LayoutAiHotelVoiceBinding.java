/*
 * Holds typed references to the five id-bearing views of layout_ai_hotel_voice: a plain View, two
 * ImageViews, a RecyclerView and an EditText. It offers the inflate and bind factories that return
 * the binding. Overloads without a component supply DataBindingUtil's default component and
 * forward to the deprecated versions, which give ViewDataBinding the layout resource to inflate or
 * attach.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnolio.webApplication.R;

/**
 * Binding for R.layout.layout_ai_hotel_voice: the views the layout gives ids, no bound variables.
 */
@SuppressWarnings("unchecked")
public abstract class LayoutAiHotelVoiceBinding extends ViewDataBinding {
    /**
     * Typed only as View, so callers get no widget-specific methods on it.
     */
    @NonNull
    public final View blankView;

    @NonNull
    public final ImageView imgBigVoice;

    @NonNull
    public final ImageView imgVoice;

    @NonNull
    public final RecyclerView inscriptionTipsList;

    /**
     * Typed as EditText, so the user can type into it; the binding neither reads nor writes its
     * text.
     */
    @NonNull
    public final EditText tvVoiceQuestion;

    protected LayoutAiHotelVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View blankView,
        ImageView imgBigVoice,
        ImageView imgVoice,
        RecyclerView inscriptionTipsList,
        EditText tvVoiceQuestion) {
        // Superclass set up first, then the five views are stored in the order the subclass passes
        // them from slots 1 to 5.
        super(_bindingComponent, _root, _localFieldCount);
        this.blankView = blankView;
        this.imgBigVoice = imgBigVoice;
        this.imgVoice = imgVoice;
        this.inscriptionTipsList = inscriptionTipsList;
        this.tvVoiceQuestion = tvVoiceQuestion;
    }

    @NonNull
    public static LayoutAiHotelVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutAiHotelVoiceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root lends layout parameters; the inflated tree joins it only when attachToRoot is true.
        return ViewDataBinding.<LayoutAiHotelVoiceBinding>inflateInternal(inflater, R.layout.layout_ai_hotel_voice, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutAiHotelVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutAiHotelVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutAiHotelVoiceBinding>inflateInternal(inflater, R.layout.layout_ai_hotel_voice, null, false, component);
    }

    public static LayoutAiHotelVoiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutAiHotelVoiceBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to an existing layout_ai_hotel_voice tree; the layout id tells the library
        // which binding class to build.
        return (LayoutAiHotelVoiceBinding)bind(component, view, R.layout.layout_ai_hotel_voice);
    }
}
