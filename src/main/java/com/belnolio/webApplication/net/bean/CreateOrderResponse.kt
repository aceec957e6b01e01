package com.belnolio.webApplication.net.bean

/**
 * 创建订单响应数据类
 */
data class CreateOrderResponse(
    val createTime: String? = null,

    val items: List<OrderItem> = ArrayList(),

    val orderId: String = "",

    val orderStatus: Int = 0,

    val orderStatusName: String = "",

    val orderType: Int = 0,

    val payTime: String? = null,

    val totalActualPoints: String = "",

    val totalActualCash: String = "",

    val totalPoints: String = "",

    val userId: String = "",

    val voucherCodeInfoDesc: String = "",

    val voucherCodeInfoList: List<VoucherCodeInfo> = ArrayList()
) {
    /**
     * 订单项数据类
     */
    data class OrderItem(
        val pointsPerUnit: String = "",
        val productId: String = "",
        val productImage: String = "",
        val productName: String = "",
        val quantity: Int = 0
    )

    /**
     * 代金券信息数据类
     */
    data class VoucherCodeInfo(
        val id: String = "",
        val code: String = ""
    )
}
