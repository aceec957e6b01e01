/*
 * Callbacks reporting a share's start, success, error or cancellation, each tagged with the target
 * platform.
 */
package com.evterio.share.listener;

import com.zenbefen.evterio.base.service.share.IShare;

public interface ShareListener {
    void startShare(IShare.Platform platform);
    void onSuccess(IShare.Platform platform);
    void onError(IShare.Platform platform, Throwable throwable);
    void onCancel(IShare.Platform platform);
}
