/*
 * Calls updateSyncTime for HRV, then writes true to its firstSyncKey only if the first-sync flag
 * was set.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.utils.KVUtil

internal class HrvSyncUpdate(private val hrvFirstSync: Boolean) : Function0<Unit> {
    override fun invoke() {
        updateSyncTime(DataType.HRV)
        if (hrvFirstSync) {
            KVUtil.put(DataType.HRV.firstSyncKey, true)
        }
    }
}
