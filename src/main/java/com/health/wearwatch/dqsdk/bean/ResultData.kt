package com.health.wearwatch.dqsdk.bean

data class ResultData<T>(val resultCode: Int, val data: T?, val errorMsg: String = "") {

    /**
     * Success only when resultCode equals DQ_RESULT_SUCCESS (0). Any other code is a failure.
     */
    val isSuccess:Boolean
        get() = resultCode == DQ_RESULT_SUCCESS
}

const val DQ_RESULT_SUCCESS = 0

// -111 is the result code for an unsupported operation
fun <T> notSupportResultData(): ResultData<T> {
    // data is null here, so check isSuccess before reading data.
    return ResultData<T>(-111, null, "不支持的操作")
}
