/*
 * Shows a live room to a viewer in portrait: room details from the launch intent feed a two-page
 * ViewPager whose second page holds the interactive fragment, with a shared video player
 * underneath. That fragment drives the player and the overlays through its listener. It reports
 * the stream URL, cover and status, asks for playback to start or refresh, and switches the
 * thumbnail, paused, offline, countdown and end-of-live overlays. Lifecycle methods pause and
 * restart playback only while the cached status is "back" or "live". onPause sets a flag so that
 * the next onResume starts playback fresh instead of resuming.
 */
package com.evterio.live;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evterio.base.mvp.baseui.BaseActivity;
import com.evterio.base.mvp.persenter.BasePresenter;
import com.evterio.live.adapter.AudientRoomPagerAdapter;
import com.evterio.live.fragments.VerticalAudienceAllFunsFragment;
import com.evterio.live.fragments.VerticalEmptyFragment;
import com.evterio.live.model.LiveRoomInfo;
import com.evterio.live.utils.NumFormatUtil;
import com.evterio.mediaplayer.CustomManager;
import com.evterio.mediaplayer.EmptyControlVideoPlayer;
import com.evterio.ui.countdown.CountDownView;
import com.evterio.ui.utils.TimeFormateUtils;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.ui.statusbar.StatusBarUtil;
import com.zenbefen.evterio.base.utils.SkinUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VerticalAudientRoomActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    public static final String TAG = "BaseCameraActivity";
    /**
     * Filled from intent extras in getLayoutId. initView needs them there, because it passes them
     * to the fragment factory. liveStatus is later overwritten by changeLiveStatus and read by
     * onPause and onResume.
     */
    private String roomId, roomName, isOpen, liveStatus, startTime;
    private ViewPager mViewPager;
    private FrameLayout countdownLayout;
    private CountDownView countDownView;
    private ImageView anchorPaused;
    private FrameLayout flOffline;
    private ImageView offline;
    private ImageView close;
    private ImageView videoThumb;
    private LinearLayout topLayout;
    /**
     * Last value passed to setCountDownTime, in the same unit the countdown view receives.
     */
    private long countTime;
    /**
     * True between onPause and the next onResume. It tells onResume to restart playback with
     * startPlayLogic instead of onVideoResume.
     */
    private boolean isPause = false;

    private FrameLayout endLiveLayout;
    private TextView endLiveAnchorName;
    private TextView endLiveDuration;
    private TextView endLiveVisitCount;
    private TextView endLiveRewoard;

    private AudientRoomPagerAdapter mAdapter;
    protected EmptyControlVideoPlayer mVideoPlayer;

    /**
     * The extra keys written here must match the ones getLayoutId reads, including their mixed
     * casing.
     */
    public static void launch(Context context, String roomId, String roomName, String liveStatus, String isOpen, String startTime) {
        Intent intent = new Intent(context, VerticalAudientRoomActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("roomName", roomName);
        intent.putExtra("LIVE_STATUS", liveStatus);
        intent.putExtra("IS_OPEN", isOpen);
        intent.putExtra("START_TIME", startTime);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        // getStringExtra returns null for a missing key, so these fields can be null even when an
        // intent exists. The fallback values apply only when there is no intent at all.
        roomId = getIntent() != null ? getIntent().getStringExtra("roomId") : "";
        roomName = (getIntent() != null) ? getIntent().getStringExtra("roomName") : "直播间";
        liveStatus = (getIntent() != null) ? getIntent().getStringExtra("LIVE_STATUS") : "";
        isOpen = (getIntent() != null) ? getIntent().getStringExtra("IS_OPEN") : "";
        startTime = (getIntent() != null) ? getIntent().getStringExtra("START_TIME") : "";
        return R.layout.live_activity_vertical_audient_room_layout;
    }

    @Override
    protected void initView() {
        SkinUtils.setSkinType("black");
        endLiveLayout = findViewById(R.id.endLiveLayout);
        endLiveAnchorName = findViewById(R.id.endLiveAnchorName);
        endLiveDuration = findViewById(R.id.endLiveDuration);
        endLiveVisitCount = findViewById(R.id.endLiveVisitCount);
        endLiveRewoard = findViewById(R.id.endLiveRewoard);
        topLayout = findViewById(R.id.topLayout);
        // Pads the top bar so its controls sit below the status bar.
        StatusBarUtil.setPaddingSmart(this, topLayout);
        videoThumb = findViewById(R.id.videoThumb);
        countdownLayout = findViewById(R.id.countdownLayout);
        countDownView = findViewById(R.id.countDownView);
        // When the countdown finishes, nothing happens here; any status change must come from the
        // fragment's callbacks.
        countDownView.setFinishListener(new CountDownView.OnFinishListener() {
            @Override
            public void onFinish() {

            }
        });
        anchorPaused = findViewById(R.id.anchorPaused);
        flOffline = findViewById(R.id.flOffline);
        offline = findViewById(R.id.offline);
        close = findViewById(R.id.close);
        close.setOnClickListener(v -> {
            finish();
        });
        mViewPager = findViewById(R.id.mViewPager);
        mVideoPlayer = findViewById(R.id.mVideoPlayer);

        // A static GSY setting, so it applies to every GSY player, not just this one.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);

        List<Fragment> list = new ArrayList<>();
        VerticalAudienceAllFunsFragment allFunsFragment = VerticalAudienceAllFunsFragment.newInstance(roomId, roomName, liveStatus, isOpen, startTime);
        allFunsFragment.setOnQueryDetailListener(new VerticalAudienceAllFunsFragment.OnQueryDetailListener() {
            @Override
            public void onQuerySuccess(String playerUrl, String cover, String status, int type) {
                // The three non-playing statuses pass true as the final argument to
                // loadCoverImage; every other status passes false.
                if ("pause".equals(status) || "end".equals(status) || "wait".equals(status)) {
                    mVideoPlayer.loadCoverImage(cover, R.drawable.base_player_default_img, true);
                } else {
                    mVideoPlayer.loadCoverImage(cover, R.drawable.base_player_default_img, false);
                }
                // The Referer header is sent with the stream request. setUpLazy only records the
                // URL and headers; playback begins when startPlay or onRefresh calls
                // startPlayLogic.
                Map<String, String> header = new LinkedHashMap<>();
                header.put("Referer", "https://app.example");
                mVideoPlayer.setUpLazy(playerUrl, false, null, header, "");
            }

            @Override
            public void startPlay() {
                mVideoPlayer.startPlayLogic();
            }

            @Override
            public void onRefresh() {
                mVideoPlayer.startPlayLogic();
            }

            @Override
            public void loadThumb(String cover) {
                ImageBinder.loadCoverImage(videoThumb, cover, R.drawable.base_player_default_img, true);
            }

            @Override
            public void thumbShow(boolean isShow) {
                videoThumb.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void showLivePause(boolean isShow) {
                // Goes through getCurPlay so that a full-window player, when present, is paused or
                // restarted instead of the inline one. A cover bitmap is loaded before pausing.
                if (isShow) {
                    getCurPlay().loadCoverBitmap();
                    getCurPlay().onVideoPause();
                } else {
                    getCurPlay().startPlayLogic();
                }
            }

            @Override
            public void showLiveOffline(boolean isOffline) {
                flOffline.setVisibility(isOffline ? View.VISIBLE : View.GONE);
                // Only the offline case touches playback; clearing the offline state hides the
                // overlay but does not restart the stream.
                if (mVideoPlayer != null) {
                    if (isOffline) {
                        mVideoPlayer.onVideoPause();
                    }
                }
            }

            @Override
            public void setCountDownTime(long timeLeft) {
                countTime = timeLeft;
                countDownView.setTime(timeLeft);
            }

            @Override
            public void showCountDownTime(boolean isShow) {
                countdownLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }

            @Override
            public void showLiveEnd(boolean isShow, LiveRoomInfo liveRoomInfo) {
                endLiveLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
                if (isShow) {
                    // Stops playback on the shared GSY manager. liveRoomInfo must be non-null
                    // whenever isShow is true. The duration is multiplied into a long in
                    // milliseconds, so 90 becomes 90000 before formatting.
                    GSYVideoManager.instance().stop();
                    endLiveAnchorName.setText(liveRoomInfo.getCuserName());
                    endLiveVisitCount.setText(NumFormatUtil.formatNum(liveRoomInfo.getTotalVisits()));
                    endLiveDuration.setText(TimeFormateUtils.formatTime(liveRoomInfo.getLiveDuration() * 1000L));
                }
            }

            @Override
            public void keyboardShow(boolean isShow) {
                // The close button is shown only while the keyboard is reported as showing.
                close.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onBack(TextView zoomTime, SeekBar seekBar, TextView totalTime) {
                // Hands the fragment's time labels and seek bar to the player, which then drives
                // them.
                mVideoPlayer.setProgressBar(zoomTime, seekBar, totalTime);
            }

            @Override
            public void changeLiveStatus(String status) {
                // Updating the field here makes the next onPause and onResume use the new status.
                // For example, after "pause", lifecycle events no longer touch playback until the
                // status returns to "back" or "live".
                VerticalAudientRoomActivity.this.liveStatus = status;
                if ("pause".equals(liveStatus) || "end".equals(liveStatus) || "wait".equals(status)) {
                    videoThumb.setVisibility(View.VISIBLE);
                } else {
                    videoThumb.setVisibility(View.GONE);
                }
                // The paused overlay appears only for "pause", while the thumbnail also covers
                // "end" and "wait".
                anchorPaused.setVisibility("pause".equals(liveStatus) ? View.VISIBLE : View.GONE);

            }
        });
        // When the player resets, the fragment shows its start button again.
        mVideoPlayer.setControlListener(new EmptyControlVideoPlayer.ControlListener() {
            @Override
            public void onVideoReset() {
                allFunsFragment.showStartBtn();
            }
        });
        // Page 0 is an empty fragment and page 1 holds the controls. Opening on page 1 lets the
        // viewer swipe left to reveal the bare video.
        list.add(new VerticalEmptyFragment());
        list.add(allFunsFragment);
        mAdapter = new AudientRoomPagerAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(1);
    }

    @Override
    protected void initData() {

    }

    /**
     * Returns the full-window player if one is attached, otherwise the inline player.
     */
    private EmptyControlVideoPlayer getCurPlay() {
        if (mVideoPlayer.getFullWindowPlayer() != null) {
            return (EmptyControlVideoPlayer) mVideoPlayer.getFullWindowPlayer();
        }
        return mVideoPlayer;
    }

    @Override
    protected void onPause() {
        // The flag is set before any other step so that onResume knows a pause happened, even when
        // the status skips the block below.
        isPause = true;
        super.onPause();
        if ("back".equals(liveStatus) || "live".equals(liveStatus)) {
            getCurPlay().loadCoverBitmap();
            getCurPlay().onVideoPause();
            // Also pauses every video held by CustomManager, not only the current player.
            CustomManager.onPauseAll();
        }
    }

    @Override
    protected void onResume() {
        // After a pause, for example going to the background and back, isPause is true and the
        // stream restarts. On the first resume after creation it is false, so onVideoResume is
        // called instead.
        if ("back".equals(liveStatus) || "live".equals(liveStatus)) {
            if (isPause) {
                getCurPlay().startPlayLogic();
            } else {
                getCurPlay().onVideoResume();
            }
        }
        // Cleared here so that a later resume with no pause in between resumes instead of
        // restarting.
        isPause = false;
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the inline player and clears every video CustomManager holds once the activity
        // is gone.
        mVideoPlayer.release();
        CustomManager.clearAllVideo();
    }
}
