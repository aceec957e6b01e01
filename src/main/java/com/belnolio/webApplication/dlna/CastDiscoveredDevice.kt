/*
 * Models one cast target as a Serializable sealed type. A DLNA renderer takes its name from the
 * wrapped device. An AirPlay receiver carries its own name, host and port.
 */
package com.belnolio.webApplication.dlna

import java.io.Serializable

sealed class CastDiscoveredDevice : Serializable {
    abstract val displayName: String

    data class DlnaRenderer(val device: DlnaDevice) : CastDiscoveredDevice() {
        override val displayName: String get() = device.friendlyName
    }

    data class AirPlayReceiver(
        override val displayName: String,
        val host: String,
        val port: Int,
    ) : CastDiscoveredDevice()
}
