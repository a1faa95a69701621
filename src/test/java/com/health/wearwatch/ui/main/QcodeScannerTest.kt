package com.health.wearwatch.ui.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.health.wearwatch.R
import com.health.wearwatch.TestBackend
import com.health.wearwatch.model.SendLoginModel
import com.health.wearwatch.model.SendSmsModel
import com.health.wearwatch.repo.LoginDataRepo
import com.health.wearwatch.ui.main.activity.HomeActivity
import com.health.wearwatch.ui.main.activity.QcodeScannerActivity
import com.health.wearwatch.utils.QrCodeUtil
import com.health.wearwatch.utils.TokenManager
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** J19: the scanner reached from the activity tab; a scanned code and an album picture open the activity's H5 page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QcodeScannerTest {

    @After
    fun tearDown() {
        TokenManager.clearAll()
        stopKoin()
    }

    private fun <T> waitFor(what: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            what()?.let { return it }
            Thread.sleep(30)
        }
        fail("timed out")
        throw AssertionError()
    }

    private fun nextStarted(): Intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

    @Test
    fun scannedCode_andAlbumPicture_openActivityDetail() {
        TestBackend.prepare()
        val phone = "13800000019"
        val data = runBlocking {
            val login = GlobalContext.get().get<LoginDataRepo>()
            login.postSmsCode(SendSmsModel(phone))
            login.postSmsLogin(SendLoginModel(phone, TestBackend.server.smsCode(phone))).data!!
        }
        TokenManager.saveToken(data.token)
        TokenManager.saveUserId(data.userId)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        val detail = "https://h5.example/app-h5/activity/activityDetail?u=${data.userId}&t=${data.token}&activityId="

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.nav_activity
        val tab = waitFor { home.supportFragmentManager.fragments.filterIsInstance<ActivityFragment>().firstOrNull()?.view }
        tab.findViewById<View>(R.id.scan_layout)!!.performClick()
        val toScanner = nextStarted()

        val scanner = Robolectric.buildActivity(QcodeScannerActivity::class.java, toScanner).setup().get()
        scanner.onScanResultCallback(Result("A1001", null, null, BarcodeFormat.QR_CODE))
        assertEquals(detail + "A1001", nextStarted().getStringExtra("url"))
        assertTrue(scanner.isFinishing)

        val album = Robolectric.buildActivity(QcodeScannerActivity::class.java, toScanner).setup().get()
        album.findViewById<View>(R.id.ivPhoto)!!.performClick()
        val pick = shadowOf(album).nextStartedActivityForResult
        val png = ByteArrayOutputStream().also {
            QrCodeUtil.createQRCodeBitmap("A1002&x=1", 300, 300)!!.compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        val picture = Uri.parse("content://media/external/images/media/19")
        shadowOf(app.contentResolver).registerInputStream(picture, ByteArrayInputStream(png))
        shadowOf(album).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture))
        assertEquals(detail + "A1002%26x%3D1", nextStarted().getStringExtra("url"))
        assertTrue(album.isFinishing)
    }
}
