/*
 * Converts a parsed version-check response into an AppVersionEntity.
 */
@file:JvmName("VersionGsModelKt")

package com.belnolio.webApplication.net.bean

/**
 * 转换为 AppVersionEntity
 */
fun VersionGsModel.toAppVersionEntity(): AppVersionEntity {
    return AppVersionEntity().apply {
        // Booleans become 1 or 0; forceUpdate below is converted the same way.
        hasUpdateFlag = if (hasUpdate) 1 else 0
        versionNumber = latestVersion
        // Null, empty or whitespace-only changelog text falls back to the fixed default
        // description.
        versionDesc = changelog?.takeIf { it.isNotBlank() } ?: "1、优化用户体验"
        // The this@ label picks the response's field, since inside apply the bare name means the
        // entity's own property.
        packageUrl = this@toAppVersionEntity.packageUrl
        storeUrl = this@toAppVersionEntity.storeUrl
        forceUpdate = if (this@toAppVersionEntity.forceUpdate) 1 else 0
    }
}
