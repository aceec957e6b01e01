/*
 * Builds a KSYStreamer on the layout's GL surface, applies the camera, beauty and filter choices
 * from the intent's LiveConfig, then sets the push URL and starts preview and stream. The anchor's
 * controls sit in a VerticalAnchorAllFunsFragment, which is reused if already attached and added
 * otherwise. Its close callback stops the stream and finishes the screen, and the back key goes
 * through the same close prompt. The streamer is created in initView and released in onDestroy.
 */
package com.evterio.live;

import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;

import com.evterio.base.mvp.persenter.BasePresenter;
import com.evterio.live.fragments.VerticalAnchorAllFunsFragment;
import com.evterio.live.model.LiveConfig;
import com.evterio.live.utils.FilterUtils;
import com.evterio.live.widget.VerticalLiveRoomHeaderLayout;
import com.ksyun.media.streamer.filter.imgtex.ImgBeautyProFilter;
import com.ksyun.media.streamer.filter.imgtex.ImgFilterBase;
import com.ksyun.media.streamer.kit.KSYStreamer;

/**
 * The anchor's room when the phone streams: the camera with the preview's settings (camera,
 * beauty, filter) is pushed to the room's stream URL, with the anchor's controls over it.
 */
public class VerticalAnchorRoomActivity extends FullScreenBaseActivity {

    protected String roomId, roomName, streamUrl;
    protected LiveConfig liveConfig;
    protected KSYStreamer mStreamer;
    private VerticalAnchorAllFunsFragment funsFragment;

    public static void startActivity(Context context, String roomId, String roomName, String streamUrl, LiveConfig liveConfig) {
        context.startActivity(intent(context, VerticalAnchorRoomActivity.class, roomId, roomName, streamUrl, liveConfig));
    }

    /**
     * Shared intent builder that takes the target screen class, so another screen can reuse the
     * same extra keys; getLayoutId reads these exact keys back.
     */
    protected static Intent intent(Context context, Class<?> screen, String roomId, String roomName, String streamUrl, LiveConfig liveConfig) {
        Intent intent = new Intent(context, screen);
        intent.putExtra("roomId", roomId);
        intent.putExtra("roomName", roomName);
        intent.putExtra("streamUrl", streamUrl);
        intent.putExtra("LIVE_CONFIG", liveConfig);
        return intent;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        // The extras are read here, not in initView, and initView then uses streamUrl, liveConfig,
        // roomId and roomName from these fields.
        roomId = getIntent().getStringExtra("roomId");
        roomName = getIntent().getStringExtra("roomName");
        streamUrl = getIntent().getStringExtra("streamUrl");
        liveConfig = getIntent().getParcelableExtra("LIVE_CONFIG");
        return R.layout.live_activity_anchor_room_layout;
    }

    @Override
    protected void initView() {
        mStreamer = new KSYStreamer(this);
        mStreamer.setDisplayPreview((GLSurfaceView) findViewById(R.id.gl_surface_view));
        // With no LiveConfig the stream keeps the streamer's default camera and gets no beauty or
        // extra filter.
        if (liveConfig != null) {
            if (liveConfig.isBack()) {
                mStreamer.switchCamera();
            }
            if (liveConfig.isBeautyOpen()) {
                // The beauty filter is installed with setFilter first, and the named filter below
                // is added with addFilter after it.
                mStreamer.getImgTexFilterMgt().setFilter(new ImgBeautyProFilter(mStreamer.getGLRender(), this, 3));
            }
            ImgFilterBase filter = FilterUtils.getFilter(this, liveConfig.getFilterName(), mStreamer.getGLRender());
            // FilterUtils returns null when the config's filter name gives no filter, and then
            // nothing is added.
            if (filter != null) {
                mStreamer.getImgTexFilterMgt().addFilter(filter);
            }
        }
        // The URL is set before startStream so the push knows where to go.
        mStreamer.setUrl(streamUrl);
        mStreamer.startCameraPreview();
        mStreamer.startStream();
        // After a recreation the fragment manager may already hold the controls fragment; reusing
        // it avoids stacking a second copy in the same container.
        if (getSupportFragmentManager().findFragmentById(R.id.mAnchorAllFuns) instanceof VerticalAnchorAllFunsFragment) {
            funsFragment = (VerticalAnchorAllFunsFragment) getSupportFragmentManager().findFragmentById(R.id.mAnchorAllFuns);
        } else {
            funsFragment = VerticalAnchorAllFunsFragment.getInstance(roomId, roomName, false);
            getSupportFragmentManager().beginTransaction().add(R.id.mAnchorAllFuns, funsFragment).commitAllowingStateLoss();
        }
        // The fragment calls onClose only after the server confirms the live has ended, so the
        // stream stops and the screen finishes only then.
        funsFragment.setElementOnclickListener(new VerticalLiveRoomHeaderLayout.ElementOnclickListener() {
            @Override
            public void onClose() {
                mStreamer.stopStream();
                finish();
            }

            @Override
            public void focusClick() {
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly; it opens the fragment's end-live prompt, and only a
        // confirmed end closes the screen.
        funsFragment.closeLive();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the streamer built in initView once the screen is destroyed.
        mStreamer.release();
    }
}
