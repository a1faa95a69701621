/*
 * Wraps each device call on DeviceApi in a suspend function that returns a BaseResp instead of
 * throwing. Any Exception, including coroutine cancellation, becomes a default-constructed
 * BaseResp carrying the exception's message, or a fixed text naming the method when that message
 * is null. Callers therefore read the response fields rather than catching. Parameter lookup and
 * data uploads pass a full address built by serverUrl; bind, unbind, query and set-param pass only
 * a body. The upload methods are overloaded on two body types, and the sw variants send
 * PostNormalData and PostSleepData to a second base path.
 */
package com.health.wearwatch.repo

import android.util.Log
import com.google.gson.GsonBuilder
import com.health.wearwatch.api.DeviceApi
import com.health.wearwatch.base.BaseRepository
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
import com.health.wearwatch.network.serverUrl

class DeviceDataRepo(private val api: DeviceApi) : BaseRepository() {

    //1.获取设备参数
    suspend fun deviceUserParam(macAddress: String): BaseResp<DeviceRespParams> {
        return try {
            // The MAC address is appended as-is after the trailing slash, so the address becomes
            // the last path segment with no encoding done here.
            api.deviceUserParam(serverUrl("https://api-qa.example/colliery/api/iot/user-device-param/") + macAddress)
        } catch (e: Exception) {
            // Only message is set, so every other BaseResp field keeps its constructor default;
            // callers must not read the data field as meaningful in this case.
            BaseResp<DeviceRespParams>().apply { message = e.message ?: "deviceUserParam error" }
        }
    }


    //2.推送普通数据
    suspend fun postNormalData(normalData: SyncParamsBean): BaseResp<Any> {
        return try {
            // Kotlin picks this overload or the PostNormalData one from the argument's static type
            // at compile time. Both overloads post to the same address.
            api.postNormalData(serverUrl("https://api-qa.example/colliery/api/iot/save/data"), normalData)
        } catch (e: Exception) {
            BaseResp<Any>().apply { message = e.message ?: "postNormalData error" }
        }
    }


    //3.推送睡眠数据
    suspend fun postSleepData(sleepData: SyncSleepParamsBean): BaseResp<Any> {
        return try {
            api.postSleepData(serverUrl("https://api-qa.example/colliery/api/iot/save/sleep/data"), sleepData)
        } catch (e: Exception) {
            BaseResp<Any>().apply { message = e.message ?: "postSleepData error" }
        }
    }



    //2.推送普通数据
    suspend fun postNormalData(normalData: PostNormalData): BaseResp<Any> {
        return try {
            //序列化数据
            val json = GsonBuilder()
                .serializeNulls()
                .create().toJson(normalData)
            // The string is only written to the debug log; the request below passes the object
            // itself, so the body actually sent is serialized by the api layer.
            Log.d("TEST", "手动序列化: $json")

            // The logging above sits inside the try, so a serialization exception also ends up as
            // an error BaseResp without the request being made.
            api.postNormalData(serverUrl("https://api-qa.example/colliery/api/iot/save/data"), normalData)
        } catch (e: Exception) {
            BaseResp<Any>().apply { message = e.message ?: "postNormalData error" }
        }
    }

    //3.推送睡眠数据
    suspend fun postSleepData(sleepData: PostSleepData): BaseResp<Any> {
        return try {
            api.postSleepData(serverUrl("https://api-qa.example/colliery/api/iot/save/sleep/data"), sleepData)
        } catch (e: Exception) {
            BaseResp<Any>().apply { message = e.message ?: "postSleepData error" }
        }
    }



    //2.推送普通数据
    suspend fun postNormalDatasw(normalData: PostNormalData): BaseResp<Any> {
        return try {
            // The endpoint path matches postNormalData, and only the base differs, so the server
            // side is chosen by which method the caller invokes.
            api.postNormalData(serverUrl("https://prod.example/prod-api/app/iot/save/data"), normalData)
        } catch (e: Exception) {
            BaseResp<Any>().apply { message = e.message ?: "postNormalData error" }
        }
    }

    //3.推送睡眠数据
    suspend fun postSleepDatasw(sleepData: PostSleepData): BaseResp<Any> {
        return try {
            api.postSleepData(serverUrl("https://prod.example/prod-api/app/iot/save/sleep/data"), sleepData)
        } catch (e: Exception) {
            BaseResp<Any>().apply { message = e.message ?: "postSleepData error" }
        }
    }



    //4.设备绑定通知
    suspend fun deviceBind(postData: BindDeviceModel): BaseResp<Boolean> {
        return try {
            // No address is passed here, so the target comes from how DeviceApi declares
            // deviceBind, unlike the serverUrl-based calls above.
            api.deviceBind(postData)
        } catch (e: Exception) {
            BaseResp<Boolean>().apply { message = e.message ?: "deviceBind error" }
        }
    }

    //5.设备解绑通知
    suspend fun deviceUnbind(postData: UnbindeviceModel): BaseResp<Boolean> {
        return try {
            api.deviceUnbind(postData)
        } catch (e: Exception) {
            BaseResp<Boolean>().apply { message = e.message ?: "deviceUnbind error" }
        }
    }

    //6.查询用户绑定设备
    suspend fun deviceQuery(postData: UserIdModel): BaseResp<List<DeviceRespModel>> {
        return try {
            api.deviceQuery(postData)
        } catch (e: Exception) {
            BaseResp<List<DeviceRespModel>>().apply { message = e.message ?: "deviceQuery error" }
        }
    }

    //7.查询用户绑定设备参数
    suspend fun deviceQueryParam(postData: UserIdDeviceModel): BaseResp<DeviceRespParams> {
        return try {
            api.deviceQueryParam(postData)
        } catch (e: Exception) {
            BaseResp<DeviceRespParams>().apply { message = e.message ?: "deviceQueryParam error" }
        }
    }

    //8.设置设备参数
    suspend fun deviceSetParams(postData: SetParamModel): BaseResp<Boolean> {
        return try {
            api.deviceSetParams(postData)
        } catch (e: Exception) {
            BaseResp<Boolean>().apply { message = e.message ?: "deviceSetParams error" }
        }
    }


}
