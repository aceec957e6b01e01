/*
 * Shows the tab strip and pager under a person's topic header, with the pages supplied by a
 * PersonTopicAdapter. The topic id, description and company id come in through newInstance and are
 * handed to the adapter when the base class asks for it. handleTabLocation centres the tab
 * indicator and sets the normal and selected tab colours.
 */
package com.evterio.news.page.persontopic;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evterio.news.R;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.ui.fragment.BasePagerAdapter;
import com.zenbefen.evterio.base.ui.fragment.BaseTabFragment;

public class PersonTopicHomeFragment extends BaseTabFragment {
    private static final String TOPIC_ID = "TOPIC_ID";
    private static final String TOPIC_USER_DES= "TOPIC_USER_DES";
    private static final String TOPIC_COMPANYID = "TOPIC_COMPANYID";

    private PersonTopicAdapter mAdapter;


    public static PersonTopicHomeFragment newInstance(String id, String userDes,String companyId){
        Bundle bundle = new Bundle();
        bundle.putString(TOPIC_ID,id);
        bundle.putString(TOPIC_USER_DES,userDes);
        bundle.putString(TOPIC_COMPANYID,companyId);
        PersonTopicHomeFragment fragment = new PersonTopicHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getBottomLine() {
        return 0;
    }

    @Override
    protected BasePagerAdapter getPagerAdapter() {
        // The arguments are read only when the base class asks for the adapter, so they must
        // already be set by newInstance.
        String topicId = getArguments().getString(TOPIC_ID);
        String userDes = getArguments().getString(TOPIC_USER_DES);
        String companyId = getArguments().getString(TOPIC_COMPANYID);
        mAdapter = new PersonTopicAdapter(getChildFragmentManager());
        // userDes is passed in the adapter's intro slot, so the intro tab shows the description.
        mAdapter.setData(topicId,userDes,companyId);
        return mAdapter;
    }

    @Override
    protected void handleTabLocation() {
        // Wrap-content width with horizontal centre gravity keeps the tabs together in the middle
        // rather than spread across the width.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        indecatorLayout.setLayoutParams(layoutParams);
        tab.setTabGravityCenter(true);
        // Unselected tabs get a fixed colour; the selected colour comes from the app's main colour
        // for this activity.
        changeTabStyle(getResources().getColor(R.color.mc_color_1A1A1A), MainColorUtils.getTabSelectedColor(getActivity()));
    }
}
