// Stand-in for XUI's com.xuexiang.xui.widget.button.shadowbutton.ShadowImageView: a plain AppCompatImageView.
package com.xuexiang.xui.widget.button.shadowbutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * No shadow drawn around the image, unlike XUI.
 */
public class ShadowImageView extends AppCompatImageView {
    public ShadowImageView(Context context) {
        super(context);
    }

    public ShadowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
