/*
 * Serializable data class of three nullable SPM strings, each starting empty; equality compares
 * all three.
 */
package com.priredex.network.net.bean.spm

import java.io.Serializable

data class SpmPositionBean(
    /**  用户对某个入口的点击次数  */
    var cntSpm: String? = "",

    /**  上一级入口SPM  */
    var refSpm: String? = "",

    /**  用户第一次点击入口的SPM  */
    var preSpm: String? = ""

) : Serializable
