/*
 * Stores each AirPlay hint list it receives into the shared reference, replacing the previous
 * value.
 */
package com.belnolio.webApplication.dlna

import kotlin.jvm.internal.Ref

internal class AirHintsCollector(
    private val airHints: Ref.ObjectRef<List<DlnaMdnsDiscovery.AirPlayHint>>,
) {
    suspend operator fun invoke(list: List<DlnaMdnsDiscovery.AirPlayHint>) {
        airHints.element = list
    }
}
