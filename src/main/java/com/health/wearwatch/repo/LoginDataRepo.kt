/*
 * Sends the SMS code request, the SMS login and the account cancellation through LoginApi. Each
 * method awaits its API call and returns that BaseResp. If the call throws, it builds a new
 * BaseResp of the matching type and sets only its message, so the coroutine caller gets a value
 * instead of an exception.
 */
package com.health.wearwatch.repo

import com.health.wearwatch.api.LoginApi
import com.health.wearwatch.base.BaseRepository
import com.health.wearwatch.model.RespLoginModel
import com.health.wearwatch.model.SendLoginModel
import com.health.wearwatch.model.SendSmsModel
import com.health.wearwatch.model.UserIdModel
import com.health.wearwatch.network.BaseResp

class LoginDataRepo(private val api: LoginApi) : BaseRepository() {

    //获取验证码
    suspend fun postSmsCode(smsData: SendSmsModel): BaseResp<Any> {
        return try {
            api.postSmsCode(smsData)
        } catch (e: Exception) {
            val errorModel = BaseResp<Any>()
            // The bare word error is used when the exception has no message.
            errorModel.message = e.message ?: "error"
            return errorModel
        }
    }

    //请求登录
    suspend fun postSmsLogin(loginData: SendLoginModel): BaseResp<RespLoginModel> {
        return try {
            api.postSmsLogin(loginData)
        } catch (e: Exception) {
            val errorModel = BaseResp<RespLoginModel>()
            errorModel.message = e.message ?: "error"
            return errorModel
        }
    }

    //注销账号
    suspend fun cancelAccount(userIdData: UserIdModel): BaseResp<Boolean> {
        return try {
            api.cancelAccount(userIdData)
        } catch (e: Exception) {
            val errorModel = BaseResp<Boolean>()
            errorModel.message = e.message ?: "error"
            return errorModel
        }
    }
}
