/*
 * Shows a paged list of live items in a RecyclerView fragment. requestData posts one page request,
 * and its callback sends the parsed result to loadSucceeded or loadFailed. On page 1 those reset
 * the adapter and show either the list or the empty state; on later pages they report the new item
 * count through parsePageDataHome. A child-detach listener releases video playback when the row
 * scrolled off holds the player's current source. The fragment registers itself with EventBus from
 * two places, each guarded by isRegistered, and unregisters in onDestroy so like events can
 * trigger the like animation.
 */
package com.evterio.news.page.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.evterio.news.R;
import com.evterio.news.model.LiveInfoModel;
import com.evterio.news.model.LiveListResult;
import com.evterio.news.network.Api;
import com.zenbefen.evterio.base.business.event.AddLikeEvent;
import com.zenbefen.evterio.base.business.model.ChannelItem;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.manager.sp.SpManager;
import com.zenbefen.evterio.base.ui.player.VideoPlayerStandard;
import com.zenbefen.evterio.base.ui.recyclerextension.BaseRecyclerViewFragment;
import com.zenbefen.evterio.base.utils.ViewUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 直播列表
 */

public class LiveListFragment extends BaseRecyclerViewFragment {

    private static final String TAG = "LiveListFragment";
    /**
     * Bundle key under which newInstance stores the channel item and getDataFromBundle reads it
     * back.
     */
    private static final String TAB_MODEL ="tab_model";

    private LiveListAdapter adapter;

    private List<String> queryPvUvIds;

    public static LiveListFragment newInstance(ChannelItem item, int position){
        LiveListFragment fragment = new LiveListFragment();
        Bundle bundle = new Bundle();
        // Only the channel item goes into the arguments; the position parameter is not stored.
        bundle.putParcelable(TAB_MODEL,item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void addAction() {
        // The detach callback is the one that does work: it stops playback for a row leaving the
        // screen, so a video does not keep playing out of view.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // 滑动过程中View被添加的时候会执行此方法
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // 滑动过程中View被移除的时候会执行此方法
                VideoPlayerStandard videoPlayerStandard = view.findViewById(R.id.jz_video);
                // Each step falls back to null or "" when the row has no player or no data source,
                // so url is empty for non-video rows and the check below skips them.
                Object[] dataSourceObjects = videoPlayerStandard == null ? null : videoPlayerStandard.dataSourceObjects;
                LinkedHashMap map = dataSourceObjects == null ? null : (LinkedHashMap) dataSourceObjects[0];
                String url = map == null ? "" : (String) map.get("URL_KEY_DEFAULT");
                String currentDataSource = (String) JZMediaManager.getCurrentDataSource();
                if (videoPlayerStandard != null && !TextUtils.isEmpty(url)) {
                    // When nothing is playing, the fixed fallback string is matched instead of the
                    // empty current source, because url.contains("") is true for every url and
                    // would release videos on any detach.
                    boolean sameUrl = url.contains(TextUtils.isEmpty(currentDataSource) ? "111" : currentDataSource);
                    if(sameUrl){
                        // Releases every player, not only this row's, once the detached row is
                        // found to hold the source now playing.
                        JZVideoPlayer.releaseAllVideos();
                    }
                }
            }
        });
    }

    /**
     * 获取Bundle缓存数据
     */
    @Override
    public void getDataFromBundle() {
        // Lets ARouter fill any injected fields on this fragment before the arguments are read.
        ARouter.getInstance().inject(this);
        ChannelItem item = getArguments().getParcelable(TAB_MODEL);

        // Registration is also attempted in onViewCreated; the isRegistered guard means whichever
        // runs first registers and the other does nothing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A stored flag, false when never set, that turns the whole fragment view grey.
        boolean gray = SpManager.getInstance().get("APP_PUT_GRAY_KEY", false);
        if (gray) {
            ViewUtils.setViewGray(view);
        }
    }

    @Override
    public void requestData(final int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("token", "TOKEN");
        // The page number is sent as text in currentPage, with pageNum fixed at "10".
        params.put("currentPage", pageNo + "");
        params.put("pageNum", "10");

        DefaultHttpManager.getInstance().callForStringData(1, Api.getModelsConfigByZhiBo(), params, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String result) {
                // With a null body or null data, the page is reported through loadFailed.
                if(result!=null){
                    // The body is parsed with fastjson; only a non-null result with non-null data
                    // counts as a loaded page.
                    LiveListResult liveListResult = JSON.parseObject(result, LiveListResult.class);
                    if(liveListResult!=null && liveListResult.getData()!=null){
                        loadSucceeded(pageNo,liveListResult.getData().getResults());
                        return;
                    }
                }
                loadFailed(pageNo);
            }

            @Override
            public void onResponseError(Throwable throwable) {
                throwable.printStackTrace();
                // A transport error is handled like an empty response, so the page-1 and
                // later-page rules in loadFailed apply.
                loadFailed(pageNo);
            }
        });
    }


    @Override
    public RecyclerView.Adapter getAdapter() {
        // Builds a new adapter on each call and keeps it in the field that loadFailed and
        // loadSucceeded use, so the base class must call this before any response arrives.
        adapter = new LiveListAdapter();
        return adapter;
    }

    /**
     * Page 1 empties the list and shows the empty state; a later page keeps the rows already shown
     * and reports 0 new items to parsePageDataHome.
     */
    public void loadFailed(int pageNo) {
        if (pageNo == 1) {
            adapter.getModels().clear();
            adapter.notifyDataSetChanged();
            requestEmpty();
        } else {
            parsePageDataHome(0, pageNo);
        }
    }

    /**
     * Example: page 1 with 10 items calls requestComplete, clears the adapter, reports
     * parsePageDataHome(10, 1) and hands the items to the adapter; page 2 with an empty or null
     * list only reports parsePageDataHome(0, 2).
     */
    public void loadSucceeded(int pageNo, List<LiveInfoModel> items) {
        if (items != null && items.size() > 0) {
            if (pageNo == 1) {
                requestComplete();
                adapter.getModels().clear();
                adapter.notifyDataSetChanged();
            }
            parsePageDataHome(items.size(), pageNo);
            adapter.setModels(items);
            adapter.notifyDataSetChanged();
        } else {
            if (pageNo == 1) {
                adapter.getModels().clear();
                adapter.notifyDataSetChanged();
                requestEmpty();
            } else {
                parsePageDataHome(0, pageNo);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register calls so the destroyed fragment stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean isNeedItemDecoration() {
        return super.isNeedItemDecoration();
    }

    @Subscribe
    public void onLikeAnimPlay(AddLikeEvent event) {
        // Only an event whose add field is 1 plays the animation; any other value is ignored.
        if (event.add == 1) {
            showLikeAnim();
        }
    }

    @Override
    protected void showShimmerAdapter(int shimmerItemLayoutId) {
        // The layout id passed in is ignored; this list always uses the short-video shimmer
        // layout.
        super.showShimmerAdapter(R.layout.shimmer_commonlist_item_shortvideo);
    }
}
