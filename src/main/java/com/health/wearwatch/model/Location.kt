/*
 * Mutable coordinate pair with nullable whole-number latitude and longitude.
 */
package com.health.wearwatch.model

data class Location(
    var latitude: Int?,
    var longitude: Int?
)
