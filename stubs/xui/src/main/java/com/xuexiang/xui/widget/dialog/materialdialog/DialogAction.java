// Stand-in for XUI's com.xuexiang.xui.widget.dialog.materialdialog.DialogAction: which button.
package com.xuexiang.xui.widget.dialog.materialdialog;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
