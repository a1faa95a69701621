/*
 * Gson-mapped result read from snake_case JSON keys; every parameter defaults to null, so it can
 * be constructed without arguments.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

data class TemperatureResult(
    @SerializedName("tgm_list") val tgmList: List<Tgm>? = null,
    @SerializedName("tgm_digi_type_id") val tgmDigiTypeId: Int? = null,
    @SerializedName("tgm_msg_type") val tgmMsgType: String? = null
)
