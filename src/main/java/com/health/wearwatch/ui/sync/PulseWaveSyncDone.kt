/*
 * Callable that updates the PULSE_WAVE sync time, then stores true under its first-sync key if the
 * flag is set.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.utils.KVUtil

internal class PulseWaveSyncDone(
    private val pulseWaveFirstSync: Boolean,
) : () -> Unit {
    override fun invoke() {
        updateSyncTime(DataType.PULSE_WAVE)
        if (pulseWaveFirstSync) {
            KVUtil.put(DataType.PULSE_WAVE.firstSyncKey, true)
        }
    }
}
