/*
 * Pairs one string package with a nullable list of EcgDataPkg entries, parsed from JSON.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

data class ECGResult(
    @SerializedName("ecg_auth_pkg")
    val ecgAuthPkg: String? = null,
    @SerializedName("ecg_data_pkg_list")
    val ecgDataPkgList: List<EcgDataPkg>? = null
)
