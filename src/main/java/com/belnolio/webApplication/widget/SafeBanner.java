package com.belnolio.webApplication.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.youth.banner.Banner;

/**
 * Banner that does not let a touch-handling error of the inner ViewPager2 (for example a pointer
 * index out of range during a multi-touch) crash the list it sits in: the event is dropped instead.
 */
@SuppressWarnings("rawtypes")
public class SafeBanner extends Banner {

    public SafeBanner(Context context) {
        super(context);
    }

    public SafeBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            Log.w("SafeBanner", "touch event dropped", e);
            return false;
        }
    }
}
