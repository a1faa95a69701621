@file:JvmName("ResultDataKt")

package com.health.wearwatch.dqsdk.bean

const val DQ_RESULT_SUCCESS = 0

// -111 is the result code for an unsupported operation
fun <T> notSupportResultData(): ResultData<T> {
    // data is null here, so check isSuccess before reading data.
    return ResultData<T>(-111, null, "不支持的操作")
}
