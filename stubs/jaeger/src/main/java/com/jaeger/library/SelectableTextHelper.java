// Stand-in for SelectableTextView's helper (com.jaeger.library.SelectableTextHelper), in the form
// app B calls it: a post's text can be selected and copied; a tap elsewhere drops the selection.
package com.jaeger.library;

import android.widget.TextView;

/** Makes texts selectable and drops the selection shown. */
public class SelectableTextHelper {

    private static TextView showing;

    public static void setTextSelectable(TextView textView) {
        textView.setTextIsSelectable(true);
        showing = textView;
    }

    public static void hideShowingTextSelector() {
        if (showing != null) {
            showing.clearFocus();
        }
    }
}
