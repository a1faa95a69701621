package com.health.wearwatch.network

import android.content.Context
import androidx.lifecycle.Observer
import com.health.wearwatch.utils.LoadingDialog
import com.health.wearwatch.utils.ToastUtil

/**
 * Observer of a RespStateData that splits a BaseResp by its state. With a context the loading
 * dialog shows from REQUEST_START until the final state.
 */
abstract class BaseStateObserver<T>(private val context: Context?) : Observer<BaseResp<T>> {

    override fun onChanged(resp: BaseResp<T>) {
        when (resp.responseState) {
            BaseResp.ResponseState.REQUEST_START -> context?.let { LoadingDialog.show(it) }
            BaseResp.ResponseState.REQUEST_SUCCESS -> {
                hideLoading()
                getRespSuccess()
                resp.data?.let { getRespDataSuccess(it) }
            }
            BaseResp.ResponseState.REQUEST_FAILED -> {
                hideLoading()
                if (resp.message.isNotEmpty()) ToastUtil.showMsg(resp.message)
            }
            BaseResp.ResponseState.REQUEST_ERROR -> hideLoading()
            null -> {}
        }
    }

    private fun hideLoading() {
        if (context != null) LoadingDialog.hide()
    }

    open fun getRespDataSuccess(it: T) {}

    open fun getRespSuccess() {}
}
