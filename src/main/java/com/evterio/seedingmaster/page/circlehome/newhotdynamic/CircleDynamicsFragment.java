/*
 * Shows one circle's posts in a paged list and reports the circle's state to whichever host set
 * the callback. init reads the circle id, attaches a presenter and starts three lookups: circle
 * details, the user's speaking rights and the member list. The base class then calls requestData
 * for each page. Presenter answers come back through the view methods here, which fill the adapter
 * or forward to the callback. Joining or leaving refreshes rights and members, and the presenter
 * is detached in onDestroy.
 */
package com.evterio.seedingmaster.page.circlehome.newhotdynamic;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.evterio.seedingmaster.model.CircleListInfo;
import com.zenbefen.evterio.base.business.model.DynamicInfo;
import com.zenbefen.evterio.base.business.model.MemberModel;
import com.zenbefen.evterio.base.ui.recyclerextension.BaseRecyclerViewFragment;
import com.zenbefen.evterio.base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A circle's posts, newest first, page by page (the circle channel, a circle's page); tells its
 * host whether the user may post, is a member or manages the circle, and who its members are.
 */
public class CircleDynamicsFragment extends BaseRecyclerViewFragment implements CircleDynamicsConstant.CircleDynamicView {

    private static final String CIRCLE_ID = "CIRCLE_ID";

    /** What the host shows around the posts. */
    public interface ShowUploadCallBack {
        /** isShow: the user may post here; bandStatus 0: muted. */
        void showUploadBtn(boolean isShow, int bandStatus);

        /** isMaster: the user manages the circle; isExit: the user is not (or no longer) in it. */
        void setApplyStatus(boolean isMaster, boolean isExit);

        void setHeadViewData(List<MemberModel> headData);

        void onCompanyId(String companyId);
    }

    private String circleId;
    private CircleDynamicsPresenterImpl presenter;
    private CircleDynamicsAdapter adapter;
    /**
     * Optional and set by the host. Each use checks for null, so answers that arrive before it is
     * set are dropped.
     */
    private ShowUploadCallBack showUploadCallBack;
    /**
     * The page of the last request. queryDynamicsSuccess and showError use it to tell a first load
     * from a load-more.
     */
    private int page = 1;

    public static CircleDynamicsFragment newInstance(String circleId) {
        Bundle bundle = new Bundle();
        bundle.putString(CIRCLE_ID, circleId);
        CircleDynamicsFragment fragment = new CircleDynamicsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setShowUploadCallBack(ShowUploadCallBack showUploadCallBack) {
        this.showUploadCallBack = showUploadCallBack;
    }

    /** apply: join the circle, else leave it. */
    public void clickApplyCicle(boolean apply) {
        // The matching success handler then shows a toast and re-queries speak status and members.
        if (apply) {
            presenter.applyCircleMember(circleId);
        } else {
            presenter.exitCircleMember(circleId);
        }
    }

    @Override
    protected boolean init() {
        // Requires the arguments set by newInstance; without them getArguments() is null and this
        // line throws.
        circleId = getArguments().getString(CIRCLE_ID);
        presenter = new CircleDynamicsPresenterImpl();
        presenter.attachView(this);
        presenter.getCircleDetails(circleId);
        presenter.querySpeakStatus(circleId);
        presenter.listCircleMember(circleId);
        return false;
    }

    @Override
    public void requestData(int page) {
        this.page = page;
        // The presenter is given the page before the fetch, so the request asks for that page.
        presenter.setPage(page);
        presenter.getDynamicsOfCircleByOrder(circleId);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // A new adapter on each call, kept in the field that the result callbacks fill.
        adapter = new CircleDynamicsAdapter();
        return adapter;
    }

    @Override
    public void queryDynamicsSuccess(ArrayList<DynamicInfo> list) {
        // Four cases: page 1 with posts replaces the list, and a later page with posts appends.
        // Page 1 with none clears the list and shows the empty state. A later page with none
        // reports 0 to hasMoreData. Example: page 2 with 10 posts appends them and calls
        // hasMoreData(10, 2).
        if (list != null && list.size() > 0) {
            if (page == 1) {
                requestComplete();
                adapter.getDatas().clear();
            }
            adapter.getDatas().addAll(list);
            hasMoreData(list.size(), page);
            adapter.notifyDataSetChanged();
        } else if (page == 1) {
            adapter.getDatas().clear();
            adapter.notifyDataSetChanged();
            requestEmpty();
        } else {
            hasMoreData(0, page);
        }
    }

    @Override
    public void queryCircleDetailsSuccess(CircleListInfo circleListInfo) {
        if (showUploadCallBack != null) {
            showUploadCallBack.onCompanyId(circleListInfo.getCompanyId());
        }
    }

    @Override
    public void querySpeakStatusSuccess(boolean isSpeak, boolean isStick, int status) {
        if (showUploadCallBack != null) {
            showUploadCallBack.showUploadBtn(isSpeak, status);
            // isStick is forwarded as isMaster and !isSpeak as isExit, so a user who may not speak
            // is shown as outside the circle.
            showUploadCallBack.setApplyStatus(isStick, !isSpeak);
        }
    }

    @Override
    public void queryApplyCircleMemberSuccess(int status) {
        ToastUtils.show("已加入圈子");
        // Membership changed, so speaking rights and the member heads are fetched again.
        presenter.querySpeakStatus(circleId);
        presenter.listCircleMember(circleId);
    }

    @Override
    public void exitCircleMemberSuccess(int status) {
        ToastUtils.show("已退出圈子");
        presenter.querySpeakStatus(circleId);
        presenter.listCircleMember(circleId);
    }

    @Override
    public void queryMastersSuccess(List<MemberModel> data) {
        if (showUploadCallBack != null) {
            showUploadCallBack.setHeadViewData(data);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showError(String msg) {
        // A failure on page 1 shows the network-error state; on later pages only the load-more is
        // marked as failed.
        if (page == 1) {
            requestNetError();
        } else {
            loadMoreError();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detached when the fragment is destroyed, matching the attachView call in init.
        presenter.detachView();
    }
}
