// Stand-in for XUtil's com.xuexiang.xutil.tip.ToastUtils (not served): a short android Toast on
// the running application's context.
package com.xuexiang.xutil.tip;

import android.widget.Toast;

import com.xuexiang.xui.XUI;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void toast(CharSequence text) {
        Toast.makeText(XUI.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
