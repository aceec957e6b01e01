/*
 * Shows three live sub-tabs (live, TV, radio) in a ViewPager2 that is driven by a MagicIndicator
 * tab strip. When lazyLoadData runs, it builds a fixed destination list, creates one child
 * fragment per destination name, and then wires the navigator and the pager adapter. Each tab
 * title view is cached in mTitleViews so that a tap can recolor every tab. A tap switches the page
 * without animation and swaps the root background: the radio tab uses a theme gradient from
 * GlobalNetDataHolder, and the other tabs use white. Swiping is turned off, so pages change here
 * through tab taps.
 */
package com.belnolio.webApplication.fragment.live

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.priredex.network.net.bean.GlobalNetDataHolder
import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.comon.ext.getGradientOrientation
import com.belnolio.comon.view.AIAddressTitleView
import com.belnolio.webApplication.databinding.FragmentLiveBinding
import com.belnolio.webApplication.net.bean.Destination
import com.belnolio.webApplication.util.ScreenUtil
import com.belnolio.webApplication.view.ViewPager2Helper

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * 直播主页面Fragment
 */
class LiveFragment :
    BaseMvvmFragment<LiveViewModel, FragmentLiveBinding>() {
    companion object {
        /**
         * Position of the radio tab, which matches the third entry added to destinationList in
         * lazyLoadData.
         */
        const val SUB_TAB_INDEX_RADIO = 2

        /**
         * Arguments are an empty bundle, so the fragment carries no startup parameters.
         */
        fun newInstance(): LiveFragment {
            val bundle = Bundle()
            val fragment = LiveFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Nothing is built here; the tabs and pages are created later in lazyLoadData.
     */
    override fun initView(savedInstanceState: Bundle?) {}

    /**
     * 获取当前直播子栏目索引
     */
    fun getCurrentLiveSubPageIndex(): Int {
        // A fragment that is not attached reports the first tab, index 0.
        if (!isAdded) return 0
        return try {
            mDatabind.viewPager.currentItem
        } catch (_: Throwable) {
            0
        }
    }

    private  var navigator: CommonNavigator? = null
    /**
     * Filled by initFragment in destinationList order, so a pager position maps to the tab at the
     * same index.
     */
    internal var mFragments = ArrayList<Fragment>()
    private var destinationList = ArrayList<Destination>()
    /**
     * Keyed by tab index and filled as the navigator asks for each title view.
     */
    private var mTitleViews = HashMap<Int,AIAddressTitleView>()

    override fun lazyLoadData() {
        super.lazyLoadData()
        destinationList = ArrayList()
        destinationList.add(Destination(0, "直播", null))
        destinationList.add(Destination(0, "电视", null))
        destinationList.add(Destination(0, "广播", null))
        // Order matters: the fragments must exist before the adapter reports its item count, and
        // destinationList must be set before the navigator counts tabs.
        initFragment()
        initIndicator()
        initViewPage()
        mDatabind.magicIndicator.visibility = View.VISIBLE
        mDatabind.viewPager.visibility = View.VISIBLE
    }

    /**
     * 初始化上方FragmentList栈
     */
    private fun initFragment() {
        var index = 0
        while (index < destinationList.size) {
            // A name with no matching branch adds no fragment, which would shift pager positions
            // away from the tab indices.
            when(destinationList[index].destName){
                "直播"->{
                    mFragments.add(LiveSonLiveFragment.newInstance("",""))
                }
                "电视"->{
                    mFragments.add(LiveSonTvFragment.newInstance("",""))
                }
                "广播"->{
                    mFragments.add(LiveSonRadioFragment.newInstance("",""))
                }
            }
            index++
        }
    }

    private fun initViewPage() {
        // Turns off swiping.
        mDatabind.viewPager.isUserInputEnabled = false
        // createFragment hands back the prebuilt instances in mFragments instead of creating new
        // ones.
        mDatabind.viewPager.adapter = object : FragmentStateAdapter(this@LiveFragment) {

            override fun getItemCount(): Int {
                return mFragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return mFragments[position]
            }

        }
        // A limit of 3 keeps all three pages alive next to the current one.
        mDatabind.viewPager.offscreenPageLimit = 3
        // Marks the first tab as selected in the strip to match the pager's starting page.
        mDatabind.magicIndicator.onPageSelected(0)
    }

    private fun initIndicator() {
        navigator = CommonNavigator(context)
        navigator!!.setReselectWhenLayout(false)

        navigator!!.setBackgroundColor(Color.TRANSPARENT)
        navigator!!.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return destinationList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return getPagerTitleView(context, index)
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // No indicator is drawn under the tabs, so the title views alone show the
                // selection.
                return null
            }
        }
        mDatabind.magicIndicator.navigator = navigator
        ViewPager2Helper.bind(mDatabind.magicIndicator, mDatabind.viewPager)
    }

    private fun getPagerTitleView(context: Context, index: Int): IPagerTitleView {
        val simplePagerTitleView: AIAddressTitleView = AIAddressTitleView(context)

        // An icon takes the place of text; bold applies only to text titles.
        if (destinationList[index].icon != null) {
            simplePagerTitleView.setImageView(destinationList[index].icon!!)
        } else {
            simplePagerTitleView.setText(destinationList[index].destName)
            simplePagerTitleView.setNeedBold(true)
        }
        // Only the middle tab (index 1) gets 38dp of horizontal padding on each side.
        if (index == 1) {
            simplePagerTitleView.setPadding(
                ScreenUtil.dip2px(context,38f),
                0,
                ScreenUtil.dip2px(context,38f),
                0
            )
        }
        // SPM：直播页 Tab 点击曝光埋点数据
        simplePagerTitleView.setTag(com.belnolio.webApplication.R.id.spm_business_args_tag, mapOf(
            "destId" to "live_tab_switch",
            "destName" to destinationList[index].destName,
            "spm_area" to "page_tab",
            "spm_points" to "page_tab_switch",
            "tab_key" to when (index) {
                // Index 0 maps to live, 1 to tv, and 2 or higher to radio; channel_key below uses
                // the same mapping.
                0 -> "live"
                1 -> "tv"
                SUB_TAB_INDEX_RADIO -> "radio"
                else -> "radio"
            },
            "tab_index" to index,
            "channel_key" to when (index) {
                0 -> "live"
                1 -> "tv"
                SUB_TAB_INDEX_RADIO -> "radio"
                else -> "radio"
            },
            "element_name" to destinationList[index].destName,
            "element_type" to "tab",
            "channelName" to destinationList[index].destName
        ))
        // Cached so the click handler can recolor every tab, not only the one tapped.
        mTitleViews[index] = simplePagerTitleView
        simplePagerTitleView.setOnClickListener {
            mDatabind.magicIndicator.onPageSelected(index)
            // Passing false jumps to the page without a smooth scroll.
            mDatabind.viewPager.setCurrentItem(index, false)
            if (index == SUB_TAB_INDEX_RADIO) {
                // This resource background stays unless the theme gradient below is usable.
                mDatabind.root.setBackgroundResource(com.belnolio.webApplication.R.drawable.shape_solid_72c6c6_to_03958f)

                val themeBean = GlobalNetDataHolder.getInstance().themeBean
                val audioBgGradient = themeBean?.audioBgGradient

                // 检查数据有效性并设置渐变背景
                if (audioBgGradient != null) {
                    val colors = audioBgGradient.colors
                    val colorInts = try {
                        // Parses every entry. A single bad string makes the whole array empty,
                        // e.g. ["#FFFFFF", "bad"] gives size 0, which leaves the resource
                        // background in place.
                        IntArray(colors?.size ?: 0) { i -> Color.parseColor(colors!![i].trim()) }
                    } catch (_: RuntimeException) {
                        // Also an empty or null entry, which parseColor rejects with other exceptions.
                        IntArray(0)
                    }
                    val colorCount = colorInts.size

                    // A gradient needs valid true, an angle, and at least two parsed colors. For
                    // example, valid=true with an angle and two colors builds a gradient whose
                    // direction comes from that angle. Otherwise the first color is used as a
                    // solid fill if any color parsed.
                    if (audioBgGradient.valid == true && audioBgGradient.angle != null && colorCount >= 2) {
                        // 使用angle动态调整渐变方向
                        val orientation = audioBgGradient.angle!!.getGradientOrientation()
                        val gradientDrawable = GradientDrawable(orientation, colorInts)
                        mDatabind.root.background = gradientDrawable
                    } else {
                        // 渐变无效时：用第一种颜色直接设置背景色
                        if (colorCount != 0) {
                            val gradientDrawable = GradientDrawable()
                            gradientDrawable.setColor(colorInts[0])
                            mDatabind.root.background = gradientDrawable
                        }
                    }
                }
                // On the radio tab, every title, selected or not, is set to white.
                for (item in mTitleViews){
                    if(item.key==index){
                        item.value.setTextColor("#FFFFFF")
                    }else{
                        item.value.setTextColor("#FFFFFF")
                    }
                }
            } else {
                mDatabind.root.setBackgroundResource(com.belnolio.webApplication.R.color.white)
                // On the other tabs, every title is set to the same dark color.
                for (item in mTitleViews){
                    if(item.key==index){
                        item.value.setTextColor("#131328")
                    }else{
                        item.value.setTextColor("#131328")
                    }
                }
            }
        }
        return simplePagerTitleView
    }

    /**
     * 长后台返回后，通知已加载的直播子 Fragment 重新加载数据。
     */
    fun reloadAfterLongBackground() {
        if (!isAdded) return
        // FragmentStateAdapter adds its pages to childFragmentManager, so only pages that have
        // already been created get the reload call.
        childFragmentManager.fragments.forEach { child ->
            when (child) {
                is LiveSonLiveFragment -> child.reloadAfterLongBackground()
                is LiveSonTvFragment -> child.reloadAfterLongBackground()
                is LiveSonRadioFragment -> child.reloadAfterLongBackground()
            }
        }
    }

}
