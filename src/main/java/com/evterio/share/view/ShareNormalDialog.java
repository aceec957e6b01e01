/*
 * Builds a bottom sheet in code with two rows of buttons. The first row has four share platforms
 * and the second has copy link, delete and report. Every button is made by addButton, which
 * forwards a tap to the listener only when one is set. The visibility methods hide single buttons
 * of the second row or the whole row.
 */
package com.evterio.share.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zenbefen.evterio.base.service.share.IShare;

/**
 * The share sheet: the platforms in one row, copy link / delete / report in another.
 */
public class ShareNormalDialog extends BottomSheetDialog {

    /** What the user picked. */
    public interface OnItemClick {
        /**
         * Called with the platform of the tapped first-row button, one of four.
         */
        void onClick(IShare.Platform platform);

        void copy();

        void delete();

        void report();
    }

    /**
     * Stays null until setListener runs, and taps are ignored while it is null.
     */
    private OnItemClick listener;
    /**
     * The row is kept so otherVisibility can hide all three buttons at once.
     */
    private final LinearLayout otherRow;
    private final Button copy;
    private final Button delete;
    private final Button report;

    public ShareNormalDialog(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout platforms = new LinearLayout(activity);
        platforms.setGravity(Gravity.CENTER);
        addPlatform(platforms, "微信", IShare.Platform.WECHAT);
        addPlatform(platforms, "朋友圈", IShare.Platform.WECHAT_CIRCLE);
        addPlatform(platforms, "QQ", IShare.Platform.QQ);
        addPlatform(platforms, "微博", IShare.Platform.SINA);
        root.addView(platforms);
        otherRow = new LinearLayout(activity);
        otherRow.setGravity(Gravity.CENTER);
        // These buttons are kept so each one can be hidden on its own.
        copy = addButton(otherRow, "复制链接", v -> listener.copy());
        delete = addButton(otherRow, "删除", v -> listener.delete());
        report = addButton(otherRow, "举报", v -> listener.report());
        root.addView(otherRow);
        setContentView(root);
    }

    private void addPlatform(LinearLayout row, String name, final IShare.Platform platform) {
        addButton(row, name, v -> listener.onClick(platform));
    }

    private Button addButton(LinearLayout row, String text, final View.OnClickListener onClick) {
        Button button = new Button(getContext());
        button.setText(text);
        // The listener is checked at tap time, not when the button is made, so setListener may
        // come after the dialog is built or shown.
        button.setOnClickListener(v -> {
            if (listener != null) {
                onClick.onClick(v);
            }
        });
        row.addView(button);
        return button;
    }

    public void setListener(OnItemClick listener) {
        this.listener = listener;
    }

    public void copyVisibility(boolean show) {
        copy.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void deleteVisibility(boolean show) {
        delete.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void reportVisibility(boolean show) {
        report.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Hiding the row hides the three buttons whatever their own setting is. Showing it again
     * brings back their own settings.
     */
    public void otherVisibility(boolean show) {
        otherRow.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
