/*
 * Asks again after the privacy policy is turned down, with two fixed buttons whose actions come
 * only from the caller's listeners.
 */
package com.zenbefen.evterio.base.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asked when the user turns the privacy policy down: leave the app (left) or agree after all
 * (right).
 */
public class UserMiniModelDialog extends Dialog {

    private final Button leftButton;
    private final Button rightButton;

    public UserMiniModelDialog(Context context) {
        super(context);
        // Not cancelable, so neither the back key nor a touch outside closes it; the user must
        // take one of the two buttons, and that button's listener has to dismiss the dialog or
        // leave.
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(context);
        message.setText("需要同意隐私政策后才能使用本应用的服务");
        layout.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        leftButton = new Button(context);
        leftButton.setText("退出应用");
        rightButton = new Button(context);
        rightButton.setText("同意");
        buttons.addView(leftButton);
        buttons.addView(rightButton);
        layout.addView(buttons);
        setContentView(layout);
    }

    /**
     * The left button is the one offered for leaving the app; the listener given here does the
     * leaving.
     */
    public void setLeftButtonClickListener(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public void setRightButtonClickListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }
}
