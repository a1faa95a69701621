/*
 * Retrofit suspend endpoints for watch binding, parameters and health data upload. The bind,
 * query, unbind and set-param calls use fixed relative paths against the base URL. Parameter
 * fetches and data uploads take their address from the caller through @Url. The upload methods are
 * overloaded by body type: each accepts either a bean from the dqsdk package or an app model, and
 * Retrofit sends whichever is passed.
 */
package com.health.wearwatch.api

import com.health.wearwatch.dqsdk.bean.SyncParamsBean
import com.health.wearwatch.dqsdk.bean.SyncSleepParamsBean
import com.health.wearwatch.model.BindDeviceModel
import com.health.wearwatch.model.DeviceRespModel
import com.health.wearwatch.model.DeviceRespParams
import com.health.wearwatch.model.PostNormalData
import com.health.wearwatch.model.PostSleepData
import com.health.wearwatch.model.SetParamModel
import com.health.wearwatch.model.UnbindeviceModel
import com.health.wearwatch.model.UserIdDeviceModel
import com.health.wearwatch.model.UserIdModel
import com.health.wearwatch.network.BaseResp
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface DeviceApi {

    @POST("app/device/bind")
    suspend fun deviceBind(@Body postData: BindDeviceModel): BaseResp<Boolean>

    @POST("app/device/query")
    suspend fun deviceQuery(@Body postData: UserIdModel): BaseResp<List<DeviceRespModel>>

    @POST("app/device/query-param")
    suspend fun deviceQueryParam(@Body postData: UserIdDeviceModel): BaseResp<DeviceRespParams>

    @POST("app/device/unbind")
    suspend fun deviceUnbind(@Body postData: UnbindeviceModel): BaseResp<Boolean>

    @POST("app/device/set-param")
    suspend fun deviceSetParams(@Body postData: SetParamModel): BaseResp<Boolean>

    /**
     * The caller supplies the whole address. Retrofit resolves it against the base URL, so an
     * absolute URL replaces the base URL entirely. This call sends no body.
     */
    @GET
    suspend fun deviceUserParam(@Url fullUrl: String,): BaseResp<DeviceRespParams>

    /**
     * Sends the watch SDK's SyncParamsBean directly, with no conversion. The response is typed
     * Any, so only the BaseResp envelope is usable.
     */
    @POST
    suspend fun postNormalData(@Url fullUrl: String, @Body normalData: SyncParamsBean): BaseResp<Any>

    /**
     * Same route handling as the overload above, but the body is the app's own PostNormalData
     * model.
     */
    @POST
    suspend fun postNormalData(@Url fullUrl: String, @Body normalData: PostNormalData): BaseResp<Any>

    /**
     * Sleep upload that sends the SDK's SyncSleepParamsBean. The app-model variant below takes
     * PostSleepData.
     */
    @POST
    suspend fun postSleepData(@Url fullUrl: String, @Body sleepData: SyncSleepParamsBean): BaseResp<Any>

    @POST
    suspend fun postSleepData(@Url fullUrl: String, @Body sleepData: PostSleepData): BaseResp<Any>
}
