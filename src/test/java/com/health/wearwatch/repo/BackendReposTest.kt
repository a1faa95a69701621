/*
 * Calls the app's repositories, fetched from Koin's global context, against the BackendServer that
 * TestBackend starts. Each test logs in its own phone number through logIn, which also stores the
 * token, so requests carry a user the server knows. tearDown clears the token and stops Koin. The
 * tests cover SMS login and account cancel, the token check, person data, device binding and
 * parameters, data uploads feeding the health index and step progress, and activity grouping.
 */
package com.health.wearwatch.repo

import com.health.wearwatch.logIn
import com.health.wearwatch.model.ActivityListModel
import com.health.wearwatch.model.BindDeviceModel
import com.health.wearwatch.model.HeartRate
import com.health.wearwatch.model.PersonData
import com.health.wearwatch.model.PostNormalData
import com.health.wearwatch.model.PostSleepData
import com.health.wearwatch.model.SendLoginModel
import com.health.wearwatch.model.SendSmsModel
import com.health.wearwatch.model.SetParamModel
import com.health.wearwatch.model.SleepDataDetail
import com.health.wearwatch.model.Step
import com.health.wearwatch.model.StepModel
import com.health.wearwatch.model.UnbindeviceModel
import com.health.wearwatch.model.UserIdDeviceModel
import com.health.wearwatch.model.UserIdModel
import com.health.wearwatch.model.groupAndAdd
import com.health.wearwatch.network.BaseResp
import com.health.wearwatch.network.RespStateData
import com.health.wearwatch.TestBackend
import com.health.wearwatch.ui.main.adapter.ItemStatus
import com.health.wearwatch.utils.TokenManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The app's repos, as Koin creates them, against the backend stand-in in stubs/server. */
@RunWith(RobolectricTestRunner::class)
class BackendReposTest {

    private val server get() = TestBackend.server

    /**
     * The repository type comes from the reified type argument, so repo<LoginDataRepo>() returns
     * Koin's LoginDataRepo.
     */
    private inline fun <reified T : Any> repo(): T = GlobalContext.get().get()

    /** Logs in as LoginActivity does and returns the user id. */
    @Before
    fun prepare() = TestBackend.prepare()

    @After
    fun tearDown() {
        // Without this, the next test's token-free requests would still carry this test's token.
        TokenManager.saveToken(null)
        stopKoin()
    }

    @Test
    fun login_wrongCodeIsRefused_rightCodeLogsIn_cancelRemovesTheUser() = runBlocking {
        val login = repo<LoginDataRepo>()
        // The SMS endpoint answers "200", while several endpoints below answer "0", so each check
        // uses the code its own endpoint returns.
        assertEquals("200", login.postSmsCode(SendSmsModel("13800000001")).resultCode)
        val wrong = login.postSmsLogin(SendLoginModel("13800000001", "wrong"))
        assertNull(wrong.data)
        // A refused login carries no data, and its message holds the server's wrong-code text.
        assertTrue(wrong.message.contains("验证码错误"))

        val userId = logIn("13800000001")
        // Logging in twice with the same phone gives the same user id, so a second login does not
        // create a second user.
        assertEquals(userId, logIn("13800000001"))
        assertEquals(true, login.cancelAccount(UserIdModel(userId)).data)
        // After cancelling, looking up the user's person data answers "-1001", the same code a
        // request without a token gets.
        assertEquals("-1001", repo<PersonDataRepo>().getPerson(UserIdModel(userId)).resultCode)
    }

    @Test
    fun requestWithoutToken_isRefused() = runBlocking {
        // No logIn runs in this test, and the server answers "-1001" with no data.
        val resp = repo<HealthDataRepo>().healthIndex(UserIdModel("10001"))
        assertEquals("-1001", resp.resultCode)
        assertNull(resp.data)
    }

    @Test
    fun person_isSavedAndReadBackWithCompletion() = runBlocking {
        val userId = logIn("13800000002")
        val saved = RespStateData<Boolean>()
        // savePerson reports through the RespStateData it is given rather than through a return
        // value, so the outcome is read from saved.value.
        repo<PersonDataRepo>().savePerson(PersonData("1990-01-01", "1", 172f, "张三", userId, null, null), saved)
        assertEquals(BaseResp.ResponseState.REQUEST_SUCCESS, saved.value!!.responseState)
        val person = repo<PersonDataRepo>().getPerson(UserIdModel(userId)).data!!
        assertEquals("张三", person.name)
        assertEquals(172f, person.height)
        assertEquals("80%", person.completionPercent)
    }

    @Test
    fun device_bindSetParamQueryUnbind() = runBlocking {
        val userId = logIn("13800000003")
        val device = repo<DeviceDataRepo>()
        val mac = "C0:FF:EE:00:00:01"
        assertEquals(true, device.deviceBind(BindDeviceModel(mac, "W1", "Watch", "SN1", "1", userId)).data)
        // Only the sleep option is set to false; the query below shows the screen option still
        // true.
        assertEquals(true, device.deviceSetParams(SetParamModel(false, "sleep", userId)).data)
        assertEquals(mac, device.deviceQuery(UserIdModel(userId)).data!!.single().deviceMac)
        val params = device.deviceQueryParam(UserIdDeviceModel(userId, mac)).data!!
        assertEquals(false, params.sleepOption)
        assertEquals(true, params.screenOption)
        // Looking up by MAC alone returns the same parameters, with result code "0".
        val byMac = device.deviceUserParam(mac)
        assertEquals("0", byMac.resultCode)
        assertEquals(false, byMac.data!!.sleepOption)
        assertEquals(true, device.deviceUnbind(UnbindeviceModel(mac, userId)).data)
        assertTrue(device.deviceQuery(UserIdModel(userId)).data!!.isEmpty())
        // A second unbind of the same device answers false rather than failing.
        assertEquals(false, device.deviceUnbind(UnbindeviceModel(mac, userId)).data)
    }

    @Test
    fun uploads_feedTheHealthIndexAndStepProgress() = runBlocking {
        val userId = logIn("13800000004")
        val device = repo<DeviceDataRepo>()
        // Seconds since the epoch, the unit the Step and HeartRate timestamps take here.
        val now = (System.currentTimeMillis() / 1000).toInt()
        val qa = PostNormalData(steps = listOf(Step(3000, now - 1)), heartRate = listOf(HeartRate(72, now)), userId = userId)
        assertEquals("0", device.postNormalData(qa).resultCode)
        // Steps posted through the two endpoints add up: 3000 + 2000 = 5000 for today.
        assertEquals("200", device.postNormalDatasw(PostNormalData(steps = listOf(Step(2000, now)), userId = userId)).resultCode)
        // A 5400 s sleep segment that starts two hours ago; the health index shows it as
        // "1小时30分钟", that is 90 minutes.
        val sleep = PostSleepData("1", "C0:FF:EE:00:00:02", listOf(SleepDataDetail(now - 7200L, 5400L, "1")), null, userId)
        assertEquals("0", device.postSleepData(sleep).resultCode)

        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        val steps = repo<HealthDataRepo>().stepTarget(StepModel(userId, today)).data!!
        assertEquals(5000, steps.currentStep)
        val index = repo<HealthDataRepo>().healthIndex(UserIdModel(userId)).data!!
        assertEquals("72次/分", index.heartCard.value)
        assertEquals(72, index.heartCard.dataList.single().heartRate)
        assertEquals("1小时30分钟", index.sleepCard.value)
        assertEquals(1, index.activeHour)
        assertTrue(index.advertList.isNotEmpty())
    }

    @Test
    fun activities_areGroupedByTheirDatesAgainstToday() = runBlocking {
        val userId = logIn("13800000005")
        val model: ActivityListModel = repo<ActivityDataRepo>().activityIndex(UserIdModel(userId)).data!!
        assertEquals(2, model.openActivityCount)
        val groups = mutableListOf<ItemStatus>()
        // groupAndAdd calls back once per status group, and the expected order is underway, not
        // started, finished.
        model.groupAndAdd { _, status -> groups.add(status) }
        assertEquals(listOf(ItemStatus.UNDERWAY, ItemStatus.NOT_STARTED, ItemStatus.FINISHED), groups)
        val available = repo<ActivityDataRepo>().availableActivity(UserIdModel(userId)).data!!
        // Only A1001, A1002 and A1004 come back as available for this user.
        assertEquals(listOf("A1001", "A1002", "A1004"), available.map { it.activityId })
    }
}
