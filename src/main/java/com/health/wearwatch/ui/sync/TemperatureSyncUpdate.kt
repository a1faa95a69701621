/*
 * Records a TEMPERATURE sync via updateSyncTime and stores true under its firstSyncKey only on
 * first sync.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.utils.KVUtil

internal class TemperatureSyncUpdate(private val temperatureFirstSync: Boolean) : Function0<Unit> {
    override fun invoke() {
        updateSyncTime(DataType.TEMPERATURE)
        if (temperatureFirstSync) KVUtil.put(DataType.TEMPERATURE.firstSyncKey, true)
    }
}
