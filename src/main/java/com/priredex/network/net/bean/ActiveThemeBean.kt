/*
 * Holds a theme as plain immutable values: color strings, icon and image references, nested
 * gradient records, a status code and a name, with no logic of its own.
 */
package com.priredex.network.net.bean

/**
 * Every property is nullable and defaults to null, so an instance can be built from any subset of
 * fields.
 */
data class ActiveThemeBean(
    val aiButlerFloatCollapseIcon: String? = null,
    val aiButlerFloatIcon: String? = null,
    val aiButlerNormalImg: String? = null,
    val aiButlerPromptBgColor: String? = null,
    val aiButlerPromptBgGradient: GradientInfo? = null,
    val audioBgColor: String? = null,
    val audioBgGradient: GradientInfo? = null,
    val buttonThemeColor: String? = null,
    val buttonThemeGradient: GradientInfo? = null,
    val homeSelectedIcon: String? = null,
    val homeUnselectedIcon: String? = null,
    val id: String? = null,
    val liveGifUrl: String? = null,
    val liveSelectedIcon: String? = null,
    val liveUnselectedIcon: String? = null,
    val mineSelectedIcon: String? = null,
    val mineUnselectedIcon: String? = null,
    val serviceSelectedIcon: String? = null,
    val serviceUnselectedIcon: String? = null,
    val status: Int? = null,
    val themeColor: String? = null,
    val themeName: String? = null
) {
    /**
     * Gradient settings used by three outer properties; nothing here checks valid against the
     * other fields.
     */
    data class GradientInfo(
        val angle: Int? = null,
        val colors: List<String>? = null,
        val gradientType: String? = null,
        val valid: Boolean? = null
    )
}
