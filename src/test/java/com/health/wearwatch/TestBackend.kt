package com.health.wearwatch

import android.content.Intent
import android.os.Looper
import com.health.wearwatch.model.SendLoginModel
import com.health.wearwatch.model.SendSmsModel
import com.health.wearwatch.repo.LoginDataRepo
import com.health.wearwatch.server.BackendServer
import com.health.wearwatch.utils.TokenManager
import com.health.wearwatch.utils.EventBus
import java.time.Duration
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What the app tests share. The backend stand-in listens on the port that the pom's wearwatch.server names, once per
 * JVM: the app's RetrofitManager reads that URL once per Robolectric sandbox, which all test classes share.
 */
object TestBackend {
    val server: BackendServer by lazy { BackendServer(URI(System.getProperty("wearwatch.server")).port).start() }

    /**
     * Starts the stand-in (once) and points ARouter at this test's Application: ARouter is initialised once per JVM
     * and keeps the first test's Application for navigation() without a context. Each test is a new start of the app,
     * so the app-wide EventBus drops the subscribers of earlier tests' screens, which Robolectric leaves resumed.
     */
    fun prepare() {
        server
        (EventBus::class.java.getDeclaredField("_events").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
    }
}

/** Logs [phone] in through the app's LoginDataRepo and keeps token, user id and phone as the login screen does; returns the user id. */
fun logIn(phone: String): String = runBlocking {
    val repo = GlobalContext.get().get<LoginDataRepo>()
    repo.postSmsCode(SendSmsModel(phone))
    val data = repo.postSmsLogin(SendLoginModel(phone, TestBackend.server.smsCode(phone))).data!!
    TokenManager.saveToken(data.token)
    TokenManager.saveUserId(data.userId)
    TokenManager.savePhone(phone)
    data.userId
}

/** Runs the main looper (network and watch answers come back on it) until [what] gives a value. */
fun <T> waitFor(what: () -> T?): T {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        what()?.let { return it }
        Thread.sleep(30)
    }
    fail("timed out")
    throw AssertionError()
}

/** The next activity the app started. */
fun nextStarted(): Intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
