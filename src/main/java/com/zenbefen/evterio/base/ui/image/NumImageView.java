/*
 * Draws a count in red text in the top right corner over the icon; showPoint sets the count and
 * hidePoint removes it, and each redraws the view.
 */
package com.zenbefen.evterio.base.ui.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An icon with a count in its top right corner (likes, comments).
 */
public class NumImageView extends AppCompatImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String number;

    public NumImageView(Context context) {
        this(context, null);
    }

    public NumImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
        // 9 times the screen density, so the text is 9dp on any screen; at density 3 that is 27
        // pixels.
        paint.setTextSize(getResources().getDisplayMetrics().density * 9);
    }

    public void showPoint(String number) {
        this.number = number;
        invalidate();
    }

    public void hidePoint() {
        number = null;
        invalidate();
    }

    /** The colour of the count, e.g. "#FFFFFF". */
    public void setTextColor(String color) {
        // A string that Color.parseColor cannot read throws IllegalArgumentException.
        paint.setColor(Color.parseColor(color));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(number)) {
            // The measured text width is subtracted so the text ends at the right edge, and the
            // baseline sits one text size down, putting the digits at the top; null or empty draws
            // nothing.
            canvas.drawText(number, getWidth() - paint.measureText(number), paint.getTextSize(), paint);
        }
    }
}
