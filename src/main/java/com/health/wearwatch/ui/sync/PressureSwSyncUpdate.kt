/*
 * Marks a PRESSURESW sync: calls updateSyncTime, then stores true under its firstSyncKey only when
 * flagged first sync.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.utils.KVUtil

internal class PressureSwSyncUpdate(private val pressureFirstSyncSW: Boolean) : Function0<Unit> {
    override fun invoke() {
        updateSyncTime(DataType.PRESSURESW)
        if (pressureFirstSyncSW) {
            KVUtil.put(DataType.PRESSURESW.firstSyncKey, true)
        }
    }
}
