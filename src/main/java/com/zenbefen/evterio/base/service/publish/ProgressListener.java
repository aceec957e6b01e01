/*
 * Receives publish progress with an item ID, a string list and a total count, then completion and
 * upload outcomes.
 */
package com.zenbefen.evterio.base.service.publish;

import java.util.List;

public interface ProgressListener {
    void updateProgress(int progress, int id, List<String> list, final int allCount);
    void complete(boolean isCanceled);
    void uploadSuccess(boolean uploadSuccessFlag);
}
