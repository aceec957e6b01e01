package com.belnolio.webApplication.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The notice line of fragment_live_son_live_copy: a text view that scrolls its text as a marquee.
 */
public class MarqueeTextView extends AppCompatTextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A marquee only runs in a focused view, so the view always reports focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
