/*
 * Shows a message over a row of two buttons, left and right, built in code; callers set the texts
 * and give each button its own click listener, and the dialog itself does nothing on a tap.
 */
package com.zenbefen.evterio.base.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A question with two answers (left, right).
 */
public class CommonDialog extends Dialog {

    private final TextView message;
    private final Button leftButton;
    private final Button rightButton;

    /**
     * Both buttons start with fixed labels that the setters below replace; until a listener is set
     * a tap neither acts nor closes the dialog, so a listener that should end the question calls
     * dismiss itself.
     */
    public CommonDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        message = new TextView(context);
        layout.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        leftButton = new Button(context);
        leftButton.setText("取消");
        rightButton = new Button(context);
        rightButton.setText("确定");
        buttons.addView(leftButton);
        buttons.addView(rightButton);
        layout.addView(buttons);
        setContentView(layout);
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    public void setLeftButtonText(String text) {
        leftButton.setText(text);
    }

    public void setRightButtonText(String text) {
        rightButton.setText(text);
    }

    public void setLeftButtonClickListener(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public void setRightButtonClickListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }
}
