/*
 * Models the VIP centre payload as a list of membership levels plus a list of rights; each level
 * holds string ids in rightIdList, while each right holds integers in vipLevelList.
 */
package com.belnolio.webApplication.net.bean

import java.util.ArrayList

data class VipCenterResponse(
    val levelList: ArrayList<VipLevel>,
    val rightIdList: ArrayList<Right>
) {
    data class VipLevel(
        val experienceThreshold: String,
        val id: String,
        val level: Int,
        val levelIcon: String,
        val levelName: String,
        val rightIdList: ArrayList<String>
    )

    /**
     * Unlike VipLevel, every field here is nullable and defaults to null.
     */
    data class Right(
        val creatorId: String? = null,
        val gmtCreate: String? = null,
        val gmtModified: String? = null,
        val id: String? = null,
        val rightDesc: String? = null,
        val rightName: String? = null,
        val sort: Int? = null,
        val status: Int? = null,
        val updaterId: String? = null,
        val vipLevelList: ArrayList<Int>? = null
    )
}
