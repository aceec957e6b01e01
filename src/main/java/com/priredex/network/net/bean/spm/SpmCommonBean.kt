/*
 * Holds the shared tracking fields that go with every report as nullable strings. Each field
 * starts as null, so any field the sender does not fill stays null.
 */
package com.priredex.network.net.bean.spm

/**
 * 埋点公共参数：设备、网络、应用与用户信息，随每次上报发送
 */
class SpmCommonBean {
    /**
     * Numeric values such as version_code, longitude and latitude are strings too, so the sender
     * formats them before setting them.
     */
    var client_time: String? = null
    var utdid: String? = null
    var imei: String? = null
    var imsi: String? = null
    var brand: String? = null
    var device_model: String? = null
    var resolution: String? = null
    var os: String? = null
    var os_version: String? = null
    var carrier: String? = null
    var equipment_id: String? = null
    var scene: String? = null
    var network_type: String? = null
    var ua: String? = null
    var client_ip: String? = null
    var source: String? = null
    var version_code: String? = null
    var sdk_version: String? = null
    var user_id: String? = null
    var longitude: String? = null
    var latitude: String? = null
}
