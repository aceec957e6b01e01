package com.evterio.live.mvp;

import com.evterio.base.mvp.baseui.BaseView;

/**
 * The anchor's room: starting the live.
 */
public class LiveRoomConst {

    public interface LiveRoomView extends BaseView {
        /** success is false when the server refused to start the live or could not be reached. */
        void startLiveSuccess(boolean success);
    }
}
