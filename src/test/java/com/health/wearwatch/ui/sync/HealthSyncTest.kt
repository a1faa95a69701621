/*
 * Runs a full HealthSyncManager.sync for a logged-in user against SimulatedWatch and checks both
 * the per-type outcome and the sync bookkeeping kept in KVUtil. The test registers a device, binds
 * it through SwApplication.initWatch, and seeds step, stress and two sleep records. It then runs
 * the sync on Dispatchers.IO while the test thread pumps the main looper, and finally reads the
 * synced step count back through HealthDataRepo. tearDown clears the token, the sync records and
 * the simulated watch so the next test starts empty.
 */
package com.health.wearwatch.ui.sync

import android.os.Looper
import com.health.wearwatch.app.SwApplication
import com.health.wearwatch.logIn
import com.health.wearwatch.model.DeviceRespModel
import com.health.wearwatch.model.StepModel
import com.health.wearwatch.repo.HealthDataRepo
import com.health.wearwatch.TestBackend
import com.health.wearwatch.utils.KVUtil
import com.health.wearwatch.utils.TokenManager
import com.tdtech.iwearkit.data.store.SimulatedWatch
import com.tdtech.iwearkit.data.store.SimulatedWatch.Record
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J16: HealthSyncManager.sync pulls the simulated watch's records and uploads them to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HealthSyncTest {

    private val server get() = TestBackend.server

    /**
     * The cast fails unless the sandbox application is SwApplication, whose initWatch binds the
     * device.
     */
    private val app: SwApplication get() = RuntimeEnvironment.getApplication() as SwApplication

    @Before
    fun prepare() = TestBackend.prepare()

    @After
    fun tearDown() {
        TokenManager.saveToken(null)
        HealthSyncManager.resetAllSyncRecords()
        SimulatedWatch.reset()
        stopKoin()
    }

    @Test
    fun sync_uploadsWatchRecords_andKeepsSyncTimePerType() {
        val userId = logIn("13800000016")
        val mac = "AA:00:00:00:00:16"
        SimulatedWatch.putDevice("D2 Watch", mac, "SN16", 1, true)
        app.initWatch(DeviceRespModel(null, mac, null, "D2 Watch", "SN16", null, userId, true, 2))
        // Step and stress records take times in seconds, while the sleep records use milliseconds,
        // hence the multiplication by 1000 for sleepStart.
        val now = System.currentTimeMillis() / 1000
        // A single step point of 1500 in the last minute, which is the value read back as
        // currentStep at the end.
        SimulatedWatch.putRecord(Record.HEALTH_POINT, """{"data_point_type":1,"data_point_value":1500,"data_point_start_time":${now - 60},"data_point_duration":60}""")
        SimulatedWatch.putRecord(Record.STRESS, """{"start_time":${now - 600},"end_time":${now - 300},"score":35,"grade":1}""")
        val sleepStart = (now - 6 * 3600) * 1000
        // Sleep starts 6 hours ago and ends 7,200,000 ms, that is 2 hours, later; the minute
        // record covers 180,000 ms, or 3 minutes.
        SimulatedWatch.putRecord(Record.SLEEP_DAY, """{"startTime":$sleepStart,"fallAsleepTime":$sleepStart,"goBedTime":$sleepStart,"wakeUpTime":${sleepStart + 7_200_000},"sleepScore":80}""")
        SimulatedWatch.putRecord(Record.SLEEP_MINUTE, """{"startTime":$sleepStart,"endTime":${sleepStart + 180_000},"status":"112"}""")

        // The watch answers on the main looper, so the sync runs elsewhere while this thread idles it.
        val sync = CoroutineScope(Dispatchers.IO).async { HealthSyncManager.sync(userId, 30, 1) {} }
        // Polling isCompleted leaves this thread free to idle the main looper, and the 10 ms sleep
        // keeps the loop from spinning.
        while (!sync.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The Deferred has already finished, so runBlocking only unwraps it and rethrows any
        // exception from sync.
        val result = runBlocking { sync.await() }

        assertTrue(result.success)
        assertEquals(QueryStatus.SUCCESS, result.queryResults!![DataType.NORMAL])
        assertEquals(QueryStatus.SUCCESS, result.queryResults!![DataType.SLEEPSW])
        // no health check record on the watch: that type fails and keeps no sync time
        assertEquals(QueryStatus.FAILED, result.queryResults!![DataType.HEALTH_CHECK])
        assertEquals(0L, KVUtil.getLong(DataType.HEALTH_CHECK.syncTimeKey, 0))
        // Each of these types must have both a positive sync time and its first-sync flag set.
        for (type in listOf(DataType.NORMAL, DataType.NORMALSW, DataType.SLEEP, DataType.PRESSURE)) {
            assertTrue(type.name, KVUtil.getLong(type.syncTimeKey, 0) > 0)
            assertTrue(type.name, KVUtil.getBoolean(type.firstSyncKey, false))
        }
        // the SW sleep pass keeps its own first-sync flag and updates the shared sleep sync time
        assertTrue(KVUtil.getBoolean(DataType.SLEEPSW.firstSyncKey, false))
        assertEquals(0L, KVUtil.getLong(DataType.SLEEPSW.syncTimeKey, 0))

        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        val health: HealthDataRepo = GlobalContext.get().get()
        // Today's date, in the same yyyy-MM-dd form, queries the uploaded step target, whose
        // currentStep must equal the seeded 1500.
        assertEquals(1500, runBlocking { health.stepTarget(StepModel(userId, today)).data!!.currentStep })
    }
}
