/*
 * Wraps one health check result in the request envelope built from the time range and user, then
 * posts it to one of two endpoints selected by isSW.
 */
package com.health.wearwatch.ui.sync

import android.util.Log
import com.google.gson.Gson
import com.health.wearwatch.dqsdk.bean.HealthCheckResult
import com.health.wearwatch.ui.main.viewmodel.PostDataProcessor

internal suspend fun postHealthCheckDataBlock(startTime:Long,endTime:Long,userId:String,data: HealthCheckResult, isSW:Boolean, callback:()->Unit): Int {
    val nd= HealthSyncManager.initPostNormalData(startTime,endTime,userId)
    val postData=PostDataProcessor.buildPostMicroExamination(data,nd)
    // The two endpoints report success differently, "0" here and "200" on the sw path; the Int
    // returned is whatever the final Log.d call returns, not the server code.
    return if(!isSW){
        val result=HealthSyncManager.repo.postNormalData(postData)
        if (result.resultCode == "0") {
            callback()
        }
        Log.d("post==HealthCheckData ","resp = ${Gson().toJson(result)}")
    }else {
        val result = HealthSyncManager.repo.postNormalDatasw(postData)
        if (result.resultCode == "200") {
            callback()
        }
        Log.d("post==HealthCheckData-sw ", "resp = ${Gson().toJson(result)}")
    }
}
