/*
 * Wraps a continuation as a (ResultData<CoreSleepBreatheStopResult>) -> Unit lambda, so a single
 * sleep breathing-stop result resumes the waiting coroutine.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.dqsdk.bean.CoreSleepBreatheStopResult
import com.health.wearwatch.dqsdk.bean.ResultData
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** 将 SDK 查询结果转为协程恢复：成功且有数据则返回数据，否则抛出异常。 */
internal class SleepBreatheStopQueryCallback(
    private val cont: CancellableContinuation<CoreSleepBreatheStopResult>,
) : (ResultData<CoreSleepBreatheStopResult>) -> Unit {
    /**
     * Invoke once only; resuming an already resumed continuation throws IllegalStateException.
     */
    override fun invoke(result: ResultData<CoreSleepBreatheStopResult>) {
        if (result.isSuccess && result.data != null) cont.resume(result.data!!)
        else cont.resumeWithException(Exception("SleepBreathe query failed"))
    }
}
