/*
 * Wraps a list of DataFrame objects; equality and hashCode follow the list.
 */
package com.health.wearwatch.model

import com.health.wearwatch.dqsdk.bean.DataFrame

data class Value(
    val data_frame_list: List<DataFrame>
)
