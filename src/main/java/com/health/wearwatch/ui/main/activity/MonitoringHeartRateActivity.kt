/*
 * Screen for turning a watch's continuous heart-rate measurement on or off and for choosing
 * between two measurement modes. init injects the device from the intent, asks the watch for its
 * current mode and also asks the server for stored parameters. The watch reply sets the switch and
 * radio buttons before the switch listener is attached. The radio buttons send mode 1 or 2 to the
 * watch, while the switch sends 1 or 0 to the watch and records the continuousHeartRate option on
 * the server.
 */
package com.health.wearwatch.ui.main.activity

import android.widget.CompoundButton
import com.alibaba.android.arouter.launcher.ARouter
import com.health.wearwatch.R
import com.health.wearwatch.app.SwApplication
import com.health.wearwatch.base.BaseActivity
import com.health.wearwatch.databinding.ActivityMonitoringHeartRateBinding
import com.health.wearwatch.dqsdk.WatchManager
import com.health.wearwatch.model.DeviceRespModel
import com.health.wearwatch.model.HeartRateMeasureMode
import com.health.wearwatch.model.SetParamModel
import com.health.wearwatch.service.TDWearService
import com.health.wearwatch.ui.main.viewmodel.DeviceViewModel
import com.health.wearwatch.utils.TokenManager
import org.koin.androidx.viewmodel.ext.android.viewModel

class MonitoringHeartRateActivity : BaseActivity<ActivityMonitoringHeartRateBinding>() {
    @JvmField
    var device:DeviceRespModel?=null
    /**
     * These flags mirror the two radio buttons. The click handlers decide from the flags rather
     * than from the buttons, and the watch query result updates them.
     */
    private var mindState : Boolean = false
    private var nowState: Boolean = false
    private var userId = ""
    private val deviceViewModel: DeviceViewModel by viewModel()
    override fun init() {
        // Read once here, so deviceSetParams sends an empty user id if no one is logged in.
        userId = TokenManager.userId ?: ""

        // Must run before device is read below, otherwise device is still null and the watch query
        // is skipped.
        ARouter.getInstance().inject(this)

        mBind.imageBack.setOnClickListener{
            finish()
        }
        device?.deviceMac?.let { queryHrMeasureMode(it) }
        mBind.rbMind.isChecked  = mindState
        mBind.rbNow.isChecked  = nowState
        // 连续心率单选按钮点击
        mBind.rbMind.setOnClickListener {
            // Clicking the already selected button clears it without telling the watch, so both
            // modes can end up off.
            if (mindState){
                mindState = false
            } else{
                mindState = true
                mBind.rbNow.isChecked = false
                nowState =false
                // Selecting this mode clears the other one and sends mode 1 to the watch, and the
                // result callback does nothing.
                WatchManager.setContinuousMeasureHeartRateEnable(
                    1, result = {
                    }
                )
            }
            // A RadioButton click always checks the button, so the flag is written back to let a
            // second click uncheck it.
            mBind.rbMind.isChecked = mindState
        }
        // 手动单选按钮点击
        mBind.rbNow.setOnClickListener {
            if (nowState){
                nowState = false
            } else{
                nowState = true
                    mBind.rbMind.isChecked = false
                    mindState =false
                    WatchManager.setContinuousMeasureHeartRateEnable(
                        2, result = {
                        }
                    )
            }
            mBind.rbNow.isChecked = nowState
        }
        deviceQueryParam()
    }
    /**
     * Turning on records the server option before sending 1 to the watch, whatever radio mode was
     * chosen. Turning off sends 0 first, then records the server option.
     */
    private val continueMeasureChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        if (isChecked) {
            deviceSetParams(true,"continuousHeartRate")
            // 设置连续心率开关为打开状态
            WatchManager.setContinuousMeasureHeartRateEnable(
                1, result = {
                }
            )
        }else{
            WatchManager.setContinuousMeasureHeartRateEnable(
                0, result = {
                }
            )
            deviceSetParams(false,"continuousHeartRate")
        }
    }
    /**
     * 查询当前手表的连续心率
     * */
    private fun queryHrMeasureMode(mac: String) {
        TDWearService.queryHrMeasureMode(
            SwApplication.instance!!, mac, onSuccess = { data ->
                runOnUiThread {
                    // A code that matches none of the three modes leaves the switch and radio
                    // buttons as they were.
                    when (data.continueMeasureHeartRateMode) {
                        HeartRateMeasureMode.CLOSED.code -> {
                            mBind.stHeartRate.isChecked = false
                        }
                        HeartRateMeasureMode.OPENED_1.code -> {
                            mBind.stHeartRate.isChecked = true
                            mindState = true
                            nowState =  false
                            mBind.rbMind.isChecked  = mindState
                        }
                        HeartRateMeasureMode.OPENED_2.code -> {
                            mBind.stHeartRate.isChecked = true
                            nowState = true
                            mindState =  false
                            mBind.rbNow.isChecked  = nowState
                        }
                    }
                    // The listener is attached only after the query result sets the switch, so
                    // that programmatic change does not send anything to the watch or the server.
                    // If the query fails, the switch gets the listener as it stands.
                    mBind.stHeartRate.setOnCheckedChangeListener(continueMeasureChangeListener)
                }
            }, onError = { err, msg ->
                runOnUiThread { mBind.stHeartRate.setOnCheckedChangeListener(continueMeasureChangeListener) }
            }
        )
    }
    /**
     * 查询当前设备参数
     **/
    fun deviceQueryParam(){
        // With no device or mac, toString on the null value gives the text "null" as the mac.
        deviceViewModel.deviceUserParam((device?.deviceMac).toString(),{
            if (it.data != null){
                if (it.data?.continuousHeartRateOption != null){
                    // Only rbMind is set from the server's stored option, and mindState and rbNow
                    // are left as they are.
                    mBind.rbMind.isChecked = it.data?.continuousHeartRateOption!!
                }

            }
        })
    }
    /**
     * 修改设备参数
     **/
    fun deviceSetParams(isOpen: Boolean, option: String){
        // The response callback is empty, so a failed save is not reported on screen.
        var setParamModel = SetParamModel(isOpen,option,userId)
        deviceViewModel.deviceSetParams(setParamModel,{

        })
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_monitoring_heart_rate
    }
}
