/*
 * Posts one ECG result for the user's time window, picks the endpoint by isSW, and calls back only
 * on that endpoint's success code.
 */
package com.health.wearwatch.ui.sync

import android.util.Log
import com.google.gson.Gson
import com.health.wearwatch.dqsdk.bean.ECGResult
import com.health.wearwatch.ui.main.viewmodel.PostDataProcessor

internal suspend fun postECGDataBlock(
    startTime: Long,
    endTime: Long,
    userId: String,
    ecgData: ECGResult,
    isSW: Boolean,
    callback: () -> Unit
): Int {
    val normal = HealthSyncManager.initPostNormalData(startTime, endTime, userId)
    val postData = PostDataProcessor.buildPostECG(ecgData, normal)
    if (!isSW) {
        val resp = HealthSyncManager.repo.postNormalData(postData)
        if (resp.resultCode == "0") callback()
        // The log line runs whether or not the post succeeded, and its Int becomes the function's
        // return value.
        return Log.d("post==ECGData ", "resp = ${Gson().toJson(resp)}")
    } else {
        val resp = HealthSyncManager.repo.postNormalDatasw(postData)
        if (resp.resultCode == "200") callback()
        return Log.d("post==ECGData-sw ", "resp = ${Gson().toJson(resp)}")
    }
}
