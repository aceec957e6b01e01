package com.evterio.live.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evterio.live.R;

/**
 * The live screens' question dialog: a message, a cancel button and a right button that does
 * what the screen sets.
 */
public class CommonStyleDialog extends Dialog {

    private final TextView tipMessage;
    private final TextView rightButton;

    public CommonStyleDialog(Context context) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.live_common_style_dialog);
        tipMessage = findViewById(R.id.tipMessage);
        rightButton = findViewById(R.id.rightButton);
        findViewById(R.id.leftButton).setOnClickListener(v -> dismiss());
    }

    public void setTipMessage(String message) {
        tipMessage.setText(message);
    }

    public void setRightButtonText(String text) {
        rightButton.setText(text);
    }

    public void setRightButtonOnclickListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }
}
