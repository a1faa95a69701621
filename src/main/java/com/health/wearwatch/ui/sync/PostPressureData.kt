/*
 * Converts a list of pressure results into a request for the time range and user and sends it to
 * the endpoint chosen by isSW, running callback on success.
 */
package com.health.wearwatch.ui.sync

import android.util.Log
import com.google.gson.Gson
import com.health.wearwatch.dqsdk.bean.PressDataResult
import com.health.wearwatch.ui.main.viewmodel.PostDataProcessor

internal suspend fun postPressureDataBlock(startTime:Long,endTime:Long,userId:String,list: List<PressDataResult>,isSW:Boolean, callback:()->Unit): Int {
    val nd= HealthSyncManager.initPostNormalData(startTime,endTime,userId)
    val postData=PostDataProcessor.buildPostPressure(list,nd)
    // Success is "0" here and "200" on the sw path; callback runs before the response is logged,
    // inside this suspend call.
    return if(!isSW){
        val result=HealthSyncManager.repo.postNormalData(postData)
        if (result.resultCode == "0") {
            callback()
        }
        Log.d("post==PressureData ","resp = ${Gson().toJson(result)}")
    }else {
        val result = HealthSyncManager.repo.postNormalDatasw(postData)
        if (result.resultCode == "200") {
            callback()
        }
        Log.d("post==PressureData-sw ", "resp = ${Gson().toJson(result)}")
    }
}
