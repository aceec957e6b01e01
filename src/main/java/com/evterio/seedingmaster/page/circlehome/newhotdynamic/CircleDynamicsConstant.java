/*
 * Groups the contract between the circle feed's view and presenter: ICircleDymicPresenter declares
 * requests keyed by circle id, and CircleDynamicView declares the success callbacks for join and
 * leave status, posting rights, circle details, the dynamics list and members.
 */
package com.evterio.seedingmaster.page.circlehome.newhotdynamic;

import com.evterio.base.mvp.baseui.BaseView;
import com.evterio.seedingmaster.model.CircleListInfo;
import com.zenbefen.evterio.base.business.model.DynamicInfo;
import com.zenbefen.evterio.base.business.model.MemberModel;

import java.util.ArrayList;
import java.util.List;

public class CircleDynamicsConstant {
    /**
     * Success callbacks only; status values arrive as plain ints.
     */
    public interface CircleDynamicView extends BaseView {

        void queryApplyCircleMemberSuccess(int status);

        void exitCircleMemberSuccess(int status);

        void querySpeakStatusSuccess(boolean isSpeak, boolean isStick,int status);

        void queryCircleDetailsSuccess(CircleListInfo circleListInfo);

        void queryDynamicsSuccess(ArrayList<DynamicInfo> list);

        void queryMastersSuccess(List<MemberModel> data);
    }


    /**
     * Each method takes only the circle id and returns nothing.
     */
    public interface ICircleDymicPresenter {

        void applyCircleMember(String circleId);
        void exitCircleMember(String circleId);

        void querySpeakStatus(String circleId);

        void getCircleDetails(String circleId);

        void getDynamicsOfCircleByOrder(String circleId);
        void listCircleMember(String circleId);

    }
}
