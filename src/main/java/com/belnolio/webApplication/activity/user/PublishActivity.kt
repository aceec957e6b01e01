/*
 * Shows a search screen for published content: the keyword comes from the launching intent, and
 * three fixed tabs (all, articles, videos) each get their own PublishAllFragment built with that
 * keyword and the tab's code. createObserver fills tabList, then builds the fragments, the title
 * indicator and the ViewPager2, in that order. tabList and mFragments are matched by index, so
 * pager position i and title i refer to the same tab. The search button sends the trimmed text to
 * the fragment on the current page, and because swiping is turned off, pages change through taps
 * on the title views.
 */
package com.belnolio.webApplication.activity.user

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belnolio.comon.base.BaseMvvmActivity
import com.belnolio.comon.ext.hideSoftKeyboard
import com.belnolio.comon.util.ToastUtil
import com.belnolio.comon.util.ValidateUtils
import com.belnolio.comon.view.AIAddressTitleView
import com.belnolio.webApplication.databinding.ActivityPublishBinding
import com.belnolio.webApplication.net.bean.PublishTabResponse
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webApplication.util.ScreenUtil
import com.belnolio.webApplication.view.ViewPager2Helper
import com.xuexiang.xui.utils.StatusBarUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * 发布内容搜索展示
 */
class PublishActivity : BaseMvvmActivity<PublishViewModel, ActivityPublishBinding>(), OnClickListener {

    /**
     * tabList
     */
    private val tabList = arrayListOf<PublishTabResponse>()
    /**
     * Held so initIndicator can finish configuring it after creation and then select the first
     * title.
     */
    private var navigator: CommonNavigator? = null
    /**
     * Filled once by initFragment. The adapter hands out these same instances, and onSearch
     * indexes this list by the pager's current item, so its order must stay the same as tabList.
     */
    internal var mFragments = arrayListOf<Fragment>()
    /**
     * Each fragment is created with whatever value this holds when initFragment runs.
     */
    private var keyword = ""

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarLightMode(this)
        hideSoftKeyboard(this)
        mDatabind.ivBack.setOnClickListener {
            finish()
        }
        // Missing extra becomes an empty string, which is also what pre-fills the search box.
        keyword = intent.getStringExtra("keyword") ?: ""
        mDatabind.etSearch.setText(keyword)
        mDatabind.tvSearch.setOnClickListener {
            // The text is trimmed before the check, so surrounding spaces never reach onSearch.
            val key = mDatabind.etSearch.text.toString().trim()
            if (ValidateUtils.isNotEmptyString(key)) {
                onSearch(key)
            } else {
                ToastUtil.toast("请输入关键字")
            }
        }
    }

    private fun onSearch(keyword: String) {
        // The fragment is chosen by the pager position, for example position 2 while the video tab
        // is shown. The type check lets a page of any other type ignore the search.
        val fragment = mFragments[mDatabind.viewPager.currentItem]
        if (fragment is PublishAllFragment){
            fragment.onSearch(keyword)
        }
    }

    override fun needTranslucentStatusBar(): Boolean {
        return true
    }

    override fun createObserver() {
        mDatabind.magicIndicator.visibility = View.VISIBLE
        mDatabind.viewPager.visibility = View.VISIBLE

        // The codes are the values initFragment switches on, and the names are the text shown in
        // the titles.
        tabList.add(PublishTabResponse("ALL", "全部"))
        tabList.add(PublishTabResponse("PAPER", "文章"))
        tabList.add(PublishTabResponse("VIDEO", "视频"))

        initFragment(tabList)
        initIndicator()
        initViewPage()

    }

    private fun initFragment(tabList: ArrayList<PublishTabResponse>) {
        val len = tabList.size
        for (i in 0 until len) {
            // Each known code adds the same fragment type with the code passed as contentType. A
            // code other than these three adds no page.
            when (tabList[i].tabCode) {
                "ALL" -> {
                    mFragments.add(PublishAllFragment.newInstance(keyword, tabList[i].tabCode))
                }

                "PAPER" -> {
                    mFragments.add(PublishAllFragment.newInstance(keyword, tabList[i].tabCode))
                }

                "VIDEO" -> {
                    mFragments.add(PublishAllFragment.newInstance(keyword, tabList[i].tabCode))
                }
            }
        }
    }

    private fun initViewPage() {
        // Swipe paging is disabled, so the title click listeners set the page.
        mDatabind.viewPager.isUserInputEnabled = false
        mDatabind.viewPager.adapter = object : FragmentStateAdapter(this) {
            // Returns the prebuilt instance for that position instead of creating a new one.
            override fun createFragment(position: Int): Fragment {
                return mFragments[position]
            }

            override fun getItemCount(): Int {
                return mFragments.size
            }
        }
        // Keeps one neighbouring page on each side alive while it is off screen.
        mDatabind.viewPager.offscreenPageLimit = 1
        // Marks title 0 as selected to match the pager's starting position.
        mDatabind.magicIndicator.onPageSelected(0)
    }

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
                // No indicator is drawn, so only the title views show which tab is selected.
                return null
            }
        }
        mDatabind.magicIndicator.navigator = navigator

        ViewPager2Helper.bind(mDatabind.magicIndicator, mDatabind.viewPager)
        navigator?.onPageSelected(0)
    }

    private fun getPagerTitleView(context: Context, index: Int): IPagerTitleView {
        val addressTitleView: AIAddressTitleView = AIAddressTitleView(context)
        addressTitleView.needBold = true
        addressTitleView.text = tabList[index].tabName
        // The left padding of 20 dp is converted to pixels for the device's density.
        addressTitleView.setPadding(ScreenUtil.dip2px(context, 20f), 0, 0, 0)
        addressTitleView.setOnClickListener {
            // Updates the titles immediately, then jumps to the page without a scroll animation.
            mDatabind.magicIndicator.onPageSelected(index)
            mDatabind.viewPager.setCurrentItem(index,false)
        }
        return addressTitleView
    }


}
