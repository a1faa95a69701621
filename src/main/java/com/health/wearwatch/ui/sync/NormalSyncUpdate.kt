/*
 * Records a NORMAL sync through updateSyncTime and stores true under its firstSyncKey only when
 * first sync.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.utils.KVUtil

internal class NormalSyncUpdate(private val normalFirstSync: Boolean) : Function0<Unit> {
    override fun invoke() {
        updateSyncTime(DataType.NORMAL)
        if (normalFirstSync) {
            KVUtil.put(DataType.NORMAL.firstSyncKey, true)
        }
    }
}
