package com.evterio.usercenter.myfans;

import com.evterio.base.mvp.baseui.BaseView;
import com.evterio.usercenter.bean.MyFansInfo;

import java.util.ArrayList;

/**
 * The user's followers: the presenter asks for a page, the screen shows it (null: none).
 */
public interface MyFansConstant {

    interface MyFansView extends BaseView {
        void queryFollowByFansIdSuccess(ArrayList<MyFansInfo> followInfoList);
    }

    interface IMyFansViewPresenter {
        void queryFollowByFansId(String jsonObject);
    }
}
