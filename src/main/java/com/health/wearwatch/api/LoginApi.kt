/*
 * Retrofit suspend endpoints for SMS login. postSmsCode requests a code, postSmsLogin exchanges it
 * for a RespLoginModel, and cancelAccount deletes the account identified by a UserIdModel.
 */
package com.health.wearwatch.api

import com.health.wearwatch.model.RespLoginModel
import com.health.wearwatch.model.SendLoginModel
import com.health.wearwatch.model.SendSmsModel
import com.health.wearwatch.model.UserIdModel
import com.health.wearwatch.network.BaseResp
import retrofit2.http.Body
import retrofit2.http.POST

interface LoginApi {
    /**
     * The payload is typed Any, so callers can act only on the BaseResp envelope.
     */
    @POST("app/login/sendSmsCode")
    suspend fun postSmsCode( @Body smsData: SendSmsModel): BaseResp<Any>

    @POST("app/login/smsLogin")
    suspend fun postSmsLogin( @Body loginData: SendLoginModel): BaseResp<RespLoginModel>

    @POST("app/login/cancelAccount")
    suspend fun cancelAccount( @Body userIdData: UserIdModel): BaseResp<Boolean>
}
