/*
 * Bridges one pressure query result into the wrapped coroutine continuation as a plain lambda.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.dqsdk.bean.PressDataResult
import com.health.wearwatch.dqsdk.bean.ResultData
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** 将 SDK 查询结果转为协程恢复：成功且有数据则返回数据，否则抛出异常。 */
internal class PressureQueryCallback(
    private val cont: CancellableContinuation<List<PressDataResult>>,
) : (ResultData<List<PressDataResult>>) -> Unit {
    /**
     * Invoke at most once; a second resume throws IllegalStateException unless the coroutine was
     * cancelled.
     */
    override fun invoke(result: ResultData<List<PressDataResult>>) {
        // An empty, non-null list still counts as success and is returned.
        if (result.isSuccess && result.data != null) cont.resume(result.data!!)
        else cont.resumeWithException(Exception("Pressure query failed"))
    }
}
