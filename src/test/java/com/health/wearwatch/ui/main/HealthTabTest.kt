package com.health.wearwatch.ui.main

import android.view.View
import android.widget.TextView
import com.health.wearwatch.R
import com.health.wearwatch.model.BloodPressureData
import com.health.wearwatch.model.Calorie
import com.health.wearwatch.model.HeartRate
import com.health.wearwatch.model.PostNormalData
import com.health.wearwatch.model.SendLoginModel
import com.health.wearwatch.model.SendSmsModel
import com.health.wearwatch.model.Step
import com.health.wearwatch.model.Temperature
import com.health.wearwatch.repo.DeviceDataRepo
import com.health.wearwatch.repo.LoginDataRepo
import com.health.wearwatch.TestBackend
import com.health.wearwatch.waitFor
import com.health.wearwatch.ui.main.activity.HomeActivity
import com.health.wearwatch.utils.TokenManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J14: the health tab of the launcher HomeActivity, filled from app/health/index and step-progress of stubs/server. */
@RunWith(RobolectricTestRunner::class)
class HealthTabTest {

    private val server get() = TestBackend.server

    @Before
    fun prepare() = TestBackend.prepare()

    @After
    fun tearDown() {
        TokenManager.clearAll()
        stopKoin()
    }


    @Test
    fun healthTab_showsRingsCardsBannerAndSteps_fromTheServer() {
        runBlocking {
            val login = GlobalContext.get().get<LoginDataRepo>()
            val phone = "13800000014"
            login.postSmsCode(SendSmsModel(phone))
            val data = login.postSmsLogin(SendLoginModel(phone, server.smsCode(phone))).data!!
            TokenManager.saveToken(data.token)
            TokenManager.saveUserId(data.userId)
            val now = (System.currentTimeMillis() / 1000).toInt()
            GlobalContext.get().get<DeviceDataRepo>().postNormalDatasw(
                PostNormalData(
                    steps = listOf(Step(3200, now)), calorie = listOf(Calorie(120, now)),
                    heartRate = listOf(HeartRate(72, now)), bloodPressure = listOf(BloodPressureData(120, 75, 70, now)),
                    temperature = listOf(Temperature(36.5, null, now)), userId = data.userId
                )
            )
        }

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val health = waitFor { home.supportFragmentManager.fragments.filterIsInstance<HealthFragment>().firstOrNull()?.view }
        fun text(id: Int) = health.findViewById<TextView>(id)?.text?.toString()

        assertEquals("72", waitFor { text(R.id.hearthealth_value)?.ifEmpty { null } })
        assertEquals("120", text(R.id.calorie_value))
        assertEquals("120/75", text(R.id.bloodpressure_value))
        assertEquals("36.5", text(R.id.temperature_value))
        assertEquals(View.VISIBLE, health.findViewById<View>(R.id.banner)!!.visibility)
        assertEquals("3200", waitFor { text(R.id.todaySteps)?.takeIf { it != "0" } })
        assertEquals(View.VISIBLE, health.findViewById<View>(R.id.temperature_data_lay)!!.visibility)
    }
}
