/*
 * Runs health-data sync and device management requests in coroutines and hands each result to a
 * caller-supplied callback on the main thread. Sync goes through HealthSyncManager with the
 * current TokenManager user id, and that sync is cancelled when the view model is cleared. Each
 * device method passes one request to DeviceDataRepo inside the base class's launch and returns
 * the BaseResp as received.
 */
package com.health.wearwatch.ui.main.viewmodel

import androidx.lifecycle.viewModelScope
import com.health.wearwatch.base.BaseViewModel
import com.health.wearwatch.model.BindDeviceModel
import com.health.wearwatch.model.DeviceRespModel
import com.health.wearwatch.model.DeviceRespParams
import com.health.wearwatch.model.SetParamModel
import com.health.wearwatch.model.UnbindeviceModel
import com.health.wearwatch.model.UserIdDeviceModel
import com.health.wearwatch.model.UserIdModel
import com.health.wearwatch.network.BaseResp
import com.health.wearwatch.repo.DeviceDataRepo
import com.health.wearwatch.ui.sync.HealthSyncManager
import com.health.wearwatch.utils.LogUtil
import com.health.wearwatch.utils.TokenManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceViewModel(private val repo: DeviceDataRepo) : BaseViewModel() {

    /**
     * 启动健康数据同步，结果在主线程回调
     */
    fun startSync(
        age: Int,
        gender: Int,
        forceFullSync: Boolean = false,
        forceReset: Boolean = false,
        callback: (Boolean) -> Unit = {}
    ) {
        // Sync runs on the IO dispatcher inside viewModelScope, so this coroutine is cancelled
        // when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // This stays false unless sync returns normally, so any caught exception reaches the
            // caller as false.
            var success = false
            try {
                // The user id is read when the coroutine runs, not when startSync is called.
                val userId = "${TokenManager.userId}"
                val result = HealthSyncManager.sync(
                    userid = userId,
                    age = age,
                    gender = gender,
                    forceFullSync = forceFullSync,
                    callback = {},
                )
                success = result.success
            } catch (e: Exception) {
                LogUtil.e("DeviceViewModel: 同步失败 ${e.message}")
            } finally {
                // The finally block makes the callback run after success or failure, on the main
                // thread. If the coroutine is already cancelled, withContext throws here and the
                // callback is skipped.
                withContext(Dispatchers.Main) {
                    callback(success)
                }
            }
        }
    }

    /**
     * 取消同步
     */
    fun cancelSync() {
        HealthSyncManager.cancel()
    }

    /**
     * Cancelling the scope alone would not reach HealthSyncManager, so clearing also calls cancel
     * on the manager.
     */
    override fun onCleared() {
        super.onCleared()
        cancelSync()
    }

    /**
     * 设备绑定
     */
    fun deviceBind(postData: BindDeviceModel, callback: (BaseResp<Boolean>) -> Unit) {
        // The response is handed to the callback unchanged on the main thread, and the other
        // device methods below work the same way.
        launch {
            val resp = repo.deviceBind(postData)
            withContext(Dispatchers.Main) {
                callback(resp)
            }
        }
    }

    /**
     * 设备解绑
     */
    fun deviceUnbind(postData: UnbindeviceModel, callback: (BaseResp<Boolean>) -> Unit) {
        launch {
            val resp = repo.deviceUnbind(postData)
            withContext(Dispatchers.Main) {
                callback(resp)
            }
        }
    }

    /**
     * 设备查询
     */
    fun deviceQuery(
        postData: UserIdModel,
        callback: (BaseResp<List<DeviceRespModel>>) -> Unit
    ) {
        launch {
            val resp = repo.deviceQuery(postData)
            withContext(Dispatchers.Main) {
                callback(resp)
            }
        }
    }

    /**
     * 获取设备参数
     */
    fun deviceQueryParam(
        postData: UserIdDeviceModel,
        callback: (BaseResp<DeviceRespParams>) -> Unit
    ) {
        launch {
            val resp = repo.deviceQueryParam(postData)
            withContext(Dispatchers.Main) {
                callback(resp)
            }
        }
    }

    /**
     * 获取用户参数
     */
    fun deviceUserParam(
        macAddress: String,
        callback: (BaseResp<DeviceRespParams>) -> Unit
    ) {
        launch {
            // This request takes a bare MAC address string instead of a request model.
            val resp = repo.deviceUserParam(macAddress)
            withContext(Dispatchers.Main) {
                callback(resp)
            }
        }
    }

    /**
     * 设置设备参数
     */
    fun deviceSetParams(postData: SetParamModel, callback: (BaseResp<Boolean>) -> Unit) {
        launch {
            val resp = repo.deviceSetParams(postData)
            withContext(Dispatchers.Main) {
                callback(resp)
            }
        }
    }

}
