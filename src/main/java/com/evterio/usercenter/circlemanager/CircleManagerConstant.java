package com.evterio.usercenter.circlemanager;

import com.evterio.base.mvp.baseui.BaseView;
import com.evterio.usercenter.bean.CircleModel;

import java.util.List;

/**
 * The circles the user manages: the presenter asks for them, the screen shows them (null: none).
 */
public interface CircleManagerConstant {

    interface CircleManagerView extends BaseView {
        void queryManagerCirclesSuccess(List<CircleModel> circles);
    }

    interface ICircleManagerPresenter {
        void getCirclesByFansId(String params);
    }
}
