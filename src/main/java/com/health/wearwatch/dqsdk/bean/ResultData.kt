package com.health.wearwatch.dqsdk.bean

data class ResultData<T>(val resultCode: Int, val data: T?, val errorMsg: String = "") {

    /**
     * Success only when resultCode equals DQ_RESULT_SUCCESS (0). Any other code is a failure.
     */
    val isSuccess:Boolean
        get() = resultCode == DQ_RESULT_SUCCESS
}
