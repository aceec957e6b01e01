/*
 * Result callback for IInteract's view-count calls: an int count on success, a string on error.
 */
package com.zenbefen.evterio.base.service.interact;

public interface PvCallback {
    void onSuccess(int pv);

    void onError(String data);
}
