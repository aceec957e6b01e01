package com.evterio.usercenter.myintegral.subpage.rankinglist;

import com.evterio.base.mvp.baseui.BaseView;
import com.evterio.usercenter.model.RankingFansInfo;

import java.util.ArrayList;
import java.util.Map;

/**
 * The points ranking: the presenter asks for the top users, the screen shows them (null: none).
 */
public interface RankingListConstant {

    interface RankingListView extends BaseView {
        void queryTopIntegralFansSuccess(ArrayList<RankingFansInfo> rankingFansInfos);
    }

    interface IRankingListPresenter {
        void queryTopIntegralFans(Map<String, String> param);
    }
}
