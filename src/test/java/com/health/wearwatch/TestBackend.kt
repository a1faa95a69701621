package com.health.wearwatch

import com.health.wearwatch.server.BackendServer
import java.net.URI
import org.robolectric.RuntimeEnvironment

/**
 * What the app tests share. The backend stand-in listens on the port that the pom's wearwatch.server names, once per
 * JVM: the app's RetrofitManager reads that URL once per Robolectric sandbox, which all test classes share.
 */
object TestBackend {
    val server: BackendServer by lazy { BackendServer(URI(System.getProperty("wearwatch.server")).port).start() }

    /**
     * Starts the stand-in (once) and points ARouter at this test's Application: ARouter is initialised once per JVM
     * and keeps the first test's Application for navigation() without a context.
     */
    fun prepare() {
        server
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
    }
}
