/*
 * Records a HEALTH_CHECK sync via updateSyncTime and stores true under its firstSyncKey only when
 * first sync.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.utils.KVUtil

internal class HealthCheckSyncUpdate(private val healthCheckFirstSync: Boolean) : Function0<Unit> {
    override fun invoke() {
        updateSyncTime(DataType.HEALTH_CHECK)
        if (healthCheckFirstSync) KVUtil.put(DataType.HEALTH_CHECK.firstSyncKey, true)
    }
}
