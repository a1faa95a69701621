/*
 * Holds one advert's id, image, title and link as non-null strings.
 */
package com.health.wearwatch.model

data class Advert(
    val advertId: String,
    val advertImage: String,
    val advertTitle: String,
    val advertUrl: String
)
