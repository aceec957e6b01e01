/*
 * BaseDialogFragment whose layout and view setup come from outside. setLayoutId stores the layout,
 * and setConvertListener stores the callback that onCreateView reaches through convertView. The
 * layout id goes into the saved state and is read back in onCreate, so a recreated dialog still
 * inflates it. The listener lives only in memory, so after recreation convertView has no listener
 * to call.
 */
package com.belnolio.comon.dialog;

import android.os.Bundle;

/**
 * 通用弹窗：setLayoutId 给布局，setConvertListener 设置其中的控件
 */
public class CommonDialog extends BaseDialogFragment {
    private int layoutId;
    private ViewConvertListener convertListener;
    private static final String KEY_LAYOUT_ID = "common_dialog_layout_id";

    public static CommonDialog newInstance() {
        return new CommonDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // If the key is absent, this keeps the current field, which is 0 on a fresh instance.
            layoutId = savedInstanceState.getInt(KEY_LAYOUT_ID, layoutId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_LAYOUT_ID, layoutId);
    }

    @Override
    public int intLayoutId() {
        return layoutId;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialogFragment dialog) {
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }

    public CommonDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public CommonDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }
}
