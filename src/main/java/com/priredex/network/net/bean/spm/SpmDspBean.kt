package com.priredex.network.net.bean.spm

/**
 * 商品
 *
 * */
class SpmDspBean {
    /**  产品id  */
    var dsp_id: String? = ""

    /**  产品名称  */
    var dsp_title: String? = ""

    /**  产品排名  */
    var rank_number: String? = ""

    /**  目的地id  */
    var poi_id: String? = ""

    /**  目的地名称  */
    var poi_title: String? = ""

    /**  短视频URL  */
    var video_url: String? = ""

    /**  直播视频URL  */
    var audio_url: String? = ""

    /**  供应商产品ID  */
    var supplier_product_id: String? = ""

    /**  供应商产品名称  */
    var supplier_product_title: String? = ""

}
