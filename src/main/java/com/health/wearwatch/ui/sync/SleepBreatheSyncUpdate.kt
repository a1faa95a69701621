/*
 * Marks a SLEEP_BREATHE sync: calls updateSyncTime, then stores true under its firstSyncKey only
 * when flagged first sync.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.utils.KVUtil

internal class SleepBreatheSyncUpdate(private val sleepBreatheFirstSync: Boolean) : Function0<Unit> {
    override fun invoke() {
        updateSyncTime(DataType.SLEEP_BREATHE)
        if (sleepBreatheFirstSync) {
            KVUtil.put(DataType.SLEEP_BREATHE.firstSyncKey, true)
        }
    }
}
