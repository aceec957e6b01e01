/*
 * Shows one live room: a player box sized to 16:9, a horizontal list of channels, tabs built from
 * the room's menu, a viewer count, and favourite, share and comment actions. onCreateView reads
 * the live id, wires the views and starts the main load through queryDetailData, which fills the
 * room fields and then calls loopLiveState. loopLiveState picks the not-started, live or ended
 * branch from the start and end times, takes the stream or replay URL of the selected channel, and
 * reposts a reload through mStateHandler while the state can still change. Bus events switch the
 * video, log hot-sell views and open a reply dialog. The favourite flag, selected channel index
 * and last reached status (preState) are fields shared by these callbacks, and onDestroy
 * unregisters from the bus and drops pending reloads.
 */
package com.evterio.news.page.livedetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evterio.add_comment.CommentDialog;
import com.evterio.news.R;
import com.evterio.news.event.CommentsUpdateEvent;
import com.evterio.news.event.VideoPlayEvent;
import com.evterio.news.model.LiveDetailResult;
import com.evterio.news.model.LiveInfoModel;
import com.evterio.news.network.Api;
import com.evterio.news.page.hotsell.HotSellPv;
import com.cdvlcoud.xy.miracast.ThrowingScreenManager;
import com.google.android.material.tabs.TabLayout;
import com.zenbefen.evterio.base.business.CommonApi;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.model.BeComment;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.interact.IInteract;
import com.zenbefen.evterio.base.service.interact.PvCallback;
import com.zenbefen.evterio.base.service.interact.PvInfo;
import com.zenbefen.evterio.base.service.interact.SupportInfo;
import com.zenbefen.evterio.base.service.log.ILog;
import com.zenbefen.evterio.base.service.log.StatisticsInfo;
import com.zenbefen.evterio.base.service.share.IShare;
import com.zenbefen.evterio.base.service.share.ShareInfo;
import com.zenbefen.evterio.base.service.userdata.CallBack;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.ui.player.PlayerStandardShowBack;
import com.zenbefen.evterio.base.ui.view.StateFrameLayout;
import com.zenbefen.evterio.base.utils.CopyUtils;
import com.zenbefen.evterio.base.utils.DPUtils;
import com.zenbefen.evterio.base.utils.Logger;
import com.zenbefen.evterio.base.utils.TabLayoutUtil;
import com.zenbefen.evterio.base.utils.ToastUtils;
import com.zenbefen.evterio.base.utils.UtilsTools;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Also the click handler for the channel toggle, favourite, share and back image; built through
 * newInstance so the live id travels in the arguments.
 */
public class LiveDetailFragment extends Fragment implements View.OnClickListener {

    private RelativeLayout rlPlayer;
    private View rootView;
    private PlayerStandardShowBack jz_video;
    private TextView livestate;
    private ImageView backImage;
    private TextView open_room;
    private RecyclerView recyclerView;
    private TabLayout tab;
    private ViewPager viewPager;
    private TextView tvPingLun;
    private ImageView save_pic;
    private ImageView share_pic;
    private TextView viewCount;
    private int height;
    private LivesAdapter livesAdapter;
    /**
     * Read from the arguments in onCreateView, with an empty string when missing; sent as the id
     * in every request and log of this screen.
     */
    private String liveId;
    private String title;
    /**
     * URL last chosen by loopLiveState: the stream while live, the replay URL after the end. It
     * keeps its previous value when the selected index is outside the channel list, and
     * onResumePlay replays it.
     */
    private String playPath;
    private String startTime;
    private String endTime;
    private String state;
    /**
     * Taken from the reply's companyid, falling back to companyId when that is empty; feeds the
     * product id, the share link and the comment link.
     */
    private String companyId;
    private String productId;
    private String thumb;
    /**
     * Set only while replayComment opens a reply dialog and cleared right after, so a dialog
     * opened from the comment box is a top-level comment.
     */
    private BeComment beComment;
    private CommentDialog commentDialog;
    private StateFrameLayout stateFrameLayout;
    /**
     * Matched in onActivityResult to recognise the device search screen's result.
     */
    private static final int SEARCH_DEVICES_REQUESTCODE = 0x2222;
    private LiveDetailPageAdapter mPageAdapter;
    /**
     * 10000 ms, the ten-second gap between state reloads.
     */
    private final int stateHanderTime = 10000;
    /**
     * 5*60*1000 = 300000 ms, five minutes.
     */
    private final int pvHanderTime = 5*60*1000;
    /**
     * Status stored at the end of the last loopLiveState pass: -1 before any, then 1 or 2. The
     * not-started branch and an empty play path return before it is stored, so it never holds 3.
     */
    private int preState = -1;
    /**
     * Only the exact value "yes" makes queryPv add baseCount to the reported count.
     */
    private String baseCountOpend;
    /**
     * Parsed from pvBase only when that string is non-empty; otherwise it keeps its last value, 0
     * at first.
     */
    private int baseCount;
    private boolean isOpen = false;
    /**
     * Favourite state from the server; decides whether a tap on save_pic adds or cancels.
     */
    private boolean isFocus = false;
    /**
     * Index of the selected channel, changed by a channel tap and reapplied to the list on each
     * main load.
     */
    private int position = 0;
    private String desc = "";
    /**
     * Lets the casting check in onPlay run only on the first playback callback of this fragment.
     */
    private boolean isFirst = true;

    /**
     * Room name from the last successful load, null before it.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Main load: besides what a refresh updates, it replaces the channel list, cover, viewer count
     * and liveInfoModel, logs a page view, and shows the error page on failure.
     */
    private final int TYPE_MAIN_CHANNEL = 0;
    /**
     * Refresh: updates the room fields and tabs and reruns loopLiveState, and on failure only
     * schedules another try.
     */
    private final int TYPE_REFRESH = 1;
    // 定时刷新直播详情
    Handler mStateHandler = new Handler() {
        // Any message, whatever its what value, triggers a TYPE_REFRESH reload. That reload calls
        // loopLiveState again, which decides whether to post the next message, so the loop only
        // continues while that method keeps rescheduling (a failed reload posts the next one).
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            queryDetailData(TYPE_REFRESH, liveId);
        }
    };

    /**
     * The id goes into the arguments so it is still there when the fragment is recreated from
     * saved state.
     */
    public static LiveDetailFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("liveId", id);
        LiveDetailFragment fragment = new LiveDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fehome_fragment_livedetail, container, false);
        liveId = getArguments().getString("liveId", "");
        initViews(view);
        addListener();
        // Speak status is asked only for logged-in users; otherwise the comment box stays as
        // inflated and a tap on it leads to login.
        if (IService.getService(IUserData.class).isLogined()) {
            IService.getService(IUserData.class).querySpeakStatus(new CallBack() {
                @Override
                public void status(boolean canSpeak) {
                    if (canSpeak) {
                        tvPingLun.setEnabled(true);
                        tvPingLun.setHint("写评论...");
                    } else {
                        tvPingLun.setEnabled(false);
                        tvPingLun.setHint(getResources().getString(R.string.cannot_speak));
                    }
                }
            });
        }
        queryDetailData(TYPE_MAIN_CHANNEL, liveId);
        // Registered here and unregistered in onDestroy, so the subscriber methods get events only
        // between the two.
        EventBus.getDefault().register(this);
        checkIsFocused();
        return view;
    }

    /**
     * Asks the server whether this live is in the user's favourites and sets isFocus and the icon.
     * The icon changes only when the reply parses and its code is 0; errors are only logged.
     */
    private void checkIsFocused() {
        String url = CommonApi.isFocus();
        JSONObject paramObject = new JSONObject();
        paramObject.put("accessToken", OnAirConsts.ACCESS_TOKEN);
        paramObject.put("timeStamp", System.currentTimeMillis());
        paramObject.put("beFollowedId", liveId);

        DefaultHttpManager.getInstance().postJsonStringForData(2, url, paramObject.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                Log.d("TAG", data + "");
                JSONObject result = JSON.parseObject(data);
                if (result != null) {
                    Integer code = result.getInteger("code");
                    if (code != null && code == 0) {
                        isFocus = result.getJSONObject("data").getBoolean("checkFlag");
                        if (isFocus) {
                            save_pic.setImageResource(R.drawable.news_icon_collection_s);
                        } else {
                            save_pic.setImageResource(R.drawable.base_icon_save);
                        }
                    }
                }
            }

            @Override
            public void onResponseError(Throwable throwable) {
                Log.e("TAG", throwable.getMessage() + "");
            }
        });
    }

    /**
     * Fetches the room by id. Every successful reply refreshes title, description, times, company,
     * product and tabs, then runs loopLiveState; the type decides the extra main-load work and the
     * failure handling.
     */
    private void queryDetailData(final int type, String liveId) {
        String url = Api.getLiveById();
        JSONObject paramObject = new JSONObject();
        paramObject.put("accessToken", OnAirConsts.ACCESS_TOKEN);
        paramObject.put("timeStamp", System.currentTimeMillis());
        paramObject.put("id", liveId);

        DefaultHttpManager.getInstance().postJsonStringForData(2, url, paramObject.toString(),
                new DefaultHttpCallback<String>() {
                    @Override
                    public void handleResponse(String data) {
                        // A reply that arrives after the fragment left its activity is dropped,
                        // which also ends the polling chain because loopLiveState is not reached.
                        if (!isAdded()) return;
                        stateFrameLayout.hideStateView();

                        LiveDetailResult liveDetailResult = JSON.parseObject(data, LiveDetailResult.class);
                        if (liveDetailResult == null) {
                            ToastUtils.show("打开失败！");
                            return;
                        }
                        if (liveDetailResult.getCode() == 0) {
                            title = liveDetailResult.getData().getRoomName();
                            desc = liveDetailResult.getData().getDesc();
                            startTime = liveDetailResult.getData().getStartTime();
                            endTime = liveDetailResult.getData().getEndTime();
                            state = liveDetailResult.getData().getCommentConfig().getState();
                            companyId = liveDetailResult.getData().getCompanyid();
                            if (TextUtils.isEmpty(companyId)) {
                                companyId = liveDetailResult.getData().getCompanyId();
                            }
                            // getProductId also rebuilds the tabs, so each refresh resets the tab
                            // adapter from the menu.
                            getProductId(liveDetailResult.getData().getMenu(), liveDetailResult.getData().getCuserId());
                            if (type == TYPE_MAIN_CHANNEL) {
                                thumb = liveDetailResult.getData().getListImg();

                                List<LiveInfoModel.LivesBean> lives = liveDetailResult.getData().getLives();
                                // The saved position is marked selected before this list replaces
                                // the adapter's, so a reload keeps the channel the user picked.
                                if (lives != null && lives.size() > 0) {
                                    lives.get(position).setSelected(true);
                                    livesAdapter.getLives().clear();
                                    livesAdapter.setLives(lives);
                                    livesAdapter.notifyDataSetChanged();
                                    // 多通道时封面取第0条数据
                                    thumb = liveDetailResult.getData().getLives().get(0).getThumbnail();
                                }

                                jz_video.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                ImageBinder.bind(jz_video.thumbImageView, thumb, R.drawable.default_img);
                                // pvShow and pvBase decide whether a base number is added to the
                                // viewer count shown by queryPv.
                                baseCountOpend = liveDetailResult.getData().getViewSet().getPvShow();
                                if (!TextUtils.isEmpty(liveDetailResult.getData().getViewSet().getPvBase())) {
                                    baseCount = Integer.valueOf(liveDetailResult.getData().getViewSet().getPvBase());
                                }
                                queryPv();
                                // Assigned before pvUploadLog so getInfo fills the log from this
                                // reply.
                                liveInfoModel = liveDetailResult.getData();
                                pvUploadLog();
                            }
                            // Runs for both types; it schedules the next reload itself.
                            loopLiveState();
                        } else {
                            // A non-zero code only shows the server's message; no reload is
                            // scheduled on this path.
                            ToastUtils.show(liveDetailResult.getMessage());
                        }

                    }

                    @Override
                    public void onResponseError(Throwable throwable) {
                        throwable.printStackTrace();
                        stateFrameLayout.hideStateView();
                        // A failed background refresh only hides the state view and polls again
                        // later. The error page with its retry is reserved for the main load.
                        if (type == TYPE_MAIN_CHANNEL) {
                            stateFrameLayout.showErrorDataView();
                        } else if (isAdded()) {
                            mStateHandler.sendEmptyMessageDelayed(0, stateHanderTime);
                        }
                    }
                });
    }

    /**
     * Maps the company id to a product id through OnAirConsts before the tabs are built, because
     * initTab passes productId to the page adapter.
     */
    private void getProductId(List<String> menu, String cuserId) {
        productId = OnAirConsts.getProductId(companyId);
        initTab(menu, cuserId);
    }

    /**
     * Reports a view of this live and shows the count the service returns. Example: the service
     * returns 120, pvShow is "yes" and pvBase 1000, so the label reads 1120人参与; on error it shows
     * only the base, or 0.
     */
    private void queryPv() {
        PvInfo info = new PvInfo();
        info.id = liveId;
        info.name = title;
        info.type = "videoLivePv";
        IService.getService(IInteract.class).addPv(info, new PvCallback() {

            @Override
            public void onSuccess(int i) {
                Log.d("live detail:", "num：" + i);
                if ("yes".equals(baseCountOpend)) {
                    i += baseCount;
                }
                viewCount.setText(i + "人参与");
            }

            @Override
            public void onError(String s) {
                int i = 0;
                if ("yes".equals(baseCountOpend)) {
                    i += baseCount;
                }
                viewCount.setText(i + "人参与");
            }
        });
    }

    /**
     * Compares the current time with the room's times through UtilsTools.compareTwoTime: the first
     * test gives 3, which loopLiveState shows as not started, the second gives 2, the ended
     * branch, and anything else gives 1, live. The start test runs first, so a room matching both
     * counts as not started.
     */
    private int getStatus() {
        int status;
        String currentTime = UtilsTools.getCurrentTime();

        if (UtilsTools.compareTwoTime(currentTime, startTime)) {
            status = 3;
        } else if (UtilsTools.compareTwoTime(endTime, currentTime)) {
            status = 2;
        } else {
            status = 1;
        }
        return status;
    }

    /**
     * Sets up the player for the current status and schedules the next reload. Statuses 3 and 1
     * repost every 10 s; status 2 reposts only when the previous pass was live. Example: preState
     * 1 and the end time passes, so status is 2: the ended UI shows and a main reload starts, and
     * since preState is 2 by the time that reply arrives, its pass sets up the replay URL.
     */
    private void loopLiveState() {
        // One poll at a time: a reload started by a channel tap replaces the pending one.
        mStateHandler.removeCallbacksAndMessages(null);
        int status = getStatus();
        backImage.setVisibility(View.GONE);
        if (status == 3) {
            jz_video.mMiracastIv.setVisibility(View.INVISIBLE);
            livestate.setText("直播未开始，敬请期待");
            JZVideoPlayer.SAVE_PROGRESS = false;
            livestate.setVisibility(View.VISIBLE);
            // The thumbnail stops reacting to taps and the start button hides until a later pass
            // reaches playback; returning here leaves preState unchanged.
            jz_video.thumbImageView.setOnClickListener(null);
            jz_video.startButton.setVisibility(View.INVISIBLE);
            mStateHandler.sendEmptyMessageDelayed(0, stateHanderTime);
            return;
        } else if (status == 2) {
            jz_video.mMiracastIv.setVisibility(View.INVISIBLE);
            // Progress saving is turned on only for the replay branch; the live and not-started
            // branches turn it off.
            JZVideoPlayer.SAVE_PROGRESS = true;
            if (preState == 1) {
                mStateHandler.sendEmptyMessageDelayed(0, stateHanderTime);
            }
            // The replay URL is read only when position is inside the list; otherwise playPath
            // keeps its previous value.
            if (livesAdapter.getLives().size() > position) {
                playPath = livesAdapter.getLives().get(position).getBackUrl();
            }
            if (TextUtils.isEmpty(playPath)) {
                livestate.setVisibility(View.VISIBLE);
                livestate.setText("直播已经结束");
                ToastUtils.show("直播已经结束");
            } else {
                jz_video.setLive(false);
                livestate.setVisibility(View.GONE);
            }
        } else if (status == 1) {
            jz_video.setLive(true);
            JZVideoPlayer.SAVE_PROGRESS = false;
            jz_video.progressBar.setEnabled(false);
            livestate.setVisibility(View.GONE);
            if (livesAdapter.getLives().size() > position) {
                playPath = livesAdapter.getLives().get(position).getStream();
            }
            // Reposted before the early return below, so polling goes on while the stream plays.
            mStateHandler.sendEmptyMessageDelayed(0, stateHanderTime);
            // With an earlier pass already stored, the running stream is left alone; only the
            // first stored pass (preState -1) goes on to set up playback.
            if (preState != -1 && preState != 3) return;
        }
        Log.e("TAG", "play path " + playPath + ";;;;" + status);
        // Releases every player before choosing the next action, including the just-ended case
        // where nothing new is started.
        JZVideoPlayer.releaseAllVideos();
        // Live has just ended on this pass: show the ended UI and do a main reload, which
        // refreshes the channels with their replay URLs.
        if (preState == 1 && status == 2) {
            jz_video.mMiracastIv.setVisibility(View.INVISIBLE);
            livestate.setVisibility(View.VISIBLE);
            livestate.setText("直播已经结束");
            ToastUtils.show("直播已经结束");
            jz_video.topContainer.setVisibility(View.VISIBLE);
            jz_video.startButton.setVisibility(View.GONE);
            jz_video.thumbImageView.setOnClickListener(null);
            queryDetailData(TYPE_MAIN_CHANNEL, liveId);
        } else if (TextUtils.isEmpty(playPath)) {
            jz_video.mMiracastIv.setVisibility(View.INVISIBLE);
            return;
        } else {
            jz_video.thumbImageView.setOnClickListener(this);
            jz_video.setUp(playPath, 0, title);
            // performClick on the start button begins playback right after setUp.
            jz_video.startButton.performClick();
            jz_video.setOnClickListener(this);
            jz_video.setOnStatePlay(new PlayerStandardShowBack.OnStatePlay() {
                @Override
                public void onStatePlay(boolean isBuffer) {
                    // 回调为true时显示返回按钮
                    if (isBuffer) {
                        // Shows the separate back image while the player reports buffering.
                        backImage.setVisibility(View.VISIBLE);
                    }
                }
            });
            jz_video.setPlayLisenter(new PlayerStandardShowBack.PlayLisenter() {
                @Override
                public void onPlay() {
                    JZVideoPlayer.SAVE_PROGRESS = false;
                    if (isFirst) {
                        isFirst = false;
                        // On the first play with a casting device already chosen, a different live
                        // is cast and its id stored in ThrowingScreenManager, while the same live
                        // only shows the casting UI.
                        if (ThrowingScreenManager.getInstance().getCurrentSelectDevice() != null) {
                            if (!liveId.equals(ThrowingScreenManager.getInstance().getId())) {
                                //开启投屏
                                jz_video.startThrowingScreen();
                                ThrowingScreenManager.getInstance().setId(liveId);
                            } else {
                                jz_video.showThrowingScreen();
                            }
                        }
                    }

                }

                @Override
                public void onError() {

                }

                @Override
                public void onComplete() {

                }
            });
        }

        preState = status;
    }

    /**
     * Builds tab labels from the menu keys in order, dropping keys getTabName does not know. The
     * offscreen limit equals the tab count so every page stays loaded. Example: menu liveNotice,
     * comment, foo gives two tabs, and since 2 is under 5, TabLayoutUtil.reflex is applied with 2.
     */
    private void initTab(List<String> menus, String cuserId) {
        List<String> mTab = new ArrayList<>();
        for (int i = 0; i < menus.size(); i++) {
            String tab = getTabName(menus.get(i));
            if (!TextUtils.isEmpty(tab)) mTab.add(tab);
        }
        viewPager.setOffscreenPageLimit(mTab.size());
        mPageAdapter.setStatus(getStatus(), companyId, productId);
        // Marks the room as the current user's own when the user id equals the room creator's
        // cuserId.
        mPageAdapter.setSelf(IService.getService(IUserData.class).getUserId().equals(cuserId));
        mPageAdapter.setmTab(mTab);
        mPageAdapter.notifyDataSetChanged();

        if (mTab.size() < 5)
            TabLayoutUtil.reflex(tab, mTab.size());

    }

    /**
     * Maps a menu key to its tab label; unknown keys give an empty string, which initTab skips.
     */
    private String getTabName(String key) {
        String tabName = "";
        switch (key) {
            case "liveNotice":
                tabName = "公告";
                break;
            case "imgText":
                tabName = "看现场";
                break;
            case "comment":
                tabName = "热门评论";
                break;
            case "review":
                tabName = "精彩回顾";
                break;
            case "hotSell":
                tabName = "热卖";
                break;
        }
        return tabName;
    }

    private void addListener() {
        open_room.setOnClickListener(this);
        save_pic.setOnClickListener(this);
        share_pic.setOnClickListener(this);
        backImage.setOnClickListener(this);
        livesAdapter.setListener(new com.evterio.news.page.livedetail.LivesAdapter.OnItemOnClickListener() {
            @Override
            public void onItemOnclick(int i, LiveInfoModel.LivesBean bean) {
                position = i;
                resetRecycler();
                bean.setSelected(true);
                livesAdapter.getLives().set(i, bean);
                livesAdapter.notifyItemChanged(i);
                if (preState == 2) {
                    if (TextUtils.isEmpty(bean.getBackUrl())) {
                        // An empty path makes setPlayerUI show its invalid-address toast.
                        setPlayerUI(bean.getThumbnail(), "");
                    } else {
                        setPlayerUI(bean.getThumbnail(), bean.getBackUrl());
                    }
                } else if (preState == 1) {
                    setPlayerUI(bean.getThumbnail(), bean.getStream());
                }
                queryDetailData(TYPE_REFRESH, liveId);
            }
        });
        jz_video.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        stateFrameLayout.setClickLoad(new StateFrameLayout.ClickLoad() {
            @Override
            public void loadData() {
                // Retry from the error page repeats the main load and the favourite check.
                stateFrameLayout.showLoadingDataView();
                queryDetailData(TYPE_MAIN_CHANNEL, liveId);
                checkIsFocused();
            }
        });
    }

    /**
     * Shows the cover and, when the path is non-empty, starts it at once; an empty path only
     * toasts and hides the casting icon.
     */
    private void setPlayerUI(String thumbnail, String path) {
        Logger.e("====live2", "" + path);
        ImageBinder.bind(jz_video.thumbImageView, thumbnail, R.drawable.default_img);
        if (!TextUtils.isEmpty(path)) {
            jz_video.setUp(path, 1, title);
            jz_video.startButton.performClick();
        } else {
            ToastUtils.show("播放地址无效");
            jz_video.mMiracastIv.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void changePlayPath(VideoPlayEvent event) {
        if (mStateHandler != null) mStateHandler.removeCallbacksAndMessages(null);
        if (event != null) {
            setPlayerUI(event.imgUrl, event.videoPath);
        }
        livestate.setVisibility(View.GONE);
        resetRecycler();
    }

    /**
     * Clears the selected flag of every channel and redraws the whole list.
     */
    private void resetRecycler() {
        List<LiveInfoModel.LivesBean> livesBeans = livesAdapter.getLives();
        if (livesBeans.size() > 0) {
            for (LiveInfoModel.LivesBean bean : livesBeans) {
                bean.setSelected(false);
            }
        }
        livesAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void pvPotSell(HotSellPv pv) {
        if (pv.isAddPv()) {
            pvHotSellUploadLog(pv);
        }
    }

    @Subscribe
    public void replayComment(BeComment beComment) {
        this.beComment = beComment;
        if (beComment.getBeCommentedId().equals(IService.getService(IUserData.class).getUserId())) {
            ToastUtils.show("不能回复自己～");
            this.beComment = null;
        } else {
            if (beComment != null) {
                showCommentDialog();
                this.beComment = null;
            }
        }
    }

    private void initViews(View view) {
        height = getActivity().getWindow().getWindowManager().getDefaultDisplay().getHeight();
        rootView = view.findViewById(R.id.rootView);
        rlPlayer = rootView.findViewById(R.id.rl_player);
        jz_video = view.findViewById(R.id.jz_video);
        jz_video.backButton.setVisibility(View.VISIBLE);
        livestate = view.findViewById(R.id.livestate);
        backImage = view.findViewById(R.id.backImage);
        open_room = view.findViewById(R.id.open_room);
        viewCount = view.findViewById(R.id.viewCount);
        recyclerView = view.findViewById(R.id.recyclerView);
        tab = view.findViewById(R.id.tab);
        viewPager = view.findViewById(R.id.viewPager);
        tab.setSelectedTabIndicatorColor(MainColorUtils.getMainTextColor(getActivity()));
        // Unselected tabs use gray and the selected one the app's main text color.
        tab.setTabTextColors(ContextCompat.getColor(view.getContext(), R.color.color_666666), MainColorUtils.getMainTextColor(getActivity()));
        // The page adapter gets the live id now; its tabs are filled later by initTab.
        mPageAdapter = new LiveDetailPageAdapter(getChildFragmentManager(), liveId);
        viewPager.setAdapter(mPageAdapter);
        tab.setupWithViewPager(viewPager);
        tvPingLun = view.findViewById(R.id.editview);
        save_pic = view.findViewById(R.id.save_pic);
        share_pic = view.findViewById(R.id.share_pic);
        stateFrameLayout = view.findViewById(R.id.live_detail_state_layout);
        // Runs after rlPlayer is found, because it resizes that view.
        setBgHeight();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        livesAdapter = new LivesAdapter();
        recyclerView.setAdapter(livesAdapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Puts 10 dp to the left of every channel item.
                outRect.left = DPUtils.dp2px(10);
            }
        });
        tvPingLun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IService.getService(IUserData.class).isLogined()) {
                    showCommentDialog();
                } else {
                    Router.launchLoginActivity(v.getContext());
                }
            }
        });
        jz_video.setMiracastClickListener(new PlayerStandardShowBack.MiracastClickListener() {
            @Override
            public void onClick(boolean isOpen) {
                Intent intent = new Intent();
                intent.setData(Uri.parse("searchdevices://" + getActivity().getPackageName()));
                startActivityForResult(intent, SEARCH_DEVICES_REQUESTCODE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                boolean isChoose = data.getBooleanExtra("choose",false);
                if(isChoose){
                    //开启投屏
                    if (requestCode == SEARCH_DEVICES_REQUESTCODE) {
                        JZVideoPlayer.SAVE_PROGRESS = false;
                        jz_video.startThrowingScreen();
                    }
                }
                break;
        }
    }


    private void showCommentDialog() {
        // The dialog names the live's owner, known only after a main load.
        if (liveInfoModel == null) return;
        // buidlBundle runs here, while beComment still holds a reply target. The listener is set
        // after show and dismisses through the commentDialog field assigned here.
        commentDialog = CommentDialog.newInstance(buidlBundle());
        commentDialog.show(getChildFragmentManager(), "COMMENT");
        commentDialog.setListener(resultListener);
    }

    /**
     * Arguments for CommentDialog. Without beComment it is a top-level comment on the live (pid is
     * the live id, stype videoLive); with one it is a reply keyed by that comment's pid and naming
     * the person replied to, with secondComment true. The owner fields come from liveInfoModel,
     * which showCommentDialog requires to be set.
     */
    private Bundle buidlBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("sid", liveId);
        String stype;
        if (beComment == null) {
            bundle.putString("pid", liveId);
            bundle.putString("beCommentedId", "");
            bundle.putString("beCommentedName", "");
            stype = "videoLive";
        } else {
            stype = "comment";
            bundle.putString("commentId", beComment.getPid());
            bundle.putString("beCommentedId", beComment.getBeCommentedId());
            bundle.putString("beCommentedName", beComment.getBeCommentedName());
        }
        bundle.putBoolean("secondComment", beComment != null);
        bundle.putString("stype", stype);
        bundle.putString("title", title);
        bundle.putString("commentLink", CommonApi.getH5Url(companyId) + liveId);
        bundle.putBoolean("oldInterface", false);
        bundle.putString("companyId", companyId);
        bundle.putString("sourceType", "2");
        bundle.putString("docCompanyId", liveInfoModel.getCompanyId());
        bundle.putString("docUserId", liveInfoModel.getCuserId());
        bundle.putString("source", "dazzle");
        bundle.putString("pageId", "liveDetails");
        bundle.putString("docType", StatisticsInfo.getDocType(-1));
        bundle.putString("userName", liveInfoModel.getCuserName());
        return bundle;
    }

    @Override
    public void onClick(View view) {
        if (view == open_room) {
            isOpen = !isOpen;
            if (isOpen) {
                recyclerView.setVisibility(View.VISIBLE);
                open_room.setText("收起多通道");
            } else {
                recyclerView.setVisibility(View.GONE);
                open_room.setText("展开多通道");
            }

        } else if (view == share_pic) {
            doShare(view);

        } else if (view == save_pic) {
            // Favourites need a logged-in user; otherwise the login screen opens and nothing is
            // sent.
            if (!IService.getService(IUserData.class).isLogined()) {
                Router.launchLoginActivity(view.getContext());
                return;
            }
            if (isFocus) {
                cancelFocus();
            } else {
                addFocus();
            }

        } else if (view == backImage) {
            getActivity().finish();
        }
    }

    /**
     * Adds the live to favourites with its title and cover. Only a parsed reply with code 0 sets
     * isFocus and the icon; Integer.valueOf(0).equals keeps a missing code from throwing.
     */
    private void addFocus() {
        JSONObject paramObject = new JSONObject();
        paramObject.put("accessToken", OnAirConsts.ACCESS_TOKEN);
        // Sent as a string here, while the other requests send timeStamp as a number.
        paramObject.put("timeStamp", System.currentTimeMillis() + "");
        paramObject.put("beFollowedId", liveId);
        paramObject.put("beFollowedName", title);
        paramObject.put("beFollowedType", "collection");
        JSONObject others = new JSONObject();
        others.put("thumbnail", thumb);
        others.put("url", "");
        others.put("type", "LIVETYPE");
        paramObject.put("others", others);
        String url = CommonApi.addFocus();
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, paramObject.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                Log.e("TAG", data + "");
                JSONObject result = JSON.parseObject(data);
                if (result == null) {
                    ToastUtils.show("收藏失败");
                    return;
                }
                if (Integer.valueOf(0).equals(result.getInteger("code"))) {
                    ToastUtils.show("收藏成功");
                    isFocus = true;
                    save_pic.setImageResource(R.drawable.news_icon_collection_s);
                } else {
                    ToastUtils.show("收藏失败");
                }
            }

            @Override
            public void onResponseError(Throwable throwable) {
                ToastUtils.show("收藏失败");
            }
        });
    }

    /**
     * Removes the live from favourites; only a parsed reply with code 0 clears isFocus and
     * restores the icon.
     */
    private void cancelFocus() {
        String url = CommonApi.cancelFocus();
        JSONObject paramObject = new JSONObject();
        paramObject.put("accessToken", OnAirConsts.ACCESS_TOKEN);
        paramObject.put("timeStamp", System.currentTimeMillis());
        paramObject.put("beFollowedId", liveId);
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, paramObject.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                Log.e("TAG", data + "");
                JSONObject result = JSON.parseObject(data);
                if (result == null) {
                    ToastUtils.show("取消收藏失败");
                    return;
                }
                Integer code = result.getInteger("code");
                // code is checked for null before it is unboxed.
                if (code != null && code == 0) {
                    ToastUtils.show("取消收藏成功");
                    isFocus = false;
                    save_pic.setImageResource(R.drawable.base_icon_save);
                } else {
                    ToastUtils.show("取消收藏失败");
                }
            }

            @Override
            public void onResponseError(Throwable throwable) {
                ToastUtils.show("取消收藏失败");
            }
        });
    }

    /**
     * Opens the share panel for the live's web page. currentUrl is the H5 live URL for the company
     * and product, then the live id and &downloadTips=true; the same string is shared and copied.
     * The listeners are set on the share service before share is called.
     */
    private void doShare(View view) {
        ShareInfo info = new ShareInfo();
        info.imgUrl = thumb;
        info.title = title;
        info.description = desc;

        final String currentUrl = CommonApi.getH5LiveUrl(companyId, productId) + liveId + "&downloadTips=true";
        info.pathUrl = currentUrl;
        IService.getService(IShare.class).addShareListener(new IShare.IShareListener() {

            @Override
            public void start(IShare.Platform platform) {
                // The share log is written when sharing starts, whatever its result.
                shareUploadLog(platform);
            }

            @Override
            public void onSuccess(IShare.Platform platform, ShareInfo shareInfo) {
                ToastUtils.show("分享成功！");
                addShareCount();
            }

            @Override
            public void onError() {
                ToastUtils.show("分享失败！");
            }

            @Override
            public void onCancel() {
                ToastUtils.show("取消分享！");
            }
        });
        // Shows the copy action and hides report in the panel.
        info.copyShow = true;
        info.reportShow = false;
        IService.getService(IShare.class).addActionListener(new IShare.IActionListener() {
            @Override
            public void copy() {
                CopyUtils.copy(getContext(), currentUrl);
                ToastUtils.show("复制成功");
                shareUploadLog(IShare.Platform.COPY);
            }
        });
        IService.getService(IShare.class).share((Activity) view.getContext(), info);
    }

    /**
     * Adds 1 to the live's share count through IInteract, without a callback.
     */
    private void addShareCount() {
        SupportInfo info = new SupportInfo();
        info.id = liveId;
        info.name = title;
        info.type = "videoLive";
        info.countType = "share";
        info.sid = "";
        info.ACTION = 2;
        IService.getService(IInteract.class).addOneCount(info, 1, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        JZVideoPlayer.releaseAllVideos();
        IService.getService(IShare.class).addShareListener(null);
        mStateHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Sets the player box to the screen width and a 16:9 height. Example: width 1080 px gives 1080
     * * 9 / 16 = 607 px, integer division dropping the fraction. The cast requires rlPlayer to sit
     * in a LinearLayout.
     */
    private void setBgHeight() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlPlayer.getLayoutParams();
        layoutParams.width = DPUtils.getScreenWidth(getActivity());//宽度为屏幕宽度
        layoutParams.height = layoutParams.width * 9 / 16;
        rlPlayer.setLayoutParams(layoutParams);
    }

    /**
     * Logs a view of a hot-sell product shown in this live, crediting the live's creator from
     * liveInfoModel.
     */
    private void pvHotSellUploadLog(HotSellPv pv) {
        if (pv == null) return;
        StatisticsInfo info = new StatisticsInfo();
        info.docId = pv.getId();
        info.source = "dazzle";
        info.userId = IService.getService(IUserData.class).getUserId();
        info.docCompanyId = pv.getCompanyId();
        info.docType = StatisticsInfo.getDocType(-5);
        info.title = pv.getName();
        info.type = "commodity";
        info.pageId = "commodityDetails";
        info.docUserId = liveInfoModel.getCuserId();
        info.userName = liveInfoModel.getCuserName();
        IService.getService(ILog.class).addActionLogByPv(info);
    }

    /**
     * Room data from the last successful main load; null until then, and refreshes do not replace
     * it.
     */
    private LiveInfoModel liveInfoModel;

    /**
     * Base statistics record for this live; an empty record before the main load. docCompanyId
     * uses the same companyid-then-companyId order as queryDetailData.
     */
    private StatisticsInfo getInfo() {
        if (liveInfoModel == null)
            return new StatisticsInfo();
        StatisticsInfo info = new StatisticsInfo();
        info.docId = liveId;
        info.source = "dazzle";
        info.userId = IService.getService(IUserData.class).getUserId();
        if (TextUtils.isEmpty(liveInfoModel.getCompanyid()))
            info.docCompanyId = liveInfoModel.getCompanyId();
        else
            info.docCompanyId = liveInfoModel.getCompanyid();
        info.docType = StatisticsInfo.getDocType(-1);
        info.title = liveInfoModel.getRoomName();
        info.type = "videoLive";
        info.pageId = "liveDetails";
        info.docUserId = liveInfoModel.getCuserId();
        info.userName = liveInfoModel.getCuserName();
        info.watchSource = "0";
        return info;
    }

    private void pvUploadLog() {
        // Sends a page-view log built by getInfo, after logging the stored and current status.
        Logger.e("=====status", preState + "---" + getStatus());
        IService.getService(ILog.class).addActionLogByPv(getInfo());
    }

    /**
     * Share log with the platform turned into a share channel; copying uses IShare.Platform.COPY.
     */
    private void shareUploadLog(IShare.Platform platform) {
        StatisticsInfo info = getInfo();
        info.shareChannel = StatisticsInfo.getShareChannel(platform);
        IService.getService(ILog.class).addActionLogByShare(info);
    }

    /**
     * Public hook that restarts the last chosen URL with the same setUp arguments as
     * loopLiveState; it does nothing while playPath is empty.
     */
    public void onResumePlay() {
        if (!TextUtils.isEmpty(playPath)) {
            jz_video.setUp(playPath, 0, title);
            jz_video.startButton.performClick();
        }
    }

    /**
     * After a comment is posted, closes the dialog and posts a CommentsUpdateEvent of type 1 on
     * the bus.
     */
    private CommentDialog.CommentResultListener resultListener = new CommentDialog.CommentResultListener() {
        @Override
        public void onSuccess() {
            commentDialog.dismiss();
            CommentsUpdateEvent event = new CommentsUpdateEvent();
            event.type = 1;
            EventBus.getDefault().post(event);
        }
    };
}
