/*
 * Gson-mapped holder of device type, MAC address, sleep details and daily status, plus a userId
 * mapped by its field name.
 */
package com.health.wearwatch.model

import com.google.gson.annotations.SerializedName

data class PostSleepData(
    @SerializedName("deviceType") val deviceType:String?,
    @SerializedName("macAddress") val macAddress:String?,
    @SerializedName("sleepDataDetails") var sleepDataDetails:List<SleepDataDetail>?=null,
    @SerializedName("statusInDays") var statusInDays:List<StatusInDay>?=null,
    var userId:String=""
)
