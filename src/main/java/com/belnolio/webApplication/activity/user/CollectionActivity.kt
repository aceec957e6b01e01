/*
 * Runs a collection screen with three fixed tabs. Each tab's fragment sits in a ViewPager2, and a
 * MagicIndicator title strip selects between them. createObserver fills tabList, then builds the
 * fragments, the indicator and the pager in that order, since the adapters read mFragments and
 * tabList by position. Tip strings arrive through the view model's LiveData into tvTips and are
 * later handed to the voice screen. The tip and the floating button both check login first and
 * then the AI agent token before opening anything.
 */
package com.belnolio.webApplication.activity.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belnolio.comon.Constants
import com.belnolio.comon.base.BaseMvvmActivity
import com.belnolio.comon.event.EventBusBean
import com.belnolio.comon.event.EventCode
import com.belnolio.comon.event.EventMassage
import com.belnolio.comon.util.ActivityUtil
import com.belnolio.comon.util.ValidateUtils
import com.belnolio.comon.view.AIAddressTitleView
import com.belnolio.webApplication.databinding.ActivityCollectionBinding
import com.belnolio.webApplication.net.bean.CollectionTabResponse
import com.belnolio.webApplication.fragment.main.AIVoiceActivity
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webApplication.util.ScreenUtil
import com.belnolio.webApplication.view.ViewPager2Helper
import com.belnolio.webview.ui.WebViewFragment
import com.belnolio.comon.util.ToastUtil
import com.xuexiang.xui.utils.StatusBarUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import permission.PermissionConfig
import permission.getPermission
import java.net.URLEncoder
import java.util.ArrayList

class CollectionActivity: BaseMvvmActivity<CollectionViewModel, ActivityCollectionBinding>(),
    OnClickListener {
    private var navigator: CommonNavigator? = null
    private var tabList = ArrayList<CollectionTabResponse>()
    var mFragments = ArrayList<Fragment>()

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarLightMode(this)
        mDatabind.ivBack.setOnClickListener {
            finish()
        }
        // A tap sends the tip's current text, URL-encoded as UTF-8, as the message query parameter
        // of the chat page, so spaces and non-ASCII characters stay intact in the URL.
        mDatabind.tvTips.setOnClickListener {
            if (ValidateUtils.isLogin()) {
                if (ValidateUtils.noAiAgentToken()) {
                    ActivityUtil.startBingPhoneActivity(this, false)
                } else {
                    WebViewFragment.startWebFragmentInActivity(this, Constants.AI_CHAT_PAGE + "?message=${URLEncoder.encode(mDatabind.tvTips.text.toString(), "UTF-8")}")
                }
            } else {
                // When not logged in, INTENT_LOGIN is posted and no chat page opens here.
                EventMassage.sendEvent(EventBusBean(EventCode.INTENT_LOGIN, 0))
            }
        }
        // Uses the same login and token gate as the tip. RECORD_AUDIO must also be granted before
        // the voice screen opens; on refusal only a toast is shown.
        mDatabind.imgFloatingWindow.setOnClickListener {
            if (ValidateUtils.isLogin()) {
                if (ValidateUtils.noAiAgentToken()) {
                    ActivityUtil.startBingPhoneActivity(this, false)
                } else {
                    getPermission(PermissionConfig.RECORD_AUDIO) { granted, _, _ ->
                        if (granted) {
                            val voiceIntent = Intent(this, AIVoiceActivity::class.java)
                            // The announcements are copied into a new ArrayList because
                            // putStringArrayListExtra accepts only an ArrayList.
                            voiceIntent.putStringArrayListExtra("tips", ArrayList(mDatabind.tvTips.getAnnouncements()))
                            startActivity(voiceIntent)
                        } else {
                            ToastUtil.toast("当前功能需要您同意录音权限")
                        }
                    }
                }
            } else {
                EventMassage.sendEvent(EventBusBean(EventCode.INTENT_LOGIN, 0))
            }
        }
    }

    fun collapse() {
        mDatabind.floatView.collapse()
    }

    override fun createObserver() {
        // Both views are made visible before the tabs and pages are set up.
        mDatabind.magicIndicator.visibility = View.VISIBLE
        mDatabind.viewPager.visibility = View.VISIBLE

        // This order fixes the page order: index 0 is NEWS, 1 is SERIES and 2 is SHORT_VIDEO. The
        // titles, fragments and pager all index by this position.
        tabList.add(CollectionTabResponse("NEWS", "新闻"))
        tabList.add(CollectionTabResponse("SERIES", "剧集"))
        tabList.add(CollectionTabResponse("SHORT_VIDEO", "短视频"))
        // This must run before initViewPage, whose adapter and offscreenPageLimit read mFragments.
        initFragment(tabList)
        initIndicator()
        initViewPage()
        // A null result is ignored, so tvTips keeps its earlier announcements. A non-null list is
        // reduced to its content strings.
        mViewModel.getSearchRecommendationsLiveData.observe(this) {
            if (it != null) {
                mDatabind.tvTips.setAnnouncements(it.map { res-> res.content })
            }
        }
        // The request is sent only after the observer is registered, so the result reaches it.
        mViewModel.getSearchRecommendations()
    }

    /**
     * Each tab code maps to one fragment type. A code with no branch adds nothing, which leaves
     * mFragments with fewer entries than tabList.
     */
    private fun initFragment(tabList: ArrayList<CollectionTabResponse>) {
        val size = tabList.size
        for (i in 0 until size) {
            when (tabList[i].tabCode) {
                "SUBJECT", "CHARACTER_SUBJECT" -> {
                    mFragments.add(CollectionSubjectFragment.newInstance(tabList.get(i).tabCode))
                }
                "SERIES" -> {
                    mFragments.add(CollectionSeriesFragment.newInstance(tabList.get(i).tabCode))
                }
                "NEWS" -> {
                    mFragments.add(CollectionNewsFragment.newInstance(tabList.get(i).tabCode))
                }
                "SHORT_VIDEO" -> {
                    mFragments.add(CollectionShortVideoFragment.newInstance(tabList.get(i).tabCode))
                }
            }
        }
    }

    private fun initViewPage() {
        // Swiping is off, so pages change only through the title clicks set in getPagerTitleView.
        mDatabind.viewPager.isUserInputEnabled = false
        mDatabind.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                // Returns the pre-built instances from mFragments instead of creating new
                // fragments.
                return mFragments[position]
            }
            override fun getItemCount(): Int {
                return mFragments.size
            }
        }
        // With three fragments the limit is 2, so both other pages stay attached next to the
        // current one.
        mDatabind.viewPager.offscreenPageLimit = mFragments.size - 1
        mDatabind.magicIndicator.onPageSelected(0)
    }

    private fun initIndicator() {
        navigator = CommonNavigator(this)
        navigator!!.isReselectWhenLayout = false
        navigator?.isAdjustMode = false
        navigator!!.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int = tabList.size
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return getPagerTitleView(context, index)
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // Returning null draws no indicator line; only the title views show which tab is
                // selected.
                return null
            }
        })
        mDatabind.magicIndicator.setNavigator(navigator)
        ViewPager2Helper.bind(mDatabind.magicIndicator, mDatabind.viewPager)
        // Selects title 0 so the strip matches the pager's first page; initViewPage does the same
        // on magicIndicator.
        navigator?.onPageSelected(0)
    }

    private fun getPagerTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = AIAddressTitleView(context)
        titleView.needBold = true
        titleView.text = tabList.get(index).tabName
        // Only left padding is set, 20dp converted to pixels for this context.
        titleView.setPadding(ScreenUtil.dip2px(context, 20.0f), 0, 0, 0)
        titleView.setOnClickListener {
            // Updates the strip's selection and jumps to the page without a scroll animation.
            mDatabind.magicIndicator.onPageSelected(index)
            mDatabind.viewPager.setCurrentItem(index, false)
        }
        return titleView
    }

    override fun needTranslucentStatusBar(): Boolean = true
}
