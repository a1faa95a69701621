/*
 * Runs the app's launch screen and login screen in Robolectric against the BackendServer that
 * TestBackend starts. Before each test the token store is cleared and agreePrivacy is set to 0, so
 * every test starts as a first run with no user. loginScreen sets the flag to 1 so the consent
 * dialog is skipped. Navigation is checked through the intents the app starts, and SMS codes are
 * read from the server rather than from a phone.
 */
package com.health.wearwatch.ui.login

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import com.health.wearwatch.R
import com.health.wearwatch.TestBackend
import com.health.wearwatch.waitFor
import com.health.wearwatch.nextStarted
import com.health.wearwatch.ui.h5.H5Activity
import com.health.wearwatch.ui.main.activity.HomeActivity
import com.health.wearwatch.utils.KVUtil
import com.health.wearwatch.utils.TokenManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The app's start (manifest application, launcher HomeActivity) and the login screen, against stubs/server. */
@RunWith(RobolectricTestRunner::class)
class StartAndLoginTest {

    private val server get() = TestBackend.server

    @Before
    fun loggedOutFirstRun() {
        TestBackend.prepare()
        // With no token, HomeActivity treats the user as logged out.
        TokenManager.clearAll()
        KVUtil.put("agreePrivacy", 0)
    }

    @After
    fun tearDown() = stopKoin()



    private fun loginScreen(): LoginActivity {
        // Consent is already given, so the login screen opens without the privacy dialog.
        KVUtil.put("agreePrivacy", 1)
        return Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    @Test
    fun start_loggedOut_opensLogin_consentIsAskedOnce_linkOpensH5() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val toLogin = nextStarted()
        assertEquals(LoginActivity::class.java.name, toLogin.component!!.className)
        // Home finishes itself after sending a logged-out user to login.
        assertTrue(home.isFinishing)

        Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Tapping the privacy text opens the agreement in H5Activity but leaves the dialog up, so
        // agree_button can still be tapped afterwards.
        dialog.findViewById<View>(R.id.privacy_text)!!.performClick()
        val toH5 = nextStarted()
        val url = "https://www.agreement-host.example/h5/privacyAgreement"
        assertEquals(url, toH5.getStringExtra("url"))
        val h5 = Robolectric.buildActivity(H5Activity::class.java, toH5).setup().get()
        assertEquals(url, shadowOf(h5.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        dialog.findViewById<View>(R.id.agree_button)!!.performClick()
        assertFalse(dialog.isShowing)
        // Agreeing stores 1 under agreePrivacy.
        assertEquals(1, KVUtil.getInt("agreePrivacy"))
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        // A fresh login screen adds no dialog; the latest dialog is still the old one, so consent
        // is asked only once.
        assertSame(dialog, ShadowDialog.getLatestDialog())
    }

    @Test
    fun requestedCode_logsIn_savesToken_opensHome() {
        val phone = "13800000011"
        val login = loginScreen()
        login.findViewById<EditText>(R.id.phone_input)!!.setText(phone)
        login.findViewById<View>(R.id.get_code)!!.performClick()
        // The code button is disabled right after a request, which blocks repeated taps.
        assertFalse(login.findViewById<View>(R.id.get_code)!!.isEnabled)
        // The code is read straight from the server for this phone; waitFor runs the looper until
        // the request has reached the server.
        val code = waitFor { server.smsCode(phone) }

        login.findViewById<EditText>(R.id.phone_code)!!.setText(code)
        login.findViewById<View>(R.id.login_lay)!!.performClick()
        assertEquals(HomeActivity::class.java.name, nextStarted().component!!.className)
        assertFalse(TokenManager.token.isNullOrEmpty())
        assertFalse(TokenManager.userId.isNullOrEmpty())
        assertEquals(phone, TokenManager.phone)
        // After a successful login the login screen finishes once it has started HomeActivity.
        assertTrue(login.isFinishing)
    }

    @Test
    fun badPhone_andWrongCode_showTheirTips() {
        val login = loginScreen()
        val phoneInput = login.findViewById<EditText>(R.id.phone_input)!!
        // "12345678901" brings up phone_error_tip at once, with no looper run in between.
        phoneInput.setText("12345678901")
        login.findViewById<View>(R.id.get_code)!!.performClick()
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.phone_error_tip)!!.visibility)

        val phone = "13800000012"
        phoneInput.setText(phone)
        login.findViewById<View>(R.id.get_code)!!.performClick()
        val code = waitFor { server.smsCode(phone) }
        // Picks a code sure to differ from the real one: "111111" if the real code is "000000",
        // otherwise "000000".
        login.findViewById<EditText>(R.id.phone_code)!!.setText(if (code == "000000") "111111" else "000000")
        login.findViewById<View>(R.id.login_lay)!!.performClick()
        val tip = login.findViewById<View>(R.id.phonecode_error_tip)!!
        // The tip appears only after the server answers, so the looper runs until it is visible.
        waitFor { if (tip.visibility == View.VISIBLE) true else null }
        // A refused login stores no token.
        assertTrue(TokenManager.token.isNullOrEmpty())
    }
}
