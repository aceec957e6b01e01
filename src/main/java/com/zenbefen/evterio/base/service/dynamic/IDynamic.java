/*
 * Declares trashing content by moment ID; a callback receives a success flag.
 */
package com.zenbefen.evterio.base.service.dynamic;

public interface IDynamic {
    void trashContent(String momentID, DynamicCallback callback);

    interface DynamicCallback {
        void onTrash(boolean isSuccess);
    }
}
