package com.zenbefen.evterio.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The coloured dot before an order's state; its background colour tells the state.
 */
public class PointTextView extends AppCompatTextView {

    public PointTextView(Context context) {
        super(context);
    }

    public PointTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
