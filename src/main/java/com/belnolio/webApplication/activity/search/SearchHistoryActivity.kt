/*
 * Runs a standalone search screen with a text box, a "guess" tag cloud fetched through the view
 * model, a history tag cloud kept in shared preferences, and entry points to AI chat and voice.
 * Clicks on a tag, or on the search button with non-blank text, go through onSearch. onSearch
 * opens NewSearchActivity and rewrites the comma-joined history string. initView and onResume read
 * that same preference key back into the history adapter. Each clickable view also carries a
 * tracking map set by bindClickBizTag, and the page reports its current keyword through the two
 * spm overrides.
 */
package com.belnolio.webApplication.activity.search

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import com.belnolio.comon.Constants
import com.belnolio.comon.base.BaseMvvmActivity
import com.belnolio.comon.event.EventBusBean
import com.belnolio.comon.event.EventCode
import com.belnolio.comon.event.EventMassage
import com.belnolio.comon.ext.hideSoftKeyboard
import com.belnolio.comon.util.ActivityUtil
import com.belnolio.comon.util.AppUtil
import com.belnolio.comon.util.SPUtils
import com.belnolio.comon.util.ToastUtil
import com.belnolio.comon.util.ValidateUtils
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ActivitySearchHistoryBinding
import com.belnolio.webApplication.fragment.main.AIVoiceActivity
import com.belnolio.webApplication.track.SpmPageTrackProvider
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webview.ui.WebViewFragment
import com.xuexiang.xui.utils.StatusBarUtils

import java.net.URLEncoder

import permission.PermissionConfig
import permission.getPermission

/**
 * 独立搜索页
 */
class SearchHistoryActivity : BaseMvvmActivity<SearchViewModel, ActivitySearchHistoryBinding>(), OnClickListener,
    SpmPageTrackProvider {

    /**
     * Feeds the "guess" cloud: cleared when a refresh is requested and refilled from
     * getSearchLikeKeywordsLiveData.
     */
    private val flowAdapter by lazy { SearchFlowTagAdapter(this) }
    /**
     * Feeds the history cloud, loaded from the "flow_history" preference in initView and again in
     * onResume.
     */
    private val historyFlowAdapter by lazy { SearchFlowTagAdapter(this) }
    override fun needTranslucentStatusBar(): Boolean = true

    override fun spmPageNameForTrack(): String? = "search"

    /**
     * Yields an empty map while the search box is blank, so only a real keyword is reported,
     * trimmed.
     */
    override fun spmPageArgsForTrack(): Any? = buildMap {
        val keyword = mDatabind.etSearch.text?.toString()?.trim().orEmpty()
        if (keyword.isNotBlank()) put("keyword", keyword)
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarLightMode(this)
        hideSoftKeyboard(this)

        bindClickBizTag(
            mDatabind.ivBack, "search_back", "搜索返回",
            extra = mapOf(
                "spm_area" to "nav",
                "spm_points" to "back",
                "element_name" to "搜索返回",
                "element_type" to "icon"
            )
        )
        // The tracking tag set just above is a view tag, so registering this listener afterwards
        // does not replace it.
        mDatabind.ivBack.setOnClickListener { finish() }
        
        bindClickBizTag(
            mDatabind.tvTips, "search_ai_tips", "猜你想聊",
            extra = mapOf(
                "spm_area" to "nav",
                "spm_points" to "chat_open",
                "element_name" to "猜你想聊",
                "element_type" to "button"
            )
        )
        // A logged-out user triggers the login event; a logged-in user without an AI agent token
        // goes to phone binding, and no chat page opens in either case.
        mDatabind.tvTips.setOnClickListener {
            if (ValidateUtils.isLogin()) {
                if (ValidateUtils.noAiAgentToken()) {
                    ActivityUtil.startBingPhoneActivity(this, false)
                    return@setOnClickListener
                }
                // The hint text is URL-encoded as UTF-8 so spaces or Chinese characters survive as
                // the message query parameter.
                WebViewFragment.startWebFragmentInActivity(this, Constants.AI_CHAT_PAGE + "?message=${URLEncoder.encode(mDatabind.tvTips.text.toString(), "UTF-8")}")
            } else {
                EventMassage.sendEvent(EventBusBean(EventCode.INTENT_LOGIN, 0))
            }
        }
        
        bindClickBizTag(
            mDatabind.imgFloatingWindow, "search_ai_voice", "全域语音",
            extra = mapOf(
                "spm_area" to "nav",
                "spm_points" to "voice_open",
                "element_name" to "全域语音",
                "element_type" to "icon"
            )
        )
        mDatabind.imgFloatingWindow.setOnClickListener {
            if (ValidateUtils.isLogin()) {
                if (ValidateUtils.noAiAgentToken()) {
                    ActivityUtil.startBingPhoneActivity(this, false)
                    return@setOnClickListener
                }
                // Voice opens only once RECORD_AUDIO is fully granted; the current hint
                // announcements go along as the "tips" string list.
                getPermission(PermissionConfig.RECORD_AUDIO) { allGranted, _, _ ->
                    if (allGranted) {
                        startActivity(
                            Intent(this, AIVoiceActivity::class.java).putStringArrayListExtra("tips", ArrayList(mDatabind.tvTips.getAnnouncements()))
                        )
                    } else ToastUtil.toast("当前功能需要您同意录音权限")
                }
            } else {
                EventMassage.sendEvent(EventBusBean(EventCode.INTENT_LOGIN, 0))
            }
        }

        bindClickBizTag(
            mDatabind.tvChange, "search_guess_refresh", "换一换",
            extra = mapOf(
                "spm_area" to "nav",
                "spm_points" to "refresh",
                "element_name" to "换一换",
                "element_type" to "button"
            )
        )
        // Spins the icon, empties the old tags and requests new ones; the observer in
        // createObserver stops the spin when the result arrives.
        mDatabind.tvChange.setOnClickListener {
            startRotate(mDatabind.ivChange)
            flowAdapter.clearData()
            mViewModel.getSearchLikeKeywords()
        }
        bindClickBizTag(
            mDatabind.ivChange, "search_guess_refresh_icon", "换一换图标",
            extra = mapOf(
                "spm_area" to "nav",
                "spm_points" to "refresh",
                "element_name" to "换一换图标",
                "element_type" to "icon"
            )
        )
        // Delegates to tvChange so both views share one refresh path, while each keeps its own
        // tracking tag.
        mDatabind.ivChange.setOnClickListener { mDatabind.tvChange.performClick() }

        //历史记录
        bindClickBizTag(
            mDatabind.ivClear, "search_history_clear", "清空历史",
            extra = mapOf(
                "spm_area" to "toolbar",
                "spm_points" to "clear",
                "element_name" to "清空历史",
                "element_type" to "icon"
            )
        )
        mDatabind.ivClear.setOnClickListener {
            // Storing an empty string makes later reads skip reloading, so the adapter has to be
            // cleared here directly. onResume will not clear it when the value is empty.
            SPUtils.getInstance().setStringValue(AppUtil.getApp().applicationContext, "private_protocol", "flow_history", "")
            historyFlowAdapter.clearData()
        }
        mDatabind.flowTagGuess.adapter = flowAdapter
        flowAdapter.setOnItemClickedListener(object : SearchFlowTagAdapter.OnItemClickedListener {
            override fun onClick(item: String?) {
                // Null items are ignored, so onSearch always gets a real string.
                if (item != null) onSearch(item)
            }
        })

        bindClickBizTag(
            mDatabind.tvSearch, "search_submit", "搜索",
            extra = mapOf(
                "spm_area" to "nav",
                "spm_points" to "search_submit",
                "element_name" to "搜索",
                "element_type" to "button"
            )
        )
        mDatabind.tvSearch.setOnClickListener {
            val keyword = mDatabind.etSearch.text.toString().trim()
            // Blank or whitespace-only input is trimmed to empty and only shows a toast.
            if (ValidateUtils.isNotEmptyString(keyword)) onSearch(keyword) else ToastUtil.toast("请输入关键字")
        }

        //历史记录逻辑
        mDatabind.flowTagHistory.adapter = historyFlowAdapter
        historyFlowAdapter.setOnItemClickedListener(object : SearchFlowTagAdapter.OnItemClickedListener {
            override fun onClick(item: String?) {
                if (item != null) onSearch(item)
            }
        })
        // The stored value is split on commas, so "a,b" becomes two tags; an empty value leaves
        // the adapter as it is.
        val stringValue = SPUtils.getInstance().getStringValue(AppUtil.getApp().applicationContext, "private_protocol", "flow_history", "")
        if (ValidateUtils.isNotEmptyString(stringValue)) {
            val split = stringValue.split(",")
            historyFlowAdapter.clearData()
            historyFlowAdapter.addTags(split)
        }
    }

    /**
     * Stores a tracking map on the view under R.id.spm_business_args_tag for whatever click
     * tracking reads that tag.
     */
    private fun bindClickBizTag(
        view: View,
        destId: String,
        destName: String,
        extra: Map<String, Any?> = emptyMap()
    ) {
        // The first matching substring wins. Most ids here contain "search", so the order matters.
        // "search_back" hits "back" first and yields nav/back. "search_ai_voice" hits "search"
        // first and yields nav/search_submit. Its extra map then overrides that default.
        val defaultSpm = when {
            destId.contains("back") -> "nav" to "back"
            destId.contains("search") -> "nav" to "search_submit"
            destId.contains("voice") -> "nav" to "voice_open"
            destId.contains("tips") -> "nav" to "chat_open"
            destId.contains("refresh") || destId.contains("change") -> "nav" to "refresh"
            destId.contains("clear") -> "toolbar" to "clear"
            else -> "cell" to "content_open"
        }

        // linkedMapOf keeps insertion order. putAll(extra) runs last, so any extra key, such as
        // element_type "icon", replaces the default.
        view.setTag(
            R.id.spm_business_args_tag,
            linkedMapOf<String, Any?>(
                "destId" to destId,
                "destName" to destName,
                "spm_area" to defaultSpm.first,
                "spm_points" to defaultSpm.second,
                "element_name" to destName,
                "element_type" to "button"
            ).apply { putAll(extra) }
        )
    }

    /**
     * Reloading here lets entries written by onSearch show up when the user comes back from
     * NewSearchActivity, since onSearch does not touch the adapter.
     */
    override fun onResume() {
        super.onResume()
        //历史记录逻辑
        val stringValue = SPUtils.getInstance().getStringValue(AppUtil.getApp().applicationContext, "private_protocol", "flow_history", "")
        if (ValidateUtils.isNotEmptyString(stringValue)) {
            val split = stringValue.split(",")
            historyFlowAdapter.clearData()
            historyFlowAdapter.addTags(split)
        }
    }


    /**
     * Records the keyword in the search history, which is one comma-joined string, newest first,
     * without duplicates. Example: with "a,b,c", searching "d" stores "d,a,b,c" and searching "b"
     * stores "b,a,c". A keyword that itself contains a comma is not recorded, since commas
     * separate the stored entries.
     */
    private fun onSearch(item: String) {
        // The results screen opens before the comma check, so a keyword with a comma is still
        // searched.
        startActivity(Intent(this, NewSearchActivity::class.java).putExtra("keyword", item).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        if (item.contains(",")) return
        //历史记录逻辑
        val stringValue = SPUtils.getInstance().getStringValue(AppUtil.getApp().applicationContext, "private_protocol", "flow_history", "")
        if (ValidateUtils.isNotEmptyString(stringValue)) {
            val split = stringValue.split(",")
            // Matching is exact on the whole entry, so "ab" does not match "a".
            val first = split.firstOrNull { it == item }
            if (null == first) {
                val newData = "$item,$stringValue"
                SPUtils.getInstance()
                    .setStringValue(AppUtil.getApp().applicationContext, "private_protocol", "flow_history", newData)
            } else {
                val remaining = split.toMutableList()
                remaining.remove(first)
                val rest = TextUtils.join(",", remaining)
                // If the keyword was the only entry, rest is empty and nothing is written. The
                // stored value was already just that keyword.
                if (ValidateUtils.isNotEmptyString(rest)) {
                    val newData = "$item,$rest"
                    SPUtils.getInstance()
                        .setStringValue(AppUtil.getApp().applicationContext, "private_protocol", "flow_history", newData)
                }
            }
        } else {
            // With no history yet, the keyword alone becomes the stored value, with no trailing
            // comma.
            SPUtils.getInstance().setStringValue(AppUtil.getApp().applicationContext, "private_protocol", "flow_history", item)
        }
    }

    override fun createObserver() {
        // stopRotate runs for every emission, including null, so a failed refresh still stops the
        // spinning icon.
        mViewModel.getSearchLikeKeywordsLiveData.observe(this) {
            stopRotate(mDatabind.ivChange)
            if (null != it) {
                flowAdapter.clearData()
                flowAdapter.addTags(it)
            }

        }
        mViewModel.getSearchRecommendationsLiveData.observe(this) {
            if (null != it) {
                // Only the content field of each recommendation is kept. These strings are later
                // read back by getAnnouncements for the voice screen.
                mDatabind.tvTips.setAnnouncements(it.map { it.content })
            }
        }
        // Recommendations for the hint are requested once, when the observers are set up.
        mViewModel.getSearchRecommendations()
    }

    /* 开始旋转动画*/
    private fun startRotate(imgView: ImageView) {
        // The rotation is defined in the R.anim.change_ani resource. Setting a LinearInterpolator
        // gives it a steady speed with no easing.
        val operatingAnim: Animation =
            AnimationUtils.loadAnimation(this, R.anim.change_ani)
        operatingAnim.interpolator = LinearInterpolator()
        imgView.startAnimation(operatingAnim)
    }


    /**
     * The 2000 ms delay keeps the spin visible even when new keywords arrive at once. Several
     * quick refreshes queue several delayed clears.
     */
    private fun stopRotate(imgView: ImageView) {
        // 延迟2秒停止转动
        imgView.postDelayed({ imgView.clearAnimation() }, 2000)
    }
}
