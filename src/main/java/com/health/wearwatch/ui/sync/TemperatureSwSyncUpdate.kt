/*
 * Records a TEMPERATURESW sync via updateSyncTime and stores true under its firstSyncKey only on
 * first sync.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.utils.KVUtil

internal class TemperatureSwSyncUpdate(private val temperatureFirstSyncSW: Boolean) : Function0<Unit> {
    override fun invoke() {
        updateSyncTime(DataType.TEMPERATURESW)
        if (temperatureFirstSyncSW) KVUtil.put(DataType.TEMPERATURESW.firstSyncKey, true)
    }
}
