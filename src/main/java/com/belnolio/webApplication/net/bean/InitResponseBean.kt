/*
 * Holds an access token and its expiry value; both can be read anywhere but only set within the
 * class.
 */
package com.belnolio.webApplication.net.bean

class InitResponseBean {
    var access_token: String? = null
        private set
    var expires_in: Long = 0
        private set

    override fun toString(): String {
        return "InitResponseBean{" +
                "access_token='" + access_token + '\'' +
                ", expires_in=" + expires_in +
                '}'
    }
}
