package com.health.wearwatch

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The README's start command (`mvn -q test -Dtest=AppStart`): starts the backend stand-in, lets Robolectric create
 * SwApplication from the manifest, opens the launcher activity, follows the screens it opens, and prints what the
 * screen in front holds. Not part of the default test run (its name matches no surefire pattern).
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        TestBackend.prepare()
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screen: Activity? = null
        while (intent != null) {
            screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            intent = shadowOf(app).nextStartedActivity
        }
        println("Screen: ${screen!!.javaClass.name}")
        print(screen.window.decorView, screen)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
            println("Dialog over it:")
            print(it.window!!.decorView, screen)
        }
        println("Go on: agree, type a phone number, tap get_code; the stand-in logs the code (\"SMS to <phone>: 验证码 <code>\"); type it and tap login_lay.")
    }

    private fun print(view: View, screen: Activity) {
        if (!view.isShown) return
        val id = if (view.id > 0) runCatching { screen.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        if (id != null || text != null) println("  ${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}${text?.let { ": \"$it\"" } ?: ""}")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), screen)
    }
}
