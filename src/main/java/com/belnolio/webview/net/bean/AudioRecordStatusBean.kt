/*
 * Carries a recorder status code that defaults to 1, the value of AudioRecorderState.IDLE.
 */
package com.belnolio.webview.net.bean

data class AudioRecordStatusBean(
    var status: Int = 1
)
