/*
 * Generic response envelope carrying a typed payload, request lifecycle state, result code,
 * message, request id and timing.
 */
package com.health.wearwatch.network

class BaseResp<T> {
    var data: T? = null
    var responseState: ResponseState? = null
    var serverTime: Long = 0
    var spendTime = 0
    var resultCode = "-1"
    var message = ""
    var requestId = ""

    enum class ResponseState {
        REQUEST_START, REQUEST_SUCCESS, REQUEST_FAILED, REQUEST_ERROR
    }
}
