/*
 * Shows the settings screen for one wearable device received through ARouter. It fills in the
 * name, the connection label and the battery level, and sends each settings row to a sub-screen
 * with the same device as a parcelable. Unbinding goes through a confirm dialog that cannot be
 * dismissed by tapping outside; confirming asks TDWearService to disconnect and unbind by MAC,
 * then sends the unbind to the server through DeviceViewModel. The battery label starts from the
 * passed device or the application's current device, then a delayed, retried query refreshes it
 * and writes the result into both device objects.
 */
package com.health.wearwatch.ui.main.activity

import android.os.Handler
import android.os.Looper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.health.wearwatch.R
import com.health.wearwatch.app.SwApplication
import com.health.wearwatch.base.BaseActivity
import com.health.wearwatch.databinding.ActivityDeviceSettingBinding
import com.health.wearwatch.model.DeviceRespModel
import com.health.wearwatch.model.UnbindeviceModel
import com.health.wearwatch.service.TDWearService
import com.health.wearwatch.ui.main.viewmodel.AppEvent
import com.health.wearwatch.ui.main.viewmodel.DeviceViewModel
import com.health.wearwatch.utils.Constants
import com.health.wearwatch.utils.DialogUtils
import com.health.wearwatch.utils.EventBus
import com.health.wearwatch.utils.LogUtil
import com.health.wearwatch.utils.ToastUtil
import com.health.wearwatch.utils.TokenManager
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceSettingActivity : BaseActivity<ActivityDeviceSettingBinding>() {

    private val deviceViewModel: DeviceViewModel by viewModel()

    /**
     * Stays null until ARouter.inject runs in init, and stays null if the caller passed no device;
     * every navigation row and the unbind MAC read it.
     */
    @Autowired
    @JvmField
    var device: DeviceRespModel? = null

    /**
     * Falls back to an empty string when TokenManager has no user id, and is sent with the server
     * unbind request.
     */
    private var userId: String = ""

    override fun getLayoutID(): Int {
        return R.layout.activity_device_setting
    }

    override fun init() {
        userId = TokenManager.userId ?: ""
        // Must run before the first read of device below; otherwise device is still null and the
        // title, battery and connection label fall back to their defaults.
        ARouter.getInstance().inject(this)
        mBind.imageBack.setOnClickListener { finish() }

        // The title and name keep their layout text when the device or its name is null.
        device?.deviceName?.let { name ->
            mBind.tvTitle.text = name
            mBind.tvDeviceName.text = name
        }

        mBind.llHealthRemind.setOnClickListener {
            ARouter.getInstance().build("/ui/HealthRemindActivity")
                .withParcelable("device", device)
                .navigation()
        }

        mBind.llMessageRemind.setOnClickListener {
            ARouter.getInstance().build("/ui/MessageNotificationActivity")
                .withParcelable("device", device)
                .navigation()
        }

        mBind.llRaiseWrist.setOnClickListener {
            ARouter.getInstance().build("/ui/RaiseWristActivity")
                .withParcelable("device", device)
                .navigation()
        }

        mBind.llFindDevice.setOnClickListener {
        }

        mBind.llUpdate.setOnClickListener {
            ARouter.getInstance().build("/ui/FirmwareUpdateActivity")
                .withParcelable("device", device)
                .navigation()
        }

        mBind.llDeviceInfo.setOnClickListener {
            ARouter.getInstance().build("/ui/DeviceInfoActivity")
                .withParcelable("device", device)
                .navigation()
        }

        mBind.llUnbindDevice.setOnClickListener {
            // On confirm, the disconnect, the device unbind and the server request start one after
            // another, and the server request does not wait for either device callback.
            DialogUtils.buildConfirmDialog(this)
                .setTitle("解绑设备")
                .setMessage("解绑设备后将不再与\"示例应用\"进行通讯，是否继续？")
                .setConfirmText("解绑")
                .setCancelText("取消")
                .setConfirmColor(R.color.dialog_confirm)
                .setOnConfirm {

                    // Disconnect and unbind the device by its MAC address
                    TDWearService.disconnectDevice(
                        SwApplication.instance!!,
                        device?.deviceMac.toString(),
                        { success ->
                        },
                        { errorCode, errorMessage ->
                        }
                    )
                    // With a null device or MAC, toString gives the text "null", and that text is
                    // what is passed here and to unBindDevice.
                    TDWearService.unbindDevice(
                        SwApplication.instance!!,
                        device?.deviceMac.toString(),
                        { success ->
                        },
                        { errorCode, errorMessage ->
                        }
                    )
                    // 发送解绑消息到服务器

                   unBindDevice(device?.deviceMac.toString())
                }
                .setOnCancel {
                }
                .setCancelable(false) // Prevent dismissing dialog by tapping outside
                .show()
        }

        // 显示连接状态
        val isDeviceConnected = device?.connected == Constants.DEVICE_CONNECTED_STATUS
        // A null device compares as not equal to the connected constant, so it shows the
        // disconnected label.
        mBind.btnUnbind.text = if (isDeviceConnected) "已连接" else "已断开"

        // 获取电量，优先使用传递过来的device对象中的电量，如果没有则使用SwApplication中的设备电量
        // With neither, the level is unknown and shows "--".
        val battery = device?.battery
            ?: SwApplication.instance?.currentDevice?.battery
        
        // A stored battery of "85" shows as "85%".
        mBind.tvBattery.text = if (battery != null) "$battery%" else "--"
        
        // Uses the defaults: up to 3 attempts, each started 2000 ms after the previous call.
        queryBattery()
    }


    // 用于延迟查询电量
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Each attempt is posted to the main handler after delayMillis, and a failure calls this
     * method again with retryCount + 1. With the defaults, attempts run at retryCount 0, 1 and 2,
     * the first one 2 s after init. Once the third attempt fails, the application's device battery
     * is set to "0".
     */
    private fun queryBattery(maxRetries: Int = 3, delayMillis: Long = 2000, retryCount: Int = 0) {
        // 检查设备是否已断开连接
        val isDeviceConnected = device?.connected == Constants.DEVICE_CONNECTED_STATUS
        // This check runs again on each retry, but it reads the same device field, which nothing
        // in the query updates.
        if (!isDeviceConnected) {
            LogUtil.i("Skip battery query because device is disconnected: ${device?.deviceName}")
            return
        }
        
        val application = SwApplication.instance
        if (application == null) {
            LogUtil.e("Skip battery query because application is null")
            return
        }
        
        mainHandler.postDelayed({
            // The delayed runnable can run after the user has left the screen, so view work is
            // skipped once the activity is finishing or destroyed.
            if (!isFinishing && !isDestroyed) {
                try {
                    TDWearService.queryBatteryInfo(
                        application,
                        { battery ->
                            if (!isFinishing && !isDestroyed) {
                                // retryCount is zero-based, so the log counts attempts from 1.
                                LogUtil.i("batterybatterybattery: $battery% (第${retryCount + 1}次尝试)")
                                // 更新 device 对象
                                device?.battery = battery.toString()
                                // 更新 SwApplication 中的设备电量
                                application.currentDevice?.battery = battery.toString()
                                
                                // The label change is posted to the UI thread so it works on
                                // whatever thread the callback uses, and it checks the lifecycle
                                // again because it may run later.
                                runOnUiThread {
                                    if (!isFinishing && !isDestroyed) {
                                        mBind.tvBattery.text = "$battery%"
                                    }
                                }
                                LogUtil.i("Battery query success: $battery%")
                            }
                        },
                        { errorCode, data ->
                            if (!isFinishing && !isDestroyed) {
                                LogUtil.e("Battery query failed: code=$errorCode, data=$data, retry=${retryCount + 1}")
                                // With maxRetries 3, retryCount 0 and 1 retry, while retryCount 2
                                // takes the final-failure branch.
                                if (retryCount < maxRetries - 1) {
                                    LogUtil.i("Retry battery query after ${delayMillis/1000}s")
                                    // Passes the same limits on, so the delay and the attempt cap
                                    // stay fixed across retries.
                                    queryBattery(maxRetries, delayMillis, retryCount + 1)
                                } else {
                                    LogUtil.e("Battery query failed after $maxRetries retries")
                                    // 在最后一次尝试失败时更新为默认值
                                    application.currentDevice?.battery = "0"
                                    runOnUiThread {
                                        if (!isFinishing && !isDestroyed) {
                                            // Only the application's device is set to "0". This
                                            // label shows the activity's device battery, which
                                            // still holds the value from the intent, or unknown.
                                            mBind.tvBattery.text = device?.battery?.let { "$it%" } ?: "--"
                                        }
                                    }
                                }
                            }
                        }
                    )
                } catch (e: Exception) {
                    // Only exceptions thrown while starting the query land here, and they are
                    // logged without a retry.
                    LogUtil.e("Battery query exception: ${e.message}")
                }
            }
        }, delayMillis)
    }

    /**
     * Sends the MAC and userId to the server. On result code 200 it shows a toast, posts
     * AppEvent.UpdateDevice on the app EventBus and closes the screen. Any other code shows the
     * server message and leaves the screen open.
     */
    fun unBindDevice(deviceMac: String) {

        val unbindeviceModel = UnbindeviceModel(deviceMac, userId)
        deviceViewModel.deviceUnbind(unbindeviceModel) { response ->

            if (response.resultCode == Constants.HTTP_CODE_200) {
                ToastUtil.showMsg("解绑成功")
                EventBus.post(AppEvent.UpdateDevice)
                finish()
            } else {
                ToastUtil.showMsg(response.message.toString())
            }
        }


    }
    
}
