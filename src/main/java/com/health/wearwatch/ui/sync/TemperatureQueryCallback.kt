/*
 * Turns a one-shot temperature query result into the outcome of a waiting coroutine: invoke
 * resumes cont with either the data or an exception.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.dqsdk.bean.ResultData
import com.health.wearwatch.dqsdk.bean.TemperatureResult
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * 体温数据查询回调
 */
internal class TemperatureQueryCallback(
    private val cont: CancellableContinuation<TemperatureResult>
) : (ResultData<TemperatureResult>) -> Unit {

    /**
     * 体温数据回调函数
     * 处理体温查询结果
     */
    override fun invoke(result: ResultData<TemperatureResult>) {
        // A success flag with null data counts as a failure. data is read a second time, so !!
        // restates that it is non-null.
        if (result.isSuccess && result.data != null) {
            cont.resume(result.data!!)
        } else {
            cont.resumeWithException(Exception("Temp query failed"))
        }
    }
}
