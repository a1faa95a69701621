/*
 * Records a NORMALSW sync through updateSyncTime and stores true under its firstSyncKey only when
 * first sync.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.utils.KVUtil

internal class NormalSwSyncUpdate(private val normalFirstSyncSW: Boolean) : Function0<Unit> {
    override fun invoke() {
        updateSyncTime(DataType.NORMALSW)
        if (normalFirstSyncSW) {
            KVUtil.put(DataType.NORMALSW.firstSyncKey, true)
        }
    }
}
