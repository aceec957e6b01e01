package com.belnolio.webApplication.fragment.feedback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Photo page of the big-image viewer: dragging the photo down follows the finger, and letting go
 * far enough down hands the drag offset and the view size to the exit listener (the viewer then
 * closes); a shorter drag springs back.
 */
public class DragPhotoView extends PhotoView {
    /** Drag distance, in px, past which a release exits. */
    private static final float EXIT_DISTANCE = 300f;

    public interface OnExitListener {
        void onExit(DragPhotoView view, float x, float y, float width, float height);
    }

    private OnExitListener mExitListener;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public DragPhotoView(Context context) {
        this(context, null);
    }

    public DragPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnExitListener(OnExitListener listener) {
        mExitListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - mDownY;
                if (event.getPointerCount() == 1 && dy > 0) {
                    mDragging = true;
                    setTranslationX(event.getRawX() - mDownX);
                    setTranslationY(dy);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (getTranslationY() > EXIT_DISTANCE && mExitListener != null) {
                        mExitListener.onExit(this, getTranslationX(), getTranslationY(), getWidth(), getHeight());
                    } else {
                        setTranslationX(0f);
                        setTranslationY(0f);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
