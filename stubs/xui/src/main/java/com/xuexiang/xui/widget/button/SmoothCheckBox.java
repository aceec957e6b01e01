// Stand-in for XUI's com.xuexiang.xui.widget.button.SmoothCheckBox: a plain CheckBox (a click
// toggles it, isChecked reads it), without the animated tick: setChecked(checked, animate) sets it at once.
package com.xuexiang.xui.widget.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class SmoothCheckBox extends AppCompatCheckBox {
    public SmoothCheckBox(Context context) {
        super(context);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked, boolean animate) {
        setChecked(checked);
    }
}
