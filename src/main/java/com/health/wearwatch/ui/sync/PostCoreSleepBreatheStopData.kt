/*
 * Uploads one core-sleep breathing-stop result. initPostNormalData gives the base for the user and
 * time window, buildPostSleepBreath adds the result, and isSW picks the endpoint.
 */
package com.health.wearwatch.ui.sync

import android.util.Log
import com.google.gson.Gson
import com.health.wearwatch.dqsdk.bean.CoreSleepBreatheStopResult
import com.health.wearwatch.ui.main.viewmodel.PostDataProcessor

internal suspend fun postCoreSleepBreatheStopDataBlock(
    startTime: Long,
    endTime: Long,
    userId: String,
    coreSleepData: CoreSleepBreatheStopResult,
    isSW: Boolean,
    callback: () -> Unit
): Int {
    val normal = HealthSyncManager.initPostNormalData(startTime, endTime, userId)
    val postData = PostDataProcessor.buildPostSleepBreath(coreSleepData, normal)
    // With isSW false, success means resultCode "0"; with it true, success means "200". Other
    // codes skip the callback but are still logged.
    if (!isSW) {
        val resp = HealthSyncManager.repo.postNormalData(postData)
        if (resp.resultCode == "0") callback()
        return Log.d("post==CoreSleepBreatheStopData ", "resp = ${Gson().toJson(resp)}")
    } else {
        val resp = HealthSyncManager.repo.postNormalDatasw(postData)
        if (resp.resultCode == "200") callback()
        return Log.d("post==CoreSleepBreatheStopData-sw ", "resp = ${Gson().toJson(resp)}")
    }
}
