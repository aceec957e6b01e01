/*
 * Declares sharing a ShareInfo from an Activity, either through a chooser or straight to one
 * Platform, plus a hook for forwarding activity results. Report, copy, share and delete listeners
 * are each added by their own call. Only share, action and delete listeners have removal methods,
 * and those take no argument.
 */
package com.zenbefen.evterio.base.service.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface IShare {
    void share(Activity activity, ShareInfo info);
    /** Shares straight to the platform, without the share sheet. */
    void share(Activity activity, ShareInfo info, Platform platform);
    /**
     * Takes resultCode before requestCode, the reverse of Activity.onActivityResult, so forward
     * the arguments in this order.
     */
    void onActivityResult(Context context, int resultCode, int requestCode, Intent intent);
    void addReportListener(IReportListener listener);
    void addActionListener(IActionListener listener);
    void addShareListener(IShareListener listener);
    void addDeleteListener(IDeleteListener listener);
    void removeShareListener();
    void removeActionListener();
    void removeDeleteListener();
    /**
     * DELETE and NONE sit beside the real share targets; StatisticsInfo.getShareChannel maps every
     * constant but NONE to a digit.
     */
    enum Platform{WECHAT,WECHAT_CIRCLE, QQ, QZONE, SINA, COPY, DELETE, NONE;

        @Override
        public String toString() {
            // Returns the constant's name, exactly as Enum.toString does.
            return super.toString();
        }
    }

    public interface IActionListener{
        void copy();
    }
    public interface IReportListener{
        void report();
    }
    public interface IShareListener{
        void start(Platform platform);
        void onSuccess(Platform platform, ShareInfo info);
        void onError();
        void onCancel();
    }
    public interface IDeleteListener{
        void onDelete();
    }
}
