/*
 * Turns a HealthCheck query that may call back several times into one continuation result. The
 * shared Ref.BooleanRef records that the continuation has been resumed, so any later callback is
 * only logged.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.dqsdk.bean.HealthCheckResult
import com.health.wearwatch.dqsdk.bean.ResultData
import com.health.wearwatch.utils.LogUtil
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class HealthCheckQueryCallback(private val resumed: Ref.BooleanRef, private val cont: CancellableContinuation<HealthCheckResult>) :
    Function1<ResultData<HealthCheckResult>, Unit> {
    override fun invoke(resultData: ResultData<HealthCheckResult>) {
        // 防止重复回调
        if (resumed.element) {
            LogUtil.w("HealthCheck 回调重复，忽略: ${resultData.resultCode}")
            return
        }

        // 100000 carries data, 0, 4 and 300000 are progress and keep waiting, 200000 ends the
        // stream, and any other code fails.
        when (resultData.resultCode) {
            100000 -> {
                // 查询成功回调
                val result = resultData.data
                if (result != null) {
                    LogUtil.i("HealthCheck 查询成功，数据非空")
                    // The flag is set before resuming so a following 200000 or duplicate callback
                    // returns early instead of resuming twice, which would throw.
                    resumed.element = true
                    cont.resume(result)
                } else {
                    LogUtil.w("HealthCheck resultCode=100000 但 data=null，返回空对象")
                    // A 100000 with null data ends with the same no-data exception as a stream
                    // that ends without results.
                    resumed.element = true
                    cont.resumeWithException(Exception("HealthCheck no data"))
                }
            }

            0, 4, 300000 -> {
                // 进度信息
                LogUtil.i("HealthCheck 进度信息，resultCode=${resultData.resultCode}，继续等待数据")
            }

            200000 -> {
                // 数据结束
                if (!resumed.element) {
                    // 没有收到过 100000，以无数据异常结束
                    LogUtil.i("HealthCheck 数据结束，resultCode=200000，无数据返回")
                    resumed.element = true
                    // For example, callbacks 0, 300000, 200000 end here with the no-data
                    // exception.
                    cont.resumeWithException(Exception("HealthCheck no data"))
                } else {
                    // 已经返回过数据了，忽略 200000
                    LogUtil.i("HealthCheck 数据结束，resultCode=200000")
                }
            }

            else -> {
                // 查询失败
                LogUtil.e("HealthCheck 查询失败，resultCode=${resultData.resultCode}")
                // Unknown codes end the wait at once with the code in the message, e.g. 5 gives
                // "HealthCheck query failed, code=5".
                resumed.element = true
                cont.resumeWithException(Exception("HealthCheck query failed, code=${resultData.resultCode}"))
            }
        }
    }
}
