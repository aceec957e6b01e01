package com.evterio.live.mvp;

import com.evterio.base.mvp.model.BaseModel;
import com.evterio.base.mvp.persenter.BasePresenter;

/**
 * The presenter of the room's settings; the preview screen attaches to it.
 */
public class UpdateLiveRoomPresenter extends BasePresenter<BaseModel, UpdateLiveRoomConst.UpdateLiveRoomView> {
}
