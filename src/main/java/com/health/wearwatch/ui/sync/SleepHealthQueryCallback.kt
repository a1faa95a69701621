/*
 * Lets a suspended coroutine wait on one sleep query: as a (ResultData<CoreSleepResult>) -> Unit
 * lambda, it resumes the held continuation with data or an exception.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.dqsdk.bean.CoreSleepResult
import com.health.wearwatch.dqsdk.bean.ResultData
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** 将 SDK 查询结果转为协程恢复：成功且有数据则返回数据，否则抛出异常。 */
internal class SleepHealthQueryCallback(
    private val cont: CancellableContinuation<CoreSleepResult>,
) : (ResultData<CoreSleepResult>) -> Unit {
    override fun invoke(result: ResultData<CoreSleepResult>) {
        // If the coroutine was already cancelled, either resume is ignored.
        if (result.isSuccess && result.data != null) cont.resume(result.data!!)
        else cont.resumeWithException(Exception("Sleep query failed"))
    }
}
