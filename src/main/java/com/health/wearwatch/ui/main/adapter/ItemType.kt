/*
 * A row model pairing optional ActivityData with a loading flag and an ItemStatus.
 */
package com.health.wearwatch.ui.main.adapter

import com.health.wearwatch.model.ActivityData

data class ItemType(
    val content: ActivityData? = null,
    val isLoading: Boolean = false,
    val status: ItemStatus = ItemStatus.UNDERWAY
)
