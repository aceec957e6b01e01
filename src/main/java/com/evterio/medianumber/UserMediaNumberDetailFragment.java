/*
 * Shows the profile page of one media account. It reads the account and fan ids from the fragment
 * arguments, asks MediaNumberDetailApi for the detail, and fills the header views, a tabbed pager
 * and a follow button from the listener callbacks. Follow results come back through focusStatus,
 * which updates isFocused, the shown fan count and a shared FocusStateChageUtil record, then posts
 * a ShortVideoFocusFansEvent. The fragment is on the default EventBus from onCreateView until
 * onDestroyView: a UserEvent switches it to another account and reloads, and follow changes from
 * the video detail page adjust the button and count.
 */
package com.evterio.medianumber;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evterio.medianumber.model.MediaNumberDetailInfo;
import com.evterio.medianumber.network.MediaNumberDetailApi;
import com.google.android.material.tabs.TabLayout;
import com.zenbefen.evterio.base.business.FocusChangeApi;
import com.zenbefen.evterio.base.business.FocusStateChageUtil;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.business.event.BackEvent;
import com.zenbefen.evterio.base.business.event.ShortVideoFocusFansEvent;
import com.zenbefen.evterio.base.business.event.UserEvent;
import com.zenbefen.evterio.base.business.model.DynamicInfo;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.log.ILog;
import com.zenbefen.evterio.base.service.log.StatisticsInfo;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.ui.fragment.BasePageFragment;
import com.zenbefen.evterio.base.ui.fragment.PageShowNotify;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.ui.statusbar.StatusBarUtil;
import com.zenbefen.evterio.base.utils.ToastUtils;
import com.zenbefen.evterio.base.utils.UrlUtils;
import com.zenbefen.evterio.base.utils.UtilsTools;
import com.zenbefen.evterio.base.utils.ViewUtils;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserMediaNumberDetailFragment extends Fragment{
    /**
     * Bundle keys that newInstance writes and onCreateView reads back, so getArguments must hold
     * both for the fragment to load.
     */
    private static final String MEDIA_NUM_ID = "MEDIA_NUM_ID";
    private static final String FANS_ID = "FANS_ID";

    private TextView name;
    private TextView focus;
    private TextView focusCount;
    private TextView likeCount;
    private TextView articleCount;
    private ImageView thumbnail;
    private ImageView adminImage;
    private TextView fansCount;
    private TextView mediaNumDesc;

    /**
     * Starts false and is set only by focusStatus or a video-detail event. A click on the follow
     * button reads it to choose between addFocus and cancelFocus.
     */
    private boolean isFocused = false;
    private String mediaNumId;
    private String fansId;
    private MediaNumberDetailApi detailApi;
    /**
     * Copied from the detail before initPager runs, so the pager adapter receives the account's
     * identity. The value 1 also shows the admin badge.
     */
    private int identity;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MyMediaPagerAdapter pageAdapter;
    private String docCompanyId;
    private ImageView backgroudIV;
    /**
     * Created on the first avatar preview and cleared on each later one, so it holds exactly one
     * entry when it is handed to the preview screen.
     */
    private ArrayList<ImageInfo> imageInfo;
    /**
     * Local copy of the fan count. Each detail load resets it from the server, and each follow
     * change moves it by one. An unfollow at 0 leaves it at 0.
     */
    private int currentFocusCount = 0;
    /**
     * Both hold null until the first detail arrives. Until then a tap on the background opens
     * nothing, and the avatar preview gets a null URL.
     */
    private String linkUrl;
    private String thumUrl;

    /**
     * Passing the ids through setArguments lets the framework restore them when it recreates the
     * fragment.
     */
    public static UserMediaNumberDetailFragment newInstance(String mediaNumId , String fansId){
        UserMediaNumberDetailFragment fragment = new UserMediaNumberDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MEDIA_NUM_ID , mediaNumId);
        bundle.putString(FANS_ID , fansId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ids are read and the listener is attached before any query. initViews also runs
        // before queryDetail, because the callbacks write straight into these views.
        View view = inflater.inflate(R.layout.mn_fragment_user_medianum_detail_layout , container  ,false);
        mediaNumId = getArguments().getString(MEDIA_NUM_ID);
        fansId = getArguments().getString(FANS_ID);
        detailApi = new MediaNumberDetailApi(mediaNumId , fansId);
        detailApi.setDetailDataListener(detailDataListener);
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
        initViews(view);
        queryDetail(false);
        return view;
    }

    /**
     * Receives the results of detailApi. Only the detail-success, follow-status and follow-failure
     * callbacks act; the other callbacks do nothing.
     */
    private MediaNumberDetailApi.DetailDataListener detailDataListener = new MediaNumberDetailApi.DetailDataListener() {
        @Override
        public void onDetailInfoImgSuccess(MediaNumberDetailInfo detailInfo) {

        }

        @Override
        public void onDetailInfoSuccess(MediaNumberDetailInfo detailInfo , boolean isRefresh) {
            thumUrl = detailInfo.getThumbnail();
            ImageBinder.bindCircleImage(thumbnail , detailInfo.getThumbnail() , R.drawable.tx);
            // The blurred header uses the dedicated background image when one is set, and
            // otherwise falls back to the avatar URL.
            ImageBinder.loadImageBlurTransformation( backgroudIV, TextUtils.isEmpty(detailInfo.getColorfulCloudBackGround()) ? detailInfo.getThumbnail() :detailInfo.getColorfulCloudBackGround(), R.drawable.default_img);
            linkUrl = detailInfo.getBackImgLinkUrl();
            name.setText(detailInfo.getColorfulCloudName());
            articleCount.setText(UtilsTools.numberFormatToString(detailInfo.getContentNum()));
            likeCount.setText(UtilsTools.numberFormatToString(detailInfo.getLikeNum()));

            // The server value replaces any local plus-or-minus-one adjustments made since the
            // last load.
            currentFocusCount = detailInfo.getVolumeOfFollowed();
            fansCount.setText(UtilsTools.numberFormatToString(currentFocusCount));
            focusCount.setText(UtilsTools.numberFormatToString(detailInfo.getVolumeOfAttention()));
            likeCount.setText(UtilsTools.numberFormatToString(detailInfo.getLikeNum()));
            // When the description is empty, a placeholder sentence is shown after the same
            // prefix.
            mediaNumDesc.setText("简介: "+ (TextUtils.isEmpty(detailInfo.getUserDesc()) ? "还没有完善简介..." : detailInfo.getUserDesc()));
            identity = detailInfo.getIdentity();
            // The company id is taken from getCompanyid, or from getCompanyId when the first is
            // empty. Both statistics logs read it.
            docCompanyId = detailInfo.getCompanyid();
            if(TextUtils.isEmpty(docCompanyId)){
                docCompanyId = detailInfo.getCompanyId();
            }
            if(identity ==1 ){
                adminImage.setVisibility(View.VISIBLE);
            }else{
                adminImage.setVisibility(View.GONE);
            }
            // The pager is built only on a non-refresh load, from the current mediaNumId and
            // fansId fields. Every queryDetail(false) call replaces
            // the adapter.
            if(!isRefresh){
                initPager(mediaNumId , fansId);
            }
            // On the viewer's own profile the follow button is hidden and no follow query is made.
            // On any other profile the follow state is queried, and its answer arrives in
            // focusStatus.
            if(IService.getService(IUserData.class).getUserId().equals(UserMediaNumberDetailFragment.this.mediaNumId)){
                focus.setVisibility(View.GONE);
            }else{
                focus.setVisibility(View.VISIBLE);
                queryFocus();
            }
            // One page-view log is sent per successful detail load. This happens after name is
            // filled, because getInfo reads the title from that view.
            pvUploadLog();
        }

        @Override
        public void onDetailInfoFail(boolean isRefresh) {

        }

        @Override
        public void onListSuccess(int pageIndex, List<DynamicInfo> dataList) {

        }

        @Override
        public void focusStatus(boolean changed , boolean isFocused) {

            // The field is set first, because focusStateChange and the branches below read it. The
            // selected state and the shared record follow the new value.
            UserMediaNumberDetailFragment.this.isFocused = isFocused;
            focus.setSelected(isFocused);
            focusStateChange(isFocused);
            // When changed is false, only the label follows the queried state. When it is true,
            // the fan count moves by one, a toast is shown, and an attention log is sent only on
            // follow.
            if(!changed){
                if(UserMediaNumberDetailFragment.this.isFocused){
                    focus.setText("已关注");
                }else{
                    focus.setText("关注");
                }
            }else{
                if(UserMediaNumberDetailFragment.this.isFocused){
                    focus.setText("已关注");
                    currentFocusCount++;
                    ToastUtils.show("关注成功");
                    attentionUploadLog();
                }else{
                    focus.setText("关注");
                    // The guard keeps the shown count from going negative. For example, a count of
                    // 0 stays 0 after an unfollow.
                    if(currentFocusCount > 0){
                        currentFocusCount--;
                    }
                    ToastUtils.show("取消关注");
                }
                fansCount.setText(UtilsTools.numberFormatToString(currentFocusCount));
            }
            // The event is posted on every status callback. It is tagged with this page, and
            // onFocusFansStateChange ignores every tag except the video detail page, so this
            // fragment does not count its own event twice.
            ShortVideoFocusFansEvent event = new ShortVideoFocusFansEvent();
            event.isFocused = UserMediaNumberDetailFragment.this.isFocused;
            event.page = ShortVideoFocusFansEvent.PAGE_FGANSPROFILE_DETAIL;
            EventBus.getDefault().post(event);
        }

        @Override
        public void focusFail() {
            ToastUtils.show("关注失败");
        }

        @Override
        public void cancelFocusFail() {
            ToastUtils.show("取关失败");
        }
    };

    /**
     * Builds a new adapter on the child fragment manager and binds the tabs to it. identity must
     * already hold the current detail's value.
     */
    private void initPager(String mediaNumId , String fansId) {
        pageAdapter = new MyMediaPagerAdapter(getChildFragmentManager(), mediaNumId , fansId , identity);
        viewPager.setAdapter(pageAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void queryFocus() {
        detailApi.queryFocus();
    }

    /**
     * Fills a new record for each log call. docId, docUserId and beAttentionFansId all take
     * fansId, and the title and user name are copied from the name view's current text.
     */
    private StatisticsInfo getInfo(){
        StatisticsInfo info = new StatisticsInfo();
        info.docId = fansId;
        info.source = "dazzle";
        info.userId = IService.getService(IUserData.class).getUserId();
        info.docCompanyId = docCompanyId;
        info.docType = StatisticsInfo.getDocType(StatisticsInfo.ARTICLE_TYPE_MASTER);
        info.title = name.getText().toString();
        info.type = "anchor";
        info.pageId = "officialHomePage";
        info.docUserId = fansId;
        info.userName = name.getText().toString();
        info.beAttentionCompanyId = docCompanyId;
        info.beAttentionFansId = fansId;
        return info;
    }

    private void pvUploadLog(){
        IService.getService(ILog.class).addActionLogByPv(getInfo());
    }

    private void attentionUploadLog(){
        IService.getService(ILog.class).addActionLogByAttention(getInfo());
    }

    /**
     * The latest follow state is stored in the shared FocusStateChageUtil instance, keyed by the
     * current mediaNumId, for other screens to read.
     */
    private void focusStateChange(boolean state){
        // The account id is written before the changed flag and the state, so any reader of the
        // shared instance sees the three values together for this account.
        FocusStateChageUtil.getInstance().setUserId(mediaNumId);
        FocusStateChageUtil.getInstance().setFocusStateChange(true);
        FocusStateChageUtil.getInstance().setCurrentFocusState(state);
    }

    private void initViews(View view) {
        name = view.findViewById(R.id.name);
        focus = view.findViewById(R.id.focus);
        thumbnail = view.findViewById(R.id.thumbnail);
        backgroudIV = view.findViewById(R.id.backgroudIV);
        adminImage = view.findViewById(R.id.adminImage);
        focusCount = view.findViewById(R.id.focusCount);
        likeCount = view.findViewById(R.id.likeCount);
        articleCount = view.findViewById(R.id.articleCount);
        fansCount = view.findViewById(R.id.fansCount);
        likeCount = view.findViewById(R.id.likeCount);
        mediaNumDesc = view.findViewById(R.id.mediaNumDesc);
        RelativeLayout topLayout = view.findViewById(R.id.topLayout);
        // Pads the header below the status bar. The toolbar and its divider are hidden, and a
        // separate back button takes their place.
        StatusBarUtil.setPaddingSmart(getActivity(), topLayout);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.GONE);
        ImageView leftButton = view.findViewById(R.id.leftButton);
        View line = view.findViewById(R.id.line);
        line.setVisibility(View.GONE);
        leftButton.setImageResource(R.drawable.base_icon_back_black);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back posts a BackEvent instead of closing anything itself, so the screen's
                // subscriber decides how to go back.
                BackEvent event = new BackEvent();
                EventBus.getDefault().post(event);
            }
        });

        // Until focusStatus arrives, the button shows the unfollowed look, matching isFocused
        // being false. A click in that window calls addFocus.
        focus.setSelected(false);
        focus.setText("关注");
        focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The refresh flag is set before the login check, so it is set even when the tap
                // only leads to the login screen.
                FocusChangeApi.getInstance().setRefreshItem(true);
                // A logged-out user goes to login and no follow request is sent. A logged-in user
                // follows or unfollows based on isFocused.
                if(IService.getService(IUserData.class).isLogined()){
                    if(!isFocused){
                        detailApi.addFocus();
                    }else{
                        detailApi.cancelFocus();
                    }
                }else{
                    Router.launchLoginActivity(view.getContext());
                }
            }
        });

        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);

        // The indicator and the selected tab text use the app's main text color, and unselected
        // tabs use the fixed gray.
        tabLayout.setSelectedTabIndicatorColor(MainColorUtils.getMainTextColor(getActivity()));
        tabLayout.setTabTextColors(ContextCompat.getColor(view.getContext(), R.color.color_666666) ,MainColorUtils.getMainTextColor(getActivity()));

        thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadBigHead();
            }
        });

        // A tap does nothing until a detail with a non-empty link URL has loaded. The avatar URL
        // is passed along as the page image.
        ViewUtils.bindSingleClick(view, R.id.backgroudIV, new ViewUtils.SingleOnClicklistener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(linkUrl)){
                    Bundle bundle = new Bundle();
                    bundle.putString("WEB_URL", linkUrl);
                    bundle.putString("WEB_IMGURL", thumUrl);
                    Router.launchWebViewActivity(v.getContext(), bundle, false);
                }
            }
        });
    }

    /**
     * This single ImageInfo is rewritten and added again on each preview open.
     */
    ImageInfo info = new ImageInfo();
    private void loadBigHead(){
        if(imageInfo == null ){
            imageInfo = new ArrayList<ImageInfo>();
        }else{
            imageInfo.clear();
        }


        if(UrlUtils.isGif(thumUrl) ){
            info.setThumbnailUrl(thumUrl);
        }else{
            info.setThumbnailUrl(thumUrl);
        }
        info.setBigImageUrl(thumUrl);
        imageInfo.add(info);
        Intent intent = new Intent(getContext(), ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        //将图片的详细信息传入Bundle中
        bundle.putSerializable("IMAGE_INFO", imageInfo);
        //当前显示的图片默认显示第一张
        bundle.putInt("CURRENT_ITEM", 0);
        intent.putExtras(bundle);
        // Passing 0 for both animations opens the preview with no transition.
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(0,0);
    }

    /**
     * Switches the page to the account in the event. Both ids take the event's fansId, and
     * detailApi is re-pointed before it reloads. Because the reload is not a refresh, the success
     * path rebuilds the pager for the new account.
     */
    @Subscribe
    public void updateFansId(UserEvent event){
        mediaNumId = event.fansId;
        fansId = event.fansId;
        detailApi.setFansAndMediaId(event.fansId);
        detailApi.queryDetail(false);
    }

    /**
     * Applies a follow change made on the video detail page. The label, background, field and
     * count are updated here, but the selected state and FocusStateChageUtil are left unchanged.
     */
    @Subscribe
    public void onFocusFansStateChange(ShortVideoFocusFansEvent event) {
        if (event.page == ShortVideoFocusFansEvent.PAGE_VIDEO_DETAIL) {
            isFocused = event.isFocused;
            setFocusBackground(event.isFocused);
            if (event.isFocused) {
                focus.setText("已关注");
                currentFocusCount++;
            } else {
                focus.setText("关注");
                if(currentFocusCount > 0){
                    currentFocusCount--;
                }
            }
            fansCount.setText(UtilsTools.numberFormatToString(currentFocusCount));
        }
    }

    /**
     * When followed, the button shows gray text on a light gray fill. When not followed, it shows
     * white text on the app's main color.
     */
    private void setFocusBackground(boolean isFocus) {
        GradientDrawable gradientDrawable = (GradientDrawable) getActivity().getResources().getDrawable(R.drawable.user_media_focus_bg);
        if (isFocus) {
            focus.setTextColor(Color.parseColor("#999999"));
            gradientDrawable.setColor(Color.parseColor("#EBEDEF"));
        } else {
            gradientDrawable.setColor(MainColorUtils.getMainColor(getActivity()));
            focus.setTextColor(Color.WHITE);
        }
        focus.setBackgroundDrawable(gradientDrawable);
    }

    /**
     * Every call in this class passes false, so each successful load builds the pager as well.
     */
    private void queryDetail(boolean isRefresh) {
        detailApi.queryDetail(isRefresh);
    }

    protected PageShowNotify pageShowNotify = new PageShowNotify() {
        @Override
        public void onPageShow(BasePageFragment fragment) {
        }

        @Override
        public void onPageHide(BasePageFragment fragment) {
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView. After this point no UserEvent or follow
        // event reaches the fragment.
        EventBus.getDefault().unregister(this);
    }
}
