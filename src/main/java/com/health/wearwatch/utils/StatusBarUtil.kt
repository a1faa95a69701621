/*
 * Adjusts an Activity's status bar on API 23 and later and does nothing on older versions.
 * fitSystemBar lets content draw under a transparent bar with dark icons. lightStatusBar then
 * flips only the dark-icon bit.
 */
package com.health.wearwatch.utils

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

object StatusBarUtil {

    fun fitSystemBar(activity: Activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }

        val window = activity.window
        // Assigning this set replaces every earlier visibility flag on the decor view, whereas
        // lightStatusBar reads the current value and edits it.
        val uiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                )
        window.decorView.systemUiVisibility = uiVisibility

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.TRANSPARENT
    }

    fun lightStatusBar(activity: Activity, light: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }

        val decorView = activity.window.decorView
        var vis = decorView.systemUiVisibility
        vis = if (light) {
            vis or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // Clears only the light bit and keeps the other flags, so the icons turn light again.
            vis and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }

        decorView.systemUiVisibility = vis
    }
}
