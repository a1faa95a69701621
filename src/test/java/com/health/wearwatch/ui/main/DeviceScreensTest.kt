/*
 * Opens each device screen by its ARouter path with the "device" parcelable, then builds the
 * activity from the intent the navigation started, so the screen gets the extras the app would
 * pass. loggedInWithWatch runs before every test. It resets the simulated watch, logs in, binds
 * the watch on the server, registers it with the simulated SDK and hands the same model to the
 * application's initWatch. Tests act on views, then wait for changes on the simulated watch, in
 * KVUtil storage or on the server through the repo. tearDown clears tokens, stops Koin and resets
 * the watch again.
 */
package com.health.wearwatch.ui.main

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.ListView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.health.wearwatch.R
import com.health.wearwatch.app.SwApplication
import com.health.wearwatch.dqsdk.SDKTestActivity
import com.health.wearwatch.logIn
import com.health.wearwatch.model.BindDeviceModel
import com.health.wearwatch.model.DeviceRespModel
import com.health.wearwatch.model.UserIdDeviceModel
import com.health.wearwatch.model.UserIdModel
import com.health.wearwatch.repo.DeviceDataRepo
import com.health.wearwatch.TestBackend
import com.health.wearwatch.waitFor
import com.health.wearwatch.nextStarted
import com.health.wearwatch.ui.main.activity.DeviceInfoActivity
import com.health.wearwatch.ui.main.activity.FirmwareUpdateActivity
import com.health.wearwatch.utils.KVUtil
import com.health.wearwatch.utils.LoadingDialog
import com.health.wearwatch.utils.TokenManager
import com.tdtech.iwearkit.data.store.SimulatedWatch
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The device screens, reached as the app reaches them (ARouter "/ui/..." with "device"), against stubs/server and the simulated watch. */
@RunWith(RobolectricTestRunner::class)
class DeviceScreensTest {

    private val server get() = TestBackend.server

    /**
     * One MAC is shared by the server binding, the simulated watch and the device model, so every
     * lookup by deviceMac below matches.
     */
    private val mac = "AA:BB:CC:00:00:24"
    private lateinit var userId: String
    /**
     * Built in setup; a test may change its fields, such as connected, before open passes it on.
     */
    private lateinit var device: DeviceRespModel
    /**
     * Looked up in Koin on each access, so it always uses the container started for the current
     * test.
     */
    private val repo: DeviceDataRepo get() = GlobalContext.get().get()

    /** Logged in, the watch bound on the server and connected in the simulated SDK. */
    @Before
    fun loggedInWithWatch() = runBlocking {
        // The backend and a clean simulated watch come before login, and login comes before the
        // bind, which needs the returned user id.
        TestBackend.prepare()
        SimulatedWatch.reset()
        userId = logIn("13800000024")
        repo.deviceBind(BindDeviceModel(mac, "", "D2 Watch", "SN-24", "1", userId))
        // The 7 given here is the value the device info screen is later expected to show in
        // tv_model.
        SimulatedWatch.putDevice("D2 Watch", mac, "SN-24", 7, true)
        device = DeviceRespModel(null, mac, null, "D2 Watch", "SN-24", null, userId, true, 2)
        (RuntimeEnvironment.getApplication() as SwApplication).initWatch(device)
    }

    @After
    fun tearDown() {
        TokenManager.clearAll()
        stopKoin()
        SimulatedWatch.reset()
    }



    /** Opens [path] with the "device" extra the way DeviceFragment/DeviceSettingActivity do. */
    private fun open(path: String): Activity {
        // navigation() is called without a context. The intent it starts is read back through
        // nextStarted and built with Robolectric so its lifecycle is driven by the test.
        ARouter.getInstance().build(path).withParcelable("device", device).navigation()
        return start(nextStarted())
    }

    /**
     * The class is taken from the intent's component, so one helper builds whatever screen a route
     * or click opened; the cast assumes that class is an Activity.
     */
    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    private fun Activity.click(id: Int) = findViewById<View>(id)!!.performClick()

    @Test
    fun settings_rowsOpenFirmwareAndInfo_unbindRemovesTheWatch() {
        val settings = open("/ui/DeviceSettingActivity")
        assertEquals("D2 Watch", settings.findViewById<TextView>(R.id.tv_device_name)!!.text.toString())

        settings.click(R.id.ll_update)
        val firmware = start(nextStarted()) as FirmwareUpdateActivity
        // The firmware screen must hold the same device model it was opened for, checked by its
        // MAC.
        assertEquals(mac, firmware.device!!.deviceMac)

        settings.click(R.id.ll_device_info)
        val info = start(nextStarted()) as DeviceInfoActivity
        // tv_model is empty at first; ifEmpty turns that into null, so the wait lasts until the
        // value from the simulated watch has been shown.
        assertEquals("7", waitFor { info.findViewById<TextView>(R.id.tv_model)!!.text.toString().ifEmpty { null } })
        assertEquals("SN-24", info.findViewById<TextView>(R.id.tv_sn)!!.text.toString())

        settings.click(R.id.ll_unbind_device)
        // ShadowDialog.getLatestDialog gives the most recently shown dialog, here the unbind
        // confirmation, whose confirm button carries out the unbind.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm)!!.performClick()
        // The settings screen finishes once the unbind is done; after that the server's device
        // list must no longer contain the MAC.
        waitFor { if (settings.isFinishing) true else null }
        assertTrue(runBlocking { repo.deviceQuery(UserIdModel(userId)).data!!.none { it.deviceMac == mac } })
    }

    @Test
    fun settings_ofAWatchOutOfReachWithNoReading_showBatteryUnknown() {
        // Set before open so the screen receives a model with connected = 0 and no battery reading
        // on the simulated watch.
        device.connected = 0
        val settings = open("/ui/DeviceSettingActivity")
        assertEquals("已断开", settings.findViewById<TextView>(R.id.btn_unbind)!!.text.toString())
        assertEquals("--", settings.findViewById<TextView>(R.id.tv_battery)!!.text.toString())
    }

    @Test
    fun breathPauseAndRaiseWristSwitches_goToWatchAndServer() {
        val remind = open("/ui/HealthRemindActivity")
        // Half a second of main-looper time lets the screen's start-up work run before the switch
        // is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        remind.click(R.id.st_breath_check)
        // Waits until the switch has any value, then requires 0. pulseWaveSwitch must stay unset,
        // so the click writes only the breathing-pause switch.
        waitFor { SimulatedWatch.getSwitch("sleepBreathePauseSwitch") }
        assertEquals(0, SimulatedWatch.getSwitch("sleepBreathePauseSwitch"))
        assertEquals(null, SimulatedWatch.getSwitch("pulseWaveSwitch"))
        // Polls the server's stored parameters for this user and MAC until breatheOption is false.
        waitFor { runBlocking { repo.deviceQueryParam(UserIdDeviceModel(userId, mac)).data }!!.takeIf { !it.breatheOption } }

        val wrist = open("/ui/RaiseWristActivity")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        wrist.click(R.id.st_raise_wrist)
        waitFor { runBlocking { repo.deviceQueryParam(UserIdDeviceModel(userId, mac)).data }!!.takeIf { !it.screenOption } }
        assertEquals(0, SimulatedWatch.getSwitch("autoLightScreenSwitch"))

        // a set the watch refuses: the spinner goes away with the failure toast
        waitFor { if (LoadingDialog.isShowing()) null else true }
        // Resetting the simulated watch is what makes the next set one the watch refuses; the test
        // checks only that the loading dialog closes again.
        SimulatedWatch.reset()
        wrist.click(R.id.st_raise_wrist)
        waitFor { if (LoadingDialog.isShowing()) null else true }
    }

    @Test
    fun heartRateMode_isReadBack_andSdkTestContinuousButtonSetsHeartRate() {
        // Mode 2 is stored before the screen opens, so reading it back must leave rb_now checked
        // and the heart-rate switch on.
        SimulatedWatch.putSwitch("continueMeasureHeartRateMode", 2)
        val hr = open("/ui/MonitoringHeartRateActivity")
        waitFor { if (hr.findViewById<CompoundButton>(R.id.rb_now)!!.isChecked) true else null }
        assertTrue(hr.findViewById<CompoundButton>(R.id.st_heart_rate)!!.isChecked)

        val sdk = open("/ui/SDKTestActivity") as SDKTestActivity
        // Reset to 0 after the screen is open, so a later value of 1 can only come from the tv06
        // click.
        SimulatedWatch.putSwitch("continueMeasureHeartRateMode", 0)
        sdk.click(R.id.tv06)
        waitFor { SimulatedWatch.getSwitch("continueMeasureHeartRateMode")!!.takeIf { it == 1 } }
        // The stress switch must stay unset: the button writes only the heart-rate mode.
        assertEquals(null, SimulatedWatch.getSwitch("stressAutoMeasurementSwitch"))
    }

    @Test
    fun sdkTestSync_uploadsAnEarlierFailedRangeOnce_andNextStartsWhereTheQueueEnded() {
        // Seconds in a day; every time in this test is in epoch seconds.
        val day = 86_400L
        val now = System.currentTimeMillis() / 1000
        // a range that failed in an earlier run of the SDK test screen
        KVUtil.put("sync_retry_$mac", """[{"syncDataType":"NORMAL_HEALTH_DATA","start":${now - 3 * day},"end":${now - 3 * day + 3600}}]""")
        val sdk = open("/ui/SDKTestActivity")
        sdk.click(R.id.tvSync)
        // Taken just after the click, as the upper bound for the start time the sync stores.
        val queued = System.currentTimeMillis() / 1000
        // the watch answers on the main looper, so the sync waits here while the clock moves on
        Thread.sleep(2_000)
        waitFor { sdk.findViewById<TextView>(R.id.tvSyncMsg)!!.text.toString().takeIf { it.endsWith("msg:finish") } }

        // The retry queue for this MAC must be empty after the sync, stored as "[]".
        assertEquals("[]", KVUtil.getString("sync_retry_$mac"))
        // The saved next start for NORMAL_HEALTH_DATA must lie between the test's start and the
        // click, not at the old three-day-old range.
        assertTrue(KVUtil.getLong("st_${mac}_NORMAL_HEALTH_DATA", 0) in (now..queued))
    }

    @Test
    fun scan_pairsTheChosenWatch_connectsAndBindsIt() {
        val app = RuntimeEnvironment.getApplication()
        // Scan, connect and location permissions are granted up front, so the scan screen starts
        // without asking.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        shadowOf(adapter).setEnabled(true)
        val newMac = "AA:BB:CC:00:00:21"
        // getRemoteDevice gives a BluetoothDevice for the new MAC; its shadow's name is what the
        // bound record is later expected to carry.
        val found = adapter.getRemoteDevice(newMac)
        shadowOf(found).setName("HUAWEI WATCH 21")
        val scan = open("/ui/ScanActivity")
        // The ACTION_FOUND broadcast reports the device to the screen, and idling the looper
        // delivers it.
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found))
        shadowOf(Looper.getMainLooper()).idle()
        val list = scan.findViewById<ListView>(R.id.list_devices)!!
        // getView builds row 0 straight from the adapter, and its Connect button starts pairing
        // with the found watch.
        list.adapter.getView(0, null, list).findViewById<View>(R.id.btn_Connect)!!.performClick()

        // the D2 watch is connected: the app asks before it switches
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }!!.findViewById<View>(R.id.btn_confirm)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The BONDED state broadcast reports pairing as finished, which lets the screen go on to
        // connect and bind.
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED))
        // Polls the server's device list until an entry with the new MAC appears.
        val bound = waitFor { runBlocking { repo.deviceQuery(UserIdModel(userId)).data }!!.firstOrNull { it.deviceMac == newMac } }
        assertEquals("HUAWEI WATCH 21", bound.deviceName)
        assertEquals(View.VISIBLE, scan.findViewById<View>(R.id.ll_connect_success)!!.visibility)
    }

    @Test
    fun scan_deniedFirst_thenGrantedOnReSearch_listsTheFoundWatch() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        // No permissions are granted in this test, so opening the scan screen starts the
        // platform's permission request.
        val scan = open("/ui/ScanActivity")
        // the platform's permission screen, answered "deny"
        val ask = nextStarted()
        // The names the screen asked for. The denial reply carries one PERMISSION_DENIED per name,
        // so its array has the same length.
        val asked = ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        shadowOf(scan).receiveResult(ask, Activity.RESULT_OK,
            Intent(ask).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(asked.size) { PackageManager.PERMISSION_DENIED }))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, scan.findViewById<View>(R.id.btn_re_search)!!.visibility)

        // granted in the system settings, then the re-search button
        shadowOf(app).grantPermissions(*asked)
        scan.click(R.id.btn_re_search)
        val found = app.getSystemService(BluetoothManager::class.java).adapter.getRemoteDevice("AA:BB:CC:00:00:27")
        shadowOf(found).setName("HUAWEI WATCH 27")
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found))
        // Six seconds of looper time lets the delayed work of the new search run before the list
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        val list = scan.findViewById<ListView>(R.id.list_devices)!!
        // Exactly one found watch is listed, and the list is visible again after the earlier
        // denial.
        assertEquals(1, list.adapter.count)
        assertEquals(View.VISIBLE, list.visibility)
    }
}
