/*
 * Lets the user drag the button anywhere inside its parent, and treats a touch that never moved
 * more than 10 pixels as a click. Each move shifts the button by the raw screen distance since the
 * last move and clamps it to the parent's bounds.
 */
package com.evterio.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A round button over the page (the read-aloud button) that the user can drag out of the way; a
 * tap without a drag is a click.
 */
public class DragFloatActionButton extends AppCompatImageView {

    /**
     * The last raw touch point; it is reset after each applied move, so later moves are measured
     * step by step.
     */
    private float downX;
    private float downY;
    private boolean dragged;

    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Once a drag starts it lasts until the next down, so small later steps still move
                // the button.
                if (dragged || Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                    dragged = true;
                    View parent = (View) getParent();
                    // Keeps the button fully inside: with a parent 1080 wide and a button 120
                    // wide, x stays from 0 to 960.
                    setX(Math.max(0, Math.min(parent.getWidth() - getWidth(), getX() + dx)));
                    setY(Math.max(0, Math.min(parent.getHeight() - getHeight(), getY() + dy)));
                    downX = event.getRawX();
                    downY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    performClick();
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps the whole gesture here; a cancel falls to default and never
        // clicks.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
