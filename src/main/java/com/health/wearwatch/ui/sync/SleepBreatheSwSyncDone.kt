/*
 * Callable that updates the SLEEP_BREATHESW sync time and, only when constructed with true, stores
 * true under that type's first-sync key.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.utils.KVUtil

internal class SleepBreatheSwSyncDone(
    private val sleepBreatheFirstSyncSW: Boolean,
) : () -> Unit {
    override fun invoke() {
        updateSyncTime(DataType.SLEEP_BREATHESW)
        if (sleepBreatheFirstSyncSW) {
            KVUtil.put(DataType.SLEEP_BREATHESW.firstSyncKey, true)
        }
    }
}
