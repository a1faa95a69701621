/*
 * Marks a BLOOD_PRESSURESW sync: calls updateSyncTime, then stores true under its firstSyncKey
 * only when flagged first sync.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.utils.KVUtil

internal class BloodPressureSwSyncUpdate(private val bloodPressureFirstSyncSW: Boolean) : Function0<Unit> {
    override fun invoke() {
        updateSyncTime(DataType.BLOOD_PRESSURESW)
        if (bloodPressureFirstSyncSW) KVUtil.put(DataType.BLOOD_PRESSURESW.firstSyncKey, true)
    }
}
