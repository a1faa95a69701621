/*
 * One activity reading and its timestamp, both nullable, read by Gson.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

data class SyncActivity(
    /**
     * 活动数据
     */
    @SerializedName("data")
    val data: Int?,

    @SerializedName("timeStamp")
    val timeStamp: Long?
)
