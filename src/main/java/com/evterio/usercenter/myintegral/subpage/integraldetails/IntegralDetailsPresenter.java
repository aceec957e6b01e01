package com.evterio.usercenter.myintegral.subpage.integraldetails;

import com.evterio.base.mvp.model.BaseModel;
import com.evterio.base.mvp.persenter.BasePresenter;

/**
 * Presenter of the points details page; the tabs' fragments load the lists.
 */
public class IntegralDetailsPresenter extends BasePresenter<BaseModel, IntegralDetailsConstant.IntegralDetailsView> {
}
