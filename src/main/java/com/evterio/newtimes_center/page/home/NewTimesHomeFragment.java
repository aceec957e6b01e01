/*
 * Builds the center's home page from a top logo image, a four-column grid of eight fixed entry
 * tags, and a child NewTimesHomeListFragment holding the tabbed lists. initViews creates the views
 * and the adapter and starts two requests through the presenter. initData fills the grid and
 * routes tag clicks by their label. Results come back through the view callbacks, which show or
 * hide the logo and store the source name in the static WordKeyTypeManger.PAGE_SOUCENAME.
 */
package com.evterio.newtimes_center.page.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evterio.base.mvp.baseui.BaseFragment;
import com.zenbefen.android.gstv.model.ConfigModel;
import com.evterio.newtimes_center.R;
import com.evterio.newtimes_center.page.culturephoto.CulturePhotoActivity;
import com.evterio.newtimes_center.page.model.TagBean;
import com.evterio.newtimes_center.page.needsorder.NeedsOrderActivity;
import com.evterio.newtimes_center.page.personal.personalhome.PersonalActivity;
import com.evterio.newtimes_center.page.ranking.RankingActivity;
import com.evterio.newtimes_center.page.recruit.ui.RecruitPersonsActivity;
import com.evterio.newtimes_center.page.utils.WechatUtils;
import com.evterio.newtimes_center.page.wishteam.WishTeamActivity;
import com.zenbefen.evterio.base.business.WordKeyTypeManger;
import com.zenbefen.evterio.base.manager.sp.SpManager;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.utils.ToastUtils;
import com.zenbefen.evterio.base.utils.UrlUtils;
import com.zenbefen.evterio.base.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新时代文明实践中心首页
 */
public class NewTimesHomeFragment extends BaseFragment<NewTimesHomePresenterImpl> implements NewTimesHomeContract.NewTimesHomeView {

    private ImageView ivTop;
    private RecyclerView mRecyclerView;
    private NewTimesTagAdapter mAdapter;

    public NewTimesHomeFragment() {
    }

    /**
     * The arguments bundle is empty, so keys read later from getArguments, such as isFromHome,
     * fall back to their defaults.
     */
    public static NewTimesHomeFragment newInstance() {
        Bundle args = new Bundle();
        NewTimesHomeFragment fragment = new NewTimesHomeFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected NewTimesHomePresenterImpl createPresenter() {
        return new NewTimesHomePresenterImpl();
    }

    @Override
    protected void initData() {
        // Both calls use mAdapter, which initViews creates, so initViews must have run before this
        // method.
        setTagData();
        mAdapter.setClickCallback(new NewTimesTagAdapter.ClickCallback() {
            @Override
            public void clickItem(TagBean bean) {
                // Routing is by the label text, so each case string must match a label set in
                // setTagData exactly; a label with no matching case does nothing.
                switch (bean.getTvTag()) {
                    case "志愿团队":
                        WishTeamActivity.launch(getActivity(), false);
                        break;
                    case "活动招募":
                        RecruitPersonsActivity.launch(getActivity());
                        break;
                    case "排行榜":
                        RankingActivity.launch(getActivity());
                        break;
                    case "需求点单":
                        NeedsOrderActivity.launch(getActivity());
                        break;
                    case "文明随拍":
                        CulturePhotoActivity.launch(getActivity());
                        break;
                    case "积分兑换":
                        ToastUtils.ShowCenterToast(getActivity(), "敬请期待");
                        break;
                    case "知识大讲堂":
                        WechatUtils.jumpSmallRoutine(getActivity());
                        break;
                    case "个人中心":
                        // Opening the personal page needs a logged-in user; otherwise the login
                        // screen opens instead.
                        if (IService.getService(IUserData.class).isLogined()) {
                            PersonalActivity.launch(getActivity());
                        } else {
                            Router.launchLoginActivity(getActivity());
                        }
                        break;
                }
            }
        });

    }

    @Override
    protected void initViews(View view) {
        // With the empty bundle from newInstance this is false, so the gray filter applies only
        // when a caller puts isFromHome as true and the stored APP_PUT_GRAY_KEY flag is also true.
        boolean isFromHome = getArguments().getBoolean("isFromHome");
        if (SpManager.getInstance().get("APP_PUT_GRAY_KEY", false) && isFromHome) {
            ViewUtils.setViewGray(view);
        }
        ivTop = view.findViewById(R.id.iv_new_times_top);
        mRecyclerView = view.findViewById(R.id.rv_times_tag);
        // Four columns, so the eight tags lay out as two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setFocusable(false);
        mAdapter = new NewTimesTagAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);

        // The child fragment may already be present after a restore or a repeat of initViews, so
        // the instanceof check adds it only when the container holds no NewTimesHomeListFragment.
        if (!(getChildFragmentManager().findFragmentById(R.id.times_container) instanceof NewTimesHomeListFragment)) {
            getChildFragmentManager().beginTransaction().add(R.id.times_container, NewTimesHomeListFragment.newInstance()).commitAllowingStateLoss();
        }
        queryConfig();
        querySourceName();
    }

    /**
     * 查询新时代文明配置
     */
    private void queryConfig() {
        mPresenter.queryNewTimesConfig(null);
    }

    /**
     * 查询来源名称
     */
    private void querySourceName() {
        // The body carries the access token, the current time in milliseconds and the page source
        // id; the reply is handled in queryToSourceNameSuccess.
        JSONObject params = new JSONObject();
        params.put("accessToken", OnAirConsts.ACCESS_TOKEN);
        params.put("timeStamp", System.currentTimeMillis());
        params.put("actionId", WordKeyTypeManger.PAGE_SOUCEID);
        mPresenter.queryToSourceName(params.toString());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragmet_news_times_center;
    }

    private void setTagData() {
        // Order here is the display order in the grid, filled row by row.
        List<TagBean> list = new ArrayList<>();
        list.add(new TagBean("志愿团队", R.mipmap.new_times_home_wish));
        list.add(new TagBean("活动招募", R.mipmap.new_times_home_action));
        list.add(new TagBean("排行榜", R.mipmap.new_times_home_ranking));
        list.add(new TagBean("需求点单", R.mipmap.new_times_home_order));
        list.add(new TagBean("文明随拍", R.mipmap.new_times_home_photo));
        list.add(new TagBean("积分兑换", R.mipmap.new_times_home_intergral));
        list.add(new TagBean("知识大讲堂", R.mipmap.new_times_home_knowledge));
        list.add(new TagBean("个人中心", R.mipmap.new_times_home_personal));
        mAdapter.setmList(list);

    }

    @Override
    public void queryNewTimesConfigSuccess(ConfigModel model) {
        // A missing logo block leaves the image as the layout set it. Otherwise the logo is shown
        // only when its URL is non-empty and show equals "1"; for example, show "0" hides it.
        if (model.getLogo() != null) {
            String imgUrl = model.getLogo().getImgUrl();
            String show = model.getLogo().getShow();
            if (!TextUtils.isEmpty(imgUrl) && "1".equals(show)) {
                ivTop.setVisibility(View.VISIBLE);
                // GIF URLs go through the GIF binder so they animate; in both branches default_img
                // is passed as the placeholder.
                if (UrlUtils.isGif(imgUrl)) {
                    ImageBinder.bindGifFromNet(ivTop, imgUrl, R.drawable.default_img);
                } else {
                    ImageBinder.bind(ivTop, imgUrl, R.drawable.default_img);
                }
            } else {
                ivTop.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void queryToSourceNameSuccess(String msg) {
        // A reply whose code is 0 sets the shared source name from data.sourceName; any other
        // code, a missing code, or a reply that parses to null leaves the previous value.
        JSONObject jsonObject = JSON.parseObject(msg);
        if (jsonObject != null) {
            Integer code = jsonObject.getInteger("code");
            if (code != null && 0 == code) {
                WordKeyTypeManger.PAGE_SOUCENAME = jsonObject.getJSONObject("data").getString("sourceName");
            }
        }
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // This is set on every resume, so the static flag is true again whenever this page returns
        // to the foreground.
        Router.NEW_TIMES_PAGE = true;
    }
}
