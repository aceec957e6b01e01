/*
 * Shows a media user's profile page: a header with avatar, counts and a follow toggle, a strip of
 * channel tabs with one MediaFragment per tab in a ViewPager, and entry points to AI chat and AI
 * voice. createObserver first registers LiveData observers and then starts the user, tab and
 * recommendation loads, keyed by the "mediaUserId" intent extra. The results fill the header,
 * rebuild tabList and mFragments, and then rebuild the indicator and the pager. Clickable views
 * carry tracking maps under R.id.spm_business_args_tag. mediaUserInfoResponse is shared by the
 * tagging code, the follow click and spmPageArgsForTrack, and it stays null until user data
 * arrives.
 */
package com.belnolio.webApplication.fragment.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.google.android.material.appbar.AppBarLayout
import com.priredex.network.net.NetworkUtil
import com.belnolio.comon.Constants
import com.belnolio.comon.base.BaseMvvmActivity
import com.belnolio.comon.event.EventBusBean
import com.belnolio.comon.event.EventCode
import com.belnolio.comon.event.EventMassage
import com.belnolio.comon.util.ActivityUtil
import com.belnolio.comon.util.GlideUtil
import com.belnolio.comon.util.ToastUtil
import com.belnolio.comon.util.ValidateUtils
import com.belnolio.comon.view.MediaTitleView
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ActivityMediaBinding
import com.belnolio.webApplication.fragment.search.MediaFragment
import com.belnolio.webApplication.net.bean.MediaTabResponse
import com.belnolio.webApplication.net.bean.MediaUserInfoResponse
import com.belnolio.webApplication.track.SpmPageTrackProvider
import com.belnolio.webApplication.util.ScreenUtil
import com.belnolio.webview.ui.WebViewFragment
import java.net.URLEncoder
import kotlin.math.abs
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import permission.PermissionConfig
import permission.getPermission

class MediaActivity : BaseMvvmActivity<MediaViewModel, ActivityMediaBinding>(),
    SpmPageTrackProvider {

    /**
     * Replaced with a new navigator each time tab data arrives.
     */
    private var navigator: CommonNavigator? = null
    override fun needTranslucentStatusBar(): Boolean = true

    /**
     * 当前页面用户信息
     */
    private var mediaUserInfoResponse: MediaUserInfoResponse? = null

    /**
     * Holds only channels from tab groups whose type is 0; indicator titles and fragments are both
     * indexed by this list.
     */
    private var tabList = arrayListOf<MediaTabResponse.ChannelInfo>()
    /**
     * Runs parallel to tabList: the fragment at index i shows the channel tabList[i].
     */
    private var mFragments = ArrayList<Fragment>()

    /**
     * Replaces the view's tracking tag with a new map rather than merging into it. User fields are
     * read at call time, so this must run again once user data has loaded.
     */
    private fun bindClickBizTag(
        view: View,
        destId: String,
        destName: String,
        extra: Map<String, Any?> = emptyMap()
    ) {
        // Checks run in order and the first substring match wins: "media_follow" gives
        // toolbar/content_follow, and "media_ai_chat" gives nav/chat_open.
        val (area, point) = when {
            destId.contains("back") -> "nav" to "back"
            destId.contains("follow") -> "toolbar" to "content_follow"
            destId.contains("chat") -> "nav" to "chat_open"
            destId.contains("voice") -> "nav" to "voice_open"
            destId.contains("tab") -> "page_tab" to "page_tab_switch"
            else -> "cell" to "content_open"
        }
        val base = mutableMapOf<String, Any?>(
            "destId" to destId,
            "destName" to destName,
            "spm_area" to area,
            "spm_points" to point,
            "element_name" to destName,
            "element_type" to "button",
            "mediaUserId" to intent?.getStringExtra("mediaUserId"),
            "userId" to mediaUserInfoResponse?.userId,
            "userName" to mediaUserInfoResponse?.nickname
        )
        // Extra entries override the base keys of the same name; null extras are dropped so they
        // cannot blank out a base value.
        base.putAll(extra.filterValues { it != null }.mapValues { it.value })
        view.setTag(R.id.spm_business_args_tag, base)
    }

    /**
     * Copies the current tag's String-keyed entries into a fresh map, adds the state after the
     * click plus any non-blank user id and name, then stores it back on the view.
     */
    private fun updateToggleStateTag(view: View, selectedAfterClick: Boolean) {
        val appendMap = mutableMapOf<String, Any?>()
        (view.getTag(R.id.spm_business_args_tag) as? Map<*, *>)
            ?.forEach { (key, value) ->
                if (key is String) {
                    appendMap[key] = value
                }
            }
        // Example: the button is unfollowed (plus icon visible), so the caller passes true and the
        // click is tracked as state "1".
        appendMap["element_state"] = if (selectedAfterClick) "1" else "0"
        mediaUserInfoResponse?.userId?.takeIf { it.isNotBlank() }?.let {
            appendMap["media_user_id"] = it
        }
        mediaUserInfoResponse?.nickname?.takeIf { it.isNotBlank() }?.let {
            appendMap["media_user_name"] = it
            appendMap["userName"] = it
        }
        view.setTag(R.id.spm_business_args_tag, appendMap)
    }

    /**
     * Sets up the tracking tags and click handlers, wires the toolbar collapse title and chooses
     * between the offline empty view and the content view.
     */
    override fun initView(savedInstanceState: Bundle?) {
        bindClickBizTag(
            mDatabind.tvTips, "media_ai_chat", "媒体页猜你想聊",
            mapOf(
                "spm_area" to "nav",
                "spm_points" to "chat_open",
                "element_name" to "媒体页猜你想聊",
                "element_type" to "button"
            )
        )
        // Not logged in sends a login event; logged in without an AI agent token opens phone
        // binding; otherwise the chat page opens with the current tip text.
        mDatabind.tvTips.setOnClickListener {
            if (ValidateUtils.isLogin()) {

                if (ValidateUtils.noAiAgentToken()) {
                    ActivityUtil.startBingPhoneActivity(this, false)
                    return@setOnClickListener
                }

                // The tip text is URL-encoded as UTF-8 so it can sit in the query string; "hi
                // there" becomes "hi+there".
                WebViewFragment.startWebFragmentInActivity(
                    this,
                    "${Constants.AI_CHAT_PAGE}?message=${
                        URLEncoder.encode(
                            mDatabind.tvTips.text.toString(),
                            "UTF-8"
                        )
                    }"
                )
            } else {
                EventMassage.sendEvent(EventBusBean(EventCode.INTENT_LOGIN, 0))
            }

        }

        bindClickBizTag(
            mDatabind.imgFloatingWindow, "media_ai_voice", "媒体页全域语音",
            mapOf(
                "spm_area" to "nav",
                "spm_points" to "voice_open",
                "element_name" to "媒体页全域语音",
                "element_type" to "icon"
            )
        )
        mDatabind.imgFloatingWindow.setOnClickListener {
            if (ValidateUtils.isLogin()) {
                if (ValidateUtils.noAiAgentToken()) {
                    ActivityUtil.startBingPhoneActivity(this, false)
                    return@setOnClickListener
                }
                // The voice screen opens only if recording permission is granted, and it receives
                // the tips currently shown in tvTips.
                this.getPermission(PermissionConfig.RECORD_AUDIO) { allGranted, _, _ ->
                    if (allGranted) {
                        val intent = Intent(this, AIVoiceActivity::class.java)
                        intent.putStringArrayListExtra("tips", ArrayList(mDatabind.tvTips.getAnnouncements()))
                        this.startActivity(intent)
                    } else {
                        ToastUtil.toast("当前功能需要您同意录音权限")
                    }
                }
            } else {
                EventMassage.sendEvent(EventBusBean(EventCode.INTENT_LOGIN, 0))
            }

        }
        // All three back views carry the same tag and all three just close the activity.
        bindClickBizTag(
            mDatabind.ivBackEmpty, "media_back", "媒体页返回",
            mapOf("spm_area" to "nav", "spm_points" to "back", "element_name" to "媒体页返回", "element_type" to "icon")
        )
        mDatabind.ivBackEmpty.setOnClickListener {
            finish()
        }

        bindClickBizTag(
            mDatabind.ivBack, "media_back", "媒体页返回",
            mapOf("spm_area" to "nav", "spm_points" to "back", "element_name" to "媒体页返回", "element_type" to "icon")
        )
        mDatabind.ivBack.setOnClickListener {
            finish()
        }

        bindClickBizTag(
            mDatabind.ivBackToolbar, "media_back", "媒体页返回",
            mapOf("spm_area" to "nav", "spm_points" to "back", "element_name" to "媒体页返回", "element_type" to "icon")
        )
        mDatabind.ivBackToolbar.setOnClickListener {
            finish()
        }

        mDatabind.toolbar.setTitle("")
        mDatabind.toolbar.setContentInsetsAbsolute(0, 0)
        setSupportActionBar(mDatabind.toolbar)
        // The toolbar shows the user name only when fully collapsed: with a scroll range of 300,
        // offset -300 shows it and -299 shows a blank title.
        mDatabind.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout?, verticalOffset: Int ->
            val isCollapsed = abs(verticalOffset) >= mDatabind.appBar.totalScrollRange
            mDatabind.toolbarTitle.text = if (isCollapsed) mDatabind.tvUserName.text else ""
        })
        // Set here so the button has a tag before data arrives; user fields are still null and are
        // filled in when the user observer rebinds it.
        bindClickBizTag(
            mDatabind.llBtnFollow, "media_follow", "媒体页关注",
            mapOf("spm_area" to "toolbar", "spm_points" to "content_follow", "element_name" to "媒体页关注", "element_type" to "button")
        )
        // The network is checked only once, here. Retry re-requests user data and tabs, and the
        // observers switch back to the content view when either result arrives.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            mDatabind.clEmpty.visibility = View.VISIBLE
            mDatabind.empty.butRetry.setOnClickListener {
                mViewModel.getUserData(intent.getStringExtra("mediaUserId")!!)
                mViewModel.getMediaTab(intent.getStringExtra("mediaUserId")!!)
            }
            mDatabind.clContent.visibility = View.GONE
        } else {
            mDatabind.clEmpty.visibility = View.GONE
            mDatabind.clContent.visibility = View.VISIBLE
        }
    }

    /**
     * Delegates to the floating view for callers outside this activity.
     */
    fun collapse() {
        this.mDatabind.floatView.collapse()
    }

    override fun createObserver() {

        // A non-null result rebuilds everything from scratch. initFragment must come before
        // initViewPage, and tabList must be filled before initIndicator, because both read sizes
        // and indexes from these lists.
        mViewModel.getMediaTabLiveData.observe(this) {
            it?.let {
                mDatabind.clEmpty.visibility = View.GONE
                mDatabind.clContent.visibility = View.VISIBLE
                this.tabList.clear()
                it.forEach {
                    if (it.type == 0) {
                        this.tabList.addAll(it.channelInfoList)
                    }
                }
                initFragment()
                this.initIndicator()
                this.initViewPage()
            }
        }

        // Only a true result switches the button to the followed style; false or null leaves it
        // unchanged.
        mViewModel.postAppAddFollowLiveData.observe(this) {
            it?.let {
                if (it) {
                    mDatabind.ivBtnFollow.visibility = View.GONE
                    mDatabind.tvBtnFollow.text = "已关注"
                    mDatabind.tvBtnFollow.setTextColor(
                        this.resources.getColor(
                            R.color.color_767697
                        )
                    )
                    mDatabind.llBtnFollow.setBackgroundResource(R.drawable.shape_solid_f6f6f9_25)
                    ToastUtil.success("关注成功~")
                }

            }
        }

        // Mirror of the follow observer: a true result restores the plus icon, white text and
        // filled background.
        mViewModel.postAppCancelFollowLiveData.observe(this) {
            it?.let {
                if (it) {
                    mDatabind.ivBtnFollow.visibility = View.VISIBLE
                    mDatabind.tvBtnFollow.text = "关注"
                    mDatabind.tvBtnFollow.setTextColor(this.resources.getColor(R.color.white))
                    mDatabind.llBtnFollow.setBackgroundResource(R.drawable.shape_solid_57bdb9_25)
                    ToastUtil.success("已取消关注~")
                }
            }
        }
        // Stores the user, rebinds the follow tag so it now holds userId and userName, and fills
        // the header. An empty introduction shows a placeholder.
        mViewModel.getMediaUserDataLiveData.observe(this) {
            it?.let {
                mDatabind.clEmpty.visibility = View.GONE
                mDatabind.clContent.visibility = View.VISIBLE
                mediaUserInfoResponse = it
                bindClickBizTag(
                    mDatabind.llBtnFollow, "media_follow", "媒体页关注",
                    mapOf("spm_area" to "toolbar", "spm_points" to "content_follow", "element_name" to "媒体页关注", "element_type" to "button")
                )
                GlideUtil.load(mDatabind.ivHead.context, it.avatar, mDatabind.ivHead)
                mDatabind.tvUserName.text = it.nickname
                mDatabind.tvFans.text = it.followerCount
                mDatabind.tvFollow.text = it.followingCount
                mDatabind.tvLike.text = it.likeCount
                if (TextUtils.isEmpty(it.introduction)) {
                    mDatabind.tvDes.text = "暂无简介"
                } else {
                    mDatabind.tvDes.text = it.introduction
                }
                // The follow state is encoded in ivBtnFollow's visibility (GONE means followed),
                // and the click handler below depends on it.
                if (it.followFlag) {
                    mDatabind.ivBtnFollow.visibility = View.GONE
                    mDatabind.tvBtnFollow.text = "已关注"
                    mDatabind.tvBtnFollow.setTextColor(
                        this.resources.getColor(
                            R.color.color_767697
                        )
                    )
                    mDatabind.llBtnFollow.setBackgroundResource(R.drawable.shape_solid_f6f6f9_25)
                } else {
                    mDatabind.ivBtnFollow.visibility = View.VISIBLE
                    mDatabind.tvBtnFollow.text = "关注"
                    mDatabind.tvBtnFollow.setTextColor(this.resources.getColor(R.color.white))
                    mDatabind.llBtnFollow.setBackgroundResource(R.drawable.shape_solid_57bdb9_25)
                }
            }
        }
        // The tag is updated before the request is sent. A click before user data has loaded
        // throws on userId!!.
        mDatabind.llBtnFollow.setOnClickListener {
            updateToggleStateTag(
                mDatabind.llBtnFollow,
                mDatabind.ivBtnFollow.visibility == View.VISIBLE
            )
            when (mDatabind.ivBtnFollow.visibility) {
                View.GONE -> {
                    mViewModel.postCancelFollow(mediaUserInfoResponse?.userId!!)
                }

                else -> {
                    mViewModel.postAddFollow(mediaUserInfoResponse?.userId!!)
                }
            }
        }
        // Loads start only after the observers above are registered; a missing "mediaUserId" extra
        // throws here.
        mViewModel.getUserData(intent.getStringExtra("mediaUserId")!!)
        mViewModel.getMediaTab(intent.getStringExtra("mediaUserId")!!)

        // Recommendation contents become the rotating tips in tvTips, which both the chat and
        // voice entries read.
        mViewModel.getSearchRecommendationsLiveData.observe(this) {

            it?.let {
                mDatabind.tvTips.setAnnouncements(it.map { it.content })
            }
        }
        mViewModel.getSearchRecommendations()
    }

    /**
     * Creates one fragment per tab from the same media user id and that tab's code; an empty
     * tabList leaves the pager empty.
     */
    private fun initFragment() {
        mFragments.clear()
        for (i in tabList.indices) {
            mFragments.add(
                MediaFragment.newInstance(
                    intent.getStringExtra("mediaUserId")!!,
                    tabList[i].code
                )
            )
        }
    }

    /**
     * A new adapter is set on every tab load.
     */
    private fun initViewPage() {
        mDatabind.viewPager.adapter =
            object : FragmentStatePagerAdapter(
                supportFragmentManager,
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
            ) {
                override fun getItem(position: Int): Fragment = mFragments[position]
                override fun getCount(): Int = mFragments.size
                // POSITION_NONE makes notifyDataSetChanged drop every page and request it again
                // from the freshly built mFragments.
                override fun getItemPosition(`object`: Any): Int {
                    return PagerAdapter.POSITION_NONE
                }
            }
        // An offscreen limit equal to the tab count keeps every page alive, while the
        // resume-only-current behavior keeps only the visible page resumed.
        mDatabind.viewPager.setOffscreenPageLimit(mFragments.size)
        mDatabind.viewPager.adapter?.notifyDataSetChanged()
        mDatabind.viewPager.currentItem = 0
    }


    /**
     * Builds a scrolling title strip (adjust mode off) with no underline indicator, then selects
     * tab 0 to match the pager's reset to item 0.
     */
    private fun initIndicator() {
        navigator = CommonNavigator(this).apply {
            isReselectWhenLayout = false
        }
        navigator?.isAdjustMode = false

        navigator?.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return getPagerTitleView(context, index)
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        mDatabind.magicIndicator.navigator = navigator
        ViewPagerHelper.bind(mDatabind.magicIndicator, mDatabind.viewPager)
        navigator?.onPageSelected(0)
    }

    /**
     * The first title gets 10dp of extra left padding and every title gets 18dp on the right.
     */
    private fun getPagerTitleView(context: Context, index: Int): IPagerTitleView {
        return MediaTitleView(context).apply {
            setNeedBold(true)
            setText(tabList[index].name)
            if (index == 0) {
                setPadding(ScreenUtil.dip2px(context, 10f), 0, ScreenUtil.dip2px(context, 18f), 0)
            } else {
                setPadding(0, 0, ScreenUtil.dip2px(context, 18f), 0)
            }
            // The per-tab tracking map records the tab's index, code and name. Null entries, such
            // as userId before user data loads, are filtered out.
            setTag(
                R.id.spm_business_args_tag,
                mutableMapOf(
                    "destId" to "media_tab_switch",
                    "destName" to tabList[index].name,
                    "spm_area" to "page_tab",
                    "spm_points" to "page_tab_switch",
                    "tab_key" to tabList[index].code,
                    "tab_index" to index,
                    "channel_key" to tabList[index].code,
                    "element_name" to tabList[index].name,
                    "element_type" to "tab",
                    "channelCode" to tabList[index].code,
                    "channelName" to tabList[index].name,
                    "mediaUserId" to intent?.getStringExtra("mediaUserId"),
                    "userId" to mediaUserInfoResponse?.userId
                ).filterValues { it != null }.toMutableMap()
            )
            // Tapping a title updates the indicator and jumps the pager without a scroll
            // animation.
            setOnClickListener {
                mDatabind.magicIndicator.onPageSelected(index)
                mDatabind.viewPager.setCurrentItem(index, false)
            }
        }
    }

    override fun spmPageNameForTrack(): String = "content_media"

    /**
     * The media id comes from the intent extra if it is non-blank, otherwise from the loaded user.
     * It is written under both key spellings, and the name is added only when non-blank.
     */
    override fun spmPageArgsForTrack(): Any {
        val args = mutableMapOf<String, Any?>()
        val mediaUserId = intent?.getStringExtra("mediaUserId")?.takeIf { it.isNotBlank() }
            ?: mediaUserInfoResponse?.userId?.takeIf { it.isNotBlank() }
        mediaUserId?.let {
            args["mediaUserId"] = it
            args["media_user_id"] = it
        }
        mediaUserInfoResponse?.nickname?.takeIf { it.isNotBlank() }?.let {
            args["media_user_name"] = it
        }
        return args
    }

}
