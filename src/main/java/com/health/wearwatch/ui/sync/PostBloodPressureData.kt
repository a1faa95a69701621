/*
 * Sends a list of blood pressure results for one user and time window through the same build, post
 * and log steps as the other upload blocks.
 */
package com.health.wearwatch.ui.sync

import android.util.Log
import com.google.gson.Gson
import com.health.wearwatch.dqsdk.bean.BloodPressureResult
import com.health.wearwatch.ui.main.viewmodel.PostDataProcessor

internal suspend fun postBloodPressureDataBlock(
    startTime: Long,
    endTime: Long,
    userId: String,
    list: List<BloodPressureResult>,
    isSW: Boolean,
    callback: () -> Unit
): Int {
    val normal = HealthSyncManager.initPostNormalData(startTime, endTime, userId)
    // The whole list goes into one payload, built on the shared base from initPostNormalData.
    val postData = PostDataProcessor.buildPostBloodPressure(list, normal)
    if (!isSW) {
        val resp = HealthSyncManager.repo.postNormalData(postData)
        // The callback fires only on "0"; any other code is just logged.
        if (resp.resultCode == "0") callback()
        return Log.d("post==BloodPressureData ", "resp = ${Gson().toJson(resp)}")
    } else {
        val resp = HealthSyncManager.repo.postNormalDatasw(postData)
        if (resp.resultCode == "200") callback()
        return Log.d("post==BloodPressureData-sw ", "resp = ${Gson().toJson(resp)}")
    }
}
