/*
 * Calls updateSyncTime for HRVSW, then writes true to its firstSyncKey only if the first-sync flag
 * was set.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.utils.KVUtil

internal class HrvSwSyncUpdate(private val hrvFirstSyncSW: Boolean) : Function0<Unit> {
    override fun invoke() {
        updateSyncTime(DataType.HRVSW)
        if (hrvFirstSyncSW) {
            KVUtil.put(DataType.HRVSW.firstSyncKey, true)
        }
    }
}
