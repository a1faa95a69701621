/*
 * Builds a temperature upload payload from a TemperatureResult and posts it through repo to one of
 * two endpoints chosen by isSW, calling callback only when that endpoint reports success and
 * logging the response as JSON; the Int returned is the value of the final Log.d call.
 */
package com.health.wearwatch.ui.sync

import android.util.Log
import com.google.gson.Gson
import com.health.wearwatch.dqsdk.bean.TemperatureResult
import com.health.wearwatch.ui.main.viewmodel.PostDataProcessor
import kotlinx.coroutines.coroutineScope

/**
 * 体温数据提交
 *
 * @param startTime 开始时间
 * @param endTime 结束时间
 * @param userId 用户id
 * @param data 体温数据
 * @param isSW 是否提交到sw接口
 * @param callback 提交成功之后回调
 */
suspend fun HealthSyncManager.postTemperatureDataBlock(
    startTime: Long, endTime: Long, userId: String, data: TemperatureResult,isSW:Boolean,
    callback: () -> Unit,
): Int = coroutineScope {
    val postNormalData =
        PostDataProcessor.buildPostTemperature(data, initPostNormalData(startTime, endTime, userId))

    if(isSW){
        val resp = repo.postNormalDatasw(postNormalData)
        // The sw endpoint signals success with result code "200" and the other endpoint with "0";
        // any other code skips callback but the response is still logged.
        if (resp.resultCode == "200") {
            callback()
        }
        Log.d("post==TemperatureData-sw ", "resp = " + Gson().toJson(resp))
    }else{
        val resp = repo.postNormalData(postNormalData)
        if (resp.resultCode == "0") {
            callback()
        }
        Log.d("post==TemperatureData ", "resp = " + Gson().toJson(resp))
    }
}
