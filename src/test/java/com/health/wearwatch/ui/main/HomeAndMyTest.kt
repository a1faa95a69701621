/*
 * Drives HomeActivity and the screens reached from its My tab under Robolectric, with each test
 * logging a fresh phone number in against TestBackend before building any activity. The private
 * helpers form the common path: login creates the account and can store a profile through the
 * PersonDataRepo held by Koin's GlobalContext, home builds and sets up HomeActivity, myTab selects
 * the My item and waits for MyFragment's view, and started drains the application's
 * started-activity queue for one class. State outlives a single test in TokenManager, KVUtil and
 * Koin, so prepare runs TestBackend.prepare before each test and tearDown clears the tokens and
 * stops Koin afterwards.
 */
package com.health.wearwatch.ui.main

import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.health.wearwatch.R
import com.health.wearwatch.TestBackend
import com.health.wearwatch.logIn
import com.health.wearwatch.waitFor
import com.health.wearwatch.model.PersonData
import com.health.wearwatch.model.UserIdModel
import com.health.wearwatch.network.RespStateData
import com.health.wearwatch.repo.PersonDataRepo
import com.health.wearwatch.ui.cancelaccount.CancelAccountActivity
import com.health.wearwatch.ui.login.LoginActivity
import com.health.wearwatch.ui.main.activity.HomeActivity
import com.health.wearwatch.ui.main.activity.InviteActivity
import com.health.wearwatch.ui.main.viewmodel.AppEvent
import com.health.wearwatch.ui.profile.ProfileActivity
import com.health.wearwatch.ui.sync.DataType
import com.health.wearwatch.utils.CrashLogManager
import com.health.wearwatch.utils.EventBus
import com.health.wearwatch.utils.KVUtil
import com.health.wearwatch.utils.TodayStepStore
import com.health.wearwatch.utils.TokenManager
import java.io.File
import java.time.LocalDate
import java.util.zip.ZipInputStream
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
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

/** J6-J13: the launcher HomeActivity's tabs, its start, the log viewer, the My tab and the screens it leads to. */
@RunWith(RobolectricTestRunner::class)
class HomeAndMyTest {

    /**
     * A getter rather than a stored field, so each access returns the application of the sandbox
     * the current test runs in.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun prepare() = TestBackend.prepare()

    @After
    fun tearDown() {
        // Stopping Koin ends the global container so the next test's setup does not meet this
        // test's instances; clearing TokenManager drops this test's login.
        TokenManager.clearAll()
        stopKoin()
    }


    /** Logs [phone] in through the app's repos (as the login screen does), optionally with a saved profile. */
    private fun login(phone: String, person: PersonData? = null): String = runBlocking {
        // logIn returns the new user's id, and that id is copied into the person before saving, so
        // callers can build the PersonData without knowing the id.
        val userId = logIn(phone)
        person?.let { GlobalContext.get().get<PersonDataRepo>().savePerson(it.copy(userId = userId), RespStateData()) }
        userId
    }

    /**
     * Reads the profile back from the server side through the repo; the !! fails the test if the
     * response carries no data.
     */
    private fun serverPerson(userId: String) =
        runBlocking { GlobalContext.get().get<PersonDataRepo>().getPerson(UserIdModel(userId)).data!! }

    private fun started(cls: Class<*>): Intent = waitFor {
        // Pulls intents off the application's queue, discarding any for other classes, until one
        // targets cls; the sequence ends when the queue returns null, so waitFor receives null
        // while the wanted start has not happened yet.
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
    }

    /**
     * setup() runs create, start, postCreate, resume and visible, so the pager's fragments can
     * attach and lay out.
     */
    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    private fun myTab(home: HomeActivity): View {
        // Setting selectedItemId goes through the navigation's selection handling, which switches
        // the pager; the fragment is then looked up until it has a view.
        home.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.nav_my
        return waitFor { home.supportFragmentManager.fragments.filterIsInstance<MyFragment>().firstOrNull()?.view }
    }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun j6_pagerAndBottomNavigationStayInStep_changeTabSwitches() {
        login("13800000061")
        val home = home()
        val pager = home.findViewById<ViewPager2>(R.id.view_pager)!!
        val nav = home.findViewById<BottomNavigationView>(R.id.nav_view)!!
        // The mapping checked here runs both ways: nav_device is page 2, page 3 is nav_my, and
        // page 1 is nav_activity.
        nav.selectedItemId = R.id.nav_device
        assertEquals(2, pager.currentItem)
        pager.currentItem = 3
        assertEquals(R.id.nav_my, nav.selectedItemId)
        // ChangeTab is delivered through EventBus, so the pager index is polled until it reads 1
        // instead of being read at once.
        EventBus.post(AppEvent.ChangeTab(1))
        waitFor { pager.currentItem.takeIf { it == 1 } }
        assertEquals(R.id.nav_activity, nav.selectedItemId)
    }

    @Test
    fun j7_homeStart_loadsProfile_storesGenderAndAge_cachesPersonResp() {
        // The cache key is removed first, so any value read below can only come from this
        // activity's start.
        KVUtil.remove("personResp")
        // Thirty years and one day before today, so the age is exactly 30; a birthday one day
        // later than 30 years ago would give 29.
        val birthday = LocalDate.now().minusYears(30).minusDays(1).toString()
        login("13800000071", PersonData(birthday, "1", 172f, "张七", null, 60f, null))
        // Only onCreate runs here, so the caching, gender and age asserted below all happen during
        // creation.
        Robolectric.buildActivity(HomeActivity::class.java).create() // not shown: the My tab does not load its own copy
        // waitFor returns once personResp is non-null, and the stored JSON is parsed back into
        // PersonData; gender "1" must arrive in TokenManager as the int 1.
        val cached = Gson().fromJson(waitFor { KVUtil.getString("personResp") }, PersonData::class.java)
        assertEquals("张七", cached.name)
        assertEquals(1, TokenManager.gender)
        assertEquals(30, TokenManager.age)
    }

    @Test
    fun j8_logViewer_listsLogFiles_copiesPath_sharesZipThroughFileProvider() {
        login("13800000081")
        val home = home()
        // The dialog's message must contain the log directory path and one "- name" line per log
        // file.
        home.findViewById<View>(R.id.btnViewLogs)!!.performClick()
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        val logs = CrashLogManager.getLogFiles()
        assertTrue(logs.isNotEmpty())
        assertTrue(message.contains(CrashLogManager.getLogDirectoryPath()) && logs.all { message.contains("- ${it.name}") })
        // The positive button copies the directory path to the clipboard; idling the main looper
        // runs any posted work before the clipboard is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val clipboard = home.getSystemService(ClipboardManager::class.java)
        assertEquals(CrashLogManager.getLogDirectoryPath(), clipboard.primaryClip!!.getItemAt(0).text.toString())

        home.findViewById<View>(R.id.btnViewLogs)!!.performClick()
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The negative button must produce an ACTION_SEND share, polled because it need not be
        // started synchronously.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        val share = waitFor { shadowOf(home).nextStartedActivity?.takeIf { it.action == Intent.ACTION_SEND } }
        val uri = share.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        val zipFile = File(app.cacheDir, "logs.zip") // the FileProvider's cache-path; reading through it needs java.io opened
        // The shared URI must be the one FileProvider gives for cacheDir/logs.zip under the app's
        // authority, and the zip entries must match getLogFiles' names in the same order.
        assertEquals(FileProvider.getUriForFile(app, "com.health.wearwatch.fileprovider", zipFile), uri)
        val names = ZipInputStream(zipFile.inputStream()).use { zip ->
            generateSequence { zip.nextEntry?.name }.toList()
        }
        assertEquals(logs.map { it.name }, names)
    }

    @Test
    fun j9_myTab_showsNameCompletionVersion_rowsSwitchTabs_refreshesOnUpdatePerson() {
        // With birthday and weight null the My tab reports 60%; after the save below fills both it
        // reports 100%.
        val userId = login("13800000091", PersonData(null, "0", 170f, "李九", null, null, null))
        val home = home()
        val my = myTab(home)
        // ifEmpty { null } keeps waiting until the name has been loaded into the view.
        assertEquals("李九", waitFor { text(my, R.id.my_name).ifEmpty { null } })
        assertEquals("个人信息完成60%", text(my, R.id.text_progress))
        assertEquals("版本号：" + app.packageManager.getPackageInfo(app.packageName, 0).versionName, text(my, R.id.text_version))

        // The device row must switch the pager to page 2, the same page nav_device selects.
        my.findViewById<View>(R.id.my_device_lay)!!.performClick()
        waitFor { home.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem.takeIf { it == 2 } }

        // The server copy is changed directly, so the My tab only shows it after the UPDATE_PERSON
        // event makes it reload.
        runBlocking {
            GlobalContext.get().get<PersonDataRepo>()
                .savePerson(PersonData("1990-01-02", "0", 170f, "李久", userId, 50f, null), RespStateData())
        }
        EventBus.post("UPDATE_PERSON", AppEvent.UpdatePerson)
        assertEquals("李久", waitFor { text(my, R.id.my_name).takeIf { it == "李久" } })
        assertEquals("个人信息完成100%", text(my, R.id.text_progress))
    }

    @Test
    fun j10_logout_clearsStepsTokenAndSyncRecords_opensLogin() {
        val userId = login("13800000101")
        // Seeds today's steps and the first data type's sync time, so the logout can be shown to
        // reset both to zero.
        TodayStepStore.save(userId, steps = 500)
        KVUtil.put(DataType.values()[0].syncTimeKey, 1234L)
        val home = home()
        // Logout must start LoginActivity, finish the home screen and drop the token as well as
        // clear the seeded values.
        myTab(home).findViewById<View>(R.id.login_out)!!.performClick()
        started(LoginActivity::class.java)
        assertTrue(home.isFinishing)
        assertNull(TokenManager.token)
        assertEquals(0, TodayStepStore.getTodaySteps(userId))
        assertEquals(0L, KVUtil.getLong(DataType.values()[0].syncTimeKey))
    }

    @Test
    fun j11_profile_showsEditsAndSaves_myTabRefreshes() {
        val userId = login("13800000111", PersonData("1990-03-07", "1", 175f, "王一", null, 65f, null))
        val home = home()
        val my = myTab(home)
        waitFor { text(my, R.id.my_name).ifEmpty { null } }
        my.findViewById<View>(R.id.improve_layout)!!.performClick()
        // Robolectric only queues the started intent, so the activity is built from it by hand.
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, started(ProfileActivity::class.java)).setup().get()
        val name = profile.findViewById<EditText>(R.id.edit_name)!!
        assertEquals("王一", waitFor { name.text.toString().ifEmpty { null } })
        assertEquals(listOf("1990-03-07", "175.0", "65.0"),
            listOf(R.id.my_birth_value, R.id.my_height_value, R.id.my_weight_value).map { text(profile.window.decorView, it) })

        // Taps a row and waits until the bottom-sheet fragment with that tag has a view.
        fun sheet(row: Int, tag: String): View {
            profile.findViewById<View>(row)!!.performClick()
            return waitFor { profile.supportFragmentManager.findFragmentByTag(tag)?.view }
        }
        fun keypad(sheet: View, keys: List<Int>, ok: Int) {
            // Six deletes first clear any existing entry of up to six characters, so only the
            // typed keys remain.
            repeat(6) { sheet.findViewById<View>(R.id.btn_delete)!!.performClick() }
            keys.forEach { sheet.findViewById<View>(it)!!.performClick() }
            sheet.findViewById<View>(ok)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val date = sheet(R.id.my_birth_layout, "DatePickerBottomSheet")
        // An ACTION_UP at y = -1, above the wheel, moves the year back by one, so 1990-03-07
        // becomes 1989-03-07 as asserted below.
        date.findViewById<WheelView>(R.id.year_wheel)!!.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, -1f, 0))
        date.findViewById<View>(R.id.confirm_button)!!.performClick()
        // Keys 1, 8, 0 give a height of 180 and keys 7, 0 a weight of 70.
        keypad(sheet(R.id.my_height_layout, "HeightPickerBottomSheet"), listOf(R.id.btn_1, R.id.btn_8, R.id.btn_0), R.id.ok_btn)
        keypad(sheet(R.id.my_weight_layout, "WeightPickerBottomSheet"), listOf(R.id.btn_7, R.id.btn_0), R.id.ok_btn)
        // The woman row sets gender to "0"; the profile started with "1".
        profile.findViewById<View>(R.id.my_woman_layout)!!.performClick()
        name.setText("王二")
        profile.findViewById<View>(R.id.save_person)!!.performClick()

        // Saving finishes ProfileActivity, after which the server copy carries every edit and the
        // My tab picks up the new name.
        waitFor { profile.isFinishing.takeIf { it } }
        val saved = serverPerson(userId)
        assertEquals(listOf("王二", "0", "1989-03-07", 180f, 70f),
            listOf(saved.name, saved.gender, saved.birthday, saved.height, saved.weight))
        assertEquals("王二", waitFor { text(my, R.id.my_name).takeIf { it == "王二" } })
    }

    @Test
    fun j12_cancelAccount_masksPhone_removesAccountOnServer_opensLogin() {
        val phone = "13812345678"
        val userId = login(phone)
        val cancel = Robolectric.buildActivity(CancelAccountActivity::class.java).setup().get()
        // The title masks the middle four digits: 13812345678 becomes 138****5678.
        assertEquals("将138****5678所绑定的账号注销", text(cancel.window.decorView, R.id.cancel_title))
        // Cancelling must start LoginActivity, finish this screen and clear the token.
        cancel.findViewById<View>(R.id.cancel_btn)!!.performClick()
        started(LoginActivity::class.java)
        assertTrue(cancel.isFinishing)
        assertNull(TokenManager.token)
        assertNotEquals(userId, login(phone)) // a new account: the old one is gone
    }

    @Test
    fun j13_invite_showsCoverOverlappingAvatarsAndQrCode() {
        login("13800000131")
        // The route starts InviteActivity through the application; started() then fetches that
        // intent to build the activity.
        ARouter.getInstance().build("/ui/InviteActivity").navigation()
        val invite = Robolectric.buildActivity(InviteActivity::class.java, started(InviteActivity::class.java)).setup().get()
        assertEquals(View.VISIBLE, invite.findViewById<ImageView>(R.id.activity_cover)!!.visibility)
        val avatars = invite.findViewById<ViewGroup>(R.id.avatar_layout)!!
        // Each avatar is shifted 16dp further than the previous one; at density 1.0 the four
        // margins are 0, 16, 32 and 48 px.
        val step = (16 * invite.resources.displayMetrics.density).toInt()
        assertEquals(listOf(0, step, 2 * step, 3 * step),
            (0 until avatars.childCount).map { (avatars.getChildAt(it).layoutParams as FrameLayout.LayoutParams).leftMargin })
        // The QR code image is polled until it is a bitmap, which must be 300 px wide.
        val qr = waitFor { (invite.findViewById<ImageView>(R.id.qcode_image)!!.drawable as? BitmapDrawable)?.bitmap }
        assertEquals(300, qr.width)
    }
}
