/*
 * Drives the player area of one tab above a pager of sub-pages. On the "电视" tab it plays a live
 * stream in the video player; on the "广播" tab it shows a radio panel and hands the stream to
 * PlayService with a notification. Channel choices arrive as TvRadioEvents from LiveListFragment,
 * and playback results go back as PlayItemStatusEvents so the list marks the playing row. Topic
 * availability arrives as a "hasTopic=...&&tabName=..." string and rebuilds the pager's tab
 * titles. Views are bound in getPagerAdapter, so event handlers that reach them check or rely on
 * that having run first.
 */
package com.evterio.frequencyroom.livelist.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.NoPreloadViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.evterio.frequencyroom.R;
import com.evterio.frequencyroom.livelist.adapter.LiveTabPagerAdapter;
import com.cdvlcoud.xy.miracast.ThrowingScreenManager;
import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.business.event.AudioPlayEvent;
import com.zenbefen.evterio.base.business.event.PlayEvent;
import com.zenbefen.evterio.base.business.event.PlayItemStatusEvent;
import com.zenbefen.evterio.base.business.event.TvRadioEvent;
import com.zenbefen.evterio.base.musicplay.Music;
import com.zenbefen.evterio.base.musicplay.Notifier;
import com.zenbefen.evterio.base.musicplay.PlayService;
import com.zenbefen.evterio.base.ui.fragment.BasePagerAdapter;
import com.zenbefen.evterio.base.ui.fragment.BaseTabFragment;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.ui.player.PlayerStandardShowBack;
import com.zenbefen.evterio.base.ui.radio.RadioFrameLayout;
import com.zenbefen.evterio.base.utils.DPUtils;
import com.zenbefen.evterio.base.utils.Logger;
import com.zenbefen.evterio.base.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiveTabFragment extends BaseTabFragment {
    private RelativeLayout rlPlayer;
    private PlayerStandardShowBack videoPlayerStandard;
    private String tabName;
    private static final String TAB_MODEL = "tab_model";
    /**
     * Compared with the casting manager's id in onPlay to decide between starting a new cast and
     * reusing the current one.
     */
    private String liveId = "";//直播播放地址id
    private PlayService playService;
    private RadioFrameLayout radioFrameLayout;
    private String roomName;
    /**
     * Set only by "电视" events; while empty, visibility changes and PlayEvents start nothing.
     */
    private String streamUrl;
    /**
     * Request code for the device search screen, matched in onActivityResult.
     */
    private static final int SEARCH_DEVICES_REQUESTCODE = 8738;

    private int currentState = -1;
    /**
     * Index of the channel whose topic result was last posted; LiveListFragment.checkTopicData
     * reads and sets it, and -1 means none yet.
     */
    public static int updatedTvIndex = -1;
    /**
     * Last channel event for this tab; changeMyTabAdapter reads its column list and ignores topic
     * messages until it is set.
     */
    private TvRadioEvent curTvRadioEvent = null;

    public static LiveTabFragment newInstance(String tabName) {
        LiveTabFragment fragment = new LiveTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAB_MODEL, tabName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return super.getLayoutResId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        playService = RippleApi.getInstance().getPlayService();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !TextUtils.isEmpty(streamUrl)) {
            Logger.e("2222=====", "setUserVisibleHint");
            startPlay();
        } else {
            JZVideoPlayerStandard.releaseAllVideos();
        }
    }

    /**
     * The views are bound here, so showHideView, initListener and setBgHeight must run after the
     * findViewById calls.
     */
    @Override
    protected BasePagerAdapter getPagerAdapter() {
        tabName = getArguments().getString(TAB_MODEL);
        rlPlayer = rootView.findViewById(R.id.rl_player);
        videoPlayerStandard = rootView.findViewById(R.id.tv_video);
        radioFrameLayout = rootView.findViewById(R.id.radio_framelayout);
        videoPlayerStandard.setLive(true);
        rlPlayer.setVisibility(View.VISIBLE);
        showHideView();
        initListener();
        setBgHeight();

        return (new LiveTabPagerAdapter(getChildFragmentManager(), tabName));
    }

    private void showHideView() {
        // The radio panel is shown only on the "广播" tab and hidden otherwise.
        radioFrameLayout.setVisibility("广播".equals(tabName) ? View.VISIBLE : View.GONE);
    }

    private void setBgHeight() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlPlayer.getLayoutParams();
        layoutParams.width = DPUtils.getScreenWidth(getActivity());
        // Keeps a 16:9 player; a 1080-pixel-wide screen gives 1080 * 9 / 16 = 607 with integer
        // division.
        layoutParams.height = layoutParams.width * 9 / 16;
        rlPlayer.setLayoutParams(layoutParams);
    }

    //初始化播放器各种监听
    private void initListener() {
        videoPlayerStandard.setPlayLisenter(new PlayerStandardShowBack.PlayLisenter() {
            @Override
            public void onPlay() {
                // A live stream has no progress to save or seek, so saving and the progress bar
                // are turned off.
                videoPlayerStandard.mMiracastIv.setVisibility(View.GONE);
                JZVideoPlayer.SAVE_PROGRESS = false;
                videoPlayerStandard.startDismissControlViewTimer();
                videoPlayerStandard.progressBar.setEnabled(false);
                // When a casting device is selected, a new channel starts a cast and records its
                // id, while the channel already cast only shows the casting view and mutes local
                // audio.
                if (ThrowingScreenManager.getInstance().getCurrentSelectDevice() != null && !TextUtils.isEmpty(liveId)) {
                    if (!liveId.equals(ThrowingScreenManager.getInstance().getId())) {
                        videoPlayerStandard.startThrowingScreen();
                        ThrowingScreenManager.getInstance().setId(liveId);
                    } else {
                        videoPlayerStandard.showThrowingScreen();
                        JZMediaManager.instance().jzMediaInterface.setVolume(0, 0);
                    }
                }
                // Tells the list for this tab to mark its current row as playing.
                changePlayItemStatus(true);
            }

            @Override
            public void onComplete() {
                videoPlayerStandard.mMiracastIv.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                videoPlayerStandard.mMiracastIv.setVisibility(View.GONE);
                // Reports failure so the list clears no row but still refreshes; on the "广播" tab
                // this also shows a toast.
                changePlayItemStatus(false);
            }
        });
        videoPlayerStandard.setMiracastClickListener(new PlayerStandardShowBack.MiracastClickListener() {
            @Override
            public void onClick(boolean currentIsMiracast) {
                Intent intent = new Intent();
                // Opens the device search screen through an implicit intent whose scheme URI
                // carries this app's package name; the choice returns in onActivityResult.
                intent.setData(Uri.parse("searchdevices://" + getActivity().getPackageName()));
                startActivityForResult(intent, SEARCH_DEVICES_REQUESTCODE);
            }
        });
        radioFrameLayout.setPlayBack(new RadioFrameLayout.ClickPlayBack() {
            @Override
            public void playOrPause(boolean play) {
                // The radio panel's button toggles PlayService between playing and paused.
                if (playService != null) {
                    playService.playPause();
                }
            }
        });
    }

    /**
     * On the "广播" tab also updates the radio button and warns when playback failed; in every case
     * posts a PlayItemStatusEvent named for this tab.
     */
    private void changePlayItemStatus(boolean play) {
        if (tabName.equals("广播")) {
            radioFrameLayout.setPlayStatus(play);
            if (!play)
                ToastUtils.show("播放地址失效");
        }
        PlayItemStatusEvent statusEvent = new PlayItemStatusEvent();
        statusEvent.isPlay = play;
        statusEvent.tabName = tabName;
        EventBus.getDefault().post(statusEvent);
    }

    /**
     * 直播房间
     */
    private void startPlay() {
        if (TextUtils.isEmpty(streamUrl)) {
            ToastUtils.show("暂无视频地址");
            return;
        }
        // Plays only when both this fragment and its parent are visible to the user, so hidden
        // tabs stay silent.
        if (getUserVisibleHint() && getParentFragment().getUserVisibleHint()) {
            currentState = JZVideoPlayer.CURRENT_STATE_PLAYING;
            String authenticationUrl = getAuthenticationUrl(streamUrl);
            videoPlayerStandard.setUp(authenticationUrl, JZVideoPlayer.SCREEN_WINDOW_NORMAL, roomName);
            videoPlayerStandard.backButton.setVisibility(View.GONE);
            videoPlayerStandard.startVideo();
            videoPlayerStandard.mMiracastIv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPageInit() {
        super.onPageInit();
        // Initial titles; changeMyTabAdapter replaces them once the topic query answers.
        String[] tabTitles = new String[]{"换台", "精彩栏目"};
        tab.findViewPager(pager, tabTitles);
        pager.setOffscreenPageLimit(2);
        pager.addOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {


            }

            @Override
            public void onPageSelected(int i) {


            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void handleTabLocation() {
        // Centers the tab indicator horizontally and applies the grey unselected and theme
        // selected colors.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        indecatorLayout.setLayoutParams(lp);
        changeTabStyle(getResources().getColor(R.color.color_666666), MainColorUtils.getTabSelectedColor(getActivity()));
        tab.setTabGravityCenter(true);
    }


    /**
     * Reuses the music object already held by PlayService, or a new one, overwrites it with the
     * channel's id, cover, title and radio URL, and plays it as type NEWS.
     */
    private void showNotify(TvRadioEvent tvRadioEvent) {

        if (playService != null) {
            Music mPlayingMusic = playService.getPlayingMusic();
            if (mPlayingMusic == null) {
                mPlayingMusic = new Music();
            }
            mPlayingMusic.setType(Music.Type.NEWS);
            mPlayingMusic.setId(tvRadioEvent.id);
            mPlayingMusic.setCoverPath(tvRadioEvent.thumb);
            mPlayingMusic.setTitle(tvRadioEvent.roomName);
            mPlayingMusic.setPath(tvRadioEvent.palyPath);
            playService.play(mPlayingMusic);
        }
    }

    @Subscribe
    public void changePlayResource(TvRadioEvent tvRadioEvent) {
        // Events arriving before getPagerAdapter has bound the player are dropped.
        if (tvRadioEvent == null || videoPlayerStandard == null) {
            return;
        }
        if ("电视".equals(tvRadioEvent.tabName) && "电视".equals(tabName)) {
            curTvRadioEvent = tvRadioEvent;
            streamUrl = tvRadioEvent.palyPath;
            roomName = tvRadioEvent.roomName;
            liveId = tvRadioEvent.id;
            // With isRefreshTvUI false the channel is only remembered; the player and thumbnail
            // are left alone.
            if (tvRadioEvent.isRefreshTvUI) {
                radioFrameLayout.setVisibility(View.GONE);
                ImageView thumbImageView = videoPlayerStandard.thumbImageView;
                thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageBinder.bind(thumbImageView, tvRadioEvent.thumb, R.drawable.default_img);
                if (!TextUtils.isEmpty(streamUrl)) {
                    startPlay();
                }
                // Stops radio audio and removes its notification so it does not play over the
                // video.
                if (playService != null) {
                    playService.stop();
                    Notifier.cancel();
                }
            }
        } else if ("广播".equals(tvRadioEvent.tabName) && "广播".equals(tabName)) {
            // Radio events do not set streamUrl, so the video paths in setUserVisibleHint and
            // changePlayStatus stay idle on this tab.
            curTvRadioEvent = tvRadioEvent;
            if (tvRadioEvent.isRefreshTvUI) {
                radioFrameLayout.setVisibility(View.VISIBLE);
                radioFrameLayout.setData(tvRadioEvent);
                showNotify(tvRadioEvent);
            }
        }
        // This runs only for events whose tabName matches this fragment's tab, and then posts a
        // PlayItemStatusEvent that names this tab.
        if (tabName.equals(tvRadioEvent.tabName)) {
            changePlayItemStatus(true);
        }
    }

    //更新UI
    @Subscribe
    public void changeMyTabAdapter(String value) {
        // Only messages containing "hasTopic" are handled, and only after a channel event has been
        // stored.
        if (TextUtils.isEmpty(value) || !value.contains("hasTopic") || curTvRadioEvent == null) {
            return;
        }
        // Example: "hasTopic=true&&tabName=广播" gives "hasTopic=true" and "tabName=广播", so
        // hasTopicValue is "true" and the tab is "广播".
        String hasTopicsStr = value.split("&&")[0];
        String tabNameStr = value.split("&&")[1];
        String[] hasTopicPair = hasTopicsStr.split("=");
        String[] tabNamePair = tabNameStr.split("=");
        String hasTopicValue = hasTopicPair[1];
        if (!tabNamePair[1].equals(tabName)){
            return;
        }
        boolean hasTopics =  hasTopicValue.equals("true");
        // Columns come from the stored channel event, not from the message.
        boolean isHasColumn = curTvRadioEvent.columnLists != null && curTvRadioEvent.columnLists.size()>0;
        // "换台" always comes first; topics add "精彩专题" and columns add "精彩栏目" after it, so topics
        // false with three columns gives two titles.
        String[] names = new String[]{"换台"};
        if (hasTopics && isHasColumn){
            names = new String[]{"换台","精彩专题","精彩栏目"};
        }else if (hasTopics && !isHasColumn){
            names = new String[]{"换台","精彩专题"};
        }else if (!hasTopics && isHasColumn){
            names = new String[]{"换台","精彩栏目"};
        }
        tab.findViewPager(pager, names);
    }

    @Subscribe
    public void changePlayStatus(PlayEvent playEvent) {
        if (playEvent != null) {
            // A PlayEvent for this tab restarts the stream when one is known.
            if (!TextUtils.isEmpty(streamUrl) && playEvent.tabName.equals(tabName)) {
                startPlay();
            }
        }
    }

    @Subscribe
    public void playStatusChange(AudioPlayEvent audioPlayEvent) {
        // COMPLETE stops any playing music and cancels its notification. PLAY sets the radio
        // button to playing, and PAUSE sets it to not playing.
        if (audioPlayEvent.type == AudioPlayEvent.COMPLETE) {
            if (RippleApi.getInstance().getPlayService().getPlayingMusic() != null) {
                RippleApi.getInstance().getPlayService().stop();
                Notifier.cancel();
            }
            radioFrameLayout.setPlayStatus(false);
        } else if (audioPlayEvent.type == AudioPlayEvent.PLAY) {
            radioFrameLayout.setPlayStatus(true);
        } else if (audioPlayEvent.type == AudioPlayEvent.PAUSE) {
            radioFrameLayout.setPlayStatus(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed device search changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case SEARCH_DEVICES_REQUESTCODE: {
                // The "choose" extra is true only when a device was picked, which starts casting
                // with progress saving off.
                boolean choose = data.getBooleanExtra("choose", false);
                if (choose) {
                    JZVideoPlayer.SAVE_PROGRESS = false;
                    videoPlayerStandard.startThrowingScreen();
                }
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the video players before unsubscribing, so no playback outlives the fragment.
        JZVideoPlayer.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }
}
