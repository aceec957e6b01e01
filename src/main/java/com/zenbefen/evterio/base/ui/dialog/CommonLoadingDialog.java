/*
 * Shows a spinner beside a line of text; the text stays empty until setMessage is called, and the
 * caller shows and dismisses the dialog.
 */
package com.zenbefen.evterio.base.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A waiting dialog with a message.
 */
public class CommonLoadingDialog extends Dialog {

    private final TextView message;

    public CommonLoadingDialog(Activity activity) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.addView(new ProgressBar(activity));
        message = new TextView(activity);
        layout.addView(message);
        setContentView(layout);
    }

    /**
     * Can be called while the dialog is showing; the line changes in place.
     */
    public void setMessage(String text) {
        message.setText(text);
    }
}
