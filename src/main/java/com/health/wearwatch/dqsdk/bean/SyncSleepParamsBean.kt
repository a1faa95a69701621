/*
 * Gson-mapped sleep sync payload: device type and MAC address, plus two mutable lists that default
 * to null until assigned.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

data class SyncSleepParamsBean(

    @SerializedName("deviceType") val deviceType: Int?,
    @SerializedName("macAddress") val macAddress: String?,
    @SerializedName("sleepDataDetails")  var sleepDataDetails: List<SleepDataDetail>? = null,
    @SerializedName("statusInDays")var statusInDays: List<StatusInDay>? = null
)
