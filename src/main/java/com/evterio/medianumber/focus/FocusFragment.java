/*
 * Hosts the focus feed, loading pages through FocusApi into a FocusAdapter and showing the empty
 * state when the user is logged out or page 1 returns nothing. Page 1 comes from the
 * followed-blogger query and later pages from the content query. On resume it reads values that
 * the adapter and the detail screen left in the ViewCountApi and DynamicDeleteUtils singletons to
 * update or remove a single row, then resets them.
 */
package com.evterio.medianumber.focus;

import androidx.recyclerview.widget.RecyclerView;

import com.evterio.medianumber.network.FocusApi;
import com.zenbefen.evterio.base.business.DynamicDeleteUtils;
import com.zenbefen.evterio.base.business.FocusChangeApi;
import com.zenbefen.evterio.base.business.ViewCountApi;
import com.zenbefen.evterio.base.business.event.AddLikeEvent;
import com.zenbefen.evterio.base.business.model.DynamicInfo;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.ui.recyclerextension.BaseRecyclerViewFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FocusFragment extends BaseRecyclerViewFragment {
    private FocusApi focusApi;
    protected FocusAdapter focusAdapter;
    /**
     * Row index taken from ViewCountApi in onResume; -1 until a focus row has been opened.
     */
    private int currentPosition = -1;
  
    @Override
    public boolean resumeRefresh() {
        return FocusChangeApi.getInstance().isRefreshItem();
    }

    @Override
    protected boolean init() {
        focusApi = new FocusApi();
        // Relies on focusAdapter already existing, so getAdapter must run before any load result
        // arrives.
        focusApi.setMediaNumberFocusListener(new FocusApi.MediaNumberFocusListener() {
            @Override
            public void onSuccess(int page,List<DynamicInfo> returnList) {
                FocusChangeApi.getInstance().setRefreshItem(false);
                if (returnList != null && returnList.size() > 0) {
                    // A non-empty page 1 replaces the list: clear, then append, because setModels
                    // only appends once the list exists.
                    if(page == 1) {
                        requestComplete();
                        focusAdapter.getModels().clear();
                        focusAdapter.notifyDataSetChanged();
                    }
                    focusAdapter.setModels(returnList);
                    hasMoreData(returnList.size(), page);
                    focusAdapter.notifyDataSetChanged();
                } else {
                    // An empty page 1 clears stale rows and shows the empty state, while an empty
                    // later page only tells the base class that paging has ended.
                    if(page == 1) {
                        focusAdapter.getModels().clear();
                        focusAdapter.notifyDataSetChanged();
                        requestFollowEmpty();
                    } else {
                        hasMoreData(0,page);
                    }

                }
            }
        });
        // Registration here is paired with unregister in onDestroy, so like events reach this
        // fragment only while it exists.
        EventBus.getDefault().register(this);
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void requestData(int page) {
        IUserData iUserData = IService.getService(IUserData.class);
        // Logged-out users get the empty state and no request is made.
        if (iUserData.isLogined()) {
            if(page == 1) {
                focusApi.queryAttentionBloggerList(page);
            } else {
                focusApi.getContentByUserId(page);
            }
        } else {
            requestFollowEmpty();
        }
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // Each call creates a new adapter and replaces the field the load listener writes into.
        focusAdapter = new FocusAdapter(getActivity());
        return focusAdapter;
    }

    @Subscribe
    public void onLikeAnimPlay(AddLikeEvent event) {
        // Only an event with add equal to 1 plays the like animation.
        if (event.add == 1) {
            showLikeAnim();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //详情返回后刷新条目
        boolean refreshItem = ViewCountApi.getInstance().isRefreshItem();
        // Acts only when the last opened row came from this page and a position was recorded, as
        // set by FocusAdapter's click handler.
        if (ViewCountApi.FOCUS_FRAGMENT == ViewCountApi.getInstance().getPage() && ViewCountApi.getInstance().getItemPosition() > -1) {
            currentPosition = ViewCountApi.getInstance().getItemPosition();
            if (currentPosition > -1) {
                DynamicInfo model = focusAdapter.getModels().get(currentPosition);
                if (model != null) {
                    // Like state and support count are copied only when the detail screen flagged
                    // a refresh; the comment count is copied only when it flagged a comment and
                    // gave a count of 0 or more.
                    if (refreshItem) {
                        model.setCheckFlag(ViewCountApi.getInstance().isLiked());
                        model.setSupport(ViewCountApi.getInstance().getViewCount());
                    }
                    if (ViewCountApi.getInstance().isComment()) {
                        if (ViewCountApi.getInstance().getCommentNum() > -1) {
                            if (model.getStatistic() != null) {
                                model.getStatistic().setCommentNum(ViewCountApi.getInstance().getCommentNum());
                            }
                            model.setCommentNum(ViewCountApi.getInstance().getCommentNum());
                        }
                    }
                    focusAdapter.getModels().set(currentPosition, model);
                    focusAdapter.notifyItemChanged(currentPosition);
                }
            }
            // Resetting stops the same values from being applied again on the next resume.
            ViewCountApi.getInstance().reset();
        }

        //删除回调处理
        boolean isDelete = DynamicDeleteUtils.getInstance().isDelete();
        // Page 3 is what FocusAdapter sets on click, so deletes made from other pages are ignored
        // here.
        if (3 == DynamicDeleteUtils.getInstance().getPage() && isDelete) {
            if (DynamicDeleteUtils.getInstance().getPosition() > -1) {
                focusAdapter.getModels().remove(DynamicDeleteUtils.getInstance().getPosition());
                focusAdapter.notifyItemRemoved(DynamicDeleteUtils.getInstance().getPosition());
                // The reset runs only when a valid position was removed.
                DynamicDeleteUtils.getInstance().reset();
            }
        }
    }
}
