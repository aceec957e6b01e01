/*
 * Receives like results from IInteract: counts after adding or cancelling, status from a check, or
 * a failure flag.
 */
package com.zenbefen.evterio.base.service.interact;

public interface SupportCallback {

    void addSupportSuccess(int support);

    void cancelSupportSuccess(int support);

    void supportStatus(String id, boolean isSupported, int supportCount);

    void failed(boolean isSupported);

}
