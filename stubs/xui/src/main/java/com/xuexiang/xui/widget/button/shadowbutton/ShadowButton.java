// Stand-in for XUI's com.xuexiang.xui.widget.button.shadowbutton.ShadowButton: a plain AppCompatButton.
package com.xuexiang.xui.widget.button.shadowbutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * No shadow or shape drawn, unlike XUI's ShadowButton.
 */
public class ShadowButton extends AppCompatButton {
    public ShadowButton(Context context) {
        super(context);
    }

    public ShadowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
