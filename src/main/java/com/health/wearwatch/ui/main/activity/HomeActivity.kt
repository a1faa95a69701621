/*
 * Hosts the main four-tab screen, a ViewPager2 of health, activity, device and personal fragments
 * kept in step with a bottom navigation view. During init it asks for legacy storage permission,
 * wires the pager, the nav view and the tab-change event, then calls getPerson. getPerson either
 * sends the user to login and finishes, or loads the profile, caches gender, age and JSON, and
 * starts a one-time auto-connect of bound devices. That connect waits on Bluetooth permission and
 * adapter state. A debug button lists the crash logs, whose path can be copied, or which can be
 * zipped on a background thread and shared through a FileProvider URI.
 */
package com.health.wearwatch.ui.main.activity

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.bluetooth.BluetoothAdapter
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.health.wearwatch.R
import com.health.wearwatch.app.SwApplication
import com.health.wearwatch.base.BaseActivity
import com.health.wearwatch.databinding.ActivityHomeBinding
import com.health.wearwatch.model.UserIdModel
import com.health.wearwatch.service.DeviceConnectionCoordinator
import com.health.wearwatch.ui.main.ActivityFragment
import com.health.wearwatch.ui.main.DeviceFragment
import com.health.wearwatch.ui.main.HealthFragment
import com.health.wearwatch.ui.main.MyFragment
import com.health.wearwatch.ui.main.VpAdapter
import com.health.wearwatch.ui.main.viewmodel.AppEvent
import com.health.wearwatch.ui.main.viewmodel.DeviceViewModel
import com.health.wearwatch.ui.main.viewmodel.HomeViewModel
import com.health.wearwatch.utils.BluetoothPermissionHelper
import com.health.wearwatch.utils.CrashLogManager
import com.health.wearwatch.utils.EventBus
import com.health.wearwatch.utils.KVUtil
import com.health.wearwatch.utils.TokenManager
import com.health.wearwatch.utils.toAge
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeActivity : BaseActivity<ActivityHomeBinding>() {
    /**
     * Set just before the device query starts, so later profile callbacks in this activity
     * instance neither query nor connect again.
     */
    private var hasRequestedHomeAutoConnect = false
    /**
     * Turns true only as the last step of init, so onResume posts nothing before the pager has
     * been set up.
     */
    private var homeUiReady = false
    private val homeViewModel: HomeViewModel by viewModel()
    private val deviceViewModel: DeviceViewModel by viewModel()

    /**
     * Assigned first in init, and autoConnectBoundDevices and requestBluetoothPermission read it,
     * so neither may run before init.
     */
    lateinit var bluetoothPermissionHelper: BluetoothPermissionHelper

    /**
     * Besides returning the layout, this makes the window draw edge-to-edge with a transparent
     * status bar, which is why init pads the nav view by the navigation bar inset.
     */
    override fun getLayoutID(): Int {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        return R.layout.activity_home
    }
    override fun init() {
        // 初始化Bluetooth权限助手
        bluetoothPermissionHelper = BluetoothPermissionHelper(this)
        requestStoragePermission(this)
        // Replaces only the bottom padding with the navigation bar height, keeps the other three
        // sides, and returns the insets unconsumed so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(mBind.navView) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, systemBars.bottom)
            insets
        }
        // The order of this list fixes page indexes 0 to 3, which the page callback, the nav
        // listener and ChangeTab events all depend on.
        val fragments = listOf(HealthFragment(), ActivityFragment(),DeviceFragment(),MyFragment())
        val adapter = VpAdapter(this, fragments)
        mBind.viewPager.adapter = adapter
        // With four pages, a limit of 3 keeps every fragment alive once created, so switching tabs
        // does not recreate them.
        mBind.viewPager.offscreenPageLimit = 3
        // 统一管理页面切换
        mBind.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Maps a page index to a menu id, and any index other than 1 to 3 falls back to
                // health. For example, swiping to position 2 highlights nav_device.
                mBind.navView.selectedItemId = when (position) {
                    1 -> R.id.nav_activity
                    2 -> R.id.nav_device
                    3 -> R.id.nav_my
                    else -> R.id.nav_health
                }
                if (position == 0) {
                    // Posted every time page 0 becomes selected. onResume posts the same event
                    // when the activity returns while page 0 is showing.
                    EventBus.post(AppEvent.HealthTabSelected)
                }
            }
        })

        // Returning true marks the tapped item as selected, while an unknown id returns false and
        // leaves the selection as it was.
        mBind.navView.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_health -> {
                    mBind.viewPager.currentItem = 0
                    true
                }
                R.id.nav_activity -> {
                    mBind.viewPager.currentItem = 1
                    true
                }
                R.id.nav_device -> {
                    mBind.viewPager.currentItem = 2
                    true
                }
                R.id.nav_my -> {
                    mBind.viewPager.currentItem = 3
                    true
                }
                else -> false
            }
        }
        // 给每个menu项设置选中状态的selector
        val menu = mBind.navView.menu
        menu.findItem(R.id.nav_health).setIcon(R.drawable.nav_health_selector)
        menu.findItem(R.id.nav_activity).setIcon(R.drawable.nav_activity_selector)
        menu.findItem(R.id.nav_device).setIcon(R.drawable.nav_device_selector)
        menu.findItem(R.id.nav_my).setIcon(R.drawable.nav_my_selector)

        // 取消图标原本的染色
        mBind.navView.itemIconTintList = null
        getPerson()
        EventBus.subscribe(this, AppEvent.ChangeTab::class.java) {
            println("tab.index: ${it.index}")
            // The event index goes straight to the pager, so it must follow the same 0 to 3 page
            // order as the fragment list.
            mBind.viewPager.setCurrentItem(it.index)
        }
        // 记录MainActivity启动
        CrashLogManager.log("MainActivity 启动")
        
        //调试用：查看日志文件
        mBind.btnViewLogs.setOnClickListener {
            showLogsDialog()
        }
        homeUiReady = true
    }
    override fun onResume() {
        super.onResume()
        if (!homeUiReady) {
            return
        }
        // Re-announces the health tab on resume only when it is the page on screen.
        if (mBind.viewPager.currentItem == 0) {
            EventBus.post(AppEvent.HealthTabSelected)
        }
    }

    fun getPerson() {
        val uid = TokenManager.userId
        val token = TokenManager.token
        // A null or empty user id or token counts as logged out. The app then routes to the login
        // screen and finishes this activity, so no profile request is made.
        if (uid == null || token == null || uid == "" || token == "") {
            ARouter.getInstance().build("/ui/LoginActivity").navigation()
            finish()
        } else {
            try {
                // The callback does nothing when data is null. Gender "1" is stored as 1, any
                // other non-null value as 0, and a null gender leaves the stored value unchanged.
                homeViewModel.getPerson(uid) { data ->
                    if (data.data != null) {
                        // Subscribers receive the whole response before the gender, age and JSON
                        // caching below runs.
                        EventBus.post(data)
                        val gson = Gson()
                        if (data.data?.gender != null) {
                            if (data.data?.gender.toString().equals("1")) {
                                TokenManager.saveGender(1)
                            } else {
                                TokenManager.saveGender(0)
                            }
                        }
                        if (!data.data?.birthday.isNullOrEmpty()) {
                            // The age is derived from the birthday string through toAge and is
                            // saved only when the birthday is non-empty.
                            val age = data.data?.birthday!!.toAge()
                            TokenManager.saveAge(age)
                        }
                        val json = gson.toJson(data.data)
                        // The full profile object is serialized with Gson and stored under the key
                        // personResp.
                        KVUtil.put("personResp", json)
                        // Runs each time a profile with data arrives, and the
                        // hasRequestedHomeAutoConnect flag inside makes only the first call query
                        // devices.
                        autoConnectBoundDevices()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun autoConnectBoundDevices() {
        val currentUserId = TokenManager.userId ?: return
        // A blank id returns before the flag is set, so a later call can still try once a real id
        // exists.
        if (hasRequestedHomeAutoConnect || currentUserId.isBlank()) {
            return
        }
        hasRequestedHomeAutoConnect = true
        deviceViewModel.deviceQuery(UserIdModel(currentUserId)) { resp ->
            val boundDevices = resp.data.orEmpty().filter {
                !it.deviceMac.isNullOrBlank()
            }
            if (boundDevices.isEmpty()) {
                // With nothing bound, pending devices are cleared and no connection is attempted.
                DeviceConnectionCoordinator.clearPendingDevices()
                return@deviceQuery
            }

            if (!bluetoothPermissionHelper.hasBluetoothPermissions()) {
                // Without permission, connecting waits for the user's answer. A denial shows a
                // toast through requestBluetoothPermission and connects nothing.
                requestBluetoothPermission { granted ->
                    if (granted && BluetoothAdapter.getDefaultAdapter()?.isEnabled != false) {
                        DeviceConnectionCoordinator.rememberBoundDevices(boundDevices)
                        DeviceConnectionCoordinator.requestConnectBoundDevices(
                            SwApplication.instance ?: application as SwApplication,
                            boundDevices
                        )
                    }
                }
            } else {
                // `?.isEnabled != false` is true for an enabled adapter and also when no adapter
                // is found (null). Only an adapter that is present but disabled skips the connect.
                if (BluetoothAdapter.getDefaultAdapter()?.isEnabled != false) {
                    // The devices are remembered before the connect request, in both branches.
                    DeviceConnectionCoordinator.rememberBoundDevices(boundDevices)
                    DeviceConnectionCoordinator.requestConnectBoundDevices(
                        SwApplication.instance ?: application as SwApplication,
                        boundDevices
                    )
                }
            }
        }
    }

    /**
     * Wraps the helper's request, shows a toast on denial, and passes the result on unchanged.
     */
    fun requestBluetoothPermission(callback: (Boolean) -> Unit) {
        bluetoothPermissionHelper.requestBluetoothPermissions { isGranted ->
            if (isGranted) {
                callback(true)
            } else {
                Toast.makeText(this, "蓝牙权限被拒绝", Toast.LENGTH_SHORT).show()
                callback(false)
            }
        }
    }

    /**
     * 显示日志文件列表
     */
    private fun showLogsDialog() {
        val logFiles = CrashLogManager.getLogFiles()
        val logPath = CrashLogManager.getLogDirectoryPath()
        
        // The message lists the log directory, then the file count, then one line per file name.
        // With no files it shows a count of 0 and no names.
        val message = buildString {
            appendLine("日志目录:")
            appendLine(logPath)
            appendLine()
            appendLine("日志文件 (${logFiles.size} 个):")
            logFiles.forEach { file ->
                appendLine("- ${file.name}")
            }
        }
        
        // The positive button copies the directory path and confirms with a toast, while the
        // negative button starts zipping and sharing.
        AlertDialog.Builder(this)
            .setTitle("日志文件")
            .setMessage(message)
            .setPositiveButton("复制路径") { _, _ ->
                copyToClipboard(logPath)
                Toast.makeText(this, "已复制路径", Toast.LENGTH_SHORT).show()
            }
            .setNegativeButton("分享日志") { _, _ ->
                shareLogFiles()
            }
            .show()
    }
    
    /**
     * 复制文字到剪贴板
     */
    private fun copyToClipboard(text: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("日志路径", text)
        // Replaces whatever the clipboard held with the log path as plain text.
        clipboard.setPrimaryClip(clip)
    }
    
    /**
     * 请求存储权限
     */
    fun requestStoragePermission(activity: Activity) {
        // Android 6.0 以上且低于 Android 10 需要请求权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && 
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // 检查是否已有权限
            val hasPermission = ContextCompat.checkSelfPermission(
                activity, 
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
            
            if (!hasPermission) {
                // Only API 23 through 28 reach this point, and only when write access to external
                // storage is not yet granted. The request uses code 100.
                val permissionGroup = arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )

                ActivityCompat.requestPermissions(
                    activity,
                    permissionGroup,
                    100
                )
            }
        }
    }

    /**
     * 分享日志文件
     */
    private fun shareLogFiles() {
        // This catch covers showing the dialog and starting the thread. The zipping and the
        // runOnUiThread block run later, outside it.
        try {
            // 显示进度提示
            val progressDialog = ProgressDialog.show(
                this,
                "准备中",
                "正在压缩日志文件...",
                true
            )
            
            // 在后台线程压缩日志
            Thread {
                // Zipping runs off the main thread, and a null result means there were no logs to
                // pack.
                val zipFile = CrashLogManager.zipLogsToCache(this)
            
                runOnUiThread {
                    // The progress dialog is dismissed first, whether or not a zip was produced.
                    progressDialog.dismiss()
                    
                    if (zipFile == null) {
                        Toast.makeText(this, "没有日志文件", Toast.LENGTH_SHORT).show()
                        return@runOnUiThread
                    }
                    
                    // The authority is the package name plus .fileprovider, and it must match a
                    // provider the app declares or the call throws.
                    val uri = FileProvider.getUriForFile(
                        this,
                        "${applicationContext.packageName}.fileprovider",
                        zipFile
                    )
                    
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "application/zip"
                        putExtra(Intent.EXTRA_STREAM, uri)
                        // Grants the receiving app read access to the content URI, which it needs
                        // to open the zip.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    
                    try {
                        // ACTION_SEND is started directly, and only if no activity handles it does
                        // the code fall back to a chooser.
                        startActivity(intent)
                    } catch (e: android.content.ActivityNotFoundException) {
                        // 没有应用可直接处理时,改用选择器
                        startActivity(Intent.createChooser(intent, "分享日志 (微信不支持文件,请用QQ/邮件)"))
                    }
                }
            }.start()
        } catch (e: Exception) {
            Toast.makeText(this, "分享失败: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }
}
