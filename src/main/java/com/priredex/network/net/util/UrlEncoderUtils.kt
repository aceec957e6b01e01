/*
 * Checks whether a string already looks percent-encoded: it finds the first '%' with two
 * characters after it and reports whether both are hex digits.
 */
package com.priredex.network.net.util

class UrlEncoderUtils private constructor() {

    init {
        throw IllegalStateException("you can't instantiate me!")
    }

    companion object {

        /**
         * 判断该字符串是否已经进行过 URLEncoding 编码
         */
        @JvmStatic
        fun hasUrlEncoded(str: String): Boolean {
            var encode = false
            var i = 0
            loop@ while (i < str.length) {
                val c = str[i]
                if (c == '%' && i + 2 < str.length) {
                    // 判断是否符合规范
                    val c1: Char = str[i + 1]
                    val c2: Char = str[i + 2]
                    val isHex = isValidHexChar(c1) && isValidHexChar(c2)
                    encode = isHex
                    // Only the first such '%' decides: "a%2F" gives true, "%zz%20" gives false,
                    // and an empty string gives false.
                    break@loop
                }
                i++
            }
            return encode
        }

        private fun isValidHexChar(c: Char): Boolean {
            // ':', 'g' and 'G' follow '9', 'f' and 'F', giving 0-9, a-f, A-F.
            return c >= '0' && c < ':' || c >= 'a' && c < 'g' || c >= 'A' && c < 'G'
        }
    }
}
