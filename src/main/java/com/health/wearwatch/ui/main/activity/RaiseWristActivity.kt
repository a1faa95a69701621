/*
 * Shows and toggles the watch's raise-wrist screen-wake setting. init injects the device extra,
 * reads the current value from the server through deviceQueryParam and wires up the switch. A tap
 * first sends the opposite value to the watch through WatchManager. Only when the watch reports
 * success does it flip screenSelected, redraw the switch and save the value with deviceSetParams.
 * The loading dialog shown on tap is hidden either by showError or when the save call returns.
 */
package com.health.wearwatch.ui.main.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.health.wearwatch.R
import com.health.wearwatch.base.BaseActivity
import com.health.wearwatch.databinding.ActivityRaiseWristBinding
import com.health.wearwatch.dqsdk.WatchManager
import com.health.wearwatch.model.DeviceRespModel
import com.health.wearwatch.model.SetParamModel
import com.health.wearwatch.model.UserIdDeviceModel
import com.health.wearwatch.ui.main.viewmodel.DeviceViewModel
import com.health.wearwatch.utils.LoadingDialog
import com.health.wearwatch.utils.ToastUtil
import com.health.wearwatch.utils.TokenManager
import org.koin.androidx.viewmodel.ext.android.viewModel

class RaiseWristActivity : BaseActivity<ActivityRaiseWristBinding>() {

    // Filled from the "device" intent extra by the ARouter injector
    @JvmField
    var device: DeviceRespModel? = null

    private  var userId : String = ""

    private val deviceViewModel: DeviceViewModel by viewModel()
    /**
     * Mirrors the switch: true means the feature is on. It starts as true until the query result
     * arrives.
     */
    var screenSelected = true

    override fun getLayoutID(): Int {
        return R.layout.activity_raise_wrist
    }

    override fun init() {
        userId = TokenManager.userId ?: ""
        // Must run before deviceQueryParam, which reads device to build its request.
        ARouter.getInstance().inject(this)
        mBind.imageBack.setOnClickListener {
            finish()
        }

        deviceQueryParam()

        mBind.stRaiseWrist.setOnClickListener {
            LoadingDialog.show(this)
            // The command sent is the opposite of the current state: 0 turns the feature off and 1
            // turns it on.
            if (screenSelected) {
                WatchManager.setWristUpScreenLightEnable(0) { success ->
                    println("设置11--抬腕亮屏-关: $success")
                    if (success) {
                        screenSelected = false
                        changeSwicthIcon()
                        deviceSetParams(false)
                    } else {
                        showError()
                    }
                }
            } else {
                WatchManager.setWristUpScreenLightEnable(1) { success ->
                    println("设置11--抬腕亮屏-开: $success")
                    if (success) {
                        screenSelected = true
                        changeSwicthIcon()
                        deviceSetParams(true)
                    } else {
                        showError()
                    }

                }
            }
        }
    }

    /**
     * Wrapped in runOnUiThread because it is called from the WatchManager result callbacks. It
     * also hides the loading dialog shown on tap.
     */
    fun showError(){
        runOnUiThread{
            ToastUtil.showMsg("设置失败")
            LoadingDialog.hide()
        }
    }

    fun changeSwicthIcon() {
        if (screenSelected) {
            mBind.stRaiseWrist.setImageResource(R.mipmap.switch_on_icon)
        } else {
            mBind.stRaiseWrist.setImageResource(R.mipmap.switch_off_icon)
        }
    }

    /**
     * 查询设备支持的参数
     */
    fun deviceQueryParam() {
        // If device is null, the MAC sent is the string "null".
        val model = UserIdDeviceModel(userId, device?.deviceMac.toString())
        deviceViewModel.deviceQueryParam(model) {
            // If the reply has no data, the switch keeps its current state.
            it.data?.run {
                screenSelected = screenOption
                changeSwicthIcon()
            }
        }
    }


    fun deviceSetParams(isOpen: Boolean) {
        /**
         * 设置参数:
         * **option：**`Boolean`类型，开启关闭标志；true开启，false关闭；
         *
         * **paramName:**`String`类型，参数名：
         *
         * screen: 抬腕亮屏
         */
        val model = SetParamModel(isOpen, "screen", userId)
        // Hides the dialog when the server call returns; the callback's result is not checked.
        deviceViewModel.deviceSetParams(model) {
            LoadingDialog.hide()
        }

    }

}
