/*
 * Wraps a suspending network call so its progress is published to a RespStateData holder. dealResp
 * sets the holder's value twice per call: once with a start state before the block runs, and again
 * in finally with the final state. The result code chooses between success and failure, and a
 * thrown exception becomes an error state. Network-level exceptions also show a toast.
 */
package com.health.wearwatch.base

import com.health.wearwatch.network.BaseResp
import com.health.wearwatch.network.RespStateData
import com.health.wearwatch.utils.Constants
import com.health.wearwatch.utils.LogUtil
import com.health.wearwatch.utils.ToastUtil
import java.net.ConnectException
import java.net.UnknownHostException
import retrofit2.HttpException

open class BaseRepository {

    suspend fun <T : Any?> dealResp(
        block: suspend () -> BaseResp<T>,
        liveData: RespStateData<T>
    ) {
        // If block throws, this start object is the one that gets the error state, so the final
        // value carries no data from the call.
        var resp = BaseResp<T>()
        resp.responseState = BaseResp.ResponseState.REQUEST_START
        liveData.value = resp
        try {
            resp = block()
            LogUtil.d("" + resp.resultCode + "/" + resp.message)
            // Two success codes map to REQUEST_SUCCESS, while the auth-invalid code and any other
            // code map to REQUEST_FAILED, so those branches differ only in their log text.
            when (resp.resultCode) {
                Constants.HTTP_SUCCESS -> {
                    LogUtil.d("HTTP_SUCCESS")
                    resp.responseState = BaseResp.ResponseState.REQUEST_SUCCESS
                }
                Constants.HTTP_CODE_200 -> {
                    LogUtil.d("HTTP_SUCCESS")
                    resp.responseState = BaseResp.ResponseState.REQUEST_SUCCESS
                }
                Constants.HTTP_AUTH_INVALID -> {
                    LogUtil.d("HTTP_AUTH_INVALID")
                    resp.responseState = BaseResp.ResponseState.REQUEST_FAILED
                }
                else -> {
                    LogUtil.d("else")
                    resp.responseState = BaseResp.ResponseState.REQUEST_FAILED
                }
            }
        } catch (e: Exception) {
            LogUtil.d("dealResp: Exception$e")

            // Only unknown-host, HTTP and connect errors show the toast; any other exception just
            // sets the error state.
            when (e) {
                is UnknownHostException, is HttpException, is ConnectException -> {
                    ToastUtil.showMsg("网络错误！")
                }
            }
            resp.responseState = BaseResp.ResponseState.REQUEST_ERROR
        } finally {
            LogUtil.d("dealResp: finally:"+resp.resultCode)
            liveData.value = resp
        }
    }
}
