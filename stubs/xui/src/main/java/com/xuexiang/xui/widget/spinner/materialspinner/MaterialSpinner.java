// Stand-in for XUI's com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner: a plain
// AppCompatTextView (app A only declares a field of this type).
package com.xuexiang.xui.widget.spinner.materialspinner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MaterialSpinner extends AppCompatTextView {
    public MaterialSpinner(Context context) {
        super(context);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
