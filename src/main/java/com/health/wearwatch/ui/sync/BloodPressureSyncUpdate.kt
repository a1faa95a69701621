/*
 * Marks a BLOOD_PRESSURE sync with updateSyncTime and stores true under its firstSyncKey only on
 * first sync.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.utils.KVUtil

internal class BloodPressureSyncUpdate(private val bloodPressureFirstSync: Boolean) : Function0<Unit> {
    override fun invoke() {
        updateSyncTime(DataType.BLOOD_PRESSURE)
        if (bloodPressureFirstSync) KVUtil.put(DataType.BLOOD_PRESSURE.firstSyncKey, true)
    }
}
