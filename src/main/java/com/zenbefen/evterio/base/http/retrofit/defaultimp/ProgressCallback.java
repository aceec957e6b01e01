package com.zenbefen.evterio.base.http.retrofit.defaultimp;

/**
 * Upload progress: bytes sent so far out of the total.
 */
public interface ProgressCallback {
    void transferred(long current, long total);
}
