/*
 * Forwards the page-change callbacks of a ViewPager2 to a MagicIndicator, so the indicator follows
 * the scroll offset, the selected page and the scroll state as the pager moves.
 */
package com.belnolio.webApplication.view

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * 把 ViewPager2 的翻页事件交给 MagicIndicator
 */
object ViewPager2Helper {

    fun bind(magicIndicator: MagicIndicator, viewPager: ViewPager2) {
        // Each call registers a new callback and none is removed here, so binding the same pair
        // twice forwards every event twice.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                magicIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                magicIndicator.onPageScrollStateChanged(state)
            }
        })
    }
}
