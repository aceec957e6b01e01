/*
 * Builds the user's personal-centre page: a header with name, intro and avatar, three statistics
 * lines, two count badges, and a column of entry rows that open other screens. The view is
 * inflated and bound once, and its widgets are kept in fields. Every onResume reads them again: it
 * fills the header from the local user-data service and starts three independent requests, one of
 * which can start a fourth, whose callbacks write into those fields. All clicks go through one
 * id-based dispatcher, and most entries send a signed-out user to the login screen instead.
 */
package com.evterio.usercenter.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evterio.usercenter.R;
import com.evterio.usercenter.bean.CircleManagerResult;
import com.evterio.seedingmaster.model.MediaNumberDetailResult;
import com.evterio.usercenter.bindcode.BindCodeActivity;
import com.evterio.usercenter.circlemanager.CircleManagerActivity;
import com.evterio.usercenter.collection.CollectionActivity;
import com.evterio.usercenter.collection.CollectionApi;
import com.evterio.usercenter.login.LoginActivity;
import com.evterio.usercenter.myintegral.MyIntegralActivity;
import com.evterio.usercenter.mynotices.MyNoticesActivity;
import com.evterio.usercenter.network.Api;
import com.evterio.usercenter.recommend.RecommendActivity;
import com.evterio.usercenter.settings.SettingsActivity;
import com.evterio.usercenter.userinfo.UserInfoActivity;
import com.evterio.usercenter.utils.CheckUtil;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.manager.sp.SpManager;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.ui.statusbar.StatusBarUtil;
import com.zenbefen.evterio.base.umeng.analytics.UMengAnalyticsApi;
import com.zenbefen.evterio.base.utils.UtilsTools;
import com.zenbefen.evterio.base.utils.ViewUtils;

/***
 * 个人中心页面
 */
public class MineFragment extends Fragment implements View.OnClickListener {
    private ImageView ivBack;
    private TextView logintxt;
    private TextView tvIntro;
    private RelativeLayout mTask;
    private RelativeLayout collectionLayout;
    private RelativeLayout myFocusLayout;
    private RelativeLayout inviteCodeLayout;
    /**
     * The cached root view. Non-null after the first onCreateView, so initView and the gray filter
     * are never applied twice to the same fragment instance.
     */
    private View mView;
    private ImageView headpic1;
    private RelativeLayout circleManagerLayout;
    private RelativeLayout messageManagerLayout;
    private RelativeLayout myIntegralLayout;
    private RelativeLayout recommendLayout;
    /**
     * Badge on the circle-manager row; only the manager-count request makes it visible, and only
     * for a non-zero sum.
     */
    private TextView managersCount;
    /**
     * Badge on the message row, driven by the invite-count request.
     */
    private TextView noticeCount;
    private TextView likeCount;
    private TextView articleCount;
    private TextView fansCount;

    /**
     * The Bundle is empty, and nothing shown here reads fragment arguments.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // The inflated view is kept for the life of the fragment instance and handed back whenever
        // the view is recreated. The status bar spacing, listeners and gray filter below therefore
        // run only on the first call. The page-start event runs on every view creation, matching
        // the page-end event in onDestroyView.
        UMengAnalyticsApi.onPageStart(UMengAnalyticsApi.USERPAGE);
        if(mView != null) return mView;
        // Inflating with a null parent means the root's layout_* attributes are not applied
        // against any container, since there is no parent to resolve them.
        mView = inflater.inflate(R.layout.new_mine_fragment_layout,null);
        showStatusBar(mView);
        initView();
    	// The gray flag defaults to false and is read only on the first inflation, so a later
    	// change to the stored flag shows only in a new fragment instance.
    	boolean grayFlag = SpManager.getInstance().get("APP_PUT_GRAY_KEY", false);

        if (grayFlag) {
        	ViewUtils.setViewGray(mView);
        }

        return mView;
    }

    /**
     * Must run after mView is assigned; every widget field used by the click handler and the
     * network callbacks is resolved here. The settings row is a local because it only needs its
     * listener.
     */
    private void initView(){
        logintxt = mView.findViewById(R.id.logintxt);
        tvIntro = mView.findViewById(R.id.tv_mine_intro);
        mTask = mView.findViewById(R.id.mytask_layout);
        collectionLayout = mView.findViewById(R.id.mycollection_layout);
        myFocusLayout = mView.findViewById(R.id.myFocus_layout);
        circleManagerLayout = mView.findViewById(R.id.circleManagerLayout);
        messageManagerLayout = mView.findViewById(R.id.messageManagerLayout);
        myIntegralLayout = mView.findViewById(R.id.myIntegralLayout);
        inviteCodeLayout = mView.findViewById(R.id.inviteCodeLayout);
        recommendLayout = mView.findViewById(R.id.recommendLayout);
        RelativeLayout setting = mView.findViewById(R.id.setting_layout);
        ivBack = mView.findViewById(R.id.iv_mine_back);
        headpic1 = mView.findViewById(R.id.headpic1);
        managersCount = mView.findViewById(R.id.managersCount);
        noticeCount = mView.findViewById(R.id.noticeCount);

        ivBack.setOnClickListener(this);
        headpic1.setOnClickListener(this);

        logintxt.setOnClickListener(this);

        setting.setOnClickListener(this);

        likeCount = mView.findViewById(R.id.likeCount);
        articleCount = mView.findViewById(R.id.articleCount);
        fansCount = mView.findViewById(R.id.fansCount);

        circleManagerLayout.setOnClickListener(this);
        messageManagerLayout.setOnClickListener(this);
        myIntegralLayout.setOnClickListener(this);
        inviteCodeLayout.setOnClickListener(this);
        recommendLayout.setOnClickListener(this);

        collectionLayout.setOnClickListener(this);
        myFocusLayout.setOnClickListener(this);
        mTask.setOnClickListener(this);
    }

    /**
     * Sizes the placeholder view to the status bar height so the page content starts below the
     * status bar. It relies on the placeholder existing in the layout and on getActivity() being
     * non-null, which holds while the fragment is creating its view.
     */
    private void showStatusBar(View view) {
        View status = view.findViewById(R.id.view_status_bar_place);
        ViewGroup.LayoutParams params = status.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(getActivity());
        status.setLayoutParams(params);
    }

    /**
     * Pairs with onPageStart in onCreateView. Because the view is cached, the start/end pair can
     * run several times for one fragment instance.
     */
    @Override
    public void onDestroyView() {
        UMengAnalyticsApi.onPageEnd(UMengAnalyticsApi.USERPAGE);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // initData is synchronous and fills the header from local data first. The three requests
        // that follow are independent, so their callbacks can arrive in any order.
        initData();
        queryIsManager();
        countInvitesByMemberId();
        queryDetail();
    }

    /**
     * Sends the user id under "_id" and fills the like, fan and published counts. A parsed
     * response with code 0 and data shows the real numbers. Any other parsed result, including a
     * non-zero code, resets all three to a formatted 0 so stale numbers from a previous user do
     * not stay on screen.
     */
    private void queryDetail(){
        String url = Api.queryColorfulFansDetail();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("_id", IService.getService(IUserData.class).getUserId());
        Log.d("http", "url: " + url);
        Log.d("http", "params: " + jsonObject.toString());
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, jsonObject.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String s) {
                Log.d("TAG", "/queryColorfulFansStatus: "+s);
                // The response arrives as a raw String and is parsed here into
                // MediaNumberDetailResult; a null parse result falls into the zero branch below.
                MediaNumberDetailResult media = JSON.parseObject(s, MediaNumberDetailResult.class);
                if(media != null && media.getCode() == 0 && media.getData() != null){
                    likeCount.setText("获赞："+ UtilsTools.numberFormatToString(media.getData().getLikeNum()));
                    fansCount.setText("粉丝："+ UtilsTools.numberFormatToString(media.getData().getVolumeOfFollowed()));
                    articleCount.setText("发布："+UtilsTools.numberFormatToString(media.getData().getContentNum()));
                }else{
                    likeCount.setText("获赞："+UtilsTools.numberFormatToString(0L));
                    fansCount.setText("粉丝："+ UtilsTools.numberFormatToString(0L));
                    articleCount.setText("发布："+UtilsTools.numberFormatToString(0L));
                }
            }

            // A transport failure only logs, so the three statistics keep whatever text they had
            // before this resume.
            @Override
            public void onResponseError(Throwable throwable) {
                Log.e("TAG", String.valueOf(throwable.getMessage()));
                throwable.printStackTrace();
            }
        });

    }

    /**
     * Asks for the member's invite count and drives the message-row badge. With code 0 and sum 3
     * the badge becomes visible showing "3"; with sum 0 it is hidden. A null response or a
     * non-zero code leaves the badge exactly as it was.
     */
    private void countInvitesByMemberId(){
        String url = Api.countInvitesByMemberId();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("memberId", IService.getService(IUserData.class).getUserId());
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, jsonObject.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject != null) {
                    Integer code = jsonObject.getInteger("code");
                    if (code != null && code == 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        int count = data.getInteger("sum");
                        if(count > 0){
                            noticeCount.setVisibility(View.VISIBLE);
                            noticeCount.setText(""+count);
                        }else{
                            noticeCount.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // Errors are ignored, leaving the badge in its previous state.
            @Override
            public void onResponseError(Throwable throwable) {

            }
        });

    }

    /**
     * For a manager it shows the row and then requests the badge count. Otherwise it hides both
     * the row and the badge, so a badge from an earlier manager state cannot remain on a hidden
     * row.
     */
    private void showManagerEntry(boolean isManager){
        if(isManager) {
            circleManagerLayout.setVisibility(View.VISIBLE);
            countAllCirclesInfoNumByMemberId();
        }else{
            circleManagerLayout.setVisibility(View.GONE);
            managersCount.setVisibility(View.GONE);
        }

    }

    /**
     * Same pattern as the invite count, but for the manager badge. It is called only from
     * showManagerEntry(true), so the badge can become visible only when the row itself is shown.
     */
    private void countAllCirclesInfoNumByMemberId(){
        String url = Api.countAllCirclesInfoNumByMemberId();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("memberId", IService.getService(IUserData.class).getUserId());
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, jsonObject.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject != null) {
                    Integer code = jsonObject.getInteger("code");
                    if (code != null && code == 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        int count = data.getInteger("sum");
                        if(count > 0){
                            managersCount.setVisibility(View.VISIBLE);
                            managersCount.setText(""+count);
                        }else{
                            managersCount.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onResponseError(Throwable throwable) {

            }
        });

    }

    /**
     * Decides manager status by asking for page 1, five items per page, of circles where this
     * member has status "1" and isManager "1". Only whether any result exists matters, so the page
     * size just bounds the reply. One or more results means manager; an empty, null or
     * non-zero-code reply means not a manager.
     */
    private void queryIsManager(){
        String url = Api.getCirclesByFansId();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("currentPage", 1);
        jsonObject.put("pageNum", 5);
        JSONObject param = new JSONObject();
        param.put("memberId", IService.getService(IUserData.class).getUserId());
        param.put("status","1");
        param.put("isManager", "1");
        jsonObject.put("conditionParam", param);
        Log.d("http", "url: " + url);
        Log.d("http", "params: " + jsonObject.toString());

        // The callback is typed with CircleManagerResult, so the handler receives a result object
        // instead of parsing a String itself as the other requests do.
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, jsonObject.toString(), new DefaultHttpCallback<CircleManagerResult>() {
            @Override
            public void handleResponse(CircleManagerResult result) {
                boolean  isManager = false; //不是管理员
                if(result != null && result.getCode() == 0 && result.getData() != null &&result.getData().getResults() != null && result.getData().getResults().size() > 0){
                    isManager = true; //是管理员
                }
                showManagerEntry(isManager);

            }

            // On failure showManagerEntry is not called, so the row keeps whatever visibility it
            // had, which on the first load is the layout's default.
            @Override
            public void onResponseError(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Public and callable on its own, but it needs initView to have run. For a signed-in user the
     * name line shows the nickname, or the phone number when the nickname fails
     * CheckUtil.checkNotNull. The intro is then decided separately: the user description if
     * present, otherwise "暂无简介". A signed-out user gets "请登录" and the same placeholder intro.
     */
    public void initData() {
        if(IService.getService(IUserData.class).isLogined()) {
            if (CheckUtil.checkNotNull(IService.getService(IUserData.class).getNickName())) {
                logintxt.setText(IService.getService(IUserData.class).getNickName());
                tvIntro.setText(IService.getService(IUserData.class).getUserDesc());
            } else {
                logintxt.setText(IService.getService(IUserData.class).getPhoneNum());
            }

            if (CheckUtil.checkNotNull(IService.getService(IUserData.class).getUserDesc())) {
                tvIntro.setText(IService.getService(IUserData.class).getUserDesc());
            } else {
                tvIntro.setText("暂无简介");
            }
        }else{
            logintxt.setText("请登录");
            tvIntro.setText("暂无简介");
        }
        // The avatar is bound in both states, with R.drawable.tx passed as the drawable resource
        // to use alongside the stored head value.
        ImageBinder.bindCircleImage(headpic1,IService.getService(IUserData.class).getUserHead(), R.drawable.tx);
    }

    /**
     * Dispatches on the clicked view's id. The back icon closes the host activity; the avatar and
     * the name line share one branch. Settings opens regardless of sign-in state. Every other row
     * opens its screen only for a signed-in user and otherwise launches LoginActivity with 0. Ids
     * not listed fall through with no effect.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_mine_back) {
            // Finishes the whole host activity, not just this fragment.
            getActivity().finish();

        } else if (id == R.id.headpic1||id == R.id.logintxt) {
            if (IService.getService(IUserData.class).isLogined()) {
                UserInfoActivity.launch(getActivity());
            } else {
                LoginActivity.launch(getActivity(), 0);
            }

        } else if (id == R.id.mytask_layout) {//我的任务
            if (IService.getService(IUserData.class).isLogined()) {
                Router.launchMyUgcActivity(v.getContext());
            } else {
                LoginActivity.launch(getActivity(), 0);
            }

        } else if (id==R.id.mycollection_layout){
            if (IService.getService(IUserData.class).isLogined()) {
                CollectionActivity.launch(getActivity(),"我的收藏", CollectionApi.TYPE_NEWS);

            }else{
                LoginActivity.launch(getActivity(), 0);
            }

        }else if(id == R.id.myFocus_layout){
            if (IService.getService(IUserData.class).isLogined()) {
                // The media-number screen is started with an empty Bundle.
                Bundle bundle = new Bundle();
                Router.launchMyMediaNumActivity(v.getContext(), bundle);
            } else {
                LoginActivity.launch(getActivity(), 0);
            }

        } else if(id == R.id.setting_layout){ /*点击进入设置页*/
            SettingsActivity.launch(v.getContext());
        }
        else if(id == R.id.circleManagerLayout){ /*跳转圈主管理*/
            if(IService.getService(IUserData.class).isLogined()){
                CircleManagerActivity.launch(v.getContext());
            }else{
                LoginActivity.launch(getActivity(), 0);
            }
        }else if(id == R.id.messageManagerLayout){ /*跳转消息管理*/
            if(IService.getService(IUserData.class).isLogined())
                MyNoticesActivity.launch(v.getContext());
            else{
                LoginActivity.launch(getActivity(), 0);
            }
        }else if(id == R.id.myIntegralLayout){ /*跳转我的积分*/
            if(IService.getService(IUserData.class).isLogined()){
                // Unlike the other entries, this one builds an explicit Intent directly instead of
                // using a launch helper.
                startActivity(new Intent(getActivity(), MyIntegralActivity.class));
            }else{
                LoginActivity.launch(getActivity(), 0);
            }

        }else if(id == R.id.recommendLayout){ /*跳转我的推荐*/
            if(IService.getService(IUserData.class).isLogined()) {
                RecommendActivity.launch(v.getContext());
            }else{
                LoginActivity.launch(getActivity(), 0);
            }
        }else if(id == R.id.inviteCodeLayout){ /*跳转绑定邀请码*/
            if(IService.getService(IUserData.class).isLogined()) {
                BindCodeActivity.launch(v.getContext());//邀请码
            }else{
                LoginActivity.launch(getActivity(), 0);
            }
        }

    }

}
