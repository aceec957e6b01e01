package com.zenbefen.evterio.base.service.userdata;

/**
 * Answer of IUserData.querySpeakStatus: whether the user may speak (comment).
 */
public interface CallBack {
    void status(boolean isSpeakStatus);
}
