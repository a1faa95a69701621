/*
 * Turns a list of HRV results into a request for the given time range and user and posts it,
 * choosing the endpoint by isSW.
 */
package com.health.wearwatch.ui.sync

import android.util.Log
import com.google.gson.Gson
import com.health.wearwatch.dqsdk.bean.HRVResult
import com.health.wearwatch.ui.main.viewmodel.PostDataProcessor

internal suspend fun postHrvDataBlock(startTime:Long,endTime:Long,userId:String,list: List<HRVResult>,isSW:Boolean, callback:()->Unit): Int {
    val nd= HealthSyncManager.initPostNormalData(startTime,endTime,userId)
    val hrvd=PostDataProcessor.buildPostHRV(list,nd)
    return if(!isSW){
        val result=HealthSyncManager.repo.postNormalData(hrvd)
        // callback fires only on "0" from postNormalData; any other code is just logged.
        if (result.resultCode == "0") {
            callback()
        }
        Log.d("post==HrvData ","resp = ${Gson().toJson(result)}")
    }else {
        val result = HealthSyncManager.repo.postNormalDatasw(hrvd)
        // On the sw endpoint only "200" triggers the callback.
        if (result.resultCode == "200") {
            callback()
        }
        Log.d("post==HrvData-sw ", "resp = ${Gson().toJson(result)}")
    }
}
