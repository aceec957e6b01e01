/*
 * Draws a filled, downward-pointing triangle across the view's whole bounds with an anti-aliased
 * paint. Until setColor is called, the paint uses Paint's default colour, black; setColor changes
 * the colour and redraws.
 */
package com.evterio.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The small triangle under a popup that points at what it tells of, in the popup's colour.
 */
public class SanJiaoView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public SanJiaoView(Context context) {
        this(context, null);
    }

    public SanJiaoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is rebuilt on each draw from the current size, with the top edge spanning
        // corner to corner and the apex at the bottom centre; a 20×10 px view gives the points
        // (0,0), (20,0) and (10,10).
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() / 2f, getHeight());
        path.close();
        canvas.drawPath(path, paint);
    }
}
