/*
 * Shows a live-streaming management screen: four fragment pages sit in a ViewPager tied to a
 * sliding tab strip, a floating button opens room creation, and a back button closes the screen.
 * The seven-argument startActivity packs room details into intent extras. When a new intent is
 * delivered, onNewIntent reads those extras back under the same keys and opens one of four live
 * room screens, chosen by orientation and by whether the stream comes from a phone. initView fills
 * the fragment list that the adapter reads, so it must run before the pager needs pages.
 */
package com.evterio.live;

import android.content.Context;
import android.content.Intent;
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
import com.evterio.live.fragments.DataCenterFragment;
import com.evterio.live.fragments.EarnMoneyFragment;
import com.evterio.live.fragments.HistoryLiveFragment;
import com.evterio.live.fragments.MyGoodsFragment;
import com.evterio.live.model.LiveConfig;
import com.evterio.news.widget.DragFloatActionButton;
import com.flyco.tablayout.SlidingTabLayout;
import com.zenbefen.evterio.base.ui.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class MyLiveManagerActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout topLayout;
    private ImageView back;
    private DragFloatActionButton startLiveBtn;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private List<BaseFragment> mFragments;
    private PageAdapter mAdapter;
    /**
     * Titles line up by index with mFragments, and getPageTitle reads them by position, so their
     * order and count must match the four fragments added in initView.
     */
    private final String[] mTitles = {"数据中心", "收益中心", "商品库", "历史直播"};

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MyLiveManagerActivity.class));
    }

    /**
     * These extra keys must match the ones onNewIntent reads. liveConfig travels as a parcelable
     * extra because onNewIntent reads it back with getParcelableExtra.
     */
    public static void startActivity(Context context, String roomId, String roomName, boolean isPhoneLive,
                                     boolean isLandscape, String streamUrl, LiveConfig liveConfig) {
        Intent intent = new Intent(context, MyLiveManagerActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("roomName", roomName);
        intent.putExtra("streamUrl", streamUrl);
        intent.putExtra("IS_PHONE_LIVE", isPhoneLive);
        intent.putExtra("IS_LANDSCAPE", isLandscape);
        intent.putExtra("LIVE_CONFIG", liveConfig);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_activity_mylivemanager_layout;
    }

    @Override
    protected void initView() {
        topLayout = findViewById(R.id.topLayout);
        StatusBarUtil.setPaddingSmart(this, topLayout);
        back = findViewById(R.id.back);
        startLiveBtn = findViewById(R.id.startLiveBtn);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        mFragments = new ArrayList<>();
        mFragments.add(new DataCenterFragment());
        mFragments.add(new EarnMoneyFragment());
        mFragments.add(new MyGoodsFragment());
        mFragments.add(new HistoryLiveFragment());
        mAdapter = new PageAdapter(getSupportFragmentManager());
        // A limit equal to the page count (4) keeps every page's fragment alive once created, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(mFragments.size());
        viewPager.setAdapter(mAdapter);
        // The tab strip is bound only after setAdapter, because it takes its tab count and titles
        // from the pager's adapter.
        tabLayout.setViewPager(viewPager);
        back.setOnClickListener(this);
        startLiveBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view by identity against the stored fields, and clicks on any other
        // view do nothing.
        if(startLiveBtn == v){
            startActivity(new Intent(this, CreateLiveRoomActivity.class));
        }else if(back == v){
            finish();
        }
    }

    /**
     * As an inner class it reads the activity's mFragments and mTitles directly. getItem hands
     * back the prebuilt instance for each position rather than creating a new one.
     */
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
            // The null check covers calls made before initView builds the list, reporting zero
            // pages.
            return mFragments == null ? 0 : mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        // Forces pages to be recreated whenever the adapter is notified
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String roomId = intent.getStringExtra("roomId");
        String roomName = intent.getStringExtra("roomName");
        String streamUrl = intent.getStringExtra("streamUrl");
        // A missing IS_PHONE_LIVE counts as phone live and a missing IS_LANDSCAPE counts as
        // portrait. An intent from the no-argument startActivity therefore routes to
        // VerticalAnchorRoomActivity with null room fields.
        boolean isPhoneLive = intent.getBooleanExtra("IS_PHONE_LIVE", true);
        boolean isLandscape = intent.getBooleanExtra("IS_LANDSCAPE", false);
        LiveConfig liveConfig = intent.getParcelableExtra("LIVE_CONFIG");
        // For example, isLandscape true with isPhoneLive false opens HorizontalDeviceLiveActivity.
        // Only the two phone-live screens receive liveConfig.
        if (isLandscape) {
            if (!isPhoneLive) {
                HorizontalDeviceLiveActivity.startActivity(this, roomId, roomName, streamUrl);
            } else {
                HorizontalAnchorRommActivity.startActivity(this, roomId, roomName, streamUrl, liveConfig);
            }
        } else {
            if (!isPhoneLive) {
                VerticalDeviceLiveActivity.startActivity(this, roomId, roomName, streamUrl);
            } else {
                VerticalAnchorRoomActivity.startActivity(this, roomId, roomName, streamUrl, liveConfig);
            }
        }
    }
}
