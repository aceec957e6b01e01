/*
 * Pairs the organization list query, which posts a JSON string and answers through a String
 * callback, with the view method that receives the resulting OrganizeInfo list or null.
 */
package com.evterio.newtimes_center.page.personal.myorganize;

import com.evterio.base.mvp.baseui.BaseView;
import com.evterio.newtimes_center.page.model.OrganizeInfo;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;

import java.util.List;

public interface MyOrganizeContract {
    interface MyOrganizeModel {
        void queryMyOrganizeList(String params, DefaultHttpCallback<String> callback);
    }

    interface MyOrganizeView extends BaseView {
        void queryMyOrganizeListSuccess(List<OrganizeInfo> infos);
    }

}
