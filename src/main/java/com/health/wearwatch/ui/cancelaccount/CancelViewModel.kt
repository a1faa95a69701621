/*
 * Sends the cancel request through LoginDataRepo inside BaseViewModel's launch and hands the
 * response back through a callback.
 */
package com.health.wearwatch.ui.cancelaccount

import com.health.wearwatch.base.BaseViewModel
import com.health.wearwatch.model.UserIdModel
import com.health.wearwatch.network.BaseResp
import com.health.wearwatch.repo.LoginDataRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CancelViewModel(private val repo: LoginDataRepo) : BaseViewModel() {

    fun cancelAccount(userId: String, callback: (BaseResp<Boolean>) -> Unit) {
        launch {
            val resp = repo.cancelAccount(UserIdModel(userId))
            // Switches to Main before calling back, so the callback can update views and navigate.
            withContext(Dispatchers.Main) {
                callback.invoke(resp)
            }
        }
    }
}
