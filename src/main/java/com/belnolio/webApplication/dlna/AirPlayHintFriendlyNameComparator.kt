/*
 * Sorts AirPlay hints by ascending friendlyName using compareValues, which places null before any
 * non-null value.
 */
package com.belnolio.webApplication.dlna

import kotlin.comparisons.compareValues

/** 按 friendlyName 对 AirPlay 提示排序。 */
internal class AirPlayHintFriendlyNameComparator : Comparator<DlnaMdnsDiscovery.AirPlayHint> {
    /**
     * Delegates entirely to compareValues on the two names.
     */
    override fun compare(
        o1: DlnaMdnsDiscovery.AirPlayHint,
        o2: DlnaMdnsDiscovery.AirPlayHint,
    ): Int = compareValues(o1.friendlyName, o2.friendlyName)
}
