/*
 * Stores each DLNA device list it receives into the shared reference, overwriting the last one.
 */
package com.belnolio.webApplication.dlna

import kotlin.jvm.internal.Ref

internal class DlnaListCollector(
    private val dlnaList: Ref.ObjectRef<List<DlnaDevice>>,
) {
    suspend operator fun invoke(list: List<DlnaDevice>) {
        dlnaList.element = list
    }
}
