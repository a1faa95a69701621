/*
 * Scans a QR or other code, either from the live camera or from an image the user picks, and opens
 * the matching activity detail page in H5Activity. The camera path starts in initCameraScan, which
 * sets up the decoder and makes this class the result callback, so decoded frames reach
 * onScanResultCallback. The gallery path goes from openAlbum, through the permission callback or
 * straight to pickImage, then pickImageLauncher and recognizeQRCodeFromUri, which parses the
 * bitmap off the main thread. Both paths build the same URL from the userId and token read in
 * onCreate plus the encoded scan text, then finish the screen.
 */
package com.health.wearwatch.ui.main.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

import com.google.zxing.Result
import com.health.wearwatch.R
import com.health.wearwatch.ui.h5.H5Activity
import com.health.wearwatch.utils.TokenManager
import com.king.zxing.CaptureActivity
import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager
import com.king.zxing.analyze.MultiFormatAnalyzer
import com.king.zxing.util.CodeUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QcodeScannerActivity : CaptureActivity() {

    /**
     * Set by the first non-empty camera result so that later frames that are already in flight
     * cannot open the page a second time.
     */
    private var hasHandled = false
    private var userId: String = ""
    private var token: String = ""
    /**
     * Main dispatcher, so code after withContext(IO) resumes on the UI thread, where starting an
     * activity and finish are allowed.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())
    private val REQUEST_CODE_PERMISSION = 1001
    override fun getLayoutId(): Int {
        // 全屏沉浸式
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.statusBarColor = Color.TRANSPARENT;
        return R.layout.activity_fullscreen_scanner;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null userId or token becomes an empty string, so the URL then carries "u=&t=" and not
        // the text "null".
        userId = TokenManager.userId ?: ""
        token = TokenManager.token ?: ""
        // The window draws behind the system bars, so only the navigation bar height is added as
        // bottom padding; the top padding is kept and the insets are returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<RelativeLayout>(R.id.rootLay)) { v, insets->
            val inset = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, inset.bottom)
            insets
        }

        findViewById<FrameLayout>(R.id.back_layout).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.ivPhoto).setOnClickListener {
            openAlbum()
        }
    }

    override fun initCameraScan() {
        super.initCameraScan()
        val config = DecodeConfig()
        // With full-area scan off, only the region sized by the 0.8 ratio is decoded; vertical
        // codes and inverted-luminance codes are also tried.
        config.setHints(DecodeFormatManager.ALL_HINTS)  //设置识别格式
            .setSupportVerticalCode(true)
            .setSupportLuminanceInvert(true)
            .setAreaRectRatio(0.8f)
            .setFullAreaScan(false)
        getCameraScan().setPlayBeep(true)
            .setVibrate(true)
            .setNeedAutoZoom(false)
            .setNeedTouchZoom(true) // 识别二维码设置
            .setDarkLightLux(45f)// 设置环境较暗阈值，lux < 45f
            .setBrightLightLux(100f)// 设置环境较亮阈值，lux > 100f
        // 或/和 监听环境亮度改变，以此来切换手电按钮的显示和隐藏
            .bindFlashlightView(ivFlashlight)
            .setOnScanResultCallback(this)
            .setAnalyzer(MultiFormatAnalyzer(config))
            .setAnalyzeImage(true)
    }

    /**
     * Returns true on every path, including duplicates and empty text.
     */
    override fun onScanResultCallback(result: Result): Boolean {
        if (hasHandled) {
            return true
        }
        if (result.text.isNotEmpty()) {
            hasHandled = true
            // Stops frame analysis so that no further results arrive while the H5 page is
            // launching.
            getCameraScan().setAnalyzeImage(false)

            println("onScanResultCallback: ${result.text}")
            // Uri.encode keeps characters such as & or = in the scanned text from splitting the
            // query; for example "a&b" becomes "a%26b".
            H5Activity.start(this, "https://h5.example/app-h5/activity/activityDetail?u=${userId}&t=${token}&activityId=${Uri.encode(result.text)}")
            finish()
        }
        return true
    }

    private fun openAlbum() {
        // 检查权限（Android 6.0+动态权限）
        // From Android 13 pictures are readable through READ_MEDIA_IMAGES; the storage permission is no longer granted.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
            else Manifest.permission.READ_EXTERNAL_STORAGE
        // If the permission is already granted, the picker opens at once; otherwise pickImage
        // waits for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(
                this,
                permission
            ) != PackageManager.PERMISSION_GRANTED) {
            // 申请权限
            ActivityCompat.requestPermissions(
                this,
                arrayOf(permission),
                REQUEST_CODE_PERMISSION
            )
        } else {
            // 权限已授予，直接打开相册
            pickImage()
        }
    }
    private fun pickImage() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)

        // The picked image comes back through pickImageLauncher, not through onActivityResult.
        pickImageLauncher.launch(Intent.createChooser(intent, "选择二维码图片"))
    }

    // 权限申请结果回调
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // An empty grantResults array, as when the request is interrupted, is treated like a
            // denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage()
            } else {
                Toast.makeText(this, "需要存储权限才能选择图片", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity is started,
     * as registerForActivityResult requires.
     */
    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // A cancelled pick or a result without a URI does nothing, and the scanner stays open.
            result.data?.data?.let { uri ->
                recognizeQRCodeFromUri(uri)
            }
        }
    }

    private fun recognizeQRCodeFromUri(uri: Uri) {
        try {
            // The bitmap is loaded on the calling thread; a failure to read it shows the toast in
            // the catch.
            val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)
            scope.launch {
                val text: String? = withContext(Dispatchers.IO) {
                    CodeUtils.parseCode(bitmap)
                }
                // Null or empty text leaves the user on the scanner with no message.
                if (!text.isNullOrEmpty()) {
                    H5Activity.start(this@QcodeScannerActivity, "https://h5.example/app-h5/activity/activityDetail?u=${userId}&t=${token}&activityId=${Uri.encode(text)}")
                    finish()
                }
                // 处理识别结果
                println("result:: $text")
            }
        } catch (e: Exception) {
            Toast.makeText(this, "识别失败", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroy() {
        // Cancelling first stops a pending parse from starting H5Activity or calling finish after
        // the activity is gone.
        scope.cancel() // 在Activity销毁时取消所有协程
        super.onDestroy()
    }
}
