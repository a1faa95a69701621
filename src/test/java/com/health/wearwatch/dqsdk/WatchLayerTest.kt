/*
 * Drives the app's WatchManager and TDWearService against SimulatedWatch for three watch models
 * and for a watch that has gone away. Each test binds a device in the simulation and lets
 * SwApplication.initWatch pick the watch type. It then calls switch setters and getters, the
 * user-info push and a health-data query, and checks both the callback values and what the
 * simulation stored. SimulatedWatch is reset before and after every test and Koin is stopped
 * afterwards, so no test sees another's state. The answer helper turns each callback API into a
 * plain return value by idling the main looper.
 */
package com.health.wearwatch.dqsdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.health.wearwatch.app.SwApplication
import com.health.wearwatch.model.DeviceRespModel
import com.health.wearwatch.service.TDWearService
import com.tdtech.iwearkit.data.HiHealthUserInfoDatas
import com.tdtech.iwearkit.data.store.SimulatedWatch
import com.tdtech.iwearkit.data.store.SimulatedWatch.Record
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WatchLayerTest {

    /**
     * Robolectric builds the application class named in the manifest, so this cast holds in every
     * test.
     */
    private val app: SwApplication get() = RuntimeEnvironment.getApplication() as SwApplication

    // 2023-11-14 22:13:20 UTC and one hour later, in seconds
    private val start = 1_700_000_000L
    /**
     * A one-hour window. Records are placed just inside it and just outside it to check each
     * query's time filter.
     */
    private val end = start + 3600

    @Before
    fun setUp() = SimulatedWatch.reset()

    @After
    fun tearDown() {
        stopKoin()
        SimulatedWatch.reset()
    }

    /** Binds and connects a watch in the simulated SDK, then lets the app pick its watch class. */
    private fun initWatch(name: String, mac: String) {
        // The same "SN-" serial goes into the simulation and into the DeviceRespModel handed to
        // initWatch, so both describe one device.
        SimulatedWatch.putDevice(name, mac, "SN-$mac", 1, true)
        app.initWatch(DeviceRespModel(null, mac, null, name, "SN-$mac", null, "u1", true, 2))
    }

    /** Runs an async call and returns what its callback delivered once the main looper is idle. */
    private fun <T> answer(call: ((T) -> Unit) -> Unit): T {
        val got = mutableListOf<T>()
        call { got.add(it) }
        // Idling the main looper lets any callback posted to it run before the count is checked.
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one callback is required, so no delivery and a duplicate delivery both fail the
        // test.
        assertEquals("callback count", 1, got.size)
        return got[0]
    }

    private fun pushUserInfo(): Int {
        val info = HiHealthUserInfoDatas().apply { gender = 1; birthday = 19900512; height = 175; weight = 68.5f }
        // Folds both outcomes into one Int: success passes its code through and failure adds 1000.
        // A failure with code 5 returns 1005, so any result above 1000 means the failure callback
        // ran.
        return answer { done -> WatchManager.setDeviceUserInfo(app, info, { done(it) }, { code, _ -> done(code + 1000) }) }
    }

    @Test
    fun d2Watch_switchesUserInfoAndHealthData() {
        initWatch("D2 Watch", "AA:00:00:00:00:02")
        // The device name decides the type, and "D2 Watch" must map to WATCH_D2.
        assertEquals(WatchType.WATCH_D2.rawValue, WatchManager.getDeviceType())

        assertTrue(answer { WatchManager.setSitReminderEnable(1, it) })
        assertTrue(answer { WatchManager.getSitReminderEnable(it) })
        // ECG switch is read back and HRV switch answers (they used to never call back)
        assertTrue(answer { WatchManager.setECGEnable(1, it) })
        assertTrue(answer { WatchManager.getECGEnable(it) })
        assertTrue(answer { WatchManager.setHRVEnable(1, it) })
        // The HRV setter's effect is checked through the simulation's breathHrvSwitch value, not
        // through a getter.
        assertEquals(1, SimulatedWatch.getSwitch("breathHrvSwitch"))

        assertEquals(0, pushUserInfo())
        assertEquals(175, SimulatedWatch.getUserInfo().height)

        // Only the first record starts inside [start, end]. The second starts at end + 60 and must
        // be filtered out, which leaves [1200].
        SimulatedWatch.putRecord(Record.HEALTH_POINT, """{"data_point_type":1,"data_point_value":1200,"data_point_start_time":${start + 60},"data_point_duration":60}""")
        SimulatedWatch.putRecord(Record.HEALTH_POINT, """{"data_point_type":1,"data_point_value":999,"data_point_start_time":${end + 60},"data_point_duration":60}""")
        val result = answer { WatchManager.queryNormalHealthData(start, end, it) }
        assertTrue(result.isSuccess)
        // Flattening every frame's points keeps the check independent of how the points are split
        // into frames.
        val points = result.data!!.value!!.dataFrameList!!.flatMap { it.dataPointList!! }
        assertEquals(listOf(1200), points.map { it.dataPointValue })
    }

    @Test
    fun fit3Watch_switchesUserInfoAndBloodPressure() {
        initWatch("WATCH FIT 3", "AA:00:00:00:00:01")
        assertEquals(WatchType.WATCH_FIT3.rawValue, WatchManager.getDeviceType())

        // set through the device switch key, read back through autoLightScreenSwitch
        assertTrue(answer { WatchManager.setWristUpScreenLightEnable(1, it) })
        assertTrue(answer { WatchManager.getWristUpScreenLightEnable(it) })
        assertTrue(answer { WatchManager.setECGEnable(1, it) })
        assertTrue(answer { WatchManager.getECGEnable(it) })
        assertTrue(answer { WatchManager.setHRVEnable(1, it) })

        assertEquals(0, pushUserInfo())
        assertEquals(19900512, SimulatedWatch.getUserInfo().birthday)

        // time_info is in milliseconds. start * 1000 + 5000 is 5 s after start and the second
        // record is 10 s before start, so only 121 remains.
        SimulatedWatch.putRecord(Record.BLOOD_PRESSURE, """{"bpi_hp":121,"bpi_lp":79,"bpi_pulse":70,"time_info":${start * 1000 + 5000},"data_type":1}""")
        SimulatedWatch.putRecord(Record.BLOOD_PRESSURE, """{"bpi_hp":140,"bpi_lp":90,"bpi_pulse":80,"time_info":${(start - 10) * 1000},"data_type":1}""")
        val result = answer { WatchManager.queryBloodPressureData(start, end, it) }
        assertTrue(result.isSuccess)
        assertEquals(listOf(121), result.data!!.map { it.bpiHp })
    }

    @Test
    fun ha580_switchesUserInfoAndHrv() {
        initWatch("HA580", "AA:00:00:00:05:80")
        assertEquals(WatchType.SB_HA580.rawValue, WatchManager.getDeviceType())

        // Core sleep is turned on and then off, and both read-backs are checked, so a getter stuck
        // at true would fail.
        assertTrue(answer { WatchManager.setCoreSleepEnable(1, it) })
        assertTrue(answer { WatchManager.getCoreSleepEnable(it) })
        assertTrue(answer { WatchManager.setCoreSleepEnable(0, it) })
        assertEquals(false, answer { WatchManager.getCoreSleepEnable(it) })
        // the band reads its ECG switch back as on
        assertTrue(answer { WatchManager.setECGEnable(1, it) })
        assertTrue(answer { WatchManager.getECGEnable(it) })

        assertEquals(0, pushUserInfo())
        assertEquals(68.5f, SimulatedWatch.getUserInfo().weight)

        // HRV times are in milliseconds too. The record 600 s after end is excluded, which leaves
        // 42.5.
        SimulatedWatch.putRecord(Record.HRV, """{"hrv_time":${(start + 600) * 1000},"hrv_total":42.5}""")
        SimulatedWatch.putRecord(Record.HRV, """{"hrv_time":${(end + 600) * 1000},"hrv_total":50.0}""")
        val result = answer { WatchManager.queryHRVData(start, end, it) }
        assertTrue(result.isSuccess)
        assertEquals(listOf(42.5), result.data!!.map { it.hrvTotal })

        // the band does not hold blood pressure
        assertEquals(-111, answer { WatchManager.queryBloodPressureData(start, end, it) }.resultCode)
    }

    @Test
    fun watchCommandsFailWhenNoWatchIsConnected() {
        initWatch("D2 Watch", "AA:00:00:00:00:02")
        // Resetting the simulation after initWatch leaves the app pointing at a watch the
        // simulation no longer holds, so commands must report failure.
        SimulatedWatch.reset()
        assertEquals(false, answer { WatchManager.setSitReminderEnable(1, it) })
        // A value above 1000 means pushUserInfo's failure callback ran.
        assertTrue(pushUserInfo() > 1000)
    }

    @Test
    fun tdWearService_connectSendsStateBroadcast() {
        val states = mutableListOf<Pair<Int, String?>>()
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Each broadcast is stored as (state, devName), with -1 when the state extra is
                // absent.
                states.add(intent.getIntExtra("state", -1) to intent.getStringExtra("devName"))
            }
        }, IntentFilter("com.tdtech.wear.action.CONNECTION_STATE_CHANGED"))

        val code = answer { done -> TDWearService.connectDevice(app, "AA:00:00:00:00:02", "D2 Watch", { done(it) }, { c, _ -> done(c) }) }
        assertEquals(0, code)
        // Connecting must produce exactly one broadcast, with state 2.
        assertEquals(listOf(2 to "D2 Watch"), states)
        // the manifest's NetChangeReceive handed the connected watch to the app
        assertNotNull(app.currentDevice)
        assertEquals("AA:00:00:00:00:02", app.currentDevice!!.deviceMac)
        // The battery level is put in the simulation before the query and comes back as the string
        // "85". A failure would deliver its message instead and fail the equality.
        assertEquals("85", answer { done -> SimulatedWatch.putBattery(85); TDWearService.queryBatteryInfo(app, { done(it) }, { _, m -> done(m) }) })

        answer { done -> TDWearService.disconnectDevice(app, "AA:00:00:00:00:02", { done(it) }, { c, _ -> done(c) }) }
        // Disconnecting ends with state 3 for the same device name.
        assertEquals(3 to "D2 Watch", states.last())
    }
}
