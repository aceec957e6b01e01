/*
 * Lists the recorder states, each carrying an integer code from 1 to 4.
 */
package com.belnolio.webview.net.bean

enum class AudioRecorderState(val value: Int) {
    IDLE(1),
    RECORDING(2),
    PAUSED(3),
    STOPPED(4)
}
