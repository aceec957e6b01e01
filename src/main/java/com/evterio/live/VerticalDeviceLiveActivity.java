/*
 * Shows the room while a device is streaming: the player starts on the stream URL from the intent,
 * and an anchor-side fragment is placed over it in a container. After recreation, an existing
 * fragment in that container is reused instead of adding a second one. Closing goes through the
 * fragment: the back key calls its closeLive, and its close callback finishes the activity.
 */
package com.evterio.live;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.evterio.base.mvp.persenter.BasePresenter;
import com.evterio.live.fragments.VerticalAnchorAllFunsFragment;
import com.evterio.live.widget.VerticalLiveRoomHeaderLayout;
import com.evterio.mediaplayer.EmptyControlVideoPlayer;

/**
 * 设备直播时的直播间
 */
public class VerticalDeviceLiveActivity extends FullScreenBaseActivity {

    private String roomId, roomName, streamUrl;
    private VerticalAnchorAllFunsFragment funsFragment;
    private EmptyControlVideoPlayer mVideoPlayer;
    public static void startActivity(Context context, String roomId, String roomName, String streamUrl) {
        Intent intent = new Intent(context, VerticalDeviceLiveActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("roomName", roomName);
        intent.putExtra("streamUrl", streamUrl);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        // Each extra is null when its key is missing. The fallback values apply only when there is
        // no intent.
        roomId = getIntent() != null ? getIntent().getStringExtra("roomId") : "";
        roomName = (getIntent() != null) ? getIntent().getStringExtra("roomName") : "直播间";
        streamUrl = getIntent() != null ? getIntent().getStringExtra("streamUrl") : "";
        return R.layout.live_activity_device_live_layout;
    }

    @Override
    protected void initView() {
        mVideoPlayer = findViewById(R.id.mVideoPlayer);
        // Sets up and starts playback straight away, with no status check, unlike the audience
        // room.
        mVideoPlayer.setUp(streamUrl, false, "");
        mVideoPlayer.startPlayLogic();
        FragmentManager manager = getSupportFragmentManager();
        // After recreation, the fragment manager may already hold the restored fragment. Reusing
        // it avoids stacking two copies in the same container.
        if (manager.findFragmentById(R.id.mAnchorAllFuns) instanceof VerticalAnchorAllFunsFragment) {
            funsFragment = (VerticalAnchorAllFunsFragment) manager.findFragmentById(R.id.mAnchorAllFuns);
        } else {
            funsFragment = VerticalAnchorAllFunsFragment.getInstance(roomId, roomName, true);
            // commitAllowingStateLoss lets the add go ahead even if instance state has already
            // been saved, at the cost of the transaction possibly not being restored.
            manager.beginTransaction().add(R.id.mAnchorAllFuns, funsFragment).commitAllowingStateLoss();
        }
        // Set on every initView, because a restored fragment does not carry this activity's
        // listener over.
        funsFragment.setElementOnclickListener(new VerticalLiveRoomHeaderLayout.ElementOnclickListener() {
            @Override
            public void onClose() {
                finish();
            }

            @Override
            public void focusClick() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the back key closes the screen only if the fragment's closeLive
        // leads there.
        funsFragment.closeLive();
    }

    @Override
    protected void initData() {

    }
}
