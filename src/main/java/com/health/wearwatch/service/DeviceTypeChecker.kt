package com.health.wearwatch.service

/**
 * Maps a device name to a type code by substring match, trying the features in list order and
 * using the first that occurs.
 */
object DeviceTypeChecker {
    private data class FeatureMapping(val feature: String, val type: String)

    private val deviceFeatures = listOf(
        FeatureMapping("FIT 3", typeFIT3),
        FeatureMapping("D2", typeD2),
        FeatureMapping("HA580", typeHA580)
    )

    const val typeFIT3 = "1"
    const val typeD2 = "2"
    const val typeHA580 = "3"

    fun getDeviceType(deviceName: String,defaultType:String = "unknown"): String {
        // 遍历特征映射列表，返回第一个匹配的类型
        for (mapping in deviceFeatures) {
            // Matching is case-sensitive, so a name that contains only a lowercase feature falls
            // through to defaultType.
            if (deviceName.contains(mapping.feature)) {
                return mapping.type
            }
        }
        return defaultType // 没有匹配时返回默认值
    }
}
