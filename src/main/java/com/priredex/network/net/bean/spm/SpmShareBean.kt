package com.priredex.network.net.bean.spm

/**
 * 分享
 */

class SpmShareBean {
    /** 内容调整id*/
    var share_id: String? = ""

    /**   内容调整标题  */
    var share_title: String? = ""

    /**  分享类型	（分享来源）    */
    var share_type: String? = ""

}
