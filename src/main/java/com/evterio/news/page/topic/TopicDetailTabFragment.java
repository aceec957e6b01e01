/*
 * Hosts the topic's sub-topic tabs in a pager, with one list page per sub-topic. onPageInit
 * fetches the topic through TopicDetailsApi, and requestTab turns the response into the tab list
 * in specialBeanList, which the adapter shares by reference. When there are no sub-topics, one 全部
 * tab for the whole topic is added, and the tab strip is shown only when there is more than one
 * tab. The selected page index goes to RippleApi on every page change, and a tap on the state view
 * retries the request.
 */
package com.evterio.news.page.topic;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.NoPreloadViewPager;
import android.view.View;

import com.evterio.news.R;
import com.evterio.news.model.SubSpecialBean;
import com.evterio.news.model.TopicInfoModel;
import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.ui.fragment.BasePagerAdapter;
import com.zenbefen.evterio.base.ui.fragment.BaseTabFragment;
import com.zenbefen.evterio.base.ui.view.StateFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题Tab详情
 */
public class TopicDetailTabFragment extends BaseTabFragment {

    private static final String TOPIC_ID = "TOPIC_ID";
    private String topicId;
    private TopicTabAdapter mAdapter;
    private String companyId;
    /**
     * This is the same list object the adapter holds after setSpecialBeanList, so clearing and
     * refilling it here changes the adapter's data in place.
     */
    private List<SubSpecialBean> specialBeanList;

    public static TopicDetailTabFragment newInstance(String topicId) {
        TopicDetailTabFragment fragment = new TopicDetailTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TOPIC_ID, topicId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onPageInit() {
        super.onPageInit();
        topicId = getArguments().getString(TOPIC_ID);
        // Starts from the first tab, matching pager.setCurrentItem(0) after each load.
        RippleApi.getInstance().setTabPosition(0);
        specialBeanList = new ArrayList<>();
        requestTab();
        pager.addOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int pos) {
                RippleApi.getInstance().setTabPosition(pos);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        stateFrameLayout.setClickLoad(new StateFrameLayout.ClickLoad() {
            @Override
            public void loadData() {
                stateFrameLayout.hideStateView();
                requestTab();
            }
        });
    }

    /*添加全部tab*/
    private void addTotalTab() {
        SubSpecialBean subSpecialBean = new SubSpecialBean();
        subSpecialBean.setSubName("全部");
        // Uses the topic's own id and the total flag, so this page lists the whole topic rather
        // than one sub-topic.
        subSpecialBean.setSubId(topicId);
        subSpecialBean.setTotal(true);
        specialBeanList.add(subSpecialBean);
    }

    /*请求Tab*/
    private void requestTab() {
        TopicDetailsApi api = new TopicDetailsApi(topicId);
        // Always requests with isTopic true.
        api.queryTopicContent(true, new TopicDetailsApi.TopicContentListener() {
            @Override
            public void getTopicDetails(TopicInfoModel topicDetailsModel) {
                // Runs on success and on failure alike. A failed or empty response still leaves
                // the single 全部 tab, so the pager always has at least one page.
                stateFrameLayout.hideStateView();
                specialBeanList.clear();
                if (null != topicDetailsModel) {
                    companyId = topicDetailsModel.getCompanyId();
                    if (null != topicDetailsModel.getSubSpecial())
                        specialBeanList.addAll(topicDetailsModel.getSubSpecial());
                }
                if (specialBeanList.size() == 0) {
                    addTotalTab();
                }
                if (specialBeanList.size() == 1) {
                    indecatorLayoutMain.setVisibility(View.GONE);
                } else {
                    indecatorLayoutMain.setVisibility(View.VISIBLE);
                }

                // mAdapter is assigned only in getPagerAdapter. companyId is set before the
                // refresh so that newly created pages receive it.
                mAdapter.setCompanyId(companyId);
                mAdapter.setSpecialBeanList(specialBeanList);
                mAdapter.notifyDataSetChanged();
                pager.setCurrentItem(0);
            }
        });
    }

    @Override
    protected BasePagerAdapter getPagerAdapter() {
        mAdapter = new TopicTabAdapter(getChildFragmentManager());
        return mAdapter;
    }

    @Override
    public void handleTabLocation() {
        // The strip starts hidden; requestTab shows it once more than one tab is known.
        indecatorLayoutMain.setVisibility(View.GONE);
        indecatorLayoutMain.setBackgroundColor(Color.parseColor("#ececec"));
        changeTabStyle(getResources().getColor(R.color.color_666666), MainColorUtils.getTabSelectedColor(getActivity()));
    }
}
