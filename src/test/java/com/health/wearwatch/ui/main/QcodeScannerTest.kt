/*
 * Checks QcodeScannerActivity's two ways of getting a code, a camera scan result and a picture
 * picked from the album, and each must start an activity-detail page whose url carries the user
 * id, the token and the URL-encoded code, then finish the scanner. The PlatformGetBitmap shadow
 * replaces MediaStore.Images.Media.getBitmap, so the album path decodes the PNG bytes registered
 * on the content resolver. The token and user id are set in TokenManager before any scanner is
 * built, and tearDown clears them and stops Koin.
 */
package com.health.wearwatch.ui.main

import com.health.wearwatch.waitFor
import com.health.wearwatch.nextStarted
import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.health.wearwatch.R
import com.health.wearwatch.ui.main.activity.QcodeScannerActivity
import com.health.wearwatch.utils.QrCodeUtil
import com.health.wearwatch.utils.TokenManager
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * J19: the scanner as the activity tab's scan button opens it (explicit intent; the button is checked in ActivityTabTest).
 * It needs no backend, so it runs in its own sandbox with the platform's getBitmap.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [QcodeScannerTest.PlatformGetBitmap::class])
class QcodeScannerTest {

    /** MediaStore.Images.Media.getBitmap as the platform has it; Robolectric's own answers a blank picture. */
    @Implements(MediaStore.Images.Media::class)
    class PlatformGetBitmap {
        companion object {
            @JvmStatic
            @Implementation
            fun getBitmap(cr: ContentResolver, url: Uri): Bitmap? = cr.openInputStream(url)!!.use { BitmapFactory.decodeStream(it) }
        }
    }

    @After
    fun tearDown() {
        TokenManager.clearAll()
        stopKoin()
    }



    @Test
    fun scannedCode_andAlbumPictureAfterAskingForPictures_openActivityDetail() {
        // These two values appear as u and t in the expected detail url.
        TokenManager.saveToken("token19")
        TokenManager.saveUserId("10019")
        val app = RuntimeEnvironment.getApplication()
        // Camera permission is granted before setup so the scan path does not stop at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val detail = "https://h5.example/app-h5/activity/activityDetail?u=10019&t=token19&activityId="
        val toScanner = Intent(app, QcodeScannerActivity::class.java)

        val scanner = Robolectric.buildActivity(QcodeScannerActivity::class.java, toScanner).setup().get()
        // Calling the callback with a Result skips the camera; the code text A1001 is appended
        // unchanged to the detail url.
        scanner.onScanResultCallback(Result("A1001", null, null, BarcodeFormat.QR_CODE))
        assertEquals(detail + "A1001", nextStarted().getStringExtra("url"))
        assertTrue(scanner.isFinishing)

        // A second scanner is built for the album path because the first has finished.
        val album = Robolectric.buildActivity(QcodeScannerActivity::class.java, toScanner).setup().get()
        album.findViewById<View>(R.id.ivPhoto)!!.performClick()
        // the platform's permission screen, answered "allow": Android 13 and later (the SDK here) give pictures
        // through READ_MEDIA_IMAGES and never grant the storage permission
        val ask = nextStarted()
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!.toList())
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // Returning RESULT_OK with a granted result completes the permission request as if
        // allowed, after which the scanner opens the picker.
        shadowOf(album).receiveResult(ask, Activity.RESULT_OK,
            Intent(ask).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(PackageManager.PERMISSION_GRANTED)))
        // The picker's for-result intent is kept to answer it below; the next plain start must be
        // an ACTION_CHOOSER.
        val pick = shadowOf(album).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().action)
        // The album picture is a real QR code of A1002&x=1 saved as PNG, so the scanner must
        // decode it from the bitmap.
        val png = ByteArrayOutputStream().also {
            QrCodeUtil.createQRCodeBitmap("A1002&x=1", 300, 300)!!.compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        val picture = Uri.parse("content://media/external/images/media/19")
        shadowOf(album.contentResolver).registerInputStreamSupplier(picture) { ByteArrayInputStream(png) }
        shadowOf(album).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture))
        // The code is URL-encoded in the url: & becomes %26 and = becomes %3D, so A1002&x=1
        // arrives as A1002%26x%3D1.
        assertEquals(detail + "A1002%26x%3D1", nextStarted().getStringExtra("url"))
        assertTrue(album.isFinishing)
    }
}
