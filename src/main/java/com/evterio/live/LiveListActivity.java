/*
 * Lists live rooms in two tabs, each a LiveListFragment created with index 0 or 1 and kept in
 * mFragments. PageAdapter hands those fragments to the ViewPager, and SlidingTabLayout reads the
 * titles from it; back finishes the activity.
 */
package com.evterio.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evterio.base.mvp.baseui.BaseActivity;
import com.evterio.base.mvp.baseui.BaseFragment;
import com.evterio.base.mvp.persenter.BasePresenter;
import com.evterio.live.fragments.LiveListFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.zenbefen.evterio.base.ui.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveListActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout topLayout;
    private ImageView back;

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private List<BaseFragment> mFragments;
    private PageAdapter mAdapter;
    /**
     * The titles are indexed by page position, so their order must match the order of mFragments.
     */
    private final String[] mTitles = {"机构直播", "主播直播"};

    @Override
    protected int getLayoutId() {
        return R.layout.live_activity_livelist_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        topLayout = findViewById(R.id.topLayout);
        StatusBarUtil.setPaddingSmart(this, topLayout);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        mFragments = new ArrayList<>();
        // The two ints passed to newInstance pick which list each tab shows, in the same order as
        // mTitles.
        mFragments.add(LiveListFragment.newInstance(0));
        mFragments.add(LiveListFragment.newInstance(1));
        mAdapter = new PageAdapter(getSupportFragmentManager());
        // The limit equals the page count, so both tabs stay loaded while switching.
        viewPager.setOffscreenPageLimit(mFragments.size());
        viewPager.setAdapter(mAdapter);
        // Bind the tabs only after the adapter is set, since the tab layout reads its titles and
        // count from it.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v == back) {
           finish();
        }
    }

    class PageAdapter extends FragmentStatePagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // Guards against a call before initView has filled the list.
            return mFragments == null ? 0 : mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions run 0 to getCount()-1, which matches the two titles.
            return mTitles[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager treat every page as changed on
            // notifyDataSetChanged and rebuild it.
            return POSITION_NONE;
        }
    }

}
