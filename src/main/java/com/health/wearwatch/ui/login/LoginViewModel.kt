/*
 * Sends an SMS-code request and an SMS-code login through LoginDataRepo inside coroutines started
 * by the base class's launch. Each method builds a request model from its arguments and passes the
 * repository's response to the caller's callback on the main dispatcher.
 */
package com.health.wearwatch.ui.login

import com.health.wearwatch.base.BaseViewModel
import com.health.wearwatch.model.RespLoginModel
import com.health.wearwatch.model.SendLoginModel
import com.health.wearwatch.model.SendSmsModel
import com.health.wearwatch.network.BaseResp
import com.health.wearwatch.repo.LoginDataRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginViewModel(private val repo: LoginDataRepo): BaseViewModel() {

    fun postSmsCode(phoneNumer:String,callback:(BaseResp<Any>) ->Unit){
        launch {
            var model = SendSmsModel(phoneNumer)
            var resp = repo.postSmsCode(model)
            // Switching to Dispatchers.Main lets the callback safely touch UI state, even if the
            // repository call ran on another thread.
            withContext(Dispatchers.Main){
                callback(resp)
            }
        }
    }

    fun postSmsLogin(phoneNumer:String,code:String,callback:(BaseResp<RespLoginModel>)->Unit){
        launch {
            var model = SendLoginModel(phoneNumer, code = code)
            var resp = repo.postSmsLogin(model)
            // As in postSmsCode, the response is delivered only after the repository call returns,
            // on the main dispatcher.
            withContext(Dispatchers.Main){
                callback(resp)
            }
        }
    }

}
