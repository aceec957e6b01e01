/*
 * Runs the same two-page pager as ShortVideoDetailTabActivity, but leaving the screen finishes it
 * and posts a TabSwitchEvent. That event carries the tab position saved under
 * SHOUT_VIDEO_POSITION. Back and the back icon finish at once instead of stepping pages or posting
 * CloseBackEvent. The exitedByBack flag links onBackPressed to onDestroy so that each exit path
 * posts the event once.
 */
package com.evterio.shortvideo.detailtab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evterio.shortvideo.R;
import com.evterio.shortvideo.detail.ShortVideoDetailFragment;
import com.evterio.shortvideo.event.PlayOrPauseEvent;
import com.evterio.shortvideo.event.SwitchPageEvent;
import com.evterio.shortvideo.event.TabSwitchEvent;
import com.zenbefen.evterio.base.business.event.BackEvent;
import com.zenbefen.evterio.base.business.event.UserEvent;
import com.zenbefen.evterio.base.manager.sp.SpManager;
import com.zenbefen.evterio.base.mvp.baseui.BaseSwipeBackActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShortVideoDetailTabOneActivity extends BaseSwipeBackActivity<ShortVideoDetailTabPresenter> implements ShortVideoDetailTabConstant.ShortVideoDetailTabView{

    private SwipeViewPager mViewPager;
    private ShortVideoDetailTabPagerAdapter mAdapter ;
    private Fragment[] fragments;
    /**
     * exitedByBack is set by onBackPressed so that onDestroy can tell a back-initiated exit, whose
     * event is already posted, from any other destroy.
     */
    private Boolean exitedByBack = false;

    /**
     * mediaNumId is stored under both MEDIA_NUM_ID and FANS_ID, so page 1 receives one id for both
     * keys.
     */
    public static void launch(Context context, String mediaNumId, String typeSrc) {
        Intent intent = new Intent(context, ShortVideoDetailTabOneActivity.class);
        intent.putExtra("MEDIA_NUM_ID", mediaNumId);
        intent.putExtra("FANS_ID", mediaNumId);
        intent.putExtra("TYPE_SRC", typeSrc);
        context.startActivity(intent);
    }

    @Override
    protected ShortVideoDetailTabPresenter createPresenter() {
        return new ShortVideoDetailTabPresenter();
    }

    @Override
    protected int getLayoutId() {
        // Registration here is matched by the unregister in onDestroy. A second getLayoutId call
        // on one instance would make EventBus throw for a double registration.
        EventBus.getDefault().register(this);
        return R.layout.sv_activity_shortvideodetailtab_layout;
    }

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.mViewPager);
        String typeSrc = getIntent().getStringExtra("TYPE_SRC");

        // Index 0 is video and index 1 is the media-number page, and onPageSelected relies on this
        // order.
        fragments = new Fragment[2];
        Fragment shortVideoDetailFragment = ShortVideoDetailFragment.newInstance(typeSrc);
        fragments[0] = shortVideoDetailFragment;
        Bundle bundle = new Bundle();
        bundle.putString("MEDIA_NUM_ID" , getIntent().getStringExtra("MEDIA_NUM_ID"));
        bundle.putString("FANS_ID" , getIntent().getStringExtra("FANS_ID"));
        bundle.putInt("DEFAULT_TAB" , 5);
        // navigation() returns Object, so the result is cast to the androidx Fragment the adapter
        // expects.
        Fragment fragment = (Fragment) ARouter.getInstance().build("/medianum/UserMediaNumberDetailFragment").with(bundle).navigation();
        // ARouter hands its extras only to the support library's fragments; this one is androidx's.
        fragment.setArguments(bundle);
        fragments[1] = fragment;
        mAdapter = new ShortVideoDetailTabPagerAdapter(getSupportFragmentManager() ,fragments);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Players are released before the event is posted. Selecting 1 gives playState 2,
                // and selecting 0 gives playState 1.
                JZVideoPlayer.releaseAllVideos();
                PlayOrPauseEvent playOrPauseEvent = new PlayOrPauseEvent();
                playOrPauseEvent.playState = position == 0 ? 1 : 2;
                EventBus.getDefault().post(playOrPauseEvent);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered on every destroy, as ShortVideoDetailTabActivity does. After a back exit the
        // TabSwitchEvent has already been sent, so onDestroy only resets exitedByBack. On any other
        // destroy the event is posted here, so the saved tab is restored however the screen ends.
        EventBus.getDefault().unregister(this);
        // exitedByBack starts false and only onBackPressed sets it, so the boxed value is never
        // null here.
        if(exitedByBack) {
            exitedByBack = false;
        }else {

            // parseInt needs the stored value to be a decimal integer string; null or other text
            // throws NumberFormatException. For example, a stored "2" yields TabSwitchEvent(2).
            String position_s =SpManager.getInstance().get("SHOUT_VIDEO_POSITION");
            int position = Integer.parseInt(position_s);
            TabSwitchEvent switchEvent = new TabSwitchEvent(position);
            EventBus.getDefault().post(switchEvent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The same parse precondition applies here as in onDestroy. The position is read fresh on
        // each back press.
        String position_s =SpManager.getInstance().get("SHOUT_VIDEO_POSITION");
        int position = Integer.parseInt(position_s);
        TabSwitchEvent switchEvent = new TabSwitchEvent(position);
        EventBus.getDefault().post(switchEvent);
        finish();
        // exitedByBack is set after finish(). Because finish() only schedules destruction,
        // onDestroy still sees true.
        exitedByBack = true;
    }

    @Subscribe
    public void backIconClick(BackEvent backEvent) {
        // The back icon takes the full exit path, posting TabSwitchEvent and setting exitedByBack.
        onBackPressed();
    }

    @Subscribe
    public void switchPager(SwitchPageEvent switchPageEvent) {
        // switchPage is used directly as the page index.
        mViewPager.setCurrentItem(switchPageEvent.switchPage);
    }

    @Subscribe
    public void updatePagerScroll(UserEvent userEvent) {
        if(userEvent != null) {
            // The pager's scroll flag follows userEvent.isOfficial, and a null event leaves it
            // unchanged.
            mViewPager.setIsScroll(userEvent.isOfficial);
        }
    }
}
