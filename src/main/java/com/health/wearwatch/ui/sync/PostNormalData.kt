/*
 * Posts a single health data bean, wrapped as a one-element list, for the given time range and
 * user through the endpoint isSW selects; unlike the other post blocks it returns Unit.
 */
package com.health.wearwatch.ui.sync

import android.util.Log
import com.google.gson.Gson
import com.health.wearwatch.dqsdk.bean.HealthDataBean
import com.health.wearwatch.ui.main.viewmodel.PostDataProcessor

internal suspend fun postNormalDataBlock(startTime:Long,endTime:Long,userId:String,data: HealthDataBean,isSW:Boolean, callback:()->Unit){
    val nd= HealthSyncManager.initPostNormalData(startTime,endTime,userId)
    val postData=PostDataProcessor.buildPostNormalData(listOf(data),nd)
    if(!isSW){
        val result=HealthSyncManager.repo.postNormalData(postData)
        // The response is logged before the success check, so it is recorded even if callback
        // throws.
        Log.d("post==NormalData ","resp = ${Gson().toJson(result)}")
        if (result.resultCode == "0") {
            callback()
        }
    }else {
        val result=HealthSyncManager.repo.postNormalDatasw(postData)
        Log.d("post==NormalData-sw ","resp = ${Gson().toJson(result)}")
        if (result.resultCode == "200") {
            callback()
        }
    }
}
