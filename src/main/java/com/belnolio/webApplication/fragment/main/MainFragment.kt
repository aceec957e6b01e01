/*
 * Shows the home screen's channel tabs. A ViewModel query supplies tab records, which are filtered
 * and each turned into one child page inside a ViewPager2, with a MagicIndicator title strip above
 * it. Each time the list arrives, the observer in initData rebuilds the pages, then the titles,
 * then the adapter, so destinationList, mFragments and mTitleViews all share the same indices. The
 * pager's page-change callback drives the navigator, the title colors, the header images and the
 * host activity's tracking sync. Login and refresh events query the tabs again and set a flag, so
 * the pager and indicator are re-synced once the new list is in place.
 */
package com.belnolio.webApplication.fragment.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.belnolio.comon.Constants
import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.comon.event.EventBusBean
import com.belnolio.comon.event.EventCode
import com.belnolio.comon.event.EventMassage
import com.belnolio.comon.util.ValidateUtils
import com.belnolio.comon.view.MainTitleView
import com.belnolio.webApplication.R
import com.belnolio.webApplication.activity.home.HomeActivity
import com.belnolio.webApplication.activity.search.SearchHistoryActivity
import com.belnolio.webApplication.databinding.FragmentMainBinding
import com.belnolio.webApplication.net.bean.MainTabResponse
import com.belnolio.webApplication.util.ScreenUtil
import com.belnolio.webview.ui.PaddingToWebViewFragment

import java.util.Locale

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainFragment : BaseMvvmFragment<MainViewModel, FragmentMainBinding>() {

    /**
     * Rebuilt on every non-empty tab list and null before the first one, so every use goes through
     * a safe call.
     */
    private var navigator: CommonNavigator? = null

    /**
     * Holds only the filtered tabs. Index i here is both pager page i and title i.
     */
    private var destinationList: ArrayList<MainTabResponse> = ArrayList()

    /** 频道列表刷新完成后，是否需要再次同步 ViewPager 与指示器的当前下标 */
    private var pendingRecoverAfterMainTabsRefresh = false

    /**
     * Prebuilt pages that the adapter's createFragment returns by position.
     */
    internal val mFragments = ArrayList<Fragment>()

    /**
     * Keyed by tab index. It is filled as the navigator asks for title views and cleared on each
     * rebuild, and it lets every title be recolored when the selection changes.
     */
    private val mTitleViews = HashMap<Int, MainTitleView>()

    /**
     * Kept so the previous callback can be unregistered before a new one is added on rebuild.
     * Otherwise each page change would fire every callback ever registered.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * 当前频道 Tab 的展示名，navigationName 为空时取 channelName。
     */
    fun currentQtChannelName(): String {
        if (destinationList.isEmpty()) return ""
        // Clamped because currentItem can point past a shorter list. For example, currentItem 5
        // with 3 tabs reads tab 2.
        val idx = mDatabind.viewPager.currentItem.coerceIn(0, destinationList.lastIndex)
        val t = destinationList[idx]
        // The name is trimmed first, so a whitespace-only navigationName also falls back to
        // channelName.
        return t.navigationName.trim().ifEmpty { t.channelName.trim() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Attaches a fixed map of tracking fields to the search entry under the
        // spm_business_args_tag key.
        mDatabind.llSearch.setTag(
            R.id.spm_business_args_tag,
            mapOf(
                "destId" to "home_search",
                "destName" to "首页搜索",
                "spm_area" to "nav",
                "spm_points" to "search_open",
                "element_name" to "首页搜索",
                "element_type" to "icon",
            ),
        )
        mDatabind.llSearch.setOnClickListener {
            startActivity(Intent(requireContext(), SearchHistoryActivity::class.java))
        }
        // Same kind of tracking map, here for the channel-management icon.
        mDatabind.ivChannel.setTag(
            R.id.spm_business_args_tag,
            mapOf(
                "destId" to "home_channel_manage",
                "destName" to "频道管理",
                "spm_area" to "nav",
                "spm_points" to "more_open",
                "element_name" to "频道管理",
                "element_type" to "icon",
            ),
        )
        mDatabind.ivChannel.setOnClickListener {
            // Logged-out users do not open channel management. INTENT_LOGIN is sent instead.
            if (ValidateUtils.isLogin()) {
                startActivity(Intent(requireContext(), AllChannelActivity::class.java))
            } else {
                EventMassage.sendEvent(EventBusBean(EventCode.INTENT_LOGIN, 0))
            }
        }
    }

    /**
     * Adds nothing beyond the base behavior.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
    }

    override fun initData() {
        super.initData()
        destinationList = ArrayList()
        // Runs on every emission of the tab list, including the ones triggered by retry and
        // refreshMainTabs.
        mViewModel.getMainTabLiveData.observe(this) {
            // Only tab types 1 to 7 have a page, so other types are dropped to keep pager
            // positions aligned with destinationList.
            val tabs = it?.filter { tab -> tab.type in 1..7 }
            // A null list, or one left empty after filtering, shows the empty view with a retry
            // button that queries again. The recovery flag is dropped because there is no pager to
            // sync.
            if (tabs == null || tabs.isEmpty()) {
                pendingRecoverAfterMainTabsRefresh = false
                mDatabind.empty.llEmpty.visibility = View.VISIBLE
                mDatabind.empty.butRetry.setOnClickListener {
                    mViewModel.queryTab()
                }
            } else {
                mDatabind.empty.llEmpty.visibility = View.GONE
                // Clearing and refilling keeps the same list object that the navigator adapter and
                // the title code read from.
                destinationList.clear()
                destinationList.addAll(tabs)
                (mActivity as HomeActivity).changeTabBackground(false)
                // Order matters: pages are built first, then titles, then the adapter and
                // callback, whose first selection recolors the titles already created.
                initFragment()
                initIndicator()
                initViewPage()
                (mActivity as? HomeActivity)?.syncQuickTrackingHomeChannelFromMain()
                // Recovery runs twice: once on the next frame and again 300 ms later. Each run is
                // guarded by isAdded, because the fragment may be detached by then.
                if (pendingRecoverAfterMainTabsRefresh) {
                    pendingRecoverAfterMainTabsRefresh = false
                    recoverMainPagerAfterShown()
                    mDatabind.viewPager.postDelayed({
                        if (!isAdded) return@postDelayed
                        recoverMainPagerAfterShown()
                    }, 300L)
                }
            }
        }
        // Starts the first tab query and registers for events. The registration is undone in
        // onDestroy.
        mViewModel.queryTab()
        EventMassage.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventMassage.unregister(this)
    }

    /** 在下一帧把 ViewPager 与指示器重新同步到当前下标 */
    private fun recoverMainPagerAfterShown() {
        // Exits early if the fragment is detached. Otherwise it waits one frame, clamps the
        // current item and reapplies it to both pager and navigator. For example, 4 pages with
        // currentItem 6 selects page 3 without animation.
        if (!isAdded) return
        val pager = mDatabind.viewPager
        pager.post {
            if (!isAdded) return@post
            val adapter = pager.adapter ?: return@post
            val count = adapter.itemCount
            // An adapter with no pages leaves nothing to sync.
            if (count <= 0) return@post
            val idx = pager.currentItem.coerceIn(0, count - 1)
            pager.setCurrentItem(idx, false)
            navigator?.onPageSelected(idx)
        }
    }

    private fun initFragment() {
        // Cleared so that pages from the previous list are not kept. Types 1 and 5 both build
        // MainSonFragmentNew from the tab id, type 2 passes sortRule, and type 4 passes the last
        // entry of contentValues.
        mFragments.clear()
        // Each type 1–7 adds one page. Other types are dropped before this runs, so pager
        // positions match destinationList indices.
        for (i in destinationList.indices) {
            when (destinationList[i].type) {
                1 -> {
                    mFragments.add(MainSonFragmentNew.newInstance(destinationList[i].id,""))
                }
                2 -> {
                    mFragments.add(MainShortVideoFragment.newInstance(destinationList[i].sortRule, ""))
                }
                3 -> {
                    mFragments.add(MainSonTimeLineFragment.newInstance(destinationList[i].id, ""))
                }
                4 -> {
                    mFragments.add(PaddingToWebViewFragment.newInstance(destinationList[i].contentValues.last()))
                }
                5 -> {
                    mFragments.add(MainSonFragmentNew.newInstance(destinationList[i].id,""))
                }
                6 -> {
                    mFragments.add(MainSonMediaFragment.newInstance("", ""))
                }
                // For example, a navigationCode of abc produces HOME_UGC_LIST followed by
                // ?naviType=1&navigationCode=abc.
                7 -> {
                    // type=7：携带 navigationCode 打开 UGC 列表页
                    val ugcUrl = Constants.HOME_UGC_LIST +
                        "?naviType=1" +
                        "&navigationCode=${destinationList[i].navigationCode}"
                    mFragments.add(PaddingToWebViewFragment.newInstance(ugcUrl))
                }
            }
        }
    }

    private fun initViewPage() {
        // The adapter is hosted by this fragment and hands back the instances already in
        // mFragments instead of creating new ones.
        mDatabind.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return mFragments[position]
            }

            override fun getItemCount(): Int {
                return mFragments.size
            }
        }
        // Keeps two pages on each side of the current one alive while they are off screen.
        mDatabind.viewPager.offscreenPageLimit = 2
        // Removes the callback from the previous build before a new one is registered.
        pageChangeCallback?.let { mDatabind.viewPager.unregisterOnPageChangeCallback(it) }
        val callback = object :
            ViewPager2.OnPageChangeCallback() {
            // On selection, it updates the title strip, the title colors, the header images for
            // that tab and the host activity's channel tracking, in that order.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                this@MainFragment.navigator?.onPageSelected(position)
                applyNavigationTitleColors(position)
                updateUIForPage(position)
                (mActivity as? HomeActivity)?.syncQuickTrackingHomeChannelFromMain()
            }

            // Forwards drag offsets so the title strip follows the finger.
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int,
            ) {
                this@MainFragment.navigator?.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels,
                )
            }

            override fun onPageScrollStateChanged(state: Int) {
                this@MainFragment.navigator?.onPageScrollStateChanged(state)
            }
        }
        pageChangeCallback = callback
        mDatabind.viewPager.registerOnPageChangeCallback(callback)
        // Jumps to the first page without animation. Page 0's colors and header images are also
        // applied directly, so they do not depend on whether the callback fires for this jump.
        mDatabind.viewPager.setCurrentItem(0, false)
        applyNavigationTitleColors(0)
        updateUIForPage(0)
    }

    /**
     * Each of the three header images loads the tab's remote picture when its path is non-empty.
     * Otherwise it uses the bundled default, which loadImg also uses as its error image.
     */
    private fun updateUIForPage(position: Int) {
        if (!TextUtils.isEmpty(destinationList[position].leftPic)) {
            loadImg(
                destinationList[position].leftPic,
                mDatabind.ivLogo,
                R.drawable.icon_home_top_left_1,
            )
        } else {
            mDatabind.ivLogo.setImageResource(R.drawable.icon_home_top_left_1)
        }

        if (!TextUtils.isEmpty(destinationList[position].headPic)) {
            loadImg(destinationList[position].headPic, mDatabind.viewTopBg, R.drawable.icon_home_top_1)
        } else {
            mDatabind.viewTopBg.setImageResource(R.drawable.icon_home_top_1)
        }

        if (!TextUtils.isEmpty(destinationList[position].rightPic)) {
            loadImg(destinationList[position].rightPic, mDatabind.viewTopRightBg, R.drawable.icon_home_top_right_1)
        } else {
            mDatabind.viewTopRightBg.setImageResource(R.drawable.icon_home_top_right_1)
        }
    }

    private fun loadImg(path: String, imageView: ImageView, errorResourceId: Int) {
        // Picks the decoder from the extension, ignoring case. For example, a.GIF and a.gif both
        // load as GIFs, while a.gif?x=1 does not end with .GIF and loads as a bitmap.
        if (path.uppercase(Locale.getDefault()).endsWith(".GIF")) {
            Glide.with(context!!).asGif().load(path).error(errorResourceId).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView)
        } else {
            // The bitmap path also turns off Glide's transition animation. Both paths crop to fill
            // the view and cache on disk.
            Glide.with(context!!).asBitmap().load(path).error(errorResourceId).dontAnimate()
                .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)
        }
    }

    private fun initIndicator() {
        // Title views from the previous list are dropped before the navigator is replaced.
        mTitleViews.clear()
        navigator = CommonNavigator(context).apply {
            setReselectWhenLayout(false)
        }
        navigator?.skimOver = true
        navigator?.isAdjustMode = false
        navigator?.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return destinationList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return getPagerTitleView(context, index)
            }

            // Returning null means no indicator is drawn under the titles, so selection is shown
            // only by title color.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }

        }
        mDatabind.magicIndicator.navigator = navigator
        // Starts the strip on index 0, matching the pager's first page.
        navigator?.onPageSelected(0)
        applyNavigationTitleColors(0)
    }

    /**
     * Builds one title per tab. It shows bold text when namePic is empty, otherwise the image. The
     * first title gets 10 dp of left padding and the rest get 18 dp.
     */
    private fun getPagerTitleView(context: Context, index: Int): IPagerTitleView {
        val simplePagerTitleView = MainTitleView(context)
        val tab = destinationList[index]
        val tabKey = resolveChannelKey(tab)
        if (TextUtils.isEmpty(destinationList[index].namePic)) {
            simplePagerTitleView.setNeedBold(true)
            simplePagerTitleView.setText(destinationList[index].navigationName)
        } else {
            simplePagerTitleView.setImageViewUrl(destinationList[index].namePic)
        }
        if (index == 0) {
            simplePagerTitleView.setPadding(ScreenUtil.dip2px(context, 10F), 0, 0, 0)
        } else {
            simplePagerTitleView.setPadding(ScreenUtil.dip2px(context, 18F), 0, 0, 0)
        }
        // The tracking map reuses the resolved key for tab_key, channel_key and channelCode.
        simplePagerTitleView.setTag(
            R.id.spm_business_args_tag,
            mapOf(
                "destId" to "home_tab_$index",
                "destName" to destinationList[index].navigationName,
                "spm_area" to "page_tab",
                "spm_points" to "page_tab_switch",
                "tab_key" to tabKey,
                "tab_index" to index,
                "channel_key" to tabKey,
                "element_name" to destinationList[index].navigationName,
                "element_type" to "tab",
                "channelCode" to tabKey,
                "channelName" to destinationList[index].channelName,
            ),
        )
        // A tap moves the strip and the pager without animation. The pager's callback then repeats
        // the navigator selection and updates the colors and header images.
        simplePagerTitleView.setOnClickListener {
            mDatabind.magicIndicator.onPageSelected(index)
            mDatabind.viewPager.setCurrentItem(index, false)
        }
        mTitleViews[index] = simplePagerTitleView
        return simplePagerTitleView
    }

    /**
     * 首页导航文字颜色。
     * 当 [type] 为 2 时：选中与未选中均为白 #FFFFFF；
     * 否则未选中为 #767697，选中为 [MainTabResponse.nameColor]（有则用，无则 #131328）。
     */
    private fun applyNavigationTitleColors(selectedIndex: Int) {
        // An out-of-range index returns without changes. For example, a type-2 tab makes every
        // title white, while a type-1 tab with nameColor FF0000 gives #FF0000 selected and #767697
        // unselected.
        if (destinationList.isEmpty()) return
        val current = destinationList.getOrNull(selectedIndex) ?: return
        val useInverse = current.type == 2
        val unselected: String
        val selectedText: String
        if (useInverse) {
            unselected = HOME_NAV_INVERSE
            selectedText = HOME_NAV_INVERSE
        } else {
            unselected = HOME_NAV_NORMAL_UNSELECTED
            selectedText = normalizeColorOrDefault(current.nameColor, HOME_NAV_NORMAL_SELECTED)
        }
        mTitleViews.forEach { (index, titleView) ->
            titleView.setTitleTextColors(unselected, selectedText)
            // Only the title whose key equals the selected index is drawn as selected.
            titleView.refreshTextColorBySelection(index == selectedIndex)
        }
    }

    /**
     * Trims the value and adds a missing leading '#'. For example, " 123456 " becomes #123456,
     * while null or blank input returns the fallback.
     */
    private fun normalizeColorOrDefault(raw: String?, fallback: String): String {
        val c = raw?.trim().orEmpty()
        if (c.isEmpty()) return fallback
        return if (c.startsWith("#")) c else "#$c"
    }

    /**
     * Uses channelCode, then navigationCode, then the literal "unknown". Whitespace-only codes are
     * skipped because the check is isNotBlank.
     */
    private fun resolveChannelKey(tab: MainTabResponse): String {
        val channelCode = tab.channelCode
        if (channelCode.isNotBlank()) return channelCode
        val navigationCode = tab.navigationCode
        if (navigationCode.isNotBlank()) return navigationCode
        return "unknown"
    }

    /**
     * Delivered on the main thread. Any event code other than the two handled here is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProductEvent(event: EventBusBean<Boolean>) {
        when (event.code) {
            // FINISH_LOGIN_ACTIVITY and REFRESH_MAIN_FRAGMENT trigger the same refresh.
            EventCode.FINISH_LOGIN_ACTIVITY -> refreshMainTabs()
            EventCode.REFRESH_MAIN_FRAGMENT -> refreshMainTabs()
        }
    }

    /**
     * 先 [recoverMainPagerAfterShown] 同步当前页，再延后 100ms 重新拉取频道列表；
     * 新列表到达后根据标志位再恢复一次 ViewPager 位置。
     */
    fun refreshMainTabs() {
        // The flag is set before the query so that the observer re-syncs the pager once the new
        // list arrives. The query itself is delayed by 100 ms on the main looper.
        pendingRecoverAfterMainTabsRefresh = true
        recoverMainPagerAfterShown()
        Handler(Looper.getMainLooper()).postDelayed({
            mViewModel.queryTab()
        }, 100L)
    }

    /**
     * Default title colors used by applyNavigationTitleColors. The inverse white applies to type-2
     * tabs.
     */
    companion object {
        private const val HOME_NAV_INVERSE = "#FFFFFF"
        private const val HOME_NAV_NORMAL_UNSELECTED = "#767697"
        private const val HOME_NAV_NORMAL_SELECTED = "#131328"

        /**
         * Creates the fragment with an empty arguments bundle. No arguments are read in this
         * class.
         */
        fun newInstance(): MainFragment {
            val args = Bundle()
            val fragment = MainFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
