package com.evterio.seedingmaster.page.circlehome;

import com.evterio.base.mvp.baseui.BaseView;
import com.evterio.seedingmaster.model.CircleListInfo;

import java.util.List;
import java.util.Map;

/**
 * The circles page: the presenter lists (or searches) all circles or the user's own; the screen
 * shows them.
 */
public interface CircleHomeConstant {

    interface CircleHomeView extends BaseView {
        void queryCircleSuccess(List<CircleListInfo> circleListModelList);
    }

    interface ICircleHomePresenter {
        void listAllOrSearchCircle(Map<String, String> paramMap);

        void mineCircleList(Map<String, String> paramMap);
    }
}
