/*
 * Defines the contract between the notices fragment and its presenter. The presenter takes JSON
 * strings built by the fragment. The view receives the fetched page of circles, and separately the
 * success or failure of joining one.
 */
package com.evterio.usercenter.mynotices;

import com.evterio.base.mvp.baseui.BaseView;
import com.evterio.usercenter.bean.CircleModel;
import com.zenbefen.evterio.base.model.BaseBodyDataModel;

import java.util.List;

public class MyNoticesConstant {

    interface MyNoticesView extends BaseView {
        void queryManagerCirclesSuccess(List<CircleModel> circleModels);

        void setManagerSuccess();

        /**
         * `dataModel` is null when the reply had no body or the request failed, and non-null when
         * the server answered with a non-zero code.
         */
        void setManagerFailed(BaseBodyDataModel dataModel);
    }

    interface IMyNoticesPresenter {
        void getCirclesByFansId(String param);

        void bindMember2Circle(String param);
    }
}
