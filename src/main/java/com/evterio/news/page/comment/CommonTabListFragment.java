package com.evterio.news.page.comment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;

import com.evterio.news.R;
import com.evterio.news.TypeConsts;
import com.evterio.news.model.CustomAdvModel;
import com.evterio.news.model.Model;
import com.evterio.news.network.CommonListApi;
import com.evterio.news.page.list.CommonListAdapter;
import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.business.ViewCountApi;
import com.zenbefen.evterio.base.business.event.AddLikeEvent;
import com.zenbefen.evterio.base.business.event.MediaNumberFollowEvent;
import com.zenbefen.evterio.base.business.model.ChannelItem;
import com.zenbefen.evterio.base.ui.player.VideoPlayerStandard;
import com.zenbefen.evterio.base.ui.recyclerextension.BaseRecyclerViewFragment;
import com.zenbefen.evterio.base.utils.HandlerUtils;
import com.zenbefen.evterio.base.utils.NetUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 快闪列表
 */
public class CommonTabListFragment extends BaseRecyclerViewFragment implements CommonListApi.GetDataListener{

    /**
     * Bundle key under which newInstance stores the channel and getDataFromBundle reads it back.
     */
    private static final String TAB_MODEL = "tab_model";
    private ChannelItem channelItem;

    /**
     * Style code passed to the adapter in getAdapter. getDataFromBundle sets it to 0 for the
     * channel named "政务" and to 2 for all others, and isNeedItemDecoration turns decoration off
     * when it is 0.
     */
    private int channelStyle = 2;

    /**
     * Flattened rows handed to the adapter after each successful load; topicList and waterList
     * hold runs of consecutive items until they are merged into a single row of modelList.
     */
    private List<Model> modelList;
    private List<Model> waterList;
    private List<Model> topicList;

    /**
     * Filter buffer used only by loadPartData.
     */
    private List<Model> newModelList;
    private CommonListAdapter adapter;
    /**
     * True only for the channel named "专题"; it reaches the adapter through getAdapter.
     */
    private boolean isNewTopic = false;
    private CommonListApi commonListApi;

    /**
     * 创建带频道参数的实例
     */
    public static CommonTabListFragment newInstance(ChannelItem tabModel) {
        // The channel travels as a Parcelable argument, so getDataFromBundle can read it from
        // getArguments instead of a constructor parameter.
        CommonTabListFragment fragment = new CommonTabListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(TAB_MODEL, tabModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void addAction() {
        // Stops playback when a row leaves the window, but only if that row's player holds the
        // source that is currently playing.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {}

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                VideoPlayerStandard videoPlayer = view.findViewById(R.id.jz_video);
                // The player's first data source object is expected to be a map of URLs; a null at
                // any step leaves url empty or null, so nothing is released.
                Object[] dataSourceObjects = videoPlayer != null ? videoPlayer.dataSourceObjects : null;
                @SuppressWarnings("unchecked")
                LinkedHashMap<String, String> linkedHashMap = dataSourceObjects != null ? (LinkedHashMap<String, String>) dataSourceObjects[0] : null;
                String url = linkedHashMap != null ? linkedHashMap.get("URL_KEY_DEFAULT") : "";
                String currentUrl = (String) JZMediaManager.getCurrentDataSource();
                // The match is by substring. Because any string contains "", an empty current
                // source is replaced by a fixed literal, so not every detached player matches.
                if (videoPlayer != null && !TextUtils.isEmpty(url) && url.contains(TextUtils.isEmpty(currentUrl) ? "111" : currentUrl)) {
                    JZVideoPlayer.releaseAllVideos();
                }
            }
        });
    }

    @Override
    public void getDataFromBundle() {
        // Depends on arguments set by newInstance; the channel is flagged as a menu before it is
        // stored.
        ChannelItem channelItem = getArguments().getParcelable(TAB_MODEL);
        channelItem.setMenu(true);
        this.channelItem = channelItem;
        if ("专题".equals(channelItem.getName())) {
            isNewTopic = true;
        }
        // 0 for this channel also turns off item decoration. channelStyle and isNewTopic only reach
        // an adapter created by getAdapter after this.
        if ("政务".equals(channelItem.getName())) {
            channelStyle = 0;
        } else {
            channelStyle = 2;
        }
        // The lists and the API are created here, so requestData and the load callbacks need
        // getDataFromBundle to have run first.
        modelList = new ArrayList<>();
        topicList = new ArrayList<>();
        waterList = new ArrayList<>();
        newModelList = new ArrayList<>();
        commonListApi = new CommonListApi(channelItem);
        commonListApi.setListener(this);
        // The guard prevents double registration with EventBus; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void requestData(int pageIndex) {
        // A null channel means getDataFromBundle has not run, so no request is sent.
        if (channelItem != null) {
            commonListApi.requestData(pageIndex);
        }
    }

    @Override
    public void loadFailed(int pageIndex) {
        // A failed first page empties the list and shows the network error. A failed later page is
        // reported to parsePageDataHome as zero items, so rows already shown stay.
        if (pageIndex == 1) {
            adapter.getModels().clear();
            adapter.notifyDataSetChanged();
            requestNetError();
        } else {
            parsePageDataHome(0,pageIndex);
        }
    }

    @Override
    public void loadAdvFailed() {}

    @Override
    public void loadAdvSucceeded(List<CustomAdvModel> list) {}

    @Override
    public void loadSucceeded(int pageIndex, ArrayList<Model> data) {
        // All buffers are cleared on each callback, so merge state from one page never leaks into
        // the next.
        modelList.clear();
        waterList.clear();
        topicList.clear();
        newModelList.clear();
        if (data != null && data.size() > 0) {
            // Page 1 replaces all content: the request is marked complete and the adapter emptied
            // before the new rows are added.
            if (pageIndex == 1) {
                requestComplete();
                adapter.getModels().clear();
                adapter.notifyDataSetChanged();
            }
            parsePageDataHome(data.size(),pageIndex);

            hideBottomLayout();

            loadAllData(data);

            adapter.setModels(modelList);
            adapter.notifyDataSetChanged();
            // Autoplay is scheduled one second later, and only while the page is shown; the
            // visible span is measured again before the scan.
            if (pageShow) {
                HandlerUtils.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        if (linearLayoutManager instanceof LinearLayoutManager) {
                            int firstItem = ((LinearLayoutManager) linearLayoutManager).findFirstVisibleItemPosition();
                            int lastItem = ((LinearLayoutManager) linearLayoutManager).findLastVisibleItemPosition();
                            // This is the position difference. For positions 3 to 6 it is 3, and
                            // autoPlayVideo then scans children 0 to 3.
                            visibleCount = lastItem - firstItem;
                        }
                        autoPlayVideo(recyclerView);
                    }
                }, 1000);
            }
        } else {
            // An empty first page shows the empty state; an empty later page is reported as zero
            // items.
            if (pageIndex == 1) {
                adapter.getModels().clear();
                adapter.notifyDataSetChanged();
                requestEmpty();
            } else {
                parsePageDataHome(0,pageIndex);
            }
        }
    }

    @Override
    public void loadWaterFallSucceeded(int pageIndex, List<Model> news) {}


    @Override
    public RecyclerView.Adapter getAdapter() {
        // The adapter takes channelStyle and isNewTopic as they are now; later changes to these
        // fields are not passed on.
        adapter = new CommonListAdapter();
        adapter.setChannelStyle(channelStyle);
        adapter.setIsNewTopic(isNewTopic);
        return adapter;
    }

    /**
     * 顺序加载数据，合并相邻的专题和瀑布流
     */
    private void loadAllData(ArrayList<Model> data) {
        // Example: types [4, 4, 17 src a, 17 src a, 17 src b, 1]. At index 2 the two buffered
        // type-4 items flush into one BIG_PIC row. At index 3 the next src differs, so the src a
        // run flushes. Index 5 flushes the src b run and then adds itself, giving [BIG_PIC, WATER
        // a, WATER b, item].
        for (int position = 0;position<data.size();position++) {
            if (4 == data.get(position).getType()){//只存储专题数据
                addWaterList();
                topicList.add(data.get(position));
            }else if(17 == data.get(position).getType()){//快闪 瀑布流
                addTopicList();
                waterList.add(data.get(position));

                // 如果src 不同 把每组瀑布流拆开
                int nextPosition = position+1;
                // The split looks only at the next item's src, whatever that item's type is.
                if (nextPosition < data.size() && !data.get(position).getSrc().equals(data.get(nextPosition).getSrc())) {
                    addWaterList();
                }
            } else {
                addTopicList();
                addWaterList();
                modelList.add(data.get(position));
            }
        }
        // The final flush keeps a trailing run buffered at the end of the loop from being dropped.
        addTopicList();
        addWaterList();
    }

    /**
     * 顺序加载部分类型的数据
     */
    private void loadPartData(ArrayList<Model> data) {
        // First pass keeps only types 4, 13 and 5 in their original order. Second pass merges each
        // run of type 4 into one row and adds the other kept items one by one.
        for (int position = 0;position<data.size();position++){
            if (4 == data.get(position).getType() || 13 == data.get(position).getType() || 5 == data.get(position).getType()){
                newModelList.add(data.get(position));
            }
        }
        for (int position= 0;position<newModelList.size();position++){
            if (4 == newModelList.get(position).getType()){
                topicList.add(newModelList.get(position));
            }else{
                addTopicList();
                modelList.add(newModelList.get(position));
            }
        }
        addTopicList();
    }

    /**
     * 多个专题合并
     */
    private void addTopicList() {
        // The merged row has BIG_PIC_TYPE and concatenates the subModels of every buffered item in
        // order; items without subModels add nothing. Clearing the buffer starts the next run
        // empty.
        if (topicList.size() > 0) {
            Model mergedModel = new Model();
            mergedModel.setType(TypeConsts.BIG_PIC_TYPE);
            List<Model> subModels = new ArrayList<>();
            for (int i = 0; i < topicList.size(); i++) {
                if (topicList.get(i).getSubModels() != null)
                    for (int j = 0; j < topicList.get(i).getSubModels().size(); j++) {
                        subModels.add(topicList.get(i).getSubModels().get(j));
                    }
            }
            mergedModel.setSubModels(subModels);
            modelList.add(mergedModel);
            topicList.clear();
        }
    }

    /**
     * 多个瀑布流合并
     */
    private void addWaterList() {
        if (waterList.size() > 0) {
            Model mergedModel = new Model();
            mergedModel.setType(TypeConsts.WATER_FALL_TYPE);
            List<Model> subModels = new ArrayList<>();
            for (int i=0;i<waterList.size();i++){
                // src is overwritten on each pass, so the merged row keeps the last item's src;
                // within loadAllData a run never spans a src change.
                mergedModel.setSrc(waterList.get(i).getSrc());
                if (waterList.get(i).getSubModels() != null)
                    for (int j = 0; j < waterList.get(i).getSubModels().size(); j++) {
                        subModels.add(waterList.get(i).getSubModels().get(j));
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
        // The font-size flag is consumed once: a full rebind, then the flag is reset.
        if (RippleApi.getInstance().isFontSizeChange()){
            adapter.notifyDataSetChanged();
            RippleApi.getInstance().setFontSizeChange(false);
        }
        // Handles a pending action of type 9 with a recorded position. The follow state is
        // rebroadcast only when a doc id is present, and the state is reset either way so it is
        // not handled again.
        if (ViewCountApi.getInstance().getActionType() == 9 &&
                ViewCountApi.getInstance().getItemPosition() > -1) {
            if (!TextUtils.isEmpty(ViewCountApi.getInstance().getDocId())) {
                MediaNumberFollowEvent event =new MediaNumberFollowEvent(ViewCountApi.getInstance().getIsFollow());
                EventBus.getDefault().post(event);
            }
            ViewCountApi.getInstance().reset();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean isNeedItemDecoration() {
        if (channelStyle == 0) {
            return false;
        } else {
            return super.isNeedItemDecoration();
        }
    }

    @Subscribe
    public void onLikeAnimPlay(AddLikeEvent addLikeEvent){
        // The like animation plays only when add equals 1.
        if (addLikeEvent.add == 1){
            showLikeAnim();
        }
    }

    @Override
    protected void showShimmerAdapter(int itemLayoutId) {
        // Nothing happens until the channel is known. The incoming layout id is ignored and
        // replaced by one chosen from the channel name.
        if(channelItem == null) return;
        if("专题".equals(channelItem.getName()))
            itemLayoutId = R.layout.shimmer_commonlist_item_shortvideo;
        else
            itemLayoutId = R.layout.shimmer_commonlist_item_lefttextrightpic;
        super.showShimmerAdapter(itemLayoutId);
    }

    /**
     * Last player that the scan started; onPageShow restarts it.
     */
    private VideoPlayerStandard videoPalyer;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Autoplay is tried only when scrolling settles to idle, not on every scroll frame.
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                autoPlayVideo(recyclerView);
                break;
        }
    }

    /**
     * Visible span between the first and last visible adapter positions. It is refreshed on
     * scroll, on page show and after a load, and it bounds the child scan in autoPlayVideo.
     */
    private int visibleCount;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if(linearLayoutManager instanceof LinearLayoutManager) {
            int firstItem = ((LinearLayoutManager)linearLayoutManager).findFirstVisibleItemPosition();
            int lastItem = ((LinearLayoutManager)linearLayoutManager).findLastVisibleItemPosition();
            visibleCount = lastItem - firstItem;
        }
    }

    /**
     * Restarts the remembered player by releasing all videos and simulating a tap on its start
     * button; it does nothing if no player was remembered.
     */
    private void autoPlayVideo() {
        if(videoPalyer == null) return;
        JZVideoPlayer.releaseAllVideos();
        videoPalyer.startButton.performClick();
    }

    private void autoPlayVideo(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        // Autoplay runs only on Wi-Fi.
        if (!NetUtils.isWifi()) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) recyclerView.getLayoutManager();
        // The indexes are child indexes among attached views, not adapter positions; the loop runs
        // from 0 to visibleCount inclusive.
        for (int i = 0; i <= visibleCount; i++) {
            if (layoutManager != null && layoutManager.getChildAt(i)!=null && layoutManager.getChildAt(i).findViewById(R.id.jz_video) != null) {
                VideoPlayerStandard videoPlayer = layoutManager.getChildAt(i).findViewById(R.id.jz_video);
                if (videoPlayer != null) {
                    Rect rect = new Rect();
                    videoPlayer.getLocalVisibleRect(rect);
                    int height = videoPlayer.getHeight();
                    // Counts as fully visible only when the local visible rect spans from 0 to the
                    // full height. For example, a 400-pixel player clipped at the top has rect.top
                    // above 0 and is skipped. The loop stops at the first fully visible player,
                    // even if that player is not started.
                    if (rect.top == 0 && rect.bottom == height) {
                        // When prepared, sound is muted if the stored previous volume is -1 and
                        // set to full otherwise.
                        videoPlayer.setPrepareListener(new VideoPlayerStandard.PrepareListener() {
                            @Override
                            public void onPrepared() {
                                if (RippleApi.getInstance().getPreVolume() == -1)
                                    JZMediaManager.instance().jzMediaInterface.setVolume(0,0);
                                else
                                    JZMediaManager.instance().jzMediaInterface.setVolume(1,1);
                            }
                        });
                        // Starts only from the two states checked here, remembers the player for
                        // onPageShow and hides the row's bottom layout.
                        if(videoPlayer.currentState == 0 || videoPlayer.currentState == 7) {
                            videoPalyer = videoPlayer;
                            JZVideoPlayer.releaseAllVideos();
                            /**隐藏底部内容*/
                            layoutManager.getChildAt(i).findViewById(R.id.bottomLayout).setVisibility(View.GONE);
                            videoPlayer.startButton.performClick();
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Gates the delayed autoplay in loadSucceeded.
     */
    private boolean pageShow = false;

    @Override
    protected void onPageShow() {
        super.onPageShow();
        pageShow = true;
        if(linearLayoutManager instanceof LinearLayoutManager) {
            int firstItem = ((LinearLayoutManager)linearLayoutManager).findFirstVisibleItemPosition();
            int lastItem = ((LinearLayoutManager)linearLayoutManager).findLastVisibleItemPosition();
            visibleCount = lastItem - firstItem;
        }
        // When shown again, the remembered player is replayed through the handler instead of a new
        // scan.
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
        // Clearing the flag stops later loads from scheduling autoplay, and all playback is
        // released while the page is hidden.
        pageShow = false;
        JZVideoPlayer.releaseAllVideos();
    }
}
