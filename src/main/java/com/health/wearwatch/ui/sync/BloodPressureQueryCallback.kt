/*
 * Adapts a callback-style blood pressure query to a suspended coroutine, resuming the continuation
 * with the result list or with an exception.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.dqsdk.bean.BloodPressureResult
import com.health.wearwatch.dqsdk.bean.ResultData
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class BloodPressureQueryCallback(private val cont: CancellableContinuation<List<BloodPressureResult>>) :
    Function1<ResultData<List<BloodPressureResult>>, Unit> {
    override fun invoke(result: ResultData<List<BloodPressureResult>>) {
        val r = result.data
        // A successful result whose data is null still fails, so callers never receive a null
        // list.
        if (result.isSuccess && r != null) {
            cont.resume(r)
        } else {
            cont.resumeWithException(Exception("BP query failed"))
        }
    }
}
