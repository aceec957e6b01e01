/*
 * Runs a series playback screen with a video player on top and a pager below holding an episode
 * tab and a comment tab. Data arrives through showFunctionArea, which binds one episode of a
 * series response to the player, the preview helper, the like and collect counters and the click
 * tracking tags. It then starts playback with a progress listener that moves to the next episode
 * near the end. Toolbar clicks send view-model requests, and the LiveData results observed in
 * createObserver update selection state and counters and report the outcome. Lifecycle overrides
 * pause, resume and release the player, the orientation helper and the user-info listener.
 */
package com.belnolio.webApplication.fragment.main

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.priredex.network.net.bean.GlobalNetDataHolder
import com.belnolio.comon.base.BaseMvvmActivity
import com.belnolio.comon.dialog.CustomerShareDialog
import com.belnolio.comon.track.QuickTrackingPageMetaProvider
import com.belnolio.comon.util.ToastUtil
import com.belnolio.comon.view.AIAddressTitleView
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ActivityTvDetailsBinding
import com.belnolio.webApplication.dlna.DlnaCastCoordinator
import com.belnolio.webApplication.dlna.DlnaSearchDialogFragment
import com.belnolio.webApplication.fragment.live.MyStandardGSYVideoPlayer
import com.belnolio.webApplication.net.bean.LiveTitleBean
import com.belnolio.webApplication.net.bean.QueryTvContentResponse
import com.belnolio.webApplication.track.QuickTrackingMediaClickReporter
import com.belnolio.webApplication.track.SpmPageTrackProvider
import com.belnolio.webApplication.util.ScreenUtil
import com.belnolio.webApplication.view.ViewPager2Helper
import com.xuexiang.xui.utils.StatusBarUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * Implements DlnaCastCoordinator by exposing the player, fragment manager, lifecycle owner and
 * current play URL. The two tracking provider interfaces are served by the page id, name and args
 * overrides near the end.
 */
class TvDetailsActivity : BaseMvvmActivity<TvDetailsViewModel, ActivityTvDetailsBinding>(), DlnaCastCoordinator,
    QuickTrackingPageMetaProvider, SpmPageTrackProvider {
    /**
     * Each of these getters reads the live binding or activity on every access rather than a
     * cached value.
     */
    override val dlnaPlayerView: MyStandardGSYVideoPlayer
        get() = mDatabind.videoView
    override val dlnaFragmentManager: androidx.fragment.app.FragmentManager
        get() = supportFragmentManager
    override val dlnaLifecycleOwner: LifecycleOwner
        get() = this

    /**
     * Stays null until the first showFunctionArea and then holds the bound episode's mediaUrl.
     * Until then the cast button handler shows the no-URL toast instead of opening the device
     * search.
     */
    final override var dlnaPlayUrl: String? = null
        private set

    /**
     * Created first in initView; onDestroy calls releaseListener on it, so initView must have run
     * before destruction.
     */
    private lateinit var orientationUtils: OrientationUtils
    /**
     * Set true in onPrepared and never reset here. It gates player release in onDestroy and config
     * forwarding in onConfigurationChanged.
     */
    private var isPlay: Boolean = false
    /**
     * True from onPause until onResume. Together with isPlay it decides whether a configuration
     * change is passed to the player.
     */
    private var isPause: Boolean = false
    private var navigator: CommonNavigator? = null
    /**
     * Tab definitions whose list index equals the tab and pager index. Type "1" builds the episode
     * fragment and type "2" the comment fragment.
     */
    private var destinationList = ArrayList<LiveTitleBean>()
    /**
     * Filled once by initFragment in destinationList order. The pager adapter hands out these same
     * instances, and auto-advance casts index 0 to TvDetailsFragment.
     */
    internal var mFragments: ArrayList<Fragment> = ArrayList()
    /** 当前播放集 id，切集时更新。 */
    var resourceId: String = ""
        /**
         * Empty until showFunctionArea runs. While blank, tracking code falls back to the intent's
         * "resourceId" extra.
         */
        private set
    /**
     * Latest response passed to showFunctionArea; collect results write isCollect and
     * totalCollections back into it, and currentSeriesEpisode searches its resourceInfo.
     */
    private var queryTvContentData: QueryTvContentResponse? = null
    /**
     * Local counters seeded from the response and changed by one on each successful like or
     * collect result, then shown as plain text.
     */
    private var likeNum = 0
    private var collectionNum = 0

    /** 屏幕宽度。 */
    private var screenWidth = 0
    /**
     * Must exist before the user-info listener is registered, since that listener calls it;
     * initView creates it first and registers after.
     */
    private lateinit var tvVipPreviewHelper: TvVipPreviewHelper

    /** 用户信息变化时同步会员试看遮罩。 */
    private val onUserInfoChangedForVipOverlay =
        GlobalNetDataHolder.OnUserInfoChangeListener {
            // Runs the purchase re-check before the overlay refresh, so the refresh sees the state
            // the re-check produced.
            tvVipPreviewHelper.onResumeAfterPossiblePurchase()
            tvVipPreviewHelper.refreshVipPreviewOverlayIfStillLocked()
        }
/**
 * Order matters: initFragment must fill mFragments before initViewPage installs an adapter that
 * reads it. initIndicator must set the navigator before initViewPage selects page 0 on it.
 */
override fun initView(savedInstanceState: Bundle?) {
        // 设置状态栏字体颜色为黑色
        StatusBarUtils.setStatusBarLightMode(this) // 设置状态栏字体为深色

        orientationUtils = OrientationUtils(this, mDatabind.videoView)
        // Disabled here and enabled in onPrepared, so rotation and fullscreen only respond once a
        // video is prepared.
        orientationUtils.setEnable(false)
        // At this point resourceId is still blank, so the tag carries the series id as resourceId
        // and no episode_id until refreshCurrentEpisodeClickTags rebuilds it.
        bindClickBizTag(
            view = mDatabind.llShare,
            destId = "series_share",
            destName = "分享",
            extra = mapOf(
                "spm_area" to "toolbar",
                "spm_points" to "content_share",
                "element_name" to "分享",
                "element_type" to "icon",
            ),
        )
        mDatabind.llShare.setOnClickListener {
            QuickTrackingMediaClickReporter.reportSeriesClick(this, "分享", currentSeriesEpisode())
            // Sharing uses the series-level intent extras, not the current episode id. The !!
            // throws if either extra is absent.
            mViewModel.postShare(intent.getStringExtra("resourceId")!!, intent.getStringExtra("contentShowType")!!, "category")
        }
        mDatabind.videoView.setShowFullAnimation(false)
        mDatabind.videoView.setRotateViewAuto(false)
        mDatabind.videoView.setLockLand(false)
        mDatabind.videoView.setNeedLockFull(true)

        mDatabind.videoView.backButton.setVisibility(View.GONE)  // 隐藏按钮
        // Created before registering the listener that calls it; onDestroy removes the same
        // listener instance.
        tvVipPreviewHelper = TvVipPreviewHelper(mDatabind.videoView)
        GlobalNetDataHolder.addOnUserInfoChangeListener(onUserInfoChangedForVipOverlay)

        mDatabind.videoView.setVideoAllCallBack(object : GSYSampleCallBack() {
            public override fun onPrepared(url: String?, vararg objects: Any?) {
                super.onPrepared(url, objects)
                //开始播放了才能旋转和全屏
                orientationUtils.setEnable(true)
                // Marks that a video was prepared, which later allows release and configuration
                // forwarding.
                isPlay = true
                tvVipPreviewHelper.onPrepared()
            }

            public override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                super.onQuitFullscreen(url, objects)
                // Leaving fullscreen returns the orientation helper to portrait.
                orientationUtils.backToProtVideo()
            }
        })
        // While the player is locked the orientation helper is disabled, so rotation is ignored
        // until unlocked.
        mDatabind.videoView.setLockClickListener { _, lock ->
            //配合下方的onConfigurationChanged
            orientationUtils.setEnable(!lock)
        }
        bindClickBizTag(
            view = mDatabind.videoView.fullscreenButton,
            destId = "series_fullscreen",
            destName = "全屏观看",
            extra = mapOf(
                "spm_area" to "player",
                "spm_points" to "play_fullscreen",
                "element_name" to "全屏观看",
                "element_type" to "button",
            ),
        )
        mDatabind.videoView.fullscreenButton
            .setOnClickListener(View.OnClickListener { //直接横屏
                // Rotates through the orientation helper first, then opens the player's fullscreen
                // window.
                orientationUtils.resolveByClick()

                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                mDatabind.videoView.startWindowFullscreen(this, true, true)
            })
        // A blank or null URL, as before any episode is bound, shows an error toast instead of the
        // device search dialog.
        mDatabind.videoView.setDlnaCastButtonHandler { _ ->
            if (dlnaPlayUrl.isNullOrBlank()) {
                ToastUtil.error(getString(R.string.dlna_toast_no_url))
            } else {
                DlnaSearchDialogFragment.show(supportFragmentManager)
            }
        }
        screenWidth = resources.displayMetrics.widthPixels

        bindClickBizTag(
            view = mDatabind.ivBack,
            destId = "series_back",
            destName = "返回",
            extra = mapOf(
                "spm_area" to "nav",
                "spm_points" to "back",
                "element_name" to "返回",
                "element_type" to "icon",
            ),
        )
        mDatabind.ivBack.setOnClickListener { finish() }
        bindClickBizTag(
            view = mDatabind.llLike,
            destId = "series_like",
            destName = "点赞",
            extra = mapOf(
                "spm_area" to "toolbar",
                "spm_points" to "content_like",
                "element_name" to "点赞",
                "element_type" to "button",
            ),
        )
        mDatabind.llLike.setOnClickListener {
            // The tag records the state after the click, the inverse of current selection, before
            // reporting. Selection itself only flips in the LiveData observer on success. A
            // selected like sends a cancel for the current episode's resourceId; otherwise it
            // sends a like.
            updateToggleStateTag(mDatabind.llLike, !mDatabind.ivLike.isSelected)
            QuickTrackingMediaClickReporter.reportSeriesClick(
                this,
                if (mDatabind.ivLike.isSelected) "取消点赞" else "点赞",
                currentSeriesEpisode(),
            )
            if (mDatabind.ivLike.isSelected) {
                mViewModel.postAppLikeCancel(resourceId)
            } else {
                mViewModel.postAppLike(resourceId)
            }
        }

        bindClickBizTag(
            view = mDatabind.llCollection,
            destId = "series_collect",
            destName = "收藏",
            extra = mapOf(
                "spm_area" to "toolbar",
                "spm_points" to "content_collect",
                "element_name" to "收藏",
                "element_type" to "button",
            ),
        )
        mDatabind.llCollection.setOnClickListener {
            // Same toggle pattern as like, but collect requests use the series-level intent
            // extras. Collection state is per series while likes are per episode, as bound in
            // showFunctionArea.
            updateToggleStateTag(mDatabind.llCollection, !mDatabind.ivCollection.isSelected)
            QuickTrackingMediaClickReporter.reportSeriesClick(
                this,
                if (mDatabind.ivCollection.isSelected) "取消收藏" else "收藏",
                currentSeriesEpisode(),
            )
            if (mDatabind.ivCollection.isSelected) {
                mViewModel.postAppCollectionsCancel(
                    intent.getStringExtra("resourceId"),
                    intent.getStringExtra("contentShowType"),
                )
            } else {
                mViewModel.postAppCollectionsAdd(
                    intent.getStringExtra("resourceId"),
                    intent.getStringExtra("contentShowType"),
                )
            }
        }

        // Two tabs: index 0 holds episodes and index 1 holds comments.
        destinationList = ArrayList()
        destinationList.add(LiveTitleBean("视频", "1"))
        destinationList.add(LiveTitleBean("评论", "2"))
        initFragment()
        //初始化指示器
        initIndicator()
        initViewPage()
    }

    /**
     * 根据标签列表初始化子页面
     */
    private fun initFragment() {
        // Appends to mFragments, so a second call would duplicate pages. A type other than "1" or
        // "2" adds no fragment and shifts later indices. "contentBsId" defaults to an empty string
        // while the other extras pass through as nullable.
        for (i in 0 ..< destinationList.size) {
            val bean = destinationList[i]
            val type = bean.type
            if (type == "1") {
                mFragments.add(
                    TvDetailsFragment.newInstance(
                        intent.getStringExtra("resourceId"),
                        intent.getStringExtra("contentBsId") ?: "",
                        intent.getStringExtra("contentShowType"),
                    ),
                )
            } else if (type == "2") {
                mFragments.add(
                    TvMessageFragment.newInstance(
                        intent.getStringExtra("resourceId"),
                        intent.getStringExtra("contentShowType"),
                    ),
                )
            }
        }
    }

    /**
     * With user input off, pages change only through title clicks. An offscreen limit of 1 keeps
     * the other tab alive, and onPageSelected(0) marks the first title selected.
     */
    private fun initViewPage() {
        //设置用户输入状态
        mDatabind.viewPager.setUserInputEnabled(false)
        mDatabind.viewPager.setAdapter(
            object : FragmentStateAdapter(this) {
                // Returns the stored instance for each position rather than building a new one.
                override fun createFragment(position: Int): Fragment = mFragments[position]

                override fun getItemCount(): Int = mFragments.size
            },
        )
        //设置预加载的数量
        mDatabind.viewPager.setOffscreenPageLimit(1)
        mDatabind.magicIndicator.onPageSelected(0)
    }

    private fun initIndicator() {
        navigator =
            CommonNavigator(this).apply {
                // Titles take their natural width. getIndicator returns null, so no indicator line
                // is drawn. ViewPager2Helper.bind links the indicator to the pager.
                this.setAdjustMode(false) //标题不平分空间

                this.adapter =
                    object : CommonNavigatorAdapter() {
                        override fun getCount(): Int = destinationList.size

                        override fun getTitleView(
                            context: Context,
                            index: Int,
                        ): IPagerTitleView = getPagerTitleView(context, index)

                        override fun getIndicator(context: Context): IPagerIndicator? = null
                    }
            }

        navigator?.setBackgroundColor(Color.TRANSPARENT)
        mDatabind.magicIndicator.navigator = navigator
        //让magic_indicator关联viewpager2
        ViewPager2Helper.bind(mDatabind.magicIndicator, mDatabind.viewPager)
    }

    private fun getPagerTitleView(
        context: Context,
        index: Int,
    ): IPagerTitleView {
        val titleView = AIAddressTitleView(context)
        // The tag is built once when the title view is made. refreshCurrentEpisodeClickTags does
        // not touch title views, so their tags keep the ids known at that time.
        titleView.setText(destinationList[index].title)
        titleView.setNeedBold(true)

        titleView.setPadding(0, 0, ScreenUtil.dip2px(context, 10f), 0)
        // During initView resourceId is blank, so this normally takes the intent's series id.
        val rid = resourceId.takeIf { it.isNotBlank() } ?: intent.getStringExtra("resourceId").orEmpty()
        val seriesId = intent.getStringExtra("resourceId")
        val contentShowType = intent.getStringExtra("contentShowType")
        titleView.setTag(
            R.id.spm_business_args_tag,
            mapOf(
                "destId" to if (index == 0) "series_tab_episode" else "series_tab_comment",
                "destName" to destinationList[index].title,
                "spm_area" to "page_tab",
                "spm_points" to "page_tab_switch",
                "tab_key" to if (index == 0) "episode" else "comment",
                "tab_index" to index,
                "channel_key" to if (index == 0) "episode" else "comment",
                "element_name" to destinationList[index].title,
                "element_type" to "tab",
                "resourceId" to rid,
                "seriesId" to (seriesId ?: ""),
                "contentShowType" to (contentShowType ?: ""),
            ),
        )
        titleView.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // With two tabs, index is 0 or 1. The click reports the switch, moves
                    // indicator and pager without animation, then reports success.
                    if (index == 0 || index == 1) {
                        QuickTrackingMediaClickReporter.reportSeriesClick(
                            this@TvDetailsActivity,
                            if (index == 0) "切换选集" else "切换评论",
                            currentSeriesEpisode(),
                        )
                    }
                    mDatabind.magicIndicator.onPageSelected(index)
                    mDatabind.viewPager.setCurrentItem(index, false)
                    if (index == 0 || index == 1) {
                        QuickTrackingMediaClickReporter.reportSeriesInteractionResult(
                            this@TvDetailsActivity,
                            if (index == 0) "切换选集" else "切换评论",
                            currentSeriesEpisode(),
                            "success",
                        )
                    }
                    if (index == 2) {
                        // Index 2 sets the drawable background; every other index resets the root
                        // to white.
                        mDatabind.root.setBackgroundResource(R.drawable.shape_solid_72c6c6_to_03958f)
                    } else {
                        mDatabind.root.setBackgroundResource(R.color.white)
                    }
                }
            },
        )

        return titleView
    }

    fun showFunctionArea(
        it: QueryTvContentResponse?,
        position: Int,
    ) {
        // A null response leaves all state unchanged.
        if (it == null) {
            return
        }
        queryTvContentData = it
        applyCastButtonVisibility(it)
        // position indexes resourceInfo directly; an index outside the list throws.
        val resourceInfoBean = it.resourceInfo.get(position)
        tvVipPreviewHelper.bindEpisode(resourceInfoBean)
        resourceId = resourceInfoBean.resourceId
        refreshCurrentEpisodeClickTags()
        mDatabind.ivCollection.isSelected = it.isCollect
        // Null counts as 0. Text that is not a whole number throws NumberFormatException from
        // toInt.
        collectionNum = it.totalCollections?.toInt() ?: 0
        mDatabind.tvCollection.text = "%s".format(collectionNum)

        mDatabind.ivLike.isSelected = resourceInfoBean.isLike
        likeNum = resourceInfoBean.totalLikes
        mDatabind.tvLike.text = "%s".format(likeNum)
        dlnaPlayUrl = resourceInfoBean.mediaUrl
        // Binds the episode URL to the player without caching and with an empty title, then
        // records the index on the player for auto-advance.
        mDatabind.videoView.setUp(resourceInfoBean.mediaUrl, false, "")
        mDatabind.videoView.playPosition = position
        // Replaces any earlier progress listener. The new one captures this response, so
        // auto-advance walks this response's episode list.
        mDatabind.videoView.setGSYVideoProgressListener(
            object : GSYVideoProgressListener {
                override fun onProgress(
                    progress: Long,
                    secProgress: Long,
                    currentPosition: Long,
                    duration: Long,
                ) {
                    // The helper sees every progress tick first; while it reports a trial lock,
                    // auto-advance is skipped.
                    tvVipPreviewHelper.onProgress(currentPosition)
                    if (tvVipPreviewHelper.isTrialLocked()) {
                        return
                    }
                    // Within 500 ms of the end the next episode starts. For example, duration
                    // 60000 and position 59600 leave 400, which triggers the switch.
                    val totalTime = duration
                    val nowTime = currentPosition
                    // 临近结束时自动切到下一集，最后一集后回到第一集
                    if (totalTime - nowTime <= 500) {
                        // Wraps after the last episode: with 3 episodes, index 2 goes to 0 and
                        // index 0 goes to 1.
                        var position = mDatabind.videoView.getPlayPosition()
                        if (position < it.resourceInfo.size - 1) {
                            position += 1
                        } else {
                            position = 0
                        }

                        val resourceInfoBean = it.resourceInfo.get(position)
                        tvVipPreviewHelper.bindEpisode(resourceInfoBean)
                        dlnaPlayUrl = resourceInfoBean.mediaUrl

                        // Rebinds URL, fragment selection and player index before starting, then
                        // sets resourceId so the refreshed tags carry the new episode.
                        mDatabind.videoView.setUp(resourceInfoBean.mediaUrl, false, "")
                        (mFragments.get(0) as TvDetailsFragment).setSelectedPosition(position)
                        mDatabind.videoView.setPlayPosition(position)
                        mDatabind.videoView.startPlayLogic()
                        resourceId = resourceInfoBean.resourceId
                        refreshCurrentEpisodeClickTags()
                        // The captured response is the same object as queryTvContentData, so
                        // collect results written there show up here. For example, 5 collections
                        // followed by a collect stores "6", and the next episode shows 6.
                        mDatabind.ivCollection.isSelected = it.isCollect
                        collectionNum = it.totalCollections?.toInt() ?: 0
                        mDatabind.tvCollection.text = "%s".format(collectionNum)

                        mDatabind.ivLike.isSelected = resourceInfoBean.isLike
                        likeNum = resourceInfoBean.totalLikes
                        mDatabind.tvLike.text = "%s".format(likeNum)

                        // Records history for the new episode; the !! throws if either intent
                        // extra is missing.
                        val seriesId = intent.getStringExtra("resourceId")
                        val contentShowType = intent.getStringExtra("contentShowType")
                        //添加播放记录
                        mViewModel.addHistory(
                            seriesId!!,
                            contentShowType!!,
                            resourceInfoBean.resourceId,
                            null,
                            null,
                        )
                    }
                }
            },
        )
        mDatabind.videoView.startPlayLogic()

        // Records history for the episode just bound, after playback starts.
        val seriesId = intent.getStringExtra("resourceId")
        val contentShowType = intent.getStringExtra("contentShowType")
        //添加播放记录
        mViewModel.addHistory(
            seriesId!!,
            contentShowType!!,
            resourceId,
            null,
            null,
        )
    }

    /**
     * Each result LiveData carries true or false. Only true changes selection and counters; false
     * only reports "error", and null or other values do nothing.
     */
    override fun createObserver() {
        mViewModel.postShareLiveData.observe(this) { shareInfo ->
            if (shareInfo != null) {
                // A non-null share info opens the dialog, and the chosen channel is reported
                // through the callback.
                CustomerShareDialog(this, shareInfo, true) { activity, channel, _ ->
                    QuickTrackingMediaClickReporter.reportSeriesShareResult(
                        activity,
                        channel,
                        "分享",
                        currentSeriesEpisode(),
                    )
                }.show()
            }
        }
        mViewModel.postAppLikeLiveData.observe(this) {
            // Success marks like selected, adds one to the count and reports success; false only
            // reports the error.
            if (it == true) {
                //点赞成功
                mDatabind.ivLike.isSelected = true
                likeNum++
                mDatabind.tvLike.text = "%s".format(likeNum)
                ToastUtil.success("点赞成功~")
                QuickTrackingMediaClickReporter.reportSeriesInteractionResult(
                    this,
                    "点赞",
                    currentSeriesEpisode(),
                    "success",
                )
            } else if (it == false) {
                QuickTrackingMediaClickReporter.reportSeriesInteractionResult(
                    this,
                    "点赞",
                    currentSeriesEpisode(),
                    "error",
                )
            }
        }
        mViewModel.postAppLikeCancelLiveData.observe(this) {
            // Success clears the like selection and subtracts one from the count.
            if (it == true) {
                //取消点赞成功
                mDatabind.ivLike.isSelected = false
                likeNum--
                mDatabind.tvLike.text = "%s".format(likeNum)
                ToastUtil.success("已取消点赞~")
                QuickTrackingMediaClickReporter.reportSeriesInteractionResult(
                    this,
                    "取消点赞",
                    currentSeriesEpisode(),
                    "success",
                )
            } else if (it == false) {
                QuickTrackingMediaClickReporter.reportSeriesInteractionResult(
                    this,
                    "取消点赞",
                    currentSeriesEpisode(),
                    "error",
                )
            }
        }
        mViewModel.postAppCollectionsAddLiveData.observe(this) {
            // Writes the new state back into queryTvContentData, so auto-advance reapplies the
            // updated collect state.
            if (it == true) {
                //收藏成功
                mDatabind.ivCollection.isSelected = true
                collectionNum++
                mDatabind.tvCollection.text = "%s".format(collectionNum)
                queryTvContentData?.isCollect = true
                queryTvContentData?.totalCollections = collectionNum.toString()
                ToastUtil.success("收藏成功~")
                QuickTrackingMediaClickReporter.reportSeriesInteractionResult(
                    this,
                    "收藏",
                    currentSeriesEpisode(),
                    "success",
                )
            } else if (it == false) {
                QuickTrackingMediaClickReporter.reportSeriesInteractionResult(
                    this,
                    "收藏",
                    currentSeriesEpisode(),
                    "error",
                )
            }
        }
        mViewModel.postAppCollectionsCancelLiveData.observe(this) {
            // Mirrors the collect handler with the opposite state and count change.
            if (it == true) {
                //取消收藏成功
                mDatabind.ivCollection.isSelected = false
                collectionNum--
                mDatabind.tvCollection.text = "%s".format(collectionNum)
                queryTvContentData?.isCollect = false
                queryTvContentData?.totalCollections = collectionNum.toString()
                ToastUtil.success("已取消收藏~")
                QuickTrackingMediaClickReporter.reportSeriesInteractionResult(
                    this,
                    "取消收藏",
                    currentSeriesEpisode(),
                    "success",
                )
            } else if (it == false) {
                QuickTrackingMediaClickReporter.reportSeriesInteractionResult(
                    this,
                    "取消收藏",
                    currentSeriesEpisode(),
                    "error",
                )
            }
        }
    }

    override fun onPause() {
        // Pauses the player before the framework pause, then marks the screen paused for
        // onConfigurationChanged.
        mDatabind.videoView.getCurrentPlayer().onVideoPause()
        super.onPause()
        isPause = true
    }

    override fun onDestroy() {
        // Unregisters the same listener added in initView. The player is released only if a video
        // was prepared, and the orientation listener is released before super.
        GlobalNetDataHolder.removeOnUserInfoChangeListener(onUserInfoChangedForVipOverlay)
        if (isPlay) {
            mDatabind.videoView.getCurrentPlayer().release()
        }
        orientationUtils.releaseListener()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs the purchase re-check first. While resume is still suppressed, global user info is
        // refreshed and the player stays paused; otherwise the player resumes.
        tvVipPreviewHelper.onResumeAfterPossiblePurchase()
        // 仍处于试看锁定时刷新一次全局用户信息
        if (tvVipPreviewHelper.shouldSuppressAutoResume()) {
            mViewModel.refreshGlobalUserInfo()
        }
        if (!tvVipPreviewHelper.shouldSuppressAutoResume()) {
            mDatabind.videoView.getCurrentPlayer().onVideoResume(false)
        }
        isPause = false
    }

    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Landscape hides the tab strip and pager and portrait shows them. The helper then syncs
        // its overlay, and the player gets the change only when prepared and not paused.
        val isLand = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE

        if (isLand) {
            mDatabind.magicIndicator.setVisibility(View.GONE)
            mDatabind.viewPager.setVisibility(View.GONE)
        } else {
            mDatabind.magicIndicator.setVisibility(View.VISIBLE)
            mDatabind.viewPager.setVisibility(View.VISIBLE)
        }
        // 横竖屏切换后同步锁定遮罩
        tvVipPreviewHelper.syncLockedOverlayAfterPlayerViewChanged()

        if (isPlay && !isPause) {
            mDatabind.videoView.onConfigurationChanged(this, newConfig, orientationUtils, true, true)
        }
    }

    /**
     * The tracking overrides below return constant page ids and names for this screen.
     */
    override fun needTranslucentStatusBar(): Boolean = true

    override fun quickTrackingPageId(): String = "series_pg"

    override fun quickTrackingPageName(): String = "剧集播放页"

    override fun quickTrackingChannelName(): String = "剧集"

    override fun quickTrackingPageTitle(): String = "剧集播放"

    /**
     * Uses the current episode id, else a non-blank intent id, else omits the key. contentShowType
     * is added only when non-blank, and the linked map keeps insertion order.
     */
    override fun quickTrackingPageArgsForTrack(): Map<String, Any> =
        linkedMapOf<String, Any>().apply {
            (resourceId.takeIf { it.isNotBlank() }
                ?: intent.getStringExtra("resourceId")?.takeIf { it.isNotBlank() })?.let { put("resourceId", it) }
            intent.getStringExtra("contentShowType")?.takeIf { it.isNotBlank() }?.let { put("contentShowType", it) }
        }

    override fun spmPageNameForTrack(): String = "content_series"

    /**
     * SPM tracking reuses the same argument map as quick tracking.
     */
    override fun spmPageArgsForTrack(): Any? = quickTrackingPageArgsForTrack()

    /** 从最近一次查询剧集内容中定位当前 resourceId 对应的分集信息。 */
    private fun currentSeriesEpisode(): QueryTvContentResponse.ResourceInfo? {
        // Returns null before the first showFunctionArea or when no episode matches resourceId;
        // the reporters receive this nullable value.
        val content = queryTvContentData ?: return null
        return content.resourceInfo.firstOrNull { it.resourceId == resourceId }
    }

    /** 用绑定字段按 resourceId/contentShowType 统一打点，用于全屏/分享/点赞/收藏等模块按钮。 */
    private fun bindClickBizTag(
        view: View,
        destId: String,
        destName: String,
        extra: Map<String, Any?> = emptyMap(),
    ) {
        // Area and points come from substring checks in order, and the first match wins. For
        // example, "series_fullscreen" matches none until "fullscreen" and gives
        // player/play_fullscreen. Because extra is merged last, any values the caller passes
        // override these defaults, such as element_type "icon" for share.
        val (spmArea, spmPoints) =
            when {
                destId.contains("back") -> "nav" to "back"
                destId.contains("share") -> "toolbar" to "content_share"
                destId.contains("like") -> "toolbar" to "content_like"
                destId.contains("collect") -> "toolbar" to "content_collect"
                destId.contains("fullscreen") -> "player" to "play_fullscreen"
                destId.contains("tab") -> "page_tab" to "page_tab_switch"
                else -> "cell" to "content_open"
            }
        val bizTag = linkedMapOf<String, Any?>(
            "destId" to destId,
            "destName" to destName,
            "spm_area" to spmArea,
            "spm_points" to spmPoints,
            "element_name" to destName,
            "element_type" to "button",
        )
        // seriesId is always the intent extra. episode_id is added only once an episode is bound.
        val seriesId = intent.getStringExtra("resourceId")?.takeIf { it.isNotBlank() }
        val resourceId = this.resourceId.takeIf { it.isNotBlank() } ?: seriesId
        resourceId?.let { bizTag["resourceId"] = it }
        intent.getStringExtra("contentShowType")?.takeIf { it.isNotBlank() }?.let {
            bizTag["contentShowType"] = it
        }
        seriesId?.let { bizTag["seriesId"] = it }
        this.resourceId.takeIf { it.isNotBlank() }?.let { bizTag["episode_id"] = it }
        bizTag.putAll(extra)
        // Replaces the whole tag map, so an element_state added by updateToggleStateTag is dropped
        // on the next rebuild.
        view.setTag(R.id.spm_business_args_tag, bizTag)
    }

    /** 切集后刷新一组剧集按钮 tag，确保点击上报的是当前 resourceId 快照。 */
    private fun refreshCurrentEpisodeClickTags() {
        // Rebuilds the same four tags as initView with the same extras; keep both sets of
        // arguments in step.
        bindClickBizTag(
            view = mDatabind.llShare,
            destId = "series_share",
            destName = "分享",
            extra = mapOf(
                "spm_area" to "toolbar",
                "spm_points" to "content_share",
                "element_name" to "分享",
                "element_type" to "icon",
            ),
        )
        bindClickBizTag(
            view = mDatabind.llLike,
            destId = "series_like",
            destName = "点赞",
            extra = mapOf(
                "spm_area" to "toolbar",
                "spm_points" to "content_like",
                "element_name" to "点赞",
                "element_type" to "button",
            ),
        )
        bindClickBizTag(
            view = mDatabind.llCollection,
            destId = "series_collect",
            destName = "收藏",
            extra = mapOf(
                "spm_area" to "toolbar",
                "spm_points" to "content_collect",
                "element_name" to "收藏",
                "element_type" to "button",
            ),
        )
        bindClickBizTag(
            view = mDatabind.videoView.fullscreenButton,
            destId = "series_fullscreen",
            destName = "全屏观看",
            extra = mapOf(
                "spm_area" to "player",
                "spm_points" to "play_fullscreen",
                "element_name" to "全屏观看",
                "element_type" to "button",
            ),
        )
    }

    /** 记录点击结果并维护可开关按钮的状态内容。 */
    private fun updateToggleStateTag(
        view: View,
        selectedAfterClick: Boolean,
    ) {
        // Copies the existing string-keyed, non-null entries into a new map and adds
        // element_state. For example, selectedAfterClick true gives "1". The view then holds the
        // new map rather than a changed old one.
        val bizTag = linkedMapOf<String, Any>()
        (view.getTag(R.id.spm_business_args_tag) as? Map<*, *>)?.forEach { (key, value) ->
            if (key is String && value != null) bizTag[key] = value
        }
        bizTag["element_state"] = if (selectedAfterClick) "1" else "0"
        view.setTag(R.id.spm_business_args_tag, bizTag)
    }

    /** 根据剧集是否允许投屏控制投屏按钮显示。 */
    private fun applyCastButtonVisibility(series: QueryTvContentResponse) {
        // Shows or hides the player's cast button from the series flag each time a response is
        // bound.
        mDatabind.videoView.setDlnaCastVisible(series.isCastAllowed)
    }

}
