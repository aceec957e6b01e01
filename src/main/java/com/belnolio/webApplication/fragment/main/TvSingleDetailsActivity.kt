/*
 * Hosts one TV content page: a video player on top, a two-tab pager below (episode list and
 * comments), like and collection buttons, and casting. initView sets up the player, its listeners
 * and the tabs. The public showFunctionArea, given the series data and an episode index, binds
 * that episode, the counters and the cast URL, and installs a progress listener that moves on to
 * the next episode. resourceId, likeNum, collectionNum and dlnaPlayUrl are state shared by the
 * click handlers, casting and page tracking, and are rewritten each time an episode is bound. The
 * VIP preview helper is consulted on prepare, progress, resume and rotation, so a locked trial
 * stays locked.
 */
package com.belnolio.webApplication.fragment.main

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.priredex.network.net.bean.GlobalNetDataHolder
import com.belnolio.comon.base.BaseMvvmActivity
import com.belnolio.comon.util.ToastUtil
import com.belnolio.comon.view.AIAddressTitleView
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ActivityTvDetailsBinding
import com.belnolio.webApplication.dlna.DlnaCastCoordinator
import com.belnolio.webApplication.dlna.DlnaSearchDialogFragment
import com.belnolio.webApplication.fragment.live.MyStandardGSYVideoPlayer
import com.belnolio.webApplication.net.bean.LiveTitleBean
import com.belnolio.webApplication.net.bean.QueryTvContentResponse
import com.belnolio.webApplication.track.SpmPageTrackProvider
import com.belnolio.webApplication.util.ScreenUtil
import com.belnolio.webApplication.view.ViewPager2Helper
import com.xuexiang.xui.utils.StatusBarUtils

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class TvSingleDetailsActivity : BaseMvvmActivity<TvDetailsViewModel, ActivityTvDetailsBinding>(),
    DlnaCastCoordinator,
    SpmPageTrackProvider {

    /**
     * Holds the media URL of the episode last set up, written both in showFunctionArea and on
     * auto-advance; the cast button refuses to open the device search while it is null or blank.
     */
    override var dlnaPlayUrl: String? = null
        private set

    override val dlnaPlayerView: MyStandardGSYVideoPlayer
        get() = mDatabind.videoView

    override val dlnaFragmentManager: FragmentManager
        get() = supportFragmentManager

    override val dlnaLifecycleOwner: LifecycleOwner
        get() = this

    /**
     * Kept in a field so that onDestroy can remove the same listener instance; when user info
     * changes, the helper re-checks a possible purchase and refreshes the overlay if the episode
     * is still locked.
     */
    private val onUserInfoChangedForVipOverlay = GlobalNetDataHolder.OnUserInfoChangeListener {
        tvVipPreviewHelper.onResumeAfterPossiblePurchase()
        tvVipPreviewHelper.refreshVipPreviewOverlayIfStillLocked()
    }

    /**
     * The series last passed to showFunctionArea; it stays null until then, and in that case
     * showCollect skips its write-back.
     */
    private var queryTvContentData: QueryTvContentResponse? = null

    /**
     * Starts as the intent extra, then showFunctionArea and auto-advance overwrite it with the
     * current episode's id; likes are posted against this value, while collections use the intent
     * extra directly.
     */
    var resourceId: String? = null
        private set
    private var contentShowType: String? = null
    /**
     * Set on the first onPrepared and never cleared; it gates player release in onDestroy and
     * fullscreen handling on rotation.
     */
    private var isPlay = false
    private var isPause = false
    /**
     * Seeded from server values when an episode is bound, then moved by one after each confirmed
     * like, unlike, collect or uncollect.
     */
    private var collectionNum = 0
    private var likeNum = 0

    /**
     * 屏幕宽度
     */
    private var screenWidth = 0

    /**
     * Created in initView, which therefore has to run before onDestroy calls releaseListener.
     */
    private lateinit var orientationUtils: OrientationUtils

    // 标题列表
    private var destinationList = ArrayList<LiveTitleBean>()
    private var navigator: CommonNavigator? = null

    // fragment 集合
    var mFragments = ArrayList<Fragment>()

    private lateinit var tvVipPreviewHelper: TvVipPreviewHelper

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarLightMode(this)
        orientationUtils = OrientationUtils(this, mDatabind.videoView)
        //不可旋转
        orientationUtils.setEnable(false)

        //是否需要全屏动画效果
        mDatabind.videoView.setShowFullAnimation(false)
        //是否旋转
        mDatabind.videoView.setRotateViewAuto(false)
        mDatabind.videoView.setLockLand(false)
        mDatabind.videoView.setNeedLockFull(true)

        mDatabind.videoView.backButton.visibility = View.GONE
        // Wraps the same player view and must exist before the listener registration and player
        // callbacks below, since they all call into it.
        tvVipPreviewHelper = TvVipPreviewHelper(mDatabind.videoView)

        GlobalNetDataHolder.addOnUserInfoChangeListener(onUserInfoChangedForVipOverlay)

        mDatabind.videoView.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onPrepared(url: String?, vararg objects: Any?) {
                super.onPrepared(url, *objects)
                //开始播放了才能旋转和全屏
                orientationUtils.setEnable(true)
                isPlay = true
                tvVipPreviewHelper.onPrepared()
            }

            override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                super.onQuitFullscreen(url, *objects)
                orientationUtils.backToProtVideo()
            }
        })

        // While the fullscreen lock is on, orientation following is switched off; unlocking turns
        // it back on.
        mDatabind.videoView.setLockClickListener { view, lock ->
            orientationUtils.setEnable(!lock)
        }

        // Rotates to landscape first, then enters window fullscreen; onQuitFullscreen above
        // returns to portrait with backToProtVideo.
        mDatabind.videoView.fullscreenButton.setOnClickListener {
            //直接横屏
            orientationUtils.resolveByClick()

            //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
            mDatabind.videoView.startWindowFullscreen(this, true, true)
        }

        mDatabind.videoView.setDlnaCastButtonHandler {
            val url = dlnaPlayUrl
            if (url.isNullOrBlank()) {
                ToastUtil.error(getString(R.string.dlna_toast_no_url))
            } else {
                DlnaSearchDialogFragment.show(supportFragmentManager)
            }
        }

        screenWidth = resources.displayMetrics.widthPixels

        mDatabind.ivBack.setOnClickListener { finish() }
        // The icon's selected state changes only in showLike, once the LiveData reports true, so
        // the choice between like and cancel follows the last confirmed state.
        mDatabind.llLike.setOnClickListener {
            if (mDatabind.ivLike.isSelected) {
                //取消点赞
                mViewModel.postAppLikeCancel(
                    resourceId
                )
            } else {
                //点赞
                mViewModel.postAppLike(
                    resourceId
                )
            }
        }
        // Collections are keyed by the intent's extras rather than by the current episode id, so
        // the choice applies to whatever the intent named.
        mDatabind.llCollection.setOnClickListener {
            if (mDatabind.ivCollection.isSelected) {
                //取消收藏
                mViewModel.postAppCollectionsCancel(
                    intent.getStringExtra("resourceId"),
                    intent.getStringExtra("contentShowType"),
                )
            } else {
                //收藏
                mViewModel.postAppCollectionsAdd(
                    intent.getStringExtra("resourceId"),
                    intent.getStringExtra("contentShowType")
                )
            }
        }
        // Read before initOther because the comment tab is built from these fields.
        resourceId = intent.getStringExtra("resourceId")
        contentShowType = intent.getStringExtra("contentShowType")
        initOther()
    }

    private fun initOther() {
        // Rebuilds titles, fragments, indicator and pager from scratch, which lets onNewIntent
        // reuse it; the type strings "1" and "2" pick which fragment initFragment creates.
        destinationList = arrayListOf()
        destinationList.add(LiveTitleBean("视频", "1"))
        destinationList.add(LiveTitleBean("评论", "2"))
        initFragment()
        initIndicator()
        initViewPage()
    }

    private fun initFragment() {
        mFragments.clear()
        // An entry whose type is neither "1" nor "2" adds no fragment, so the pager can then hold
        // fewer pages than there are titles.
        for (i in 0 until destinationList.size) {
            when (destinationList[i]?.type) {
                "1" -> {
                    mFragments.add(
                        TvSingleDetailsFragment.newInstance(
                            intent.getStringExtra("resourceId"),
                            intent.getStringExtra("contentBsId") ?: "",
                            intent.getStringExtra("contentShowType")
                        )
                    )
                }

                "2" -> {
                    mFragments.add(TvSingleMessageFragment.newInstance(resourceId, contentShowType))
                }
            }
        }
    }

    private fun initViewPage() {
        // Swiping is disabled, so pages change only through title clicks, which call
        // setCurrentItem.
        mDatabind.viewPager.isUserInputEnabled = false
        // Returns the stored instances rather than new ones; showFunctionArea casts mFragments[0]
        // to TvSingleDetailsFragment, which holds because the type "1" title is added first.
        mDatabind.viewPager.adapter = object : FragmentStateAdapter(
            this
        ) {
            override fun getItemCount(): Int {
                return mFragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return mFragments[position]
            }
        }
        // With two pages, a limit of 1 keeps the other page alive while one is shown.
        mDatabind.viewPager.offscreenPageLimit = 1
        mDatabind.magicIndicator.onPageSelected(0)
    }

    private fun initIndicator() {
        navigator = CommonNavigator(this)
        navigator!!.isAdjustMode = false
        navigator?.setBackgroundColor(Color.TRANSPARENT)
        navigator?.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return destinationList.size
            }

            override fun getTitleView(
                context: Context,
                index: Int
            ): IPagerTitleView {
                return getPagerTitleView(context, index)
            }

            // Returning null draws no indicator line under the titles.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        mDatabind.magicIndicator.setNavigator(navigator)
        ViewPager2Helper.bind(mDatabind.magicIndicator, mDatabind.viewPager)
    }

    private fun getPagerTitleView(
        context: Context,
        index: Int
    ): IPagerTitleView {
        val titleView = AIAddressTitleView(context)
        titleView.text = destinationList[index].title
        titleView.setNeedBold(true)
        // Adds only right padding, 10 dp converted to pixels for this context.
        titleView.setPadding(0, 0, ScreenUtil.dip2px(context, 10f), 0)
        // Marks the title selected and jumps to its page without animation, then sets the root
        // background by index.
        titleView.setOnClickListener {
            mDatabind.magicIndicator.onPageSelected(index)
            mDatabind.viewPager.setCurrentItem(index, false)
            if (index == 2) {
                mDatabind.root.setBackgroundResource(R.drawable.shape_solid_72c6c6_to_03958f)
            } else {
                mDatabind.root.setBackgroundResource(R.color.white)
            }
        }
        return titleView
    }

    /**
     * Each observer acts only on true; false or null leaves icons, counts and toasts unchanged.
     */
    override fun createObserver() {
        super.createObserver()
        mViewModel.postAppLikeLiveData.observe(this) { if (it == true) showLike(true, "点赞成功~") }
        mViewModel.postAppLikeCancelLiveData.observe(this) { if (it == true) showLike(false, "已取消点赞~") }
        mViewModel.postAppCollectionsAddLiveData.observe(this) { if (it == true) showCollect(true, "收藏成功~") }
        mViewModel.postAppCollectionsCancelLiveData.observe(this) { if (it == true) showCollect(false, "已取消收藏~") }
    }

    /** The like the server confirmed: its icon, count and toast. */
    private fun showLike(liked: Boolean, message: String) {
        mDatabind.ivLike.isSelected = liked
        // For example, likeNum 12 becomes 13 after a confirmed like, and a confirmed cancel brings
        // it back to 12.
        likeNum += if (liked) 1 else -1
        mDatabind.tvLike.text = "%s".format(likeNum)
        ToastUtil.success(message)
    }

    /** The collection the server confirmed, also written back into the programme's data. */
    private fun showCollect(collected: Boolean, message: String) {
        mDatabind.ivCollection.isSelected = collected
        collectionNum += if (collected) 1 else -1
        mDatabind.tvCollection.text = "%s".format(collectionNum)
        // queryTvContentData is the same object that the auto-advance listener captured as
        // content, so the next episode shows the updated collection state instead of the value
        // first loaded.
        queryTvContentData?.isCollect = collected
        queryTvContentData?.totalCollections = collectionNum.toString()
        ToastUtil.success(message)
    }

    /**
     * 展示底部功能区
     */
    fun showFunctionArea(content: QueryTvContentResponse?, position: Int) {
        // A null series is ignored, and the previous episode's state and player stay as they were.
        if (content == null) return
        queryTvContentData = content
        applyCastButtonVisibility(content)
        // position must be a valid index into resourceInfo, otherwise this lookup throws.
        val resource = content.resourceInfo[position]
        tvVipPreviewHelper.bindEpisode(resource)
        resourceId = resource.resourceId
        mDatabind.ivCollection.isSelected = content.isCollect
        // A null total gives 0; text that is not a whole number makes toInt throw.
        collectionNum =
            content.totalCollections?.toInt() ?: 0
        mDatabind.tvCollection.text = String.format("%s", collectionNum)
        mDatabind.ivLike.isSelected = resource.isLike
        likeNum = resource.totalLikes
        mDatabind.tvLike.text = String.format("%s", likeNum)
        dlnaPlayUrl = resource.mediaUrl
        // playPosition records the index that the auto-advance listener reads to pick the next
        // episode.
        mDatabind.videoView.setUp(resource.mediaUrl, false, "")
        mDatabind.videoView.playPosition = position
        // Each call replaces the listener, so only the most recent series is used for
        // auto-advance.
        mDatabind.videoView.setGSYVideoProgressListener { progress, secProgress, currentPosition, duration ->
            tvVipPreviewHelper.onProgress(currentPosition)
            // While the trial is locked, progress goes only to the helper and no episode switch
            // happens.
            if (tvVipPreviewHelper.isTrialLocked()) {
                return@setGSYVideoProgressListener
            }
            // 临近结尾时自动切到下一集，最后一集之后回到第一集
            if (duration - currentPosition <= 500) {
                val nextPosition = mDatabind.videoView.playPosition
                var nextVideoIndex = 0
                nextVideoIndex = if (nextPosition < (content.resourceInfo.size - 1)) {
                    nextPosition.plus(1)
                } else {
                    0
                }
                val nextResource = content.resourceInfo[nextVideoIndex]
                tvVipPreviewHelper.bindEpisode(nextResource)
                dlnaPlayUrl = nextResource.mediaUrl
                mDatabind.videoView.setUp(nextResource.mediaUrl, false, "")
                (mFragments[0] as TvSingleDetailsFragment).setSelectedPosition(nextVideoIndex)
                mDatabind.videoView.playPosition = nextVideoIndex
                mDatabind.videoView.startPlayLogic()
                resourceId = nextResource.resourceId
                mDatabind.ivCollection.isSelected = content.isCollect
                collectionNum =
                    content.totalCollections?.toInt() ?: 0
                mDatabind.tvCollection.text = String.format("%s", collectionNum)
                mDatabind.ivLike.isSelected = nextResource.isLike
                likeNum = nextResource.totalLikes
                mDatabind.tvLike.text = String.format("%s", likeNum)
                // The series id and show type come from the intent and are force-unwrapped, so a
                // missing extra throws here, as it also does at the end of showFunctionArea.
                mViewModel.addHistory(
                    intent.getStringExtra("resourceId")!!,
                    intent.getStringExtra("contentShowType")!!,
                    nextResource.resourceId,
                    null,
                    null
                )
            }
        }
        // Starts the chosen episode, then records it in history under the intent's series id.
        mDatabind.videoView.startPlayLogic()
        mViewModel.addHistory(
            intent.getStringExtra("resourceId")!!,
            intent.getStringExtra("contentShowType")!!,
            resourceId,
            null,
            null
        )
    }

    override fun onPause() {
        // Pauses the player before the activity's own pause handling; isPause then blocks
        // fullscreen changes on rotation.
        mDatabind.videoView.currentPlayer.onVideoPause()
        super.onPause()
        isPause = true
    }
    override fun spmPageNameForTrack(): String = "content_series"

    /**
     * Each argument prefers the current field and falls back to the intent extra; if both are null
     * or blank, the key is omitted.
     */
    override fun spmPageArgsForTrack(): Map<String, String?> = buildMap {
        val rid =
            resourceId?.takeIf { it.isNotBlank() } ?: intent.getStringExtra("resourceId")?.takeIf { it.isNotBlank() }
        if (rid != null) put("resourceId", rid)
        val show =
            contentShowType?.takeIf { it.isNotBlank() }
                ?: intent.getStringExtra("contentShowType")?.takeIf { it.isNotBlank() }
        if (show != null) put("contentShowType", show)
    }

    override fun onDestroy() {
        GlobalNetDataHolder.removeOnUserInfoChangeListener(onUserInfoChangedForVipOverlay)
        // The player is released only if playback was ever prepared.
        if (isPlay) {
            mDatabind.videoView.currentPlayer.release()
        }
        orientationUtils.releaseListener()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // If the helper still suppresses resume, user info is refreshed, and its listener above
        // can then clear the overlay; playback resumes only when nothing suppresses it.
        tvVipPreviewHelper.onResumeAfterPossiblePurchase()
        if (tvVipPreviewHelper.shouldSuppressAutoResume()) {
            mViewModel.refreshGlobalUserInfo()
        }
        if (!tvVipPreviewHelper.shouldSuppressAutoResume()) {
            mDatabind.videoView.currentPlayer.onVideoResume(false)
        }
        isPause = false
    }

    override fun onConfigurationChanged(config: Configuration) {
        super.onConfigurationChanged(config)
        // In landscape the tabs and pager are hidden so the player has the screen; portrait shows
        // them again.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mDatabind.magicIndicator.visibility = View.GONE
            mDatabind.viewPager.visibility = View.GONE
        } else {
            mDatabind.magicIndicator.visibility = View.VISIBLE
            mDatabind.viewPager.visibility = View.VISIBLE
        }
        // The overlay is re-synced because a configuration change can swap or rebuild the player
        // view it sits on.
        tvVipPreviewHelper.syncLockedOverlayAfterPlayerViewChanged()
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            mDatabind.videoView.onConfigurationChanged(this, config, orientationUtils, true, true)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // Replacing the intent makes later getStringExtra calls read the new extras; this path
            // rebuilds the tabs but does not itself set up the player.
            setIntent(intent)
            resourceId = intent.getStringExtra("resourceId")
            contentShowType = intent.getStringExtra("contentShowType")
            initOther()
        }
    }

    override fun needTranslucentStatusBar(): Boolean = true

    /**
     * Runs on every showFunctionArea call, so the cast button follows the series' isCastAllowed
     * flag.
     */
    private fun applyCastButtonVisibility(series: QueryTvContentResponse) {
        mDatabind.videoView.setDlnaCastVisible(series.isCastAllowed)
    }
}
