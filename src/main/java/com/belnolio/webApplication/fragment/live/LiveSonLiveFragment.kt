/*
 * Hosts three fixed live-stream tabs, each a LiveSonLiveSonFragment paged in a ViewPager2 under a
 * MagicIndicator title strip. initData builds the tab list, creates one child page per tab, and
 * then wires the navigator and the pager, so tab, title and page indexes match. Swiping is off, so
 * pages change through title clicks, which move both the indicator and the pager.
 * reloadAfterLongBackground forwards a reload to each child page the child fragment manager holds.
 */
package com.belnolio.webApplication.fragment.live

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.comon.view.LiveSonTitleView
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.FragmentLiveSonLiveBinding
import com.belnolio.webApplication.net.bean.LiveTitleBean
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webApplication.util.ScreenUtil
import com.belnolio.webApplication.view.ViewPager2Helper

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class LiveSonLiveFragment : BaseMvvmFragment<LiveSonViewModel, FragmentLiveSonLiveBinding>(), OnClickListener {


    private var navigator: CommonNavigator? = null
    /**
     * Tab definitions as title and type pairs; their order sets both title order and page order,
     * and their size is the navigator's count.
     */
    private var destinationList: ArrayList<LiveTitleBean> = ArrayList()
    /**
     * Child pages prebuilt in initFragment, one per destinationList entry at the same index, each
     * given that entry's type (for example "2" for the second); the pager adapter hands out these
     * exact instances.
     */
    var mFragments: ArrayList<Fragment> = ArrayList()
    override fun initView(savedInstanceState: Bundle?) {

    }
    override fun initData() {
        super.initData()
        destinationList = java.util.ArrayList()
        destinationList.add(LiveTitleBean("活动直播", "1"))
        destinationList.add(LiveTitleBean("电商直播", "2"))
        destinationList.add(LiveTitleBean("慢直播", "3"))
        // initFragment must run before initViewPage, because the adapter's item count and pages
        // come from mFragments; if it were still empty the pager would have no items.
        initFragment()
        initIndicator()
        initViewPage()
        mDatabind.magicIndicator.visibility = View.VISIBLE
        mDatabind.viewPager.visibility = View.VISIBLE
    }

    override fun onVisibleChanged(visible: Boolean) {
        super.onVisibleChanged(visible)
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }


    private fun initFragment() {
        val size: Int = destinationList.size
        for (i in 0 until size) {
            mFragments.add(LiveSonLiveSonFragment.newInstance(destinationList[i].type))
        }
    }

    private fun initViewPage() {
        // With swiping disabled, the title click handler in getPagerTitleView is the only shown
        // way to change page.
        mDatabind.viewPager.setUserInputEnabled(false)
        mDatabind.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return mFragments[position]
            }

            override fun getItemCount(): Int {
                return mFragments.size
            }
        }
        mDatabind.viewPager.setCurrentItem(0, false)
        // A limit of 3 with only three tabs keeps every page alive once laid out, so
        // reloadAfterLongBackground can reach all of them.
        mDatabind.viewPager.setOffscreenPageLimit(3)
        //默认选中第一个
        mDatabind.magicIndicator.onPageSelected(0)
    }


    private fun initIndicator() {
        navigator = CommonNavigator(getContext()).apply {
            setAdjustMode(false)
        }
        navigator?.setReselectWhenLayout(false)
        navigator?.setBackgroundColor(Color.TRANSPARENT)
        navigator?.setAdapter(object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return destinationList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                return getPagerTitleView(context, index)
            }

            // No separate indicator view is supplied, so the strip shows only the title views.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        })
        mDatabind.magicIndicator.setNavigator(navigator)
        ViewPager2Helper.bind(mDatabind.magicIndicator, mDatabind.viewPager)
    }

    private fun getPagerTitleView(context: Context, index: Int): IPagerTitleView {
        val opTitleView = LiveSonTitleView(context)
        opTitleView.setText(destinationList[index].title)
        opTitleView.setPadding(ScreenUtil.dip2px(context, 12f), 0, 0, 0)
        // Tracking arguments for the tab: the type fills tab_key, channel_key and channelCode, the
        // title fills destName, element_name and channelName, and tab_index is zero-based.
        opTitleView.setTag(
            R.id.spm_business_args_tag,
            mapOf(
                "destId" to "live_sub_tab_switch",
                "destName" to destinationList[index].title,
                "spm_area" to "page_tab",
                "spm_points" to "page_tab_switch",
                "tab_key" to destinationList[index].type,
                "tab_index" to index,
                "channel_key" to destinationList[index].type,
                "element_name" to destinationList[index].title,
                "element_type" to "tab",
                "channelCode" to destinationList[index].type,
                "channelName" to destinationList[index].title,
            )
        )
        // Updates the indicator directly and jumps the pager to the same index without a scroll
        // animation.
        opTitleView.setOnClickListener {
            mDatabind.magicIndicator.onPageSelected(index)
            mDatabind.viewPager.setCurrentItem(index, false)
        }
        return opTitleView
    }

    companion object {
        /**
         * Stores destId and destName in the arguments bundle under those same keys; either may be
         * null.
         */
        fun newInstance(destId: String?, destName: String?): LiveSonLiveFragment {
            val args = Bundle().apply {
                putString("destId", destId)
                putString("destName", destName)
            }
            return LiveSonLiveFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * 通知当前已添加的全部子 [LiveSonLiveSonFragment] 重新加载。
     */
    fun reloadAfterLongBackground() {
        // childFragmentManager throws when the fragment is not attached, so the method returns
        // early instead; children that are not LiveSonLiveSonFragment are skipped by the safe
        // cast.
        if (!isAdded) {
            return
        }
        childFragmentManager.fragments.forEach { f ->
            (f as? LiveSonLiveSonFragment)?.reloadAfterLongBackground()
        }
    }

}
