/*
 * Bootstraps the app process. onCreate publishes the instance, then starts crash logging, toasts,
 * logging and the retry queue. Next it starts Koin, ARouter, MMKV and a lifecycle listener that
 * only logs. Finally it hands a DeviceDataRepo taken from Koin to the sync and settings managers,
 * which needs Koin started first. Later, initWatch records the chosen device and picks the watch
 * SDK type from its name.
 */
package com.health.wearwatch.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.health.wearwatch.di.appModule
import com.health.wearwatch.dqsdk.WatchManager
import com.health.wearwatch.dqsdk.WatchType
import com.health.wearwatch.model.DeviceRespModel
import com.health.wearwatch.queue.RetryTaskQueue
import com.health.wearwatch.repo.DeviceDataRepo
import com.health.wearwatch.ui.sync.DeviceSettingManager
import com.health.wearwatch.ui.sync.HealthSyncManager
import com.health.wearwatch.utils.CrashLogManager
import com.health.wearwatch.utils.LogUtil
import com.health.wearwatch.utils.ToastUtil
import com.tdtech.tdcommonmodel.application.BaseApplication
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.core.module.Module

class SwApplication : BaseApplication() {

    companion object {
        /**
         * Assigned at the start of onCreate, so it is null until the application object has been
         * created.
         */
        var instance: SwApplication? = null
    }

    /**
     * Last device passed to initWatch. It stays null until then, and it is stored even when the
     * device name is null and no watch manager starts.
     */
    var currentDevice: DeviceRespModel? = null

    /**
     * Modules that initKoin hands to startKoin, beginning with appModule.
     */
    private val modules: MutableList<Module> = mutableListOf(appModule)
    private val TAG = SwApplication::class.java.name

    /**
     * 使用协程管理应用级别的异步任务
     * */
    val appCoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before any init call, so that the instance!! below and any startup code reading
        // instance see a non-null value.
        instance = this
        CrashLogManager.init(this)
        CrashLogManager.log("应用启动");
        // instance!! cannot be null here, because it was assigned two lines above.
        ToastUtil.init(instance!!)
        LogUtil.init(false)
        // The queue receives appCoroutineScope. Its SupervisorJob keeps one failing task from
        // cancelling the others, and its tasks run on the main thread.
        RetryTaskQueue.init(appCoroutineScope)
        // Only the Koin, ARouter, MMKV and lifecycle setup is timed for the log below.
        val startTime = System.currentTimeMillis()
        // 初始化 Koin
        initKoin()
        // 初始化路由框架
        initARouter()
        // 初始化本地存储
        initMMKV()
        // 监听页面生命周期
        registerActivityLifecycle()
        Log.d(TAG, "Third party cost time : " + (System.currentTimeMillis() - startTime))
        // This lookup depends on initKoin having run above, since Koin cannot resolve anything
        // before startKoin. Both managers receive this one repo object.
        val repo = getKoin().get<DeviceDataRepo>()
        HealthSyncManager.init(repo)
        DeviceSettingManager.init(repo)
    }

    private fun registerActivityLifecycle() {
        registerActivityLifecycleCallbacks(object: Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                Log.d(TAG, "onActivityCreated: " + activity.localClassName)
            }

            override fun onActivityStarted(activity: Activity) {
                Log.d(TAG, "onActivityStarted: " + activity.localClassName)
            }

            override fun onActivityResumed(activity: Activity) {
                Log.d(TAG, "onActivityResumed: " + activity.localClassName)
            }

            override fun onActivityPaused(activity: Activity) {
                Log.d(TAG, "onActivityPaused: " + activity.localClassName)
            }

            override fun onActivityStopped(activity: Activity) {
                Log.d(TAG, "onActivityStopped: " + activity.localClassName)
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                Log.d(TAG, "onActivitySaveInstanceState: " + activity.localClassName)
            }

            override fun onActivityDestroyed(activity: Activity) {
                Log.d(TAG, "onActivityDestroyed: " + activity.localClassName)
            }
        })
    }

    private fun initMMKV() {
        MMKV.initialize(this)
    }

    private fun initARouter() {
        // Routes are registered before ARouter.init is called.
        ArouterRoutes.register()
        ARouter.init(this)
    }

    private fun initKoin() {
        // startKoin sets up a global container and may run only once per process. A second call
        // would throw.
        startKoin {
            // Koin 3.1's INFO level times module loading with a kotlin.time API that Kotlin 2.x no longer has
            androidLogger(Level.ERROR)
            androidContext(this@SwApplication)
            modules(this@SwApplication.modules)
        }
    }

    /**
     * Matching is a case-sensitive substring test, checked in order: a name containing "HA580"
     * gets SB_HA580, otherwise one containing "FIT" gets WATCH_FIT3, and everything else gets
     * WATCH_D2. For example, "WATCH FIT3" selects WATCH_FIT3, while "fit" falls through to
     * WATCH_D2. A null deviceMac reaches the manager as the text "null" through the string
     * template.
     */
    fun initWatch(device: DeviceRespModel)
    {
        this.currentDevice = device
        // When the name is null, the device is still stored in currentDevice but no watch manager
        // is initialised.
        if(device.deviceName != null)
        {
            if (device.deviceName!!.contains("HA580"))
                WatchManager.initManager(WatchType.SB_HA580, this, "${device.deviceMac}")
            else if (device.deviceName!!.contains("FIT"))
                WatchManager.initManager(WatchType.WATCH_FIT3, this, "${device.deviceMac}")
            else
                WatchManager.initManager(WatchType.WATCH_D2, this, "${device.deviceMac}")
        }
    }
}
