/*
 * Builds a bottom-sheet menu whose rows appear in the order the Builder's calls add them. Each
 * setTitle and addMenu call appends a view to one vertical LinearLayout. create() then appends a
 * cancel button, so it always sits below every option, and installs that layout as the dialog's
 * content.
 */
package com.zenbefen.evterio.base.utils.imageShower;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A menu that slides up from the bottom: a title, the options (each with its own text colour),
 * and a cancel line. Built with Builder.
 */
public class BottomMenuDialog extends BottomSheetDialog {

    private BottomMenuDialog(Activity activity) {
        super(activity);
    }

    /** Collects the title and options, then create() makes the dialog. */
    public static class Builder {

        private final Activity activity;
        /**
         * Every row goes into this layout in call order, so it holds the whole menu by the time
         * create() runs.
         */
        private final LinearLayout layout;

        public Builder(Activity activity) {
            this.activity = activity;
            layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
        }

        public Builder setTitle(String title) {
            TextView text = new TextView(activity);
            text.setText(title);
            layout.addView(text);
            return this;
        }

        public Builder addMenu(String name, View.OnClickListener listener) {
            return addMenu(name, Color.BLACK, listener);
        }

        public Builder addMenu(String name, int textColor, View.OnClickListener listener) {
            Button button = new Button(activity);
            button.setText(name);
            button.setTextColor(textColor);
            // The listener runs as given and does not dismiss the dialog, so a caller that wants
            // the menu to close must dismiss it itself.
            button.setOnClickListener(listener);
            layout.addView(button);
            return this;
        }

        public BottomMenuDialog create() {
            // The dialog is created before the cancel button so that the button's lambda can
            // capture it; a tap on cancel only dismisses the dialog and calls no option listener.
            final BottomMenuDialog dialog = new BottomMenuDialog(activity);
            Button cancel = new Button(activity);
            cancel.setText("取消");
            cancel.setOnClickListener(v -> dialog.dismiss());
            layout.addView(cancel);
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
