package com.zenbefen.evterio.base.utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * View helpers: inflating, texts, clicks that ignore a quick second tap, and the grey mode.
 */
public class ViewUtils {

    /** A click that SingleClickUtils lets through. */
    public interface SingleOnClicklistener {
        void onClick(View view);
    }

    public static View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public static void setText(View root, int id, String text) {
        View view = root.findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public static void bindSingleClick(View root, int id, final SingleOnClicklistener listener) {
        View view = root.findViewById(id);
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SingleClickUtils.isFastClick() && listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    /** Draws the view in shades of grey (the app's mourning mode). */
    public static void setViewGray(View view) {
        if (view == null) {
            return;
        }
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    /** Undoes setViewGray. */
    public static void setViewColours(View view) {
        if (view != null) {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }
}
