package com.evterio.live.mvp;

import com.evterio.base.mvp.baseui.BaseView;

/**
 * The anchor's room: saving its settings before the live starts.
 */
public class UpdateLiveRoomConst {

    public interface UpdateLiveRoomView extends BaseView {
        void updateRoomSuccess(boolean success);
    }
}
