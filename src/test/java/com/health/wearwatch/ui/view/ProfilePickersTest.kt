/*
 * Covers two edge cases of the profile screen's bottom-sheet pickers. The profile helper logs a
 * phone number in through logIn, can save a PersonData for that user, routes to ProfileActivity
 * with ARouter and builds the activity from the intent the route started. sheet then taps a row
 * and waits for the tagged sheet fragment's view. tearDown clears TokenManager and stops Koin
 * after each test.
 */
package com.health.wearwatch.ui.view

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.health.wearwatch.R
import com.health.wearwatch.TestBackend
import com.health.wearwatch.logIn
import com.health.wearwatch.model.PersonData
import com.health.wearwatch.repo.PersonDataRepo
import com.health.wearwatch.network.RespStateData
import com.health.wearwatch.ui.profile.ProfileActivity
import com.health.wearwatch.utils.TokenManager
import com.health.wearwatch.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The profile screen's date and height sheets. */
@RunWith(RobolectricTestRunner::class)
class ProfilePickersTest {

    @Before
    fun prepare() = TestBackend.prepare()

    @After
    fun tearDown() {
        TokenManager.clearAll()
        stopKoin()
    }

    /** Logs [phone] in as the login screen does, with [person] saved, and opens the profile screen from the My tab's route. */
    private fun profile(phone: String, person: PersonData?): ProfileActivity {
        // runBlocking completes the login and save before the screen opens, so the screen loads
        // the saved data.
        runBlocking {
            val userId = logIn(phone)
            person?.let { GlobalContext.get().get<PersonDataRepo>().savePerson(it.copy(userId = userId), RespStateData()) }
        }
        ARouter.getInstance().build("/ui/ProfileActivity").navigation()
        // Robolectric only records the start, so the intent is taken from the application's queue
        // and used to build the activity.
        val intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        return Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
    }

    private fun sheet(profile: ProfileActivity, row: Int, tag: String): View {
        profile.findViewById<View>(row)!!.performClick()
        // The sheet is ready only once the fragment found by its tag has a view.
        return waitFor { profile.supportFragmentManager.findFragmentByTag(tag)?.view }
    }

    private fun text(profile: ProfileActivity, id: Int) = profile.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun datePicker_monthChangeFromDay31ToFebruary_confirmsLastDayOfFebruary() {
        val profile = profile("13800001501", PersonData("1990-01-31", "1", 175f, "王一", null, 65f, null))
        // Waits until the saved birthday has reached the field, so the sheet opens on 31 January.
        waitFor { text(profile, R.id.my_birth_value).takeIf { it == "1990-01-31" } }
        val date = sheet(profile, R.id.my_birth_layout, "DatePickerBottomSheet")
        // A tap on the lower half of the month wheel moves it on to February.
        date.findViewById<WheelView>(R.id.month_wheel)!!.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 10000f, 0))
        date.findViewById<View>(R.id.confirm_button)!!.performClick()
        assertEquals("1990-02-28", text(profile, R.id.my_birth_value))
    }

    @Test
    fun heightPicker_confirmWithNoValue_closesAndKeepsTheField() {
        val profile = profile("13800001502", null)
        // With no saved person the height field keeps whatever it first shows, and pressing OK
        // with nothing entered must leave that text unchanged.
        val before = text(profile, R.id.my_height_value)
        val height = sheet(profile, R.id.my_height_layout, "HeightPickerBottomSheet")
        height.findViewById<View>(R.id.ok_btn)!!.performClick()
        // Idling runs the dismissal, so the tag lookup below finds the sheet removed.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before, text(profile, R.id.my_height_value))
        assertEquals(null, profile.supportFragmentManager.findFragmentByTag("HeightPickerBottomSheet"))
    }
}
