/*
 * Mutable envelope of an optional common bean and an event list; platform and storeId start as
 * fixed non-null strings.
 */
package com.priredex.network.net.bean.spm

import java.util.ArrayList

class SpmEntity {
    var common: SpmCommonBean? =null
    var events: ArrayList<SpmEventsBean>? = null
    var currentTime: String? = null//上报时间
    var platform: String = "GansuTvApp2C"//平台标识符
    var storeId: String = "83"//站点id
}
