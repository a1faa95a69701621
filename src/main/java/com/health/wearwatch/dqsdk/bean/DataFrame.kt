/*
 * Groups the data points of one frame under a single integer timestamp read by Gson.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

data class DataFrame(
    @SerializedName("data_frame_time_stamp")
    val dataFrameTimeStamp: Int? = null, // 时间戳

    @SerializedName("data_point_list")
    val dataPointList: List<DataPoint>? = null // 包含所有数据点的列表

)
