/*
 * Fills the simulated watch with health records, opens HomeActivity on its health tab and checks
 * the values the tab shows once it has synced. A second test opens the tab for a new user, checks
 * every card's no-data layout and the phone number on the my tab. prepare resets the backend
 * before each test. tearDown clears tokens, the health sync records, the simulated watch and Koin.
 */
package com.health.wearwatch.ui.main

import android.bluetooth.BluetoothAdapter
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.health.wearwatch.R
import com.health.wearwatch.app.SwApplication
import com.health.wearwatch.logIn
import com.health.wearwatch.model.DeviceRespModel
import com.health.wearwatch.TestBackend
import com.health.wearwatch.waitFor
import com.health.wearwatch.ui.main.activity.HomeActivity
import com.health.wearwatch.ui.sync.HealthSyncManager
import com.health.wearwatch.utils.TokenManager
import com.tdtech.iwearkit.data.store.SimulatedWatch
import com.tdtech.iwearkit.data.store.SimulatedWatch.Record
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J14: the health tab of the launcher HomeActivity, filled from app/health/index and step-progress of stubs/server. */
@RunWith(RobolectricTestRunner::class)
class HealthTabTest {

    private val server get() = TestBackend.server

    @Before
    fun prepare() = TestBackend.prepare()

    @After
    fun tearDown() {
        TokenManager.clearAll()
        HealthSyncManager.resetAllSyncRecords()
        SimulatedWatch.reset()
        stopKoin()
    }

    /** The launcher screen's health tab (it syncs a connected watch as it resumes). */
    private fun healthTab(): Pair<HomeActivity, View> {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        return home to waitFor { home.supportFragmentManager.fragments.filterIsInstance<HealthFragment>().firstOrNull()?.view }
    }

    /**
     * Card types double as grid positions: type n is read from adapter position n, scrolled into
     * view first.
     */
    private fun card(health: View, type: Int): View {
        val grid = health.findViewById<RecyclerView>(R.id.card_grid)!!
        grid.scrollToPosition(type)
        return waitFor { grid.findViewHolderForAdapterPosition(type)?.itemView }
    }

    @Test
    fun healthTab_showsRingsCardsBannerAndSteps_ofTheSyncedWatch() {
        val userId = logIn("13800000014")
        val mac = "AA:00:00:00:00:14"
        SimulatedWatch.putDevice("D2 Watch", mac, "SN14", 1, true)
        (RuntimeEnvironment.getApplication() as SwApplication).initWatch(DeviceRespModel(null, mac, null, "D2 Watch", "SN14", null, userId, true, 2))
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val now = System.currentTimeMillis() / 1000
        // Four one-minute data points that started 60 s ago. The asserts below expect type 1
        // (3200) as today's steps, 2 (120) as calories, 4 (35) as exercise time and 7 (72) as
        // heart rate.
        for ((type, value) in listOf(1 to 3200, 2 to 120, 4 to 35, 7 to 72)) {
            SimulatedWatch.putRecord(Record.HEALTH_POINT, """{"data_point_type":$type,"data_point_value":$value,"data_point_start_time":${now - 60},"data_point_duration":60}""")
        }
        // Score 63 with grade 2 is expected to show on the stress card as "63" and "中等".
        SimulatedWatch.putRecord(Record.STRESS, """{"start_time":${now - 600},"end_time":${now - 300},"score":63,"grade":2}""")
        // Temperature and blood-pressure times are in milliseconds, unlike the seconds in the
        // health points above.
        SimulatedWatch.putRecord(Record.TEMPERATURE, """{"gmi_value":36.8,"gmi_time_stamp":${(now - 120) * 1000},"gmi_type":1}""")
        // Sleep starts six hours ago, in milliseconds. The day record lasts 7,200,000 ms (two
        // hours) and the minute record 180,000 ms (three minutes).
        val night = (now - 6 * 3600) * 1000
        SimulatedWatch.putRecord(Record.SLEEP_DAY, """{"startTime":$night,"fallAsleepTime":$night,"goBedTime":$night,"wakeUpTime":${night + 7_200_000},"sleepScore":80}""")
        SimulatedWatch.putRecord(Record.SLEEP_MINUTE, """{"startTime":$night,"endTime":${night + 180_000},"status":"112"}""")
        SimulatedWatch.putRecord(Record.BLOOD_PRESSURE, """{"bpi_hp":120,"bpi_lp":75,"bpi_pulse":70,"time_info":${(now - 90) * 1000},"data_type":1}""")

        val (_, health) = healthTab()
        fun text(id: Int) = health.findViewById<TextView>(id)?.text?.toString()

        // The heart-rate text is empty until the sync lands, so only it is waited for; the other
        // values are read right after.
        assertEquals("72", waitFor { text(R.id.hearthealth_value)?.ifEmpty { null } })
        assertEquals("120", text(R.id.calorie_value))
        assertEquals("35", text(R.id.exercise_time_value))
        assertEquals("120/75", text(R.id.bloodpressure_value))
        assertEquals("36.8", text(R.id.temperature_value))
        // Position 1 of the grid is the stress card; its value and unit are checked as a pair.
        val stress = card(health, 1)
        assertEquals("63" to "中等", stress.findViewById<TextView>(R.id.value_text)!!.text.toString() to stress.findViewById<TextView>(R.id.unit_text)!!.text.toString())
        assertEquals(View.VISIBLE, health.findViewById<View>(R.id.banner)!!.visibility)
        // todaySteps shows "0" until the step progress arrives, so that text is skipped.
        assertEquals("3200", waitFor { text(R.id.todaySteps)?.takeIf { it != "0" } })
    }

    @Test
    fun newUser_healthCardsShowNoData_myTabShowsPhone() {
        logIn("13800000019")
        val (home, health) = healthTab()
        waitFor { health.findViewById<View>(R.id.banner)!!.takeIf { it.visibility == View.VISIBLE } } // the health index came
        // Each of the seven cards, types 0 to 6, has its own no-data view id; types 0 and 1 share
        // nodata_layout.
        for (type in 0..6) {
            val nodata = card(health, type).findViewById<View>(listOf(R.id.nodata_layout, R.id.nodata_layout, R.id.bloodpressure_nodata_lay,
                R.id.hearthealth_nodata_lay, R.id.bloodoxygen_nodata_lay, R.id.temperature_nodata_lay, R.id.healthcheck_nodata_lay)[type])
            // The message names the card type, so a failure shows which card kept its data layout.
            assertEquals("card $type", View.VISIBLE, nodata!!.visibility)
        }
        home.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.nav_my
        val my = waitFor { home.supportFragmentManager.fragments.filterIsInstance<MyFragment>().firstOrNull()?.view }
        // The my tab shows the phone number used to log in as the user's name.
        assertEquals("13800000019", waitFor { text(my, R.id.my_name)?.ifEmpty { null } })
    }

    /**
     * Null-safe read of a TextView's text under any root view, usable inside waitFor.
     */
    private fun text(root: View, id: Int) = root.findViewById<TextView>(id)?.text?.toString()
}
