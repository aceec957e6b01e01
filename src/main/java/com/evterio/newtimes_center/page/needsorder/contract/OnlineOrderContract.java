/*
 * Contract for the order form. The model sends a JSON order string and fetches service types with
 * query params. The view gets a success callback and the type list, with a flag saying whether to
 * open a picker.
 */
package com.evterio.newtimes_center.page.needsorder.contract;

import com.evterio.base.mvp.baseui.BaseView;
import com.evterio.newtimes_center.page.model.ServiceSkillInfo;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;

import java.util.List;
import java.util.Map;

public interface OnlineOrderContract {
    interface OnlineOrderModel {
        void querySubmitOrder(String data,   DefaultHttpCallback<String> callback);
        void getSortList(Map<String, String> params, DefaultHttpCallback<String> callback);
    }

    interface OnlineOrderView extends BaseView {
        void querySubmitOrderSuccess();
        void getSortListSuccess(boolean startSelect, List<ServiceSkillInfo> list);
    }
}
