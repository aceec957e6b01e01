package com.priredex.network.net.bean.spm

import java.util.HashMap

/**
 *  接口请求错误时上报的未成功请求对象
 * */
data class ErrorInfo(
    var type: String? = "app",
    var data: String? = null,//响应data中的体
    var resHeader:HashMap<String,String>? = null,//响应头+状态码
    var storeID: String? = "",//区域id

    var reqUrl: String? = "",//请求url
    var reqBody: String? = "",//请求体
    var reqTimeNumber:String? = "",

    var requestTime:String? = "",//请求时间
    var responseTime:String? = ""//响应时间
)
