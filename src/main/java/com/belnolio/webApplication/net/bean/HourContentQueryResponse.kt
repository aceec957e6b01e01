package com.belnolio.webApplication.net.bean

//小时内容查询接口
data class HourContentQueryResponse(
    val contentShowType: String,  //展示类型
    val dateSplitStr: String,  //当前的年和月
    val dateStr: String,  //当前的年和月和日
    val resourceId: String,  //文件唯一id
    val source: String,  //来源
    val thumb: String,  //图片缩略图地址
    val wideThumb: String?,   //图片宽幅缩略图地址
    val timeStr: String,  //文件保存的时间
    val userName: String,  //用户名称
    val title: String,  //文件名称
    val vipOnly: Int? = null  //文件是否是vip
)
