/*
 * Because data is typed Number, Gson accepts integer or fractional JSON values for it.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

data class SyncHrv(
    @SerializedName("data")  val data: Number?,
    @SerializedName("timeStamp")  val timeStamp: Long?
)
