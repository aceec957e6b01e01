/*
 * Supplies ViewPager2 with one AdvertPageFragment per media item, built through newInstance from
 * the item at each position; the list is fixed at construction.
 */
package com.belnolio.webApplication.advert

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belnolio.webApplication.net.bean.AdvertMediaItem

/**
 * Custom Slide Adapter
 */
class AdvertPagerAdapter(
    activity: FragmentActivity,
    private val items: List<AdvertMediaItem>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment {
        return AdvertPageFragment.newInstance(items[position])
    }
}
