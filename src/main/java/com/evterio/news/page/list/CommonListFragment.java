/*
 * Shows one channel's feed in a recycler list, asking CommonListApi for pages and receiving
 * results back through the GetDataListener callbacks. Each loaded page is flattened into
 * modelList, with runs of type-17 items merged into single waterfall rows, before it is handed to
 * the adapter. Ad results later patch banner or picture rows in place. EventBus subscriptions and
 * the shared ViewCountApi state update follow, like and comment figures. While the page is shown,
 * the first fully visible video player is started after loads and when scrolling stops; hiding the
 * page or detaching the playing row releases all videos.
 */
package com.evterio.news.page.list;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evterio.news.R;
import com.evterio.news.TypeConsts;
import com.evterio.news.model.CustomAdvModel;
import com.evterio.news.model.CustomPicModel;
import com.evterio.news.model.Model;
import com.evterio.news.model.NewBannerInfo;
import com.evterio.news.network.CommonListApi;
import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.business.ViewCountApi;
import com.zenbefen.evterio.base.business.event.AddLikeEvent;
import com.zenbefen.evterio.base.business.event.AttentionEvent;
import com.zenbefen.evterio.base.business.event.MediaNumberFollowEvent;
import com.zenbefen.evterio.base.business.event.RefreshEvent;
import com.zenbefen.evterio.base.business.model.ChannelItem;
import com.zenbefen.evterio.base.business.model.ShortVideoInfoModel;
import com.zenbefen.evterio.base.ui.player.VideoPlayerStandard;
import com.zenbefen.evterio.base.ui.recyclerextension.BaseRecyclerViewFragment;
import com.zenbefen.evterio.base.utils.HandlerUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommonListFragment extends BaseRecyclerViewFragment implements CommonListApi.GetDataListener {
    private static final String TAG = "CommonListFragment";
    private static final String TAB_MODEL = "tab_model";
    private static final String TAB_POSITION = "tab_position";
    /**
     * Set in getDataFromBundle: 0 for one specific channel name, 2 for every other. It is passed
     * to the adapter and turns off item decoration, so getDataFromBundle must run before
     * getAdapter and isNeedItemDecoration.
     */
    private int channelStyle = 0;
    private CommonListAdapter adapter;

    // 当前显示的item
    private int currentPosition = -1;
    /**
     * Player most recently chosen and started by autoPlayVideo(RecyclerView). The no-argument
     * autoPlayVideo restarts it when the page is shown again, and it stays null until a fully
     * visible idle player has been found.
     */
    private VideoPlayerStandard videoPalyer;
    /**
     * Scratch list rebuilt for each loaded page: it is cleared at the start of loadSucceeded,
     * filled with plain and merged rows, then passed to adapter.setModels.
     */
    private List<Model> modelList;
    /**
     * Queue of consecutive type-17 models waiting for addWaterList to merge them into one row.
     */
    private List<Model> waterList;
    /**
     * Decided only when page 1 arrives; later pages keep that value and follow the same branch.
     */
    private boolean isWaterList = false;
    private ChannelItem channelItem;
    // 当前显示的item数量
    private int visibleCount;
    /**
     * This tab's index. It is compared with RippleApi's current tab position so that refresh
     * events and updates after returning from a detail screen act only on the tab in that
     * position.
     */
    private int position;
    private CommonListApi commonListApi;
    /**
     * True between onPageShow and onPageHide; it gates the delayed autoplay after a load.
     */
    private boolean pageShow = false;

    /**
     * The arguments are read back in getDataFromBundle, which reads the tab model's name without a
     * null check, so tabModel must not be null.
     */
    public static CommonListFragment newInstance(ChannelItem tabModel, int position, boolean isFromHome) {
        CommonListFragment fragment = new CommonListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(TAB_MODEL, tabModel);
        bundle.putInt(TAB_POSITION, position);
        bundle.putBoolean("isFromHome", isFromHome);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void addAction() {
        // When a row holding a player scrolls off screen, all videos are released if that player's
        // URL contains the source currently playing.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                VideoPlayerStandard jzVideoPlayerStandard = view.findViewById(R.id.jz_video);
                Object[] dataSourceObjects = jzVideoPlayerStandard != null ? jzVideoPlayerStandard.dataSourceObjects : null;
                LinkedHashMap<String, String> map = null;
                if (dataSourceObjects != null) {
                    // The first data source object is cast unchecked to a map, and the default URL
                    // key is read from it.
                    map = (LinkedHashMap<String, String>) dataSourceObjects[0];
                }
                String url = "";
                if (map != null) {
                    url = map.get("URL_KEY_DEFAULT");
                }
                String currentDataSource = (String) JZMediaManager.getCurrentDataSource();
                if (jzVideoPlayerStandard != null && !TextUtils.isEmpty(url)) {
                    // With no current source, a fixed literal is used instead, because every
                    // string contains the empty string and the release would otherwise fire for
                    // any detached player.
                    if (url.contains(TextUtils.isEmpty(currentDataSource) ? "111" : currentDataSource)) {
                        JZVideoPlayer.releaseAllVideos();
                    }
                }
            }
        });
    }

    @Override
    public void getDataFromBundle() {
        // Read before getAdapter, which passes it on to the adapter.
        isFromHome = getArguments().getBoolean("isFromHome");
        ARouter.getInstance().inject(this);
        channelItem = getArguments().getParcelable(TAB_MODEL);
        if ("政务".equals(channelItem.getName())) {
            channelStyle = 0;
        } else {
            channelStyle = 2;
        }
        modelList = new ArrayList<>();
        waterList = new ArrayList<>();
        position = getArguments().getInt(TAB_POSITION);
        // The api is built for this channel with this fragment as listener, so every requestData
        // result comes back through loadSucceeded, loadFailed, loadAdvSucceeded or
        // loadWaterFallSucceeded.
        commonListApi = new CommonListApi(channelItem);
        commonListApi.setListener(this);
        // The guard avoids a second registration if this runs again; onDestroy unregisters.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void requestData(int page) {
        commonListApi.requestData(page);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // A new adapter is built on each call and kept in the field, so the load callbacks reach
        // the same adapter the base class attached.
        adapter = new CommonListAdapter();
        adapter.setChannelStyle(channelStyle);
        adapter.setFromHome(isFromHome);
        return adapter;
    }

    @Override
    public void loadSucceeded(int page, ArrayList<Model> models) {
        // Both scratch lists are emptied so no rows or queued items from the previous page leak
        // into this one.
        waterList.clear();
        modelList.clear();
        if (models != null && models.size() > 0) {
            // Page 1 replaces the list: the adapter's rows are cleared before the new ones are
            // added.
            if (page == 1) {
                requestComplete();

                adapter.getModels().clear();
                adapter.notifyDataSetChanged();

                // For example, if page 1 returns only a waterfall model, the page is in waterfall
                // mode; if it returns a waterfall model and an article, it is not.
                if (models.get(0).getType() == TypeConsts.WATER_FALL_TYPE && models.size() == 1) {
                    isWaterList = true;
                } else {
                    isWaterList = false;
                }
            }
            adapter.setIsWater(isWaterList);
            adapter.setPNo(page);
            // Paging receives the raw count from the server, not the number of rows left after
            // merging.
            parsePageDataHome(models.size(), page);
            if (isWaterList) {
                // In waterfall mode the first model is queued only when its type is 17, and
                // addWaterList then turns the queue into a single merged row.
                if(17 == models.get(0).getType()){
                    waterList.add(models.get(0));
                }
                addWaterList();
                adapter.setModels(modelList);
                adapter.notifyDataSetChanged();
            } else {
                // Row count before appending; the insert notification starts here.
                int last = 0;
                if(adapter.getModels().size() > 0){
                    last = adapter.getModels().size();
                }
                // Example trace: types [17 src A, 17 src A, 17 src B, 5]. At index 1 the next src
                // differs, so the two A items are flushed as one row. B is flushed before the
                // type-5 item is added. The result is [merged A, merged B, item].
                for (int i = 0; i < models.size(); i++) {
                    if (17 == models.get(i).getType()) {
                        waterList.add(models.get(i));
                        if ((i+1) < models.size() && !models.get(i).getSrc().equals(models.get(i+1).getSrc())) {
                            addWaterList();
                        }
                    } else {
                        addWaterList();
                        modelList.add(models.get(i));
                    }
                }
                // Flushes a run of type-17 items that ends the page.
                addWaterList();
                adapter.setModels(modelList);
                adapter.setWaterFallCurPage(page);
                // Gives the flattened rows back to the api.
                this.commonListApi.setPageOneData(modelList);

                int all = 0;
                if(adapter.getModels().size() > 0){
                    all = adapter.getModels().size();
                }
                // Only the newly added tail is notified. For example, with last 10 and all 18, 8
                // rows are inserted at 10. When the adapter holds no rows, the whole list is
                // refreshed instead.
                if(all > 0) {
                    adapter.notifyItemRangeInserted(last, all - last);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }

            //自动播放视频，延迟1s
            if(pageShow) {
                // The one-second delay lets the new rows lay out before the visible range is
                // measured and a player is chosen.
                HandlerUtils.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        if(linearLayoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager lm = (LinearLayoutManager) linearLayoutManager;
                            int firstItem = lm.findFirstVisibleItemPosition();
                            int lastItem = lm.findLastVisibleItemPosition();
                            // The count is measured again because scrolling may not have happened
                            // since the data changed. For example, first 2 and last 5 give 4.
                            visibleCount = lastItem - firstItem + 1;
                        }
                        autoPlayVideo(recyclerView);
                    }
                }, 1000);
            }
        } else {
            // An empty first page clears the list and shows the empty state. An empty later page
            // reports a count of 0 for that page to parsePageDataHome.
            if (page == 1) {
                adapter.getModels().clear();
                adapter.notifyDataSetChanged();
                requestEmpty();
            } else {
                parsePageDataHome(0, page);
            }
        }
    }

    @Override
    public void loadFailed(int page) {
        // Mirrors the empty case: page 1 shows the network error state, and later pages report 0
        // rows.
        if (page == 1) {
            adapter.getModels().clear();
            adapter.notifyDataSetChanged();
            requestNetError();
        } else {
            parsePageDataHome(0, page);
        }
    }

    @Override
    public void loadAdvSucceeded(List<CustomAdvModel> advModels) {
        // 查找可替换的广告位，更新本地数据并刷新界面
        List<Model> models = adapter.getModels();
        // Nothing is patched until the adapter has rows and a channel is set.
        if (models == null || channelItem == null) return;
        String moduleUuid = channelItem.getPageId();
        for (int i = 0; i < models.size(); i++) {
            Model curModel = models.get(i);
            // Ad slot key built from the page id and the row's module id. For example, page "p1"
            // and module 3 give "p1_3", which is matched against each ad's putPlaceRouterId.
            String idx = moduleUuid + "_" + curModel.getModuleId();
            // 查找可以替换的广告位
            for (CustomAdvModel advModel : advModels) {
                // 找到可替换的广告位
                if (advModel.getPutPlaceRouterId().equals(idx)) {
                    // 更新Banner数据
                    Log.i(TAG, "loadAdvSucceeded: " + i);
                    if (curModel.getType() == TypeConsts.IMAGES_NEW_TYPE) {
                        List<NewBannerInfo> bannerInfoList = curModel.getNewBannerInfos();
                        if (bannerInfoList == null) {
                            bannerInfoList = new ArrayList<>();
                        }
                        // 防止多次返回，产生多个广告导致数据错误
                        boolean hasAdv = bannerInfoList != null && bannerInfoList.size() > 0 && bannerInfoList.get(bannerInfoList.size() - 1).isAdv();
                        NewBannerInfo advBannerInfo = hasAdv ? bannerInfoList.get(bannerInfoList.size() - 1) : new NewBannerInfo();
                        advBannerInfo.setTitle(advModel.getTitle());
                        advBannerInfo.setAdv(true);
                        advBannerInfo.setThumbnail(advModel.getThumbnail());
                        advBannerInfo.setH5url(advModel.getLink());
                        advBannerInfo.setPutid(advModel.getPutId());
                        if (!hasAdv) {
                            bannerInfoList.add(advBannerInfo);
                        }
                        curModel.setNewBannerInfos(bannerInfoList);
                    } else if (curModel.getType() == TypeConsts.CUSTOM_PIC_TYPE) {
                        // 更新单张图片的广告图
                        CustomPicModel picModel = curModel.getCustomPicModel();
                        picModel.setAdvThumbnail(advModel.getThumbnail());
                        picModel.setPutId(advModel.getPutId());
                        picModel.setAdvLink(advModel.getLink());
                        curModel.setCustomPicModel(picModel);
                    }
                    // Runs once for each matching ad; the payload lets the adapter rebind only the
                    // ad part of the row.
                    adapter.notifyItemChanged(i, "advUpdate");
                }
            }
        }
    }

    @Override
    public void loadAdvFailed() {

    }

    /**
     * Merges the queued models into one WATER_FALL_TYPE model whose sub-models are all queued
     * sub-models in order, with src taken from the last queued model. The merged model is added to
     * modelList and the queue is cleared; an empty queue adds nothing.
     */
    private void addWaterList() {
        if (waterList.size() > 0) {
            Model mergedModel = new Model();
            mergedModel.setType(TypeConsts.WATER_FALL_TYPE);
            List subModels = new ArrayList<>();
            for (int j = 0; j < waterList.size(); j++) {
                mergedModel.setSrc(waterList.get(j).getSrc());
                if (waterList.get(j).getSubModels() != null) {
                    for (int k = 0; k < waterList.get(j).getSubModels().size(); k++) {
                        subModels.add(waterList.get(j).getSubModels().get(k));
                    }
                }
            }
            mergedModel.setSubModels(subModels);
            modelList.add(mergedModel);
            waterList.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The global font-size flag is consumed once: the whole list is redrawn and the flag
        // cleared.
        if (RippleApi.getInstance().isFontSizeChange()) {
            adapter.notifyDataSetChanged();
            RippleApi.getInstance().setFontSizeChange(false);
        }
        // After a detail screen, ViewCountApi holds an action type, a row index and a document id.
        // The row is updated only on the tab in the matching position and only when the row's
        // docid matches. Reset prevents the same update from being applied again on the next
        // resume.
        if (ViewCountApi.getInstance().getActionType() == 12 && ViewCountApi.getInstance().getItemPosition() > -1) {
            if (position == RippleApi.getInstance().getTabPosition()) {
                currentPosition = ViewCountApi.getInstance().getItemPosition();
                ShortVideoInfoModel model = adapter.getModels().get(currentPosition).getShortVideoInfoModel();
                if (model != null && model.getDocid().equals(ViewCountApi.getInstance().getDocId())) {
                    if (ViewCountApi.getInstance().isRefreshItem()) {
                        boolean isLiked = ViewCountApi.getInstance().isLiked();
                        model.setLikeNum(ViewCountApi.getInstance().getViewCount());
                        model.setIsPushUp(isLiked ? "yes" : "no");
                    }
                    // A value of -1 means no new view count was recorded.
                    if (ViewCountApi.getInstance().getRefreshViewCount() != -1) {
                        model.setViewCount(ViewCountApi.getInstance().getRefreshViewCount());
                    }
                    if (ViewCountApi.getInstance().isComment()) {
                        if (ViewCountApi.getInstance().getCommentNum() > -1) {
                            model.setCommentNum(ViewCountApi.getInstance().getCommentNum());
                        }
                    }
                    adapter.notifyItemChanged(currentPosition, "like");
                    ViewCountApi.getInstance().reset();
                }
            }
        }
        // For this action type, a follow-status event is posted when a document id is present, and
        // the shared state is reset either way.
        if (ViewCountApi.getInstance().getActionType() == 9 && ViewCountApi.getInstance().getItemPosition() > -1) {
            if (position == RippleApi.getInstance().getTabPosition()) {
                if (!TextUtils.isEmpty(ViewCountApi.getInstance().getDocId())) {
                    EventBus.getDefault().post(new MediaNumberFollowEvent(ViewCountApi.getInstance().getIsFollow()));
                }
                ViewCountApi.getInstance().reset();
            }
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRefresh(RefreshEvent event){
        // Only the tab at the current tab position refreshes.
        if(position == RippleApi.getInstance().getTabPosition()) {
            startRefresh();
        }
    }

    @Subscribe
    public void updateAttentionStatus(AttentionEvent event) {
        // Every row whose short-video author matches the event's user gets the new follow status
        // and a partial rebind.
        if (event != null && !TextUtils.isEmpty(event.status)) {
            List<Model> models = adapter.getModels();
            for (int i = 0; i < models.size(); i++) {
                Model model = models.get(i);
                ShortVideoInfoModel videoInfoModel = model.getShortVideoInfoModel();
                if (videoInfoModel != null && event.userId.equals(videoInfoModel.getUserid())) {
                    videoInfoModel.setIsFollow(event.status);
                    adapter.notifyItemChanged(i, "attention");
                }
            }

        }
    }

    @Override
    public boolean isNeedItemDecoration() {
        if (channelStyle == 0) {
            return false;
        }
        return super.isNeedItemDecoration();
    }

    @Subscribe
    public void onLikeAnimPlay(AddLikeEvent event) {
        // The like animation plays only when the event's add value is 1.
        if (event.add == 1) {
            showLikeAnim();
        }
    }


    @Override
    protected void showShimmerAdapter(int layout) {
        // The placeholder layout is chosen by channel name alone, so the layout passed in is
        // ignored.
        String pagerName = ((ChannelItem) getArguments().getParcelable(TAB_MODEL)).getName();
        if ("微视频".equals(pagerName)) {
            layout = R.layout.shimmer_commonlist_item_shortvideo;
        } else if ("专题".equals(pagerName)) {
            layout = R.layout.shimmer_commonlist_item_shortvideo;
        } else if ("七彩号".equals(pagerName)) {
            layout = R.layout.shimmer_colorful_item_shortvideo;
        } else if ("政务".equals(pagerName) || "便民".equals(pagerName)) {
            layout = R.layout.shimmer_link_grid_government_item;
        } else if ("应急".equals(pagerName)) {
            layout = R.layout.shimmer_link_list_government_item;
        } else {
            layout = R.layout.shimmer_commonlist_item_lefttextrightpic;
        }
        super.showShimmerAdapter(layout);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Playback is attempted only once scrolling has stopped, not on every scroll frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            autoPlayVideo(recyclerView);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Keeps visibleCount current; autoPlayVideo uses it as its loop bound.
        if (linearLayoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) linearLayoutManager;
            int firstItem = lm.findFirstVisibleItemPosition();
            int lastItem = lm.findLastVisibleItemPosition();
            visibleCount = lastItem - firstItem + 1;
        }
    }

    /**
     * Restarts the remembered player by releasing all videos and simulating a tap on its start
     * button; does nothing before a player has been chosen.
     */
    private void autoPlayVideo() {
        if (videoPalyer == null) {
            return;
        }
        JZVideoPlayer.releaseAllVideos();
        videoPalyer.startButton.performClick();
    }

    /**
     * 自动播放可见的视频
     *
     * @param recyclerView
     */
    private void autoPlayVideo(RecyclerView recyclerView) {
        if (recyclerView == null) return;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Walks layout-manager children 0 to visibleCount-1, which are attached views in layout
        // order, not adapter positions.
        for (int i = 0; i < visibleCount; i++) {
            if (layoutManager == null || layoutManager.getChildAt(i) == null || layoutManager.getChildAt(i).findViewById(R.id.jz_video) == null) {
                continue;
            }
            VideoPlayerStandard jzVideoPlayerStandard = (VideoPlayerStandard) layoutManager.getChildAt(i).findViewById(R.id.jz_video);
            if (null == jzVideoPlayerStandard) {
                continue;
            }
            Rect rect = new Rect();
            //获取视频的可见区域
            jzVideoPlayerStandard.getLocalVisibleRect(rect);

            int videoheight = jzVideoPlayerStandard.getHeight();
            //如果当前视频未完全可见
            if (rect.top != 0 || rect.bottom != videoheight) {
                continue;
            }
            // Once prepared, the player is muted when the stored previous volume is -1 and set to
            // full volume otherwise.
            jzVideoPlayerStandard.setPrepareListener(new VideoPlayerStandard.PrepareListener() {
                @Override
                public void onPrepared() {
                    if (RippleApi.getInstance().getPreVolume() == -1) {
                        JZMediaManager.instance().jzMediaInterface.setVolume(0, 0);
                    } else {
                        JZMediaManager.instance().jzMediaInterface.setVolume(1, 1);
                    }
                }
            });
            //如果视频处于初始状态(0)或出错状态(7)则播放
            if (jzVideoPlayerStandard.currentState == 0 || jzVideoPlayerStandard.currentState == 7) {
                videoPalyer = jzVideoPlayerStandard;
                JZVideoPlayer.releaseAllVideos();
                //隐藏底部布局
                if (layoutManager.getChildAt(i).findViewById(R.id.bottomLayout) != null) {
                    layoutManager.getChildAt(i).findViewById(R.id.bottomLayout).setVisibility(View.GONE);
                }

                //模拟点击
                jzVideoPlayerStandard.startButton.performClick();
            }
            // The loop stops at the first fully visible player, whether it was started or already
            // playing, so at most one video is started per pass.
            break;
        }

    }

    @Override
    protected void onPageShow() {
        super.onPageShow();
        pageShow = true;
        // Measured here because no scroll may have happened since the page was last shown.
        if(linearLayoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) linearLayoutManager;
            int firstItem = lm.findFirstVisibleItemPosition();
            int lastItem = lm.findLastVisibleItemPosition();
            visibleCount = lastItem - firstItem + 1;
        }
        // Posted so the restart runs after the current frame has finished.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                autoPlayVideo();
            }
        });
    }

    @Override
    protected void onPageHide() {
        super.onPageHide();
        pageShow = false;
        // Stops any playing video while the page is not visible.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void loadWaterFallSucceeded(int page, List<Model> list) {
        // The index of the first waterfall-type model in the list is used as the adapter row for a
        // partial "waterFallUpdate" rebind, and a fixed count of 5 is reported to paging for that
        // page.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Model model = list.get(i);
                if (model.getType() == TypeConsts.WATER_FALL_TYPE) {
                    adapter.setWaterFallCurPage(page);
                    adapter.notifyItemChanged(i, "waterFallUpdate");
                    parsePageDataHome(5, page);
                    break;
                }
            }
        }
    }
}
