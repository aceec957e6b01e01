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

    /** A click that is not a second tap within half a second. */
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
            private long lastClickTime;

            @Override
            public void onClick(View v) {
                // Its own half second, not SingleClickUtils': the like buttons' listeners go on to
                // IInteract, whose SingleClickUtils check must still see this tap as a first one.
                long now = System.currentTimeMillis();
                if (now - lastClickTime >= 500 && listener != null) {
                    lastClickTime = now;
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
