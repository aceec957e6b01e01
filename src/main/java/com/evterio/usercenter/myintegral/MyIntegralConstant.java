package com.evterio.usercenter.myintegral;

import com.evterio.base.mvp.baseui.BaseView;
import com.evterio.usercenter.model.IntegralTask;

import java.util.Map;

/**
 * The points page: the presenter asks for the day's tasks, the screen shows them (null: none).
 */
public interface MyIntegralConstant {

    interface MyIntegralView extends BaseView {
        void queryDailyTaskDetailSuccess(IntegralTask integralTask);
    }

    interface IMyIntegralPresenter {
        void queryDailyTask(Map<String, String> params);
    }
}
