/*
 * Adapts the HRV query callback to a coroutine: success with a non-null list resumes with it,
 * anything else with an exception.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.dqsdk.bean.HRVResult
import com.health.wearwatch.dqsdk.bean.ResultData
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class HrvQueryCallback(private val cont: CancellableContinuation<List<HRVResult>>) :
    Function1<ResultData<List<HRVResult>>, Unit> {
    override fun invoke(result: ResultData<List<HRVResult>>) {
        val r = result.data
        // Null data counts as failure even when isSuccess is true.
        if (result.isSuccess && r != null) {
            cont.resume(r)
        } else {
            cont.resumeWithException(Exception("HRV query failed"))
        }
    }
}
