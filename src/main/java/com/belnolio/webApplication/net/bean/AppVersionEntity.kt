/*
 * Holds app version data in mutable properties that start at 0 or null, so an instance can be
 * created empty and then filled in one field at a time.
 */
package com.belnolio.webApplication.net.bean

class AppVersionEntity {
    /**
     * appType and forceUpdate are non-null Ints that default to 0, while hasUpdateFlag is a
     * nullable Int that stays null until it is set.
     */
    var appType = 0; //应用类型
    /**
     * 创建者id
     */
    var creatorId: String? = null

    /**
     * 强制更新标记
     */
    var forceUpdate = 0

    /**
     * 创建时间
     */
    var gmtCreate: String? = null

    /**
     * 修改时间
     */
    var gmtModified: String? = null

    /**
     * 本地是否有更新版本
     */
    var hasUpdateFlag: Int? = null

    /**
     * 自动下载包的地址
     */
    var packageUrl: String? = null

    /**
     * 应用商店地址更新查看
     */
    var storeUrl: String? = null

    /**
     * 更新者id
     */
    var updaterId: String? = null

    /**
     * 更新描述
     */
    var versionDesc: String? = null

    /**
     * 版本名
     */
    var versionName: String? = null

    /**
     * 版本号
     */
    var versionNumber: String? = null
}
