/*
 * Covers the device tab of HomeActivity, connecting one of several bound watches at start-up, the
 * one-time default settings and the message notification screen. prepare resets the backend and
 * the simulated watch and removes the "defaultOpen" flag, so a first connection still applies the
 * defaults. Tests log in and bind through loggedInWithWatch and start activities through launch,
 * which records each controller. They wait with a local waitFor that runs the main looper in 100
 * ms steps until a value appears or the time runs out. tearDown pauses, stops and destroys every
 * recorded activity before clearing pending devices, tokens, Koin and the simulated watch.
 */
package com.health.wearwatch.ui.main

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.health.wearwatch.R
import com.health.wearwatch.TestBackend
import com.health.wearwatch.app.SwApplication
import com.health.wearwatch.dqsdk.WatchManager
import com.health.wearwatch.dqsdk.WatchType
import com.health.wearwatch.logIn
import com.health.wearwatch.model.BindDeviceModel
import com.health.wearwatch.model.DeviceRespModel
import com.health.wearwatch.model.PersonData
import com.health.wearwatch.network.RespStateData
import com.health.wearwatch.repo.DeviceDataRepo
import com.health.wearwatch.repo.PersonDataRepo
import com.health.wearwatch.service.DeviceConnectionCoordinator
import com.health.wearwatch.service.TDWearService
import com.health.wearwatch.ui.main.activity.HomeActivity
import com.health.wearwatch.ui.main.viewmodel.AppEvent
import com.health.wearwatch.ui.sync.DeviceSettingManager
import com.health.wearwatch.utils.EventBus
import com.health.wearwatch.utils.KVUtil
import com.health.wearwatch.utils.TokenManager
import com.tdtech.iwearkit.data.store.SimulatedWatch
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** J20, J23, J26: the device tab of the launcher HomeActivity and the notification screen, against stubs/server and the simulated watch. */
@RunWith(RobolectricTestRunner::class)
class DeviceTabTest {

    /**
     * Cast on each access so SwApplication members such as currentDevice and initWatch can be
     * reached.
     */
    private val app get() = RuntimeEnvironment.getApplication() as SwApplication
    private lateinit var userId: String
    /**
     * Every controller passed to launch, kept so tearDown can take each one down.
     */
    private val started = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun prepare() {
        TestBackend.prepare()
        SimulatedWatch.reset()
        // first connection of this install: the default settings are still due
        KVUtil.remove("defaultOpen")
    }

    @After
    fun tearDown() {
        // destroyed and forgotten, so their subscriptions, coroutines and bound watches do not reach later tests
        started.forEach { it.pause().stop().destroy() }
        DeviceConnectionCoordinator.clearPendingDevices()
        TokenManager.clearAll()
        stopKoin()
        SimulatedWatch.reset()
    }

    /** Logs [phone] in and binds the watch on the server; the simulated SDK knows it (connected or not). */
    private fun loggedInWithWatch(phone: String, name: String, mac: String, connected: Boolean) = runBlocking {
        userId = logIn(phone)
        // The serial is built from the MAC, e.g. "SN-AA:BB:CC:00:00:20", and the same name and
        // serial go to the server and the simulated SDK.
        GlobalContext.get().get<DeviceDataRepo>().deviceBind(BindDeviceModel(mac, "", name, "SN-$mac", "1", userId))
        SimulatedWatch.putDevice(name, mac, "SN-$mac", 1, connected)
    }

    private fun <T : Activity> launch(controller: ActivityController<T>): T {
        // Recorded before setup runs, so tearDown also reaches an activity whose setup is still in
        // progress.
        started.add(controller)
        return controller.setup().get()
    }

    private fun home(): HomeActivity {
        // Permissions and an enabled adapter are put in place before the build, because launch
        // runs HomeActivity's setup at once.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        return launch(Robolectric.buildActivity(HomeActivity::class.java))
    }

    /** Runs the main looper (network and watch answers come back on it) until [what] gives a value. */
    private fun <T> waitFor(seconds: Long = 15, what: () -> T?): T {
        // The deadline is wall-clock time: with the default 15 s it is start + 15000 ms. Each pass
        // advances the looper 100 ms, checks what, then sleeps 20 ms so background threads can
        // post their answers.
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            what()?.let { return it }
            Thread.sleep(20)
        }
        // fail always throws; the throw after it only lets the function end with a value of type T
        // in Kotlin's type check.
        fail("timed out")
        throw AssertionError()
    }

    @Test
    fun deviceTab_showsBoundWatchConnected_readsBattery_pushesProfile_andDefaultsOnce() {
        val mac = "AA:BB:CC:00:00:20"
        // Registered as not connected, so the tab must connect the watch itself before showing it
        // as connected.
        loggedInWithWatch("13800000020", "D2 Watch", mac, connected = false)
        runBlocking {
            GlobalContext.get().get<PersonDataRepo>()
                .savePerson(PersonData("1990-05-12", "1", 175f, "李四", userId, 68.5f, null), RespStateData())
        }
        // The battery level 57 is expected to reach app.currentDevice as the string "57".
        SimulatedWatch.putBattery(57)
        val home = home()
        home.findViewById<View>(R.id.nav_device)!!.performClick()
        val tab = waitFor { home.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().firstOrNull()?.view }
        val list = tab.findViewById<RecyclerView>(R.id.list_devices)!!
        // Reads a text of row 0, or null while that holder is not yet bound, so it can be used
        // inside waitFor.
        fun row(id: Int) = list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(id)?.text?.toString()

        assertEquals("D2 Watch", waitFor { row(R.id.tv_watch_name) })
        waitFor { row(R.id.tv_con_state)?.takeIf { it == "已连接" } }
        assertEquals("57", waitFor { app.currentDevice?.battery })
        // Waits until user info reaches the watch at all, then checks the height and birthday from
        // the saved profile.
        assertEquals(175, waitFor { SimulatedWatch.getUserInfo() }.height)
        assertEquals(19900512, SimulatedWatch.getUserInfo().birthday)

        // the seven default settings take a second each; HRV is the last
        waitFor(30) { SimulatedWatch.getSwitch("breathHrvSwitch") }
        // defaultOpen turns 1 once the defaults are done; TRUSleepSwitch must then be on.
        waitFor { KVUtil.getInt("defaultOpen").takeIf { it == 1 } }
        assertEquals(1, SimulatedWatch.getSwitch("TRUSleepSwitch"))

        // a later connection leaves the settings alone
        SimulatedWatch.putSwitch("TRUSleepSwitch", 0)
        // Posting DeviceConnected imitates a reconnect. Ten rounds of 300 ms looper time and 100
        // ms sleeps give it time to act, yet TRUSleepSwitch must stay 0 because the defaults do
        // not run again.
        EventBus.post(AppEvent.DeviceConnected("D2 Watch", mac))
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); Thread.sleep(100) }
        assertEquals(0, SimulatedWatch.getSwitch("TRUSleepSwitch"))
    }

    @Test
    fun deviceTab_secondConnectionDuringTheDefaults_keepsTheNewRunInProgress_doneOnlyWhenItEnds() {
        val mac = "AA:BB:CC:00:00:27"
        loggedInWithWatch("13800000027", "D2 Watch", mac, connected = false)
        val home = home()
        home.findViewById<View>(R.id.nav_device)!!.performClick()
        // Waits until the first run of defaults has started, so the second connection below
        // arrives in the middle of it.
        waitFor { DeviceSettingManager.isSettingInProgress().takeIf { it } }

        // the watch connects again while the first run is still setting the defaults
        EventBus.post(AppEvent.DeviceConnected("D2 Watch", mac))
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(50) }
        // About three seconds of looper time after the new event, a run is still in progress.
        assertTrue(DeviceSettingManager.isSettingInProgress())
        waitFor(30) { KVUtil.getInt("defaultOpen").takeIf { it == 1 } }
        // Once defaultOpen is 1, no run may be left in progress.
        assertEquals(false, DeviceSettingManager.isSettingInProgress())
    }

    @Test
    fun homeStart_firstBoundWatchOutOfReach_nextOneConnectsAndStays_throughTheStateBroadcast() {
        val away = "AA:BB:CC:00:00:22"
        val mac = "AA:BB:CC:00:00:23"
        loggedInWithWatch("13800000023", "D2 Watch", away, connected = false)
        // The first bound watch cannot be reached, so start-up has to move on to the next one.
        SimulatedWatch.setReachable(away, false)
        // bound after it, in this order: the second should connect and the third be left alone
        for ((name, m) in listOf("WATCH FIT 3" to mac, "HA580" to "AA:BB:CC:00:00:25")) runBlocking {
            GlobalContext.get().get<DeviceDataRepo>().deviceBind(BindDeviceModel(m, "", name, "SN-$m", "1", userId))
            SimulatedWatch.putDevice(name, m, "SN-$m", 1, false)
        }
        // Collects every DeviceConnected event, so the test can require that exactly one arrives.
        val events = mutableListOf<AppEvent.DeviceConnected>()
        // subscribed before the start: the answers may all come back while HomeActivity is set up
        val owner = object : LifecycleOwner {
            // No activity drives this owner, so its registry is set to RESUMED by hand; it is
            // moved to DESTROYED when the test ends.
            val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
            override fun getLifecycle() = registry
        }
        EventBus.subscribe(owner, AppEvent.DeviceConnected::class.java) { events.add(it) }
        home()

        // The second bound watch must become current, and the watch type must match its "WATCH FIT
        // 3" name.
        assertEquals(mac, waitFor { app.currentDevice?.deviceMac })
        assertEquals(WatchType.WATCH_FIT3.rawValue, WatchManager.getDeviceType())
        // Five more seconds of looper time: the third watch must not replace it, and only one
        // connection event may have been posted.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); Thread.sleep(50) }
        assertEquals(mac, app.currentDevice?.deviceMac)
        assertEquals(listOf(AppEvent.DeviceConnected("WATCH FIT 3", mac)), events)
        // Toasts use a custom view, so each view's toast_text is compared with the
        // connection-failure message.
        assertTrue(shadowOf(app).shownToasts.none { it.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString() == "设备连接失败" })

        // the watch drops and later comes back on its own: only the broadcast tells the app
        TDWearService.disconnectDevice(app, mac, {}, { _, _ -> })
        waitFor { if (app.currentDevice == null) true else null }
        SimulatedWatch.putDevice("WATCH FIT 3", mac, "SN-$mac", 1, true)
        // setPackage sends the broadcast only to the app; state 2 and devName name the watch that
        // came back.
        app.sendBroadcast(Intent(SimulatedWatch.ACTION_CONNECTION_STATE_CHANGED).setPackage(app.packageName)
            .putExtra("state", 2).putExtra("devName", "WATCH FIT 3"))
        assertEquals(mac, waitFor { app.currentDevice?.deviceMac })
        // Moving the owner to DESTROYED ends its active lifecycle before the next test.
        owner.registry.currentState = Lifecycle.State.DESTROYED
    }

    @Test
    fun messageNotifications_defaultsGoToWatch_searchEnableAll_masterSwitchOff_keptPerWatch() {
        val mac = "AA:BB:CC:00:00:26"
        loggedInWithWatch("13800000026", "D2 Watch", mac, connected = true)
        val device = DeviceRespModel(null, mac, null, "D2 Watch", "SN-$mac", null, userId, true, 2)
        // The watch is registered as connected and given to initWatch before the screen opens, so
        // the screen's writes reach it.
        app.initWatch(device)
        val pm = shadowOf(app.packageManager)
        // Three packages are installed, but only the mail one gets a launcher entry below, with
        // the label "Mail".
        for (pkg in listOf("com.tencent.mm", "com.android.mms", "org.example.mail")) {
            pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg } })
        }
        pm.addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ResolveInfo().apply {
            nonLocalizedLabel = "Mail"
            activityInfo = ActivityInfo().apply { packageName = "org.example.mail"; name = "org.example.mail.Main" }
        })

        ARouter.getInstance().build("/ui/MessageNotificationActivity").withParcelable("device", device).navigation()
        // The route starts the screen, and its intent is read from the application's started
        // activities before being built with launch.
        val intent = waitFor { shadowOf(app).nextStartedActivity }
        val screen = launch(Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent))
        val apps = screen.findViewById<RecyclerView>(R.id.rv_apps)!!

        // first open: the installed default apps go to the watch and the master switch is turned on
        waitFor { apps.adapter!!.itemCount.takeIf { it == 3 } }
        // Only the two installed default packages are sent to the watch; mail is listed on the
        // screen but not enabled.
        assertEquals(listOf("com.tencent.mm", "com.android.mms"), SimulatedWatch.getWhiteList())
        assertEquals(1, SimulatedWatch.getSwitch("notificationSwitch"))

        screen.findViewById<EditText>(R.id.et_search)!!.setText("mail")
        // Typing "mail" filters the list at once, so the count is read without waiting.
        assertEquals(1, apps.adapter!!.itemCount)
        // Enabling all adds mail after the two defaults, keeping that order, and the list is also
        // saved under this MAC in KVUtil.
        screen.findViewById<View>(R.id.tv_all_enable)!!.performClick()
        waitFor { SimulatedWatch.getWhiteList().takeIf { it.size == 3 } }
        assertEquals(listOf("com.tencent.mm", "com.android.mms", "org.example.mail"), SimulatedWatch.getWhiteList())
        assertTrue(KVUtil.getString("message_notify_whitelist_$mac")!!.contains("org.example.mail"))

        screen.findViewById<View>(R.id.ll_sync_notification)!!.performClick()
        waitFor { SimulatedWatch.getSwitch("notificationSwitch")!!.takeIf { it == 0 } }
        // getBoolean defaults to true, so this waits until false has actually been stored for this
        // MAC.
        waitFor { if (KVUtil.getBoolean("message_notify_switch_$mac", true)) null else true }
        // Nothing is stored under the default key; the notification settings are kept only per
        // watch.
        assertNull(KVUtil.getString("message_notify_whitelist_default"))
    }
}
