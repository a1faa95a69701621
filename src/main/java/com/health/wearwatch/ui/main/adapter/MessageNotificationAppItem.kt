/*
 * Holds one app row's data; selected is a var, so the switch state can change in place without
 * copying the item.
 */
package com.health.wearwatch.ui.main.adapter

import android.graphics.drawable.Drawable

data class MessageNotificationAppItem(
    val name: String,
    val packageName: String,
    val icon: Drawable? = null,
    val installed: Boolean = true,
    val recommended: Boolean = false,
    var selected: Boolean = false,
)
