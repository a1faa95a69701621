/*
 * Implements (ResultData<HealthDataBean>) -> Unit, so an instance works as a plain lambda that
 * hands one SDK result to the suspended continuation it wraps.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.dqsdk.bean.HealthDataBean
import com.health.wearwatch.dqsdk.bean.ResultData
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** 将 SDK 查询结果转为协程恢复：成功且有数据则返回数据，否则抛出异常。 */
internal class NormalHealthQueryCallback(
    private val cont: CancellableContinuation<HealthDataBean>,
) : (ResultData<HealthDataBean>) -> Unit {
    override fun invoke(result: ResultData<HealthDataBean>) {
        // A successful result with null data also resumes with the exception.
        if (result.isSuccess && result.data != null) cont.resume(result.data!!)
        else cont.resumeWithException(Exception("Normal query failed"))
    }
}
