/*
 * Pairs the model side, which fires the two requests and reports through DefaultHttpCallback, with
 * the view side, which receives the parsed config and the raw source-name reply;
 * NewTimesHomePresenterImpl connects the two.
 */
package com.evterio.newtimes_center.page.home;

import com.evterio.base.mvp.baseui.BaseView;
import com.zenbefen.android.gstv.model.ConfigModel;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;

import java.util.Map;

public class NewTimesHomeContract {

    interface NewTimesHomeModel {

        void queryNewTimesConfig(Map<String, String> paramMap, DefaultHttpCallback<String> callback);
        /**
         * body is the request body as a JSON string.
         */
        void queryToSourceName(String body, DefaultHttpCallback<String> callback);

    }

    interface NewTimesHomeView extends BaseView {

        void queryNewTimesConfigSuccess(ConfigModel model);

        void queryToSourceNameSuccess(String msg);
    }

}
