/*
 * Builds an arrhythmia upload from a pulse-wave result and the user's time window, posts it, and
 * runs the callback only on a success code. The response is logged in every case.
 */
package com.health.wearwatch.ui.sync

import android.util.Log
import com.google.gson.Gson
import com.health.wearwatch.dqsdk.bean.PulseWaveDataResult
import com.health.wearwatch.ui.main.viewmodel.PostDataProcessor

internal suspend fun postArrhythmiaDataBlock(
    startTime: Long,
    endTime: Long,
    userId: String,
    pulseWaveData: PulseWaveDataResult,
    isSW: Boolean,
    callback: () -> Unit
): Int {
    val normal = HealthSyncManager.initPostNormalData(startTime, endTime, userId)
    val postData = PostDataProcessor.buildPostArrhythmia(pulseWaveData, normal)
    // Each endpoint has its own success code: "0" for postNormalData and "200" for
    // postNormalDatasw. The returned Int is whatever Log.d returns.
    if (!isSW) {
        val resp = HealthSyncManager.repo.postNormalData(postData)
        if (resp.resultCode == "0") callback()
        return Log.d("post==ArrhythmiaData ", "resp = ${Gson().toJson(resp)}")
    } else {
        val resp = HealthSyncManager.repo.postNormalDatasw(postData)
        if (resp.resultCode == "200") callback()
        return Log.d("post==ArrhythmiaData-sw ", "resp = ${Gson().toJson(resp)}")
    }
}
