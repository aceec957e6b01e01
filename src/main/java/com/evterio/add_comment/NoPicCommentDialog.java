package com.evterio.add_comment;

import android.os.Bundle;

/**
 * The comment box of the short videos: text only (no pictures).
 */
public class NoPicCommentDialog extends CommentDialog {

    public static NoPicCommentDialog newInstance(Bundle bundle) {
        NoPicCommentDialog dialog = new NoPicCommentDialog();
        dialog.setArguments(bundle);
        return dialog;
    }
}
