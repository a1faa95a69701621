/*
 * Adapts the ECG query callback to a coroutine: success with non-null data resumes with the
 * result, anything else with an exception.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.dqsdk.bean.ECGResult
import com.health.wearwatch.dqsdk.bean.ResultData
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class EcgQueryCallback(private val cont: CancellableContinuation<ECGResult>) :
    Function1<ResultData<ECGResult>, Unit> {
    override fun invoke(result: ResultData<ECGResult>) {
        val r = result.data
        // Null data counts as failure even when isSuccess is true.
        if (result.isSuccess && r != null) {
            cont.resume(r)
        } else {
            cont.resumeWithException(Exception("ECG query failed"))
        }
    }
}
