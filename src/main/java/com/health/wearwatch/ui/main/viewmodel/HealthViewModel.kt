/*
 * Exposes health data requests and sync control to the UI layer. healthIndex and stepTarget each
 * call the repository inside the base class's launch, then pass the response to the caller's
 * callback on the main thread. startSync runs HealthSyncManager.sync in viewModelScope on the IO
 * dispatcher and calls back on main once the sync returns or throws. cancelSync stops the manager,
 * and onCleared calls it when the ViewModel is destroyed.
 */
package com.health.wearwatch.ui.main.viewmodel

import androidx.lifecycle.viewModelScope
import com.health.wearwatch.base.BaseViewModel
import com.health.wearwatch.model.HealthIndexData
import com.health.wearwatch.model.HealthStepData
import com.health.wearwatch.model.StepModel
import com.health.wearwatch.model.UserIdModel
import com.health.wearwatch.network.BaseResp
import com.health.wearwatch.repo.HealthDataRepo
import com.health.wearwatch.ui.sync.HealthSyncManager
import com.health.wearwatch.utils.LogUtil
import com.health.wearwatch.utils.TokenManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HealthViewModel(private val repo: HealthDataRepo) : BaseViewModel() {

    fun healthIndex(
        userId: String,  // 用户id
        callback: (BaseResp<HealthIndexData>) -> Unit
    ) {
        launch {
            val resp = repo.healthIndex(UserIdModel(userId))
            // Switches to the main thread so the callback can update UI state directly.
            withContext(Dispatchers.Main) {
                callback.invoke(resp)
            }
        }
    }

    fun stepTarget(
        model: StepModel,
        callback: (BaseResp<HealthStepData>) -> Unit
    ) {
        launch {
            val resp = repo.stepTarget(model)
            withContext(Dispatchers.Main) {
                callback.invoke(resp)
            }
        }
    }

    fun startSync(age: Int,
                  gender: Int,
                  forceFullSync: Boolean = false,
                  forceReset: Boolean = false,
                  callback: () -> Unit) {
        // 在 IO 线程执行同步，结束后（无论成功或失败）在主线程回调一次
        viewModelScope.launch(Dispatchers.IO) {
            val userId = TokenManager.userId.toString()

            // 同步到服务端+本地，不传 forceReset，保留本地缓存数据
            try {
                // The empty trailing lambda ignores the manager's own completion callback, so
                // completion is reported only through the finally block below.
                HealthSyncManager.sync(userId, age, gender, forceFullSync) {}
            } catch (e: Exception) {
                LogUtil.e("HealthViewModel: 同步失败 ${e.message}")
            } finally {
                // Because this is in finally, the callback also runs after an exception has been
                // logged.
                withContext(Dispatchers.Main) {
                    callback()
                }
            }
        }
    }

    /**
     * 立即取消正在进行的同步流程。
     * ViewModel 也会在 onCleared() 中统一兜底取消。
     */
    fun cancelSync() {
        HealthSyncManager.cancel()
    }

    override fun onCleared() {
        super.onCleared()
        // ViewModel 销毁时取消正在进行的同步流程（结束同步）
        cancelSync()
    }
}
