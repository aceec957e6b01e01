/*
 * Holds a recording's duration as a Long and its speech URL, both with defaults.
 */
package com.belnolio.webview.net.bean

data class AudioRecordBean(
    var duration: Long = 0L,
    var speechUrl: String = ""

)
