/*
 * Gson-mapped GMI reading; every field is nullable and defaults to null, so keys missing from the
 * JSON stay null.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

data class Tgm(

    @SerializedName("gmi_raw_value")
    val gmiRawValue: String? = null,

    @SerializedName("gmi_start_time")
    val gmiStartTime: String? = null,

    @SerializedName("gmi_time_stamp")
    val gmiTimeStamp: Long? = null,

    @SerializedName("gmi_type")
    val gmiType: Int? = null,

    @SerializedName("gmi_value")
    val gmiValue: Double? = null


)
