/*
 * Runs the camera preview screen shown before a broadcast starts, using a KSYStreamer that draws
 * the camera into mGLSurfaceView. Taps on the controls set orientation, camera, the beauty filter,
 * a named image filter, the push mode and one share platform, and each choice is kept in a field.
 * The start button asks LiveRoomPresenter to start the live; startLiveSuccess then either shares
 * first or goes straight to jumpAnchorLiveRoom, which copies those fields into a LiveConfig for
 * MyLiveManagerActivity. Resume and pause swap the streamer between the camera and a still image.
 * preFilter and isBeautyOpened are shared by the beauty and filter paths so filters are replaced
 * rather than stacked.
 */
package com.evterio.live;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.evterio.base.mvp.baseui.BaseActivity;
import com.evterio.base.mvp.inject.InjectPresenter;
import com.evterio.live.model.LiveConfig;
import com.evterio.live.mvp.LiveRoomConst;
import com.evterio.live.mvp.LiveRoomPresenter;
import com.evterio.live.mvp.UpdateLiveRoomConst;
import com.evterio.live.mvp.UpdateLiveRoomPresenter;
import com.evterio.live.utils.FilterUtils;
import com.evterio.live.widget.BeautyDialog;
import com.evterio.live.widget.CommonStyleDialog;
import com.evterio.live.widget.FiltersListDialog;
import com.evterio.live.widget.LiveShareTipPopupwindow;
import com.evterio.live.widget.PrepareGoodsListDialog;
import com.zenbefen.evterio.base.business.CommonApi;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.share.IShare;
import com.zenbefen.evterio.base.service.share.ShareInfo;
import com.zenbefen.evterio.base.ui.statusbar.StatusBarUtil;
import com.zenbefen.evterio.base.utils.CopyUtils;
import com.zenbefen.evterio.base.utils.HandlerUtils;
import com.ksyun.media.streamer.filter.imgtex.ImgBeautyProFilter;
import com.ksyun.media.streamer.filter.imgtex.ImgFilterBase;
import com.ksyun.media.streamer.filter.imgtex.ImgTexFilterBase;
import com.ksyun.media.streamer.kit.KSYStreamer;

import java.util.HashMap;
import java.util.Map;

public class LiveCameraPreviewActivity extends BaseActivity<LiveRoomPresenter>
        implements ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener, LiveRoomConst.LiveRoomView, UpdateLiveRoomConst.UpdateLiveRoomView {

    public final static String TAG = LiveCameraPreviewActivity.class.getSimpleName();

    protected GLSurfaceView mGLSurfaceView;
    protected KSYStreamer mStreamer;
    /**
     * Still image that handleOnPause hands to startImageCapture while the camera is stopped.
     */
    protected String mBgImagePath = "assets://bg.jpg";
    /**
     * 横屏推流
     * 录制与推流都是横屏/竖屏
     */
    protected boolean mIsLandscape = false;
    private LinearLayout topLayout;
    private ImageView back;
    private TextView startLive;

    private LinearLayout screenLayout, cameraLayout, goodsList, beautyLayout, filterLayout;
    private ImageView screenOrientation;
    private RadioButton phonePushFlow, devicePushFlow;
    private ImageView copyLink;
    private CheckBox shareFriendCircle, shareWechat, shareQQ, shareSina;
    private BeautyDialog beautyDialog;
    private String roomId, roomName, streamUrl;
    /**
     * Request code that onRequestPermissionsResult matches before it acts on the result.
     */
    protected static final int PERMISSION_REQUEST_CAMERA_AUDIOREC = 1;

    @InjectPresenter
    private UpdateLiveRoomPresenter updateLiveRoomPresenter;

    //当前默认值
    private int defaultDermabrasionProgress = 0, defaultSkinwhiteningProgress = 0, defaultRuddyProgress = 0;
    //当前调整的美颜效果
    private int dermabrasionProgress = 0, skinwhiteningProgress = 0, ruddyProgress = 0;
    /**
     * Built lazily by createBeautyFilter and set back to null when beauty is turned off, so
     * turning it on again builds a fresh filter and reads its defaults again.
     */
    private ImgBeautyProFilter beautyProFilter;
    /**
     * Starts true. Each camera switch sets it to isFrontCamera(), and
     * jumpAnchorLiveRoom passes its inverse to LiveConfig.setBack.
     */
    private boolean isFrontCamera = true;
    /*********直播状态参数********/
    private boolean isBeautyOpened = false;
    /**
     * Only the filter dialog's callback sets this, to true for any non-empty name, and
     * jumpAnchorLiveRoom passes it on.
     */
    private boolean isFilterOpened = false;
    /**
     * Last named filter that setFilter installed, so the next choice replaces it in place;
     * enableBeautyFilter clears it whenever it resets the filter chain.
     */
    private ImgFilterBase preFilter;

    /**
     * Passes the room id, name and push URL as extras; getLayoutId reads them back under the same
     * keys.
     */
    public static void startActivity(Context context, String roomId, String roomName, String streamUrl) {
        Intent intent = new Intent(context, LiveCameraPreviewActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("roomName", roomName);
        intent.putExtra("streamUrl", streamUrl);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // The fallbacks apply only when there is no intent; a missing extra still yields null from
        // getStringExtra, and that null then reaches the start-live request and the share URL.
        roomId = (getIntent() != null) ? getIntent().getStringExtra("roomId") : "";
        roomName = (getIntent() != null) ? getIntent().getStringExtra("roomName") : "直播间";
        streamUrl = (getIntent() != null) ? getIntent().getStringExtra("streamUrl") : "";
        return R.layout.live_activity_camera_preview;
    }

    @Override
    protected void initView() {
        // The streamer is created right after the layout is set and before setDisplayPreview,
        // which needs both the streamer and the surface view.
        setContentView(getLayoutId());
        // init streamer
        mStreamer = new KSYStreamer(this);

        topLayout = findViewById(R.id.topLayout);
        StatusBarUtil.setPaddingSmart(this, topLayout);
        mGLSurfaceView = findViewById(R.id.gl_surface_view);
        back = findViewById(R.id.back);
        startLive = findViewById(R.id.startLive);
        screenOrientation = findViewById(R.id.screenOrientation);
        screenLayout = findViewById(R.id.screenLayout);
        cameraLayout = findViewById(R.id.cameraLayout);
        goodsList = findViewById(R.id.goodsList);
        beautyLayout = findViewById(R.id.beautyLayout);
        filterLayout = findViewById(R.id.filterLayout);
        phonePushFlow = findViewById(R.id.phonePushFlow);
        devicePushFlow = findViewById(R.id.devicePushFlow);
        copyLink = findViewById(R.id.copyLink);
        shareFriendCircle = findViewById(R.id.shareFriendCircle);
        shareWechat = findViewById(R.id.shareWechat);
        shareQQ = findViewById(R.id.shareQQ);
        shareSina = findViewById(R.id.shareSina);

        // Runs before any listener is attached, so the box becomes checked without onClick
        // running. sharePlatform is set here to match, and no popup appears.
        shareFriendCircle.performClick();
        sharePlatform = IShare.Platform.WECHAT_CIRCLE;
        // Listeners are attached only after the default share box is ticked above, so that tick
        // shows no popup.
        copyLink.setOnClickListener(this);
        back.setOnClickListener(this);
        screenLayout.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);
        goodsList.setOnClickListener(this);
        beautyLayout.setOnClickListener(this);
        phonePushFlow.setOnClickListener(this);
        devicePushFlow.setOnClickListener(this);
        filterLayout.setOnClickListener(this);
        shareFriendCircle.setOnClickListener(this);
        shareWechat.setOnClickListener(this);
        shareQQ.setOnClickListener(this);
        shareSina.setOnClickListener(this);
        startLive.setOnClickListener(this);

        // Binds the preview surface here; the camera itself starts in handleOnResume once
        // permissions allow.
        setDisplayPreview();
    }

    @Override
    protected void initData() {

    }

    protected void setDisplayPreview() {
        mStreamer.setDisplayPreview(mGLSurfaceView);
    }

    @Override
    protected LiveRoomPresenter createPresenter() {
        return new LiveRoomPresenter();
    }

    /**
     * Reverses handleOnPause: stops the still-image source, starts the camera through the
     * permission check and goes back to real audio.
     */
    protected void handleOnResume() {
        mStreamer.onResume();
        mStreamer.stopImageCapture();

        startCameraPreviewWithPermCheck();
        mStreamer.setUseDummyAudioCapture(false);
    }

    /**
     * While paused the camera is stopped, the streamer's video source becomes the image at
     * mBgImagePath and its audio becomes dummy audio.
     */
    protected void handleOnPause() {
        mStreamer.onPause();
        mStreamer.stopCameraPreview();
        mStreamer.startImageCapture(mBgImagePath);
        mStreamer.setUseDummyAudioCapture(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        handleOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        handleOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tip popup is dismissed before the activity goes away so no window stays attached to
        // it, then the streamer is released.
        if (popupwindow != null) {
            popupwindow.dismiss();
            popupwindow = null;
        }
        mStreamer.release();
    }

    protected void enableBeautyFilter(boolean enable) {
        // The error listener is installed again on every call; on a filter error it shows a toast
        // and makes the same reset call used below.
        mStreamer.getImgTexFilterMgt().setOnErrorListener(new ImgTexFilterBase.OnErrorListener() {
            @Override
            public void onError(ImgFilterBase filter, int errno) {
                Toast.makeText(getApplicationContext(),
                        "当前机型不支持该滤镜", Toast.LENGTH_SHORT).show();
                //将滤镜设置为标准滤镜
                mStreamer.getImgTexFilterMgt().setFilter(mStreamer.getGLRender(), 0);
            }
        });
        if (enable) {
            //设置滤镜之前，取消之前的滤镜,否则美颜开又重新叠加
            if (!isBeautyOpened) {
                mStreamer.getImgTexFilterMgt().setFilter(mStreamer.getGLRender(), 0);
                preFilter = null;
                // After the reset, the beauty filter becomes the only filter if the manager holds
                // none, or is added to whatever is left.
                if (mStreamer.getImgTexFilterMgt().getFilter() == null) {
                    mStreamer.getImgTexFilterMgt().setFilter(beautyProFilter);
                } else {
                    mStreamer.getImgTexFilterMgt().addFilter(beautyProFilter);
                }
            }
        } else {
            // Turning beauty off resets the whole chain, which also drops any named filter since
            // preFilter is cleared, while isFilterOpened keeps its value.
            mStreamer.getImgTexFilterMgt().setFilter(mStreamer.getGLRender(), 0);
            preFilter = null;
        }

        // Stored last so jumpAnchorLiveRoom reports the state the user chose.
        isBeautyOpened = enable;
    }

    protected void startCameraPreviewWithPermCheck() {
        int cameraPerm = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int audioPerm = ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        // The preview starts at once only when both camera and audio are granted; otherwise five
        // permissions are requested on API 23 and up, and on older versions nothing starts here.
        if (cameraPerm != PackageManager.PERMISSION_GRANTED
                || audioPerm != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},
                        PERMISSION_REQUEST_CAMERA_AUDIOREC);
            }
        } else {
            mStreamer.startCameraPreview();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == PERMISSION_REQUEST_CAMERA_AUDIOREC) {
            // Only the first result, which belongs to the camera permission asked first, decides
            // whether the preview starts.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mStreamer.startCameraPreview();
            } else {
                Toast.makeText(getApplicationContext(), "No CAMERA or AudioRecord permission", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * 创建美颜滤镜
     */
    private void createBeautyFilter() {
        if (beautyProFilter == null) {
            // The int 3 is passed to the filter's constructor as given.
            beautyProFilter = new ImgBeautyProFilter(mStreamer.getGLRender(), this, 3);
            // The ratios are turned into the 0 to 100 slider scale with int truncation, e.g. a
            // grind ratio of 0.4 gives 40.
            defaultDermabrasionProgress = (int) (beautyProFilter.getGrindRatio() * 100);
            defaultSkinwhiteningProgress = (int) (beautyProFilter.getWhitenRatio() * 100);
            // Ruddy maps the ratio's range of -1 to 1 onto 0 to 100: a ratio of 0.5 gives
            // 0.5*50+50 = 75, and setBeautyProgress undoes this.
            defaultRuddyProgress = (int) ((beautyProFilter.getRuddyRatio() * 50) + 50);
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference against the fields bound in initView.
        if (v == screenLayout) {
            //切换横屏、竖屏
            if (!mIsLandscape) {
                mIsLandscape = true;
                // Rotation and screen orientation move together: 90 degrees for landscape and 0
                // for portrait, and the selected state of screenOrientation mirrors mIsLandscape.
                mStreamer.setRotateDegrees(90);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                mIsLandscape = false;
                mStreamer.setRotateDegrees(0);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            screenOrientation.setSelected(mIsLandscape);
        } else if (v == cameraLayout) {
            //前后置摄像头切换
            mStreamer.switchCamera();
            // The flag is read back from the streamer rather than flipped here, so it matches the
            // camera actually in use.
            isFrontCamera = mStreamer.isFrontCamera();
        } else if (v == beautyLayout) {
            //美颜
            if (beautyDialog == null) {
                // The dialog is built once, so its landscape flag is the value from the first tap;
                // later taps only refresh the default progress and show it.
                beautyDialog = new BeautyDialog(this);
                beautyDialog.setLand(mIsLandscape);
                beautyDialog.setBeautyListener(beautyListener);
            }
            // Ensures beautyProFilter and the defaults exist before the dialog shows them and
            // before setBeautyProgress uses the filter.
            createBeautyFilter();
            beautyDialog.setDefaultProgress(defaultDermabrasionProgress, defaultSkinwhiteningProgress, defaultRuddyProgress);
            beautyDialog.show();
        } else if (v == goodsList) {
            //商品列表
            PrepareGoodsListDialog goodsListDialog = new PrepareGoodsListDialog(v.getContext());
            goodsListDialog.setLand(mIsLandscape);
            goodsListDialog.show();
        } else if (v == back) {
            finish();
        } else if (v == phonePushFlow) {
            //手机直播
            if (phonePushFlow.isChecked()) {
                devicePushFlow.setChecked(false);
            }
        } else if (v == devicePushFlow) {
            //助手推流
            if (devicePushFlow.isChecked()) {
                phonePushFlow.setChecked(false);
            }
        } else if (v == shareFriendCircle) {
            //分享到朋友圈
            shareWechat.setChecked(false);
            shareQQ.setChecked(false);
            shareSina.setChecked(false);
            sharePlatform = IShare.Platform.WECHAT_CIRCLE;
            showShareOpenOrClosePopupwindow(shareFriendCircle, "朋友圈");
        } else if (v == shareWechat) {
            //分享到微信
            shareFriendCircle.setChecked(false);
            shareQQ.setChecked(false);
            shareSina.setChecked(false);
            sharePlatform = IShare.Platform.WECHAT;
            showShareOpenOrClosePopupwindow(shareWechat, "微信");
        } else if (v == shareQQ) {
            //分享到QQ
            shareFriendCircle.setChecked(false);
            shareWechat.setChecked(false);
            shareSina.setChecked(false);
            sharePlatform = IShare.Platform.QQ;
            showShareOpenOrClosePopupwindow(shareQQ, "QQ");
        } else if (v == shareSina) {
            //分享到微博
            shareFriendCircle.setChecked(false);
            shareWechat.setChecked(false);
            shareQQ.setChecked(false);
            sharePlatform = IShare.Platform.SINA;
            showShareOpenOrClosePopupwindow(shareSina, "微博");
        } else if (v == copyLink) {
            //复制链接
            CommonStyleDialog commonStyleDialog = new CommonStyleDialog(v.getContext());
            commonStyleDialog.setRightButtonText("复制链接");
            commonStyleDialog.setTipMessage("https://www.baidu.com");
            commonStyleDialog.setRightButtonOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonStyleDialog.dismiss();
                    CopyUtils.copy(v.getContext(), "https://www.baidu.com");
                    Toast.makeText(v.getContext(), "复制成功", Toast.LENGTH_SHORT).show();
                }
            });
            commonStyleDialog.show();
        } else if (v == startLive) {
            //开始直播，调用开启直播接口
            Map<String, String> param = new HashMap<String, String>();
            param.put("roomId", roomId);
            mPresenter.startLive(param);

        } else if (v == filterLayout) {
            //滤镜
            FiltersListDialog filtersListDialog = new FiltersListDialog(this);
            filtersListDialog.setFilterChangeListener(filterChangeListener);
            filtersListDialog.show();
        }
    }

    /**
     * 滤镜监听。开关过滤
     */
    private FiltersListDialog.FilterChangeListener filterChangeListener = new FiltersListDialog.FilterChangeListener() {
        @Override
        public void onChange(String filterName) {
            // An empty or null name counts as filters off, yet setFilter is still called with it.
            isFilterOpened = !TextUtils.isEmpty(filterName);
            currentFilterName = filterName;
            setFilter(filterName);
        }
    };

    private String currentFilterName;

    /**
     * 设置滤镜，替换之前设置的滤镜
     */
    private void setFilter(String filterName) {
        // When a named filter was set before, the new one replaces it in place so the beauty
        // filter stays in the chain; otherwise it becomes the only filter or is appended.
        ImgFilterBase newFilter = FilterUtils.getFilter(this, filterName, mStreamer.getGLRender());
        if (preFilter != null) {
            mStreamer.getImgTexFilterMgt().replaceFilter(preFilter, newFilter);
        } else {
            if (mStreamer.getImgTexFilterMgt().getFilter() == null) {
                mStreamer.getImgTexFilterMgt().setFilter(newFilter);
            } else {
                mStreamer.getImgTexFilterMgt().addFilter(newFilter);
            }
        }
        // Remembered so the next choice replaces it; enableBeautyFilter clears it when it resets
        // the chain.
        preFilter = newFilter;
    }

    /**
     * 美颜监听。开关美颜，和美颜度调整
     */
    private BeautyDialog.BeautyListener beautyListener = new BeautyDialog.BeautyListener() {

        @Override
        public void openBeauty(boolean open) {
            // Turning off drops the filter object, so the next open builds a new one and reloads
            // the default progress.
            if (open) {
                createBeautyFilter();
            } else {
                beautyProFilter = null;
            }
            enableBeautyFilter(open);
        }

        @Override
        public void setBeautyProgress(int dermabrasion, int skinwhitening, int ruddy) {
            dermabrasionProgress = dermabrasion;
            skinwhiteningProgress = skinwhitening;
            ruddyProgress = ruddy;
            // Needs beautyProFilter to exist; onClick builds it before the dialog is shown. The
            // slider values run 0 to 100 and become ratios, e.g. 40 gives 0.4.
            beautyProFilter.setGrindRatio(dermabrasion / 100f);
            beautyProFilter.setWhitenRatio(skinwhitening / 100f);
            // Inverse of the mapping in createBeautyFilter: ruddy 75 gives 75/50-1 = 0.5 and 0
            // gives -1.
            beautyProFilter.setRuddyRatio((ruddy / 50f) - 1);
            beautyDialog.updateProgress(dermabrasion, skinwhitening, ruddy);
        }
    };

    /*********
     * Live Start
     **************/
    private void jumpAnchorLiveRoom() {
        // Collects the preview choices so the live room can start in the same state: camera side,
        // beauty on or off and its three levels, filter on or off and its name.
        LiveConfig liveConfig = new LiveConfig();
        liveConfig.setBack(!isFrontCamera);
        liveConfig.setBeautyOpen(isBeautyOpened);
        liveConfig.setDermabrasionProgress(dermabrasionProgress);
        liveConfig.setSkinwhiteningProgress(skinwhiteningProgress);
        liveConfig.setRuddyProgress(ruddyProgress);
        liveConfig.setFilterOpen(isFilterOpened);
        liveConfig.setFilterName(currentFilterName);
        // Passing phonePushFlow's checked state chooses the phone as the push source; false means
        // the other mode.
        MyLiveManagerActivity.startActivity(this, roomId, roomName, phonePushFlow.isChecked(), mIsLandscape, streamUrl, liveConfig);
    }

    /*********
     * share
     **************/
    private IShare.Platform sharePlatform = IShare.Platform.NONE;

    /**
     * Shares the room to the ticked platform, then opens the anchor's room whatever the share's
     * outcome.
     */
    private void doShare() {
        ShareInfo info = new ShareInfo();
        info.title = roomName;
        info.description = roomName;
        // The link is the H5 live base URL followed by the room id.
        info.pathUrl = CommonApi.getH5LiveUrl(null, null) + roomId;
        info.isWebShare = true;
        IShare share = IService.getService(IShare.class);
        // Success, error and cancel each remove the listener and then open the live room, so
        // sharing never blocks the broadcast.
        share.addShareListener(new IShare.IShareListener() {
            @Override
            public void start(IShare.Platform platform) {
            }

            @Override
            public void onSuccess(IShare.Platform platform, ShareInfo info) {
                share.removeShareListener();
                jumpAnchorLiveRoom();
            }

            @Override
            public void onError() {
                share.removeShareListener();
                jumpAnchorLiveRoom();
            }

            @Override
            public void onCancel() {
                share.removeShareListener();
                jumpAnchorLiveRoom();
            }
        });
        // Uses the one platform left ticked; startLiveSuccess calls this only when that platform
        // is not NONE.
        share.share(this, info, sharePlatform);
    }

    //分享popupwindow
    private Runnable popupDismiss = new Runnable() {
        @Override
        public void run() {
            // Posted with a 3000 ms delay by showShareOpenOrClosePopupwindow, and it nulls the
            // field so onDestroy and the next popup see no window.
            if (popupwindow != null) {
                popupwindow.dismiss();
                popupwindow = null;
            }
        }
    };
    private LiveShareTipPopupwindow popupwindow;

    private void showShareOpenOrClosePopupwindow(CheckBox view, String title) {
        // Any popup still on screen is dismissed first, so at most one tip is shown at a time.
        if (popupwindow != null) {
            popupwindow.dismiss();
            popupwindow = null;
        }
        HandlerUtils.clear();
        // The checkbox has already toggled when onClick runs, so this is the new state and the
        // message says whether sharing to that platform was turned on or off.
        boolean isCheck = view.isChecked();
        String message = isCheck ? "已开启" : "已关闭";
        message += title + "分享";
        if (!isCheck) {
            sharePlatform = IShare.Platform.NONE;
        }
        popupwindow = new LiveShareTipPopupwindow(this);
        // setMessage returns three sizes; the first two are used as the popup's width and height
        // and the third is added to the upward offset.
        int[] widthHeight = popupwindow.setMessage(message);
        int width = widthHeight[0];
        int height = widthHeight[1];
        int popHeight = widthHeight[2];
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Centres the popup over the checkbox and places it above it with a 10 px gap, e.g. a box
        // at x 100 and 60 wide with a popup 120 wide gives x = 100+30-60 = 70.
        popupwindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() / 2 - width / 2, location[1] - height - popHeight - 10);
        HandlerUtils.postDelay(popupDismiss, 3000);
    }

    /*********
     * Live End
     **************/

    @Override
    public void updateRoomSuccess(boolean success) {
        // After a successful room update, start-live is requested with the same parameters as the
        // start button.
        if (success) {
            //更新成功，开始直播
            Map<String, String> param = new HashMap<String, String>();
            param.put("roomId", roomId);
            mPresenter.startLive(param);
        } else {
            showToast("开启直播失败");
        }
    }

    @Override
    public void startLiveSuccess(boolean success) {
        if (success) {
            // With no platform ticked, the room opens at once; otherwise doShare runs and opens it
            // once the share ends.
            if (sharePlatform == IShare.Platform.NONE) {
                jumpAnchorLiveRoom(); //直接开始直播
            } else {
                doShare(); //直播之后进行分享
            }
        } else {
            showToast("开启直播失败");
        }
    }
}
