/*
 * Declares the two sides of the order list query. The model posts a JSON parameter string and
 * answers through a String callback, and the view receives the parsed order list.
 */
package com.evterio.newtimes_center.page.personal.myorder;

import com.evterio.base.mvp.baseui.BaseView;
import com.evterio.newtimes_center.page.model.DispatchOrderInfo;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;

import java.util.List;

public interface MyOrderContract {
    interface MyOrderModel {
        void queryOrderList(String params, DefaultHttpCallback<String> callback);
    }

    interface MyOrderView extends BaseView {
        void queryOrderListSuccess(List<DispatchOrderInfo> infos);
    }

}
