package com.evterio.usercenter.myintegral.subpage.integraldetails.income;

import com.evterio.base.mvp.baseui.BaseView;
import com.evterio.usercenter.model.IntegralDetailInfo;

import java.util.List;

/**
 * The points history: the presenter asks for a page, the screen shows it (null: none).
 */
public interface IntegralIncomeConstant {

    interface IntegralIncomeView extends BaseView {
        void queryIntegralDetailSuccess(List<IntegralDetailInfo> integralDetailInfos);
    }

    interface IIntegralIncomePresenter {
        void queryIntegralDetail(String params);
    }
}
