package com.evterio.base.mvp.baseui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * What an empty page shows instead of its list: a line of text.
 */
public class EmptyDataView extends AppCompatTextView {

    public EmptyDataView(Context context) {
        this(context, null);
    }

    public EmptyDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setTvContent(String text) {
        setText(text);
    }
}
