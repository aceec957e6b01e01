/*
 * Shows search results for a keyword from the intent as a row of tab titles above a pager, with
 * one page fragment per tab that the view model returns. createObserver registers for the tab list
 * and then requests it. When the list arrives, tab names go into tabList, matching fragments go
 * into mFragments, and the indicator and pager are built from those lists. Tab clicks and pager
 * swipes are linked to each other. The search button calls onSearch, which passes a new keyword to
 * each fragment that already exists.
 */
package com.belnolio.webApplication.activity.search

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter

import com.belnolio.comon.base.BaseMvvmActivity
import com.belnolio.comon.ext.hideSoftKeyboard
import com.belnolio.comon.util.ToastUtil
import com.belnolio.comon.util.ValidateUtils
import com.belnolio.comon.view.AIAddressTitleView
import com.belnolio.webApplication.databinding.ActivitySearchBinding
import com.belnolio.webApplication.fragment.search.SearchLiveFragment
import com.belnolio.webApplication.fragment.search.SearchNewsFragment
import com.belnolio.webApplication.fragment.search.SearchSeriesFragment
import com.belnolio.webApplication.fragment.search.SearchShortVideoFragment
import com.belnolio.webApplication.fragment.search.SearchSubjectFragment
import com.belnolio.webApplication.net.bean.SearchTabResponse
import com.belnolio.webApplication.track.SpmPageTrackProvider
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webApplication.util.ScreenUtil
import com.xuexiang.xui.utils.StatusBarUtils

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

//搜索结果页
class SearchActivity :
    BaseMvvmActivity<SearchViewModel, ActivitySearchBinding>(), OnClickListener,
    SpmPageTrackProvider {
    private var navigator: CommonNavigator? = null
    /**
     * Tab titles in response order; the navigator reads title index i from here.
     */
    private var tabList = ArrayList<String>()
    /**
     * Pages in response order; the pager adapter and onSearch both read this list.
     */
    private var mFragments = ArrayList<Fragment>()
    /**
     * Keyword from the intent, given to each fragment at creation and used for tracking args;
     * onSearch's parameter of the same name shadows it, so later searches leave this value as it
     * was.
     */
    private var keyword = ""

    override fun onClick(view: View, map: Map<String, Any>) {
        super.onClick(view, map)
    }

    override fun needTranslucentStatusBar(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarLightMode(this)
        hideSoftKeyboard(this)
        getMDatabind().ivBack.setOnClickListener {
            finish()
        }
        // orEmpty turns a missing extra into "", which spmPageArgsForTrack then leaves out.
        keyword = intent.getStringExtra("keyword").orEmpty()
        getMDatabind().etSearch.setText(keyword)
        getMDatabind().tvSearch.setOnClickListener {
            // Input is trimmed first, so whitespace-only text counts as empty and shows the toast
            // instead of searching.
            val trim = getMDatabind().etSearch.text.toString().trim()
            if (ValidateUtils.isNotEmptyString(trim)) {
                onSearch(trim)
            } else {
                ToastUtil.toast("请输入关键字")
            }
        }
    }

    private fun onSearch(keyword: String) {
        getMDatabind().etSearch.clearFocus()
        //显示软键盘
        val imm =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(getMDatabind().etSearch, 0)
        // Each fragment type has its own onSearch, so each needs its own branch; the when has no
        // else branch, so any other fragment type is skipped.
        mFragments.forEach {
            when (it) { //把关键字交给每个fragment搜索
                is SearchNewsFragment -> {
                    it.onSearch(keyword)
                }

                is SearchSeriesFragment -> {
                    it.onSearch(keyword)
                }

                is SearchShortVideoFragment -> {
                    it.onSearch(keyword)
                }

                is SearchSubjectFragment -> {
                    it.onSearch(keyword)
                }

                is SearchLiveFragment -> {
                    it.onSearch(keyword)
                }
            }
        }

    }

    override fun createObserver() {
        // Both views are made visible before any tabs arrive, so they show empty until the
        // observer fills them.
        getMDatabind().magicIndicator.visibility = View.VISIBLE
        getMDatabind().viewPager.visibility = View.VISIBLE
        getMViewModel().getSearchTabLiveData.observe(
            this
        ) { searchTabResponseList ->
            if (searchTabResponseList != null) {
                // One title is added per response entry, including entries whose tabCode
                // initFragment does not recognize.
                searchTabResponseList.forEach {
                    tabList.add(it.tabName)
                }
                // Fragments must exist before initViewPage reads mFragments for the adapter count
                // and offscreen limit.
                initFragment(searchTabResponseList)
                //初始化CommonNavigator
                initIndicator()
                initViewPage()
            }
        }
        // The request is sent after the observer is registered, so the result is delivered to it.
        getMViewModel().getSearchTab()
    }

    private fun initFragment(tabList: ArrayList<SearchTabResponse>) {
        for (i in 0 until tabList.size) {
            // SUBJECT and CHARACTER_SUBJECT share SearchSubjectFragment, and the code itself is
            // passed into newInstance; a code not listed here adds no fragment.
            when (tabList[i].tabCode) {
                "SERIES" -> {
                    mFragments.add(SearchSeriesFragment.newInstance(keyword, tabList[i].tabCode))
                }

                "SUBJECT", "CHARACTER_SUBJECT" -> {
                    mFragments.add(SearchSubjectFragment.newInstance(keyword, tabList[i].tabCode))
                }

                "LIVE" -> {
                    mFragments.add(SearchLiveFragment.newInstance(keyword, tabList[i].tabCode))
                }

                "NEWS" -> {
                    mFragments.add(SearchNewsFragment.newInstance(keyword, tabList[i].tabCode))
                }

                "SHORT_VIDEO" -> {
                    mFragments.add(SearchShortVideoFragment.newInstance(keyword, tabList[i].tabCode))
                }
            }
        }
    }

    private fun initViewPage() {
        getMDatabind().viewPager.adapter = object : FragmentStatePagerAdapter(
            supportFragmentManager
        ) {
            override fun getItem(position: Int): Fragment {
                return mFragments[position]
            }

            override fun getCount(): Int {
                return mFragments.size
            }

        }
        // A limit equal to the page count keeps every page alive once built; with 5 pages, up to 5
        // neighbours stay on each side.
        getMDatabind().viewPager.offscreenPageLimit = mFragments.size
        getMDatabind().viewPager.adapter?.notifyDataSetChanged()
        // Page 0 is shown first, matching the onPageSelected(0) call in initIndicator.
        getMDatabind().viewPager.currentItem = 0
    }

    private fun initIndicator() {
        navigator = CommonNavigator(this).apply { isReselectWhenLayout = false }
        navigator?.isAdjustMode = false//设置tab平分布局状态
        navigator?.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return getPagerTitleView(context, index)
            }

            // Returning null means no indicator shape is drawn under the titles.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        getMDatabind().magicIndicator.navigator = navigator
        // Binding makes pager scrolls and page changes move the indicator's selection.
        ViewPagerHelper.bind(getMDatabind().magicIndicator, getMDatabind().viewPager)
        navigator?.onPageSelected(0)
    }


    private fun getPagerTitleView(
        context: Context,
        index: Int
    ): IPagerTitleView {

        val tab = AIAddressTitleView(context)
        tab.isNeedBold=true
        tab.text = tabList[index]
        tab.setPadding(ScreenUtil.dip2px(context, 20f), 0, 0, 0)
        //指示器点击事件
        tab.setOnClickListener {
            // The indicator is updated directly and the pager jumps without smooth scrolling, so
            // intermediate pages are not swiped through.
            getMDatabind().magicIndicator.onPageSelected(index)
            getMDatabind().viewPager.setCurrentItem(index, false)
        }
        return tab

    }

    override fun spmPageNameForTrack(): String = "search"

    override fun spmPageArgsForTrack(): Any {
        val args = linkedMapOf<String, String>()
        // A blank keyword gives an empty map rather than an empty keyword entry.
        if (keyword.isNotBlank()) {
            args["keyword"] = keyword
        }
        return args
    }
}
