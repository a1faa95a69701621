/*
 * Records a HEALTH_CHECKSW sync via updateSyncTime and stores true under its firstSyncKey only
 * when first sync.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.utils.KVUtil

internal class HealthCheckSwSyncUpdate(private val healthCheckFirstSyncSW: Boolean) : Function0<Unit> {
    override fun invoke() {
        updateSyncTime(DataType.HEALTH_CHECKSW)
        if (healthCheckFirstSyncSW) KVUtil.put(DataType.HEALTH_CHECKSW.firstSyncKey, true)
    }
}
