package com.belnolio.comon.dialog;

import android.content.Context;

/**
 * Hears how a share from CustomerShareDialog ended: the channel tapped (or the dialog's own cancel
 * and backdrop) and the result "success", "error" or "cancel".
 */
public interface CustomerShareDetailTracker {

    void onShareDetail(Context context, String channelName, String result);
}
