// Stand-in for XUI's com.xuexiang.xui.widget.button.roundbutton.RoundButton: a plain AppCompatButton.
package com.xuexiang.xui.widget.button.roundbutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Draws no rounded background, unlike XUI's RoundButton.
 */
public class RoundButton extends AppCompatButton {
    public RoundButton(Context context) {
        super(context);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
