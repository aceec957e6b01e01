/*
 * Builds a request from package and sign names; @JvmOverloads lets Java callers omit
 * smsTemplateCodeType, which then defaults to 1.
 */
package com.belnolio.webApplication.net.bean

class UpdateTokenRequest @JvmOverloads constructor(
    var packageName: String,
    var signName: String,
    private var smsTemplateCodeType: Int = 1
) {
    private var bundleId: String? = null
    private val osType = "Android"
    /**
     * bundleId is never assigned in this class, so it always prints as null, and
     * smsTemplateCodeType is left out of this text.
     */
    override fun toString(): String {
        return "UpdateTokenRequest{" +
                "bundleId='" + bundleId + '\''.toString() +
                ", osType='" + osType + '\''.toString() +
                ", packageName='" + packageName + '\''.toString() +
                ", signName='" + signName + '\''.toString() +
                '}'.toString()
    }

}
