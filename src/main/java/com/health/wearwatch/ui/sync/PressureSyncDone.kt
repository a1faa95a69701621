/*
 * When invoked, updates the pressure sync time, then stores true under its first-sync key only
 * when flagged.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.utils.KVUtil

internal class PressureSyncDone(
    private val pressureFirstSync: Boolean,
) : () -> Unit {
    override fun invoke() {
        updateSyncTime(DataType.PRESSURE)
        if (pressureFirstSync) {
            KVUtil.put(DataType.PRESSURE.firstSyncKey, true)
        }
    }
}
