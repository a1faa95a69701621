/*
 * Calls updateSyncTime for ECG, then writes true to its firstSyncKey only if the first-sync flag
 * was set.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.utils.KVUtil

internal class EcgSyncUpdate(private val ecgFirstSync: Boolean) : Function0<Unit> {
    override fun invoke() {
        updateSyncTime(DataType.ECG)
        if (ecgFirstSync) {
            KVUtil.put(DataType.ECG.firstSyncKey, true)
        }
    }
}
