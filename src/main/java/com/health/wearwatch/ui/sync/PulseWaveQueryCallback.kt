/*
 * Acts as a (ResultData<PulseWaveDataResult>) -> Unit lambda that delivers one pulse wave query
 * result to the suspended coroutine it wraps.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.dqsdk.bean.PulseWaveDataResult
import com.health.wearwatch.dqsdk.bean.ResultData
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** 将 SDK 查询结果转为协程恢复：成功且有数据则返回数据，否则抛出异常。 */
internal class PulseWaveQueryCallback(
    private val cont: CancellableContinuation<PulseWaveDataResult>,
) : (ResultData<PulseWaveDataResult>) -> Unit {
    override fun invoke(result: ResultData<PulseWaveDataResult>) {
        // Success alone is not enough: a successful result with null data also throws.
        if (result.isSuccess && result.data != null) cont.resume(result.data!!)
        else cont.resumeWithException(Exception("PulseWave query failed"))
    }
}
