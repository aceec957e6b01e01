package com.evterio.usercenter.myintegral.subpage.integraldetails;

import com.evterio.base.mvp.baseui.BaseView;

/**
 * The points details page: the total comes with the intent and each tab asks for its own list, so
 * the page's view and presenter hold no calls of their own.
 */
public interface IntegralDetailsConstant {

    interface IntegralDetailsView extends BaseView {
    }
}
