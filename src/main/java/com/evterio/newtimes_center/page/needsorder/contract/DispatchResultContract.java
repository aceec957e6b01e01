/*
 * Pairs a model that posts a query string for order records with a view that receives the parsed
 * order list, or null when the response holds no results.
 */
package com.evterio.newtimes_center.page.needsorder.contract;

import com.evterio.base.mvp.baseui.BaseView;
import com.evterio.newtimes_center.page.model.DispatchOrderInfo;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;

import java.util.List;

public interface DispatchResultContract {
    interface DispatchResultModel {

        void queryActivitysList(String userData, DefaultHttpCallback<String> callback);
    }

    interface DispatchResultView extends BaseView {

        void queryOrderListSuccess(List<DispatchOrderInfo> orderInfoList);
    }
}
