/*
 * Called during each onCreateView with the inflated layout and the dialog itself.
 */
package com.belnolio.comon.dialog;

/**
 * CommonDialog 的布局回调：在布局建好后拿到 ViewHolder，设置其中的控件
 */
public interface ViewConvertListener {
    void convertView(ViewHolder holder, BaseDialogFragment dialog);
}
