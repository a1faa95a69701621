/*
 * Calls updateSyncTime for ECGSW, then writes true to its firstSyncKey only if the first-sync flag
 * was set.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.utils.KVUtil

internal class EcgSwSyncUpdate(private val ecgFirstSyncSW: Boolean) : Function0<Unit> {
    override fun invoke() {
        updateSyncTime(DataType.ECGSW)
        if (ecgFirstSyncSW) {
            KVUtil.put(DataType.ECGSW.firstSyncKey, true)
        }
    }
}
