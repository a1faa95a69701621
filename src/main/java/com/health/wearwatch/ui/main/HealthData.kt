package com.health.wearwatch.ui.main

//数据
data class HealthData(
    var date: String,
    var value: String,
    var unit: String,
    var viewColors: List<String>,
    var viewProportions: List<Float>?,
    var additionalValue: String? = null,
    var additionalUnit: String? = null
)
