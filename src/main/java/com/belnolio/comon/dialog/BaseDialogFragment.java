/*
 * Dialog fragment base whose content is the subclass's layout, handed to convertView through a
 * ViewHolder as soon as it is inflated. The chained setters only store values, and onStart applies
 * them to the dialog window each time the fragment starts, so the setters must be called before
 * show. show uses the current time in milliseconds as the fragment tag.
 */
package com.belnolio.comon.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 弹窗基类：子类给出布局（intLayoutId）并在 convertView 里设置控件。位置、边距、大小、背景暗度与动画用链式的 set 方法设置。
 * 宽度为 0 时铺满屏宽减去两侧 margin；高度为 0 时按内容。margin、宽、高的单位都是 dp。
 */
public abstract class BaseDialogFragment extends DialogFragment {
    private int margin;
    private int width;
    private int height;
    /**
     * Dim ranges from 0, which leaves the backdrop undimmed, to 1, which makes it opaque black.
     */
    private float dimAmount = 0.5f;
    private int gravity = Gravity.CENTER;
    private boolean outCancel = true;
    /**
     * A value of 0 keeps the window's default animation.
     */
    @androidx.annotation.StyleRes
    private int animStyle;

    @LayoutRes
    public abstract int intLayoutId();

    public abstract void convertView(ViewHolder holder, BaseDialogFragment dialog);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(intLayoutId(), container, false);
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment does not show as a dialog, and nothing is applied
        // then.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = dimAmount;
        lp.gravity = gravity;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Example: margin 16 dp at density 3 on a 1080 px screen gives 1080 - 2 × 48 = 984 px
        // wide, while width 300 gives 900 px.
        lp.width = width == 0 ? metrics.widthPixels - 2 * dp2px(margin) : dp2px(width);
        lp.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : dp2px(height);
        if (animStyle != 0) {
            window.setWindowAnimations(animStyle);
        }
        window.setAttributes(lp);
        // When false, this blocks both back-press and outside-tap dismissal.
        setCancelable(outCancel);
    }

    private int dp2px(int dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 5 dp at
        // density 1.5 is 7.5 + 0.5, which gives 8.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public BaseDialogFragment setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public BaseDialogFragment setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public BaseDialogFragment setDimAmout(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseDialogFragment setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BaseDialogFragment setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseDialogFragment setAnimStyle(@androidx.annotation.StyleRes int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    public BaseDialogFragment show(FragmentManager manager) {
        super.show(manager, String.valueOf(System.currentTimeMillis()));
        return this;
    }
}
