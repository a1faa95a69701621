/*
 * Uploads one sleep result to the default or sw endpoint, chosen by isSW, and runs callback only
 * when the reply carries that endpoint's success code. Unlike the other uploads, it builds its
 * payload without the shared normal-data header.
 */
package com.health.wearwatch.ui.sync

import android.util.Log
import com.google.gson.Gson
import com.health.wearwatch.app.SwApplication
import com.health.wearwatch.dqsdk.WatchManager
import com.health.wearwatch.dqsdk.bean.CoreSleepResult
import com.health.wearwatch.ui.main.viewmodel.PostDataProcessor

/**
 * Takes no time range; the payload comes from the sleep result, device and user.
 */
internal suspend fun postSleepDataBlock(data: CoreSleepResult, userId:String, isSW:Boolean, callback:()->Unit) {
    // With no app instance or no current device, the MAC is sent as an empty string instead of
    // failing.
    val list= PostDataProcessor.buildPostSleepData(
        data,
        SwApplication.instance?.currentDevice?.deviceMac?:"",
        WatchManager.getDeviceType().toString(), userId
    )
    if(!isSW){
        val result=HealthSyncManager.repo.postSleepData(list)
        Log.d("post==SleepData ", "resp = ${Gson().toJson(result)}")
        if (result.resultCode == "0"){
            callback()
        }
    }else {
        val result = HealthSyncManager.repo.postSleepDatasw(list)
        Log.d("post==SleepDatasw-sw ", "resp = ${Gson().toJson(result)}")
        // The sw endpoint reports success as "200", while the default one uses "0".
        if (result.resultCode == "200") {
            callback()
        }
    }
}
