/*
 * Callable that updates the PULSE_WAVESW sync time and, only when its flag is true, stores true
 * under that type's first-sync key.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.utils.KVUtil

internal class PulseWaveSwSyncDone(
    private val pulseWaveFirstSyncSW: Boolean,
) : () -> Unit {
    override fun invoke() {
        updateSyncTime(DataType.PULSE_WAVESW)
        if (pulseWaveFirstSyncSW) {
            KVUtil.put(DataType.PULSE_WAVESW.firstSyncKey, true)
        }
    }
}
