/*
 * Hosts a two-page swipe pager: page 0 is a short-video detail fragment built from TYPE_SRC, and
 * page 1 is a media-number detail fragment obtained through ARouter with MEDIA_NUM_ID, FANS_ID and
 * DEFAULT_TAB. The activity registers on the default EventBus in getLayoutId and unregisters in
 * onDestroy. While registered, back, page-switch and user events drive the pager. Each page change
 * releases all JZ players and posts a PlayOrPauseEvent. Back on page 0 posts CloseBackEvent rather
 * than finishing, and on page 1 it returns to page 0.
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
import com.evterio.shortvideo.event.CloseBackEvent;
import com.evterio.shortvideo.event.PlayOrPauseEvent;
import com.evterio.shortvideo.event.SwitchPageEvent;
import com.zenbefen.evterio.base.business.event.BackEvent;
import com.zenbefen.evterio.base.business.event.UserEvent;
import com.zenbefen.evterio.base.mvp.baseui.BaseSwipeBackActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述: 短视频增加关注tab
 */

public class ShortVideoDetailTabActivity  extends BaseSwipeBackActivity<ShortVideoDetailTabPresenter> implements ShortVideoDetailTabConstant.ShortVideoDetailTabView{

    private SwipeViewPager mViewPager;
    private ShortVideoDetailTabPagerAdapter mAdapter ;
    private Fragment[] fragments;


    /**
     * The same mediaNumId is stored under both MEDIA_NUM_ID and FANS_ID, so page 1 receives one id
     * for both keys.
     */
    public static void launch(Context context, String mediaNumId, String typeSrc) {
        Intent intent = new Intent(context, ShortVideoDetailTabActivity.class);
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
        // Registration sits here and is undone in onDestroy, so getLayoutId must run once per
        // instance; EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        return R.layout.sv_activity_shortvideodetailtab_layout;
    }

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.mViewPager);
        String typeSrc = getIntent().getStringExtra("TYPE_SRC");

        // Page order is fixed: index 0 is video and index 1 is the media-number page.
        // onPageSelected and onBackPressed both rely on this.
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
                // Players are released before the event is posted, so the page being left stops
                // first. Selecting 1 gives playState 2, and selecting 0 gives playState 1.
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
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // No finish() is called here, so closing is left to whoever handles CloseBackEvent.
        // setCurrentItem(0) also fires onPageSelected, which posts playState 1.
        if(mViewPager.getCurrentItem() == 0) {
            EventBus.getDefault().post(new CloseBackEvent());
        }else {
            mViewPager.setCurrentItem(0);
        }
    }

    @Subscribe
    public void backIconClick(BackEvent backEvent) {
        // The back icon goes through the same page-aware back logic.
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
