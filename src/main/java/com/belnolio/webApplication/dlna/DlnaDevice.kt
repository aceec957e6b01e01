/*
 * Serializable DLNA renderer record holding its AVTransport control URL; version defaults to 1.
 */
package com.belnolio.webApplication.dlna

import java.io.Serializable

data class DlnaDevice(
    val usn: String,
    val location: String,
    val friendlyName: String,
    val avTransportControlUrl: String,
    val avTransportVersion: Int = 1,
) : Serializable
