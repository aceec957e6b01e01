// Stand-in for the project's modified NineGridView library (com.lzy.ninegrid.CommonPermissionsDialog):
// the dialog that tells why a permission is asked while the system asks for it.
package com.lzy.ninegrid;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A title and a text about the permission being asked for. */
public class CommonPermissionsDialog extends Dialog {

    private final TextView title;
    private final TextView content;

    public CommonPermissionsDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        content = new TextView(context);
        layout.addView(title);
        layout.addView(content);
        setContentView(layout);
    }

    public void setTitleAndContent(String titleText, String contentText) {
        title.setText(titleText);
        content.setText(contentText);
    }
}
