/*
 * Screen with six on/off switches for health features on a connected watch: core sleep, sit
 * reminder, pressure auto check, SpO2 auto measure, sleep breathing pause detection and continuous
 * heart rate. On start it asks DeviceViewModel for the saved options and paints the switch icons
 * from six Boolean fields. A tap shows a loading dialog and sends the opposite value to the watch
 * through WatchManager. Only on success does it flip the field, repaint, and report the new value
 * to the server, whose reply hides the dialog. A failed watch call shows a toast instead.
 * defaultOpen turns every feature on in turn, retrying each watch call.
 */
package com.health.wearwatch.ui.main.activity

import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.health.wearwatch.R
import com.health.wearwatch.base.BaseActivity
import com.health.wearwatch.databinding.ActivityHealthRemindBinding
import com.health.wearwatch.dqsdk.WatchManager
import com.health.wearwatch.model.DeviceRespModel
import com.health.wearwatch.model.SetParamModel
import com.health.wearwatch.model.UserIdDeviceModel
import com.health.wearwatch.ui.main.viewmodel.DeviceViewModel
import com.health.wearwatch.utils.LoadingDialog
import com.health.wearwatch.utils.ToastUtil
import com.health.wearwatch.utils.TokenManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.koin.androidx.viewmodel.ext.android.viewModel

class HealthRemindActivity : BaseActivity<ActivityHealthRemindBinding>() {

    /**
     * Set by the generated injector from the "device" extra when init calls ARouter inject; stays
     * null if the extra is absent.
     */
    @JvmField
    @Autowired
    var device: DeviceRespModel? = null

    /**
     * Read from TokenManager at the start of init, falling back to empty; sent with both the query
     * and every set request.
     */
    private var userId:String = ""

    private val deviceViewModel : DeviceViewModel by viewModel()

    /**
     * Local view of each feature's state, with true meaning on. All start true, so the icons and
     * the next tap assume on until the query reply overwrites them. A tap sends the opposite of
     * its field, so these must match the watch for a tap to toggle the right way.
     */
    var sleepSelected : Boolean = true
    var sedentarySelected = true
    var pressureSelected = true
    var bloodOxygenSelected = true
    var breatheSelected = true
    var continuousHeartRateSelected = true


    /**
     * Order matters: userId and the injected device must be set before deviceQueryParam builds its
     * request from them.
     */
    override fun init() {
        userId = TokenManager.userId ?: ""
        ARouter.getInstance().inject(this)

        mBind.imageBack.setOnClickListener {
            finish()
        }

        deviceQueryParam()

        // All six handlers share one pattern. A true field sends 0 (off) and a false field sends 1
        // (on), and the field changes only after the watch reports success.
        mBind.stScientificSleep.setOnClickListener {
            LoadingDialog.show(this)
            if (sleepSelected) {
                WatchManager.setCoreSleepEnable(0) {
                    println("设置11--科学睡眠-关: $it")
                    if (it) {
                        sleepSelected = false
                        changeSwicthIcon()
                        // The server is updated only after the watch accepted the change; its
                        // reply hides the dialog opened at the start of the tap.
                        deviceSetParams(false, "sleep")
                    }else{
                        // Failure leaves sleepSelected and the icon unchanged, so the next tap
                        // tries the same direction again.
                        showError()
                    }
                }
            }else {
                WatchManager.setCoreSleepEnable(1) {
                    println("设置11--科学睡眠-开: $it")
                    if (it) {
                        sleepSelected = true
                        changeSwicthIcon()
                        deviceSetParams(true, "sleep")
                    }else{
                        showError()
                    }
                }
            }
        }

        mBind.stLongSit.setOnClickListener {
            LoadingDialog.show(this)
            if (sedentarySelected) {
                WatchManager.setSitReminderEnable(0){
                    println("设置11--久坐提醒-关: $it")
                    if (it) {
                        sedentarySelected = false
                        changeSwicthIcon()
                        deviceSetParams(false, "sedentary")
                    }else{
                        showError()
                    }
                }
            } else {
                WatchManager.setSitReminderEnable(1){
                    println("设置11--久坐提醒-开: $it")
                    if (it) {
                        sedentarySelected = true
                        changeSwicthIcon()
                        deviceSetParams(true, "sedentary")
                    }else{
                        showError()
                    }
                }
            }
        }

        mBind.stPressureCheck.setOnClickListener {
            LoadingDialog.show(this)
            if (pressureSelected ) {
                WatchManager.setPressureAutoCheckEnable(0){
                    println("设置11--压力自动检测-关: $it")
                    if (it) {
                        pressureSelected = false
                        changeSwicthIcon()
                        deviceSetParams(false, "pressure")
                    }else{
                        showError()
                    }
                }
            } else {
                WatchManager.setPressureAutoCheckEnable(1){
                    println("设置11--压力自动检测-开: $it")
                    if (it) {
                        pressureSelected = true
                        changeSwicthIcon()
                        deviceSetParams(true, "pressure")
                    }else{
                        showError()
                    }
                }
            }
        }

        // Despite the view's name, this tap drives setSpO2AutoMeasureEnable and
        // bloodOxygenSelected.
        mBind.stBloodPressure.setOnClickListener {
            LoadingDialog.show(this)
            if (bloodOxygenSelected ) {
                WatchManager.setSpO2AutoMeasureEnable(0) {
                    println("设置11--血氧自动检测-关: $it")
                    if (it) {
                        bloodOxygenSelected = false
                        changeSwicthIcon()
                        deviceSetParams(false, "bloodOxygen")
                    }else{
                        showError()
                    }
                }
            }else {
                WatchManager.setSpO2AutoMeasureEnable(1) {
                    println("设置11--血氧自动检测-开: $it")
                    if (it) {
                        bloodOxygenSelected = true
                        changeSwicthIcon()
                        deviceSetParams(true, "bloodOxygen")
                    }else{
                        showError()
                    }
                }
            }
        }

        mBind.stBreathCheck.setOnClickListener {
            LoadingDialog.show(this)
            if (breatheSelected) {
                WatchManager.setSleepBreathingPauseDetectEnable(0) {
                    println("设置11--呼吸暂停检测-关: $it")
                    if (it) {
                        breatheSelected = false
                        changeSwicthIcon()
                        deviceSetParams(false, "breathe")
                    }else{
                        showError()
                    }
                }
            }else {
                WatchManager.setSleepBreathingPauseDetectEnable(1) {
                    println("设置11--呼吸暂停检测-开: $it")
                    if (it) {
                        breatheSelected = true
                        changeSwicthIcon()
                        deviceSetParams(true, "breathe")
                    }else{
                        showError()
                    }
                }
            }
        }

        mBind.stHeartRate.setOnClickListener {
            LoadingDialog.show(this)
            if (continuousHeartRateSelected) {
                WatchManager.setContinuousMeasureHeartRateEnable(0) {
                    println("设置11--连续测量心率-关: $it")
                    if (it) {
                        continuousHeartRateSelected = false
                        changeSwicthIcon()
                        deviceSetParams(false, "continuousHeartRate")
                    }else{
                        showError()
                    }
                }
            }else {
                WatchManager.setContinuousMeasureHeartRateEnable(1) {
                    println("设置11--连续测量心率-开: $it")
                    if (it) {
                        continuousHeartRateSelected = true
                        changeSwicthIcon()
                        deviceSetParams(true, "continuousHeartRate")
                    }else{
                        showError()
                    }
                }
            }
        }

    }

    /**
     * Posts to the UI thread before the toast and dialog work. It hides the loading dialog itself
     * because no server call follows a failed watch call.
     */
    fun showError(){
        runOnUiThread {
            println("showError:: 设置失败设置失败设置失败")
            ToastUtil.showMsg("设置失败")
            LoadingDialog.hide()
        }
    }

    fun deviceQueryParam() {
        // With a null device or MAC, the safe call yields null, and toString turns it into the
        // text "null".
        var model = UserIdDeviceModel(userId, device?.deviceMac.toString())
        deviceViewModel.deviceQueryParam(model) {
            // Each null option leaves its field unchanged. For example, if only sleepOption=false
            // comes back, sleep shows off and the other five keep their current values.
            if (it.data != null) {
                it.data?.sleepOption?.let { sleepSelected = it }
                it.data?.sedentaryOption?.let { sedentarySelected = it }
                it.data?.bloodOxygenOption?.let { bloodOxygenSelected = it }
                it.data?.pressureOption?.let { pressureSelected = it }
                it.data?.breatheOption?.let { breatheSelected = it }
                it.data?.continuousHeartRateOption?.let { continuousHeartRateSelected = it }
                // Repaints all six icons once, after every returned option has been applied.
                changeSwicthIcon()
            }
        }
    }

    /**
     * Records one feature's new state on the server, keyed by userId and an option name: "sleep",
     * "sedentary", "pressure", "bloodOxygen", "breathe" or "continuousHeartRate". The name must
     * match the one the query reply maps back to the same field.
     */
    fun deviceSetParams(isOpen: Boolean, option: String) {

        var model = SetParamModel(isOpen = isOpen, option = option, userId=userId)
        deviceViewModel.deviceSetParams(model) {
            println("deviceSetParams:: ${Gson().toJson(it)}")
            // Hides the dialog whatever the reply holds, which ends every tap whose watch call
            // succeeded.
            LoadingDialog.hide()
        }
    }


    override fun getLayoutID() = R.layout.activity_health_remind

    /**
     * Repaints every switch from its field, so one call after any change keeps all icons in step
     * with the six flags.
     */
    fun changeSwicthIcon() {
        if (sleepSelected) {
            mBind.stScientificSleep.setImageResource(R.mipmap.switch_on_icon)
        }else{
            mBind.stScientificSleep.setImageResource(R.mipmap.switch_off_icon)
        }

        if (sedentarySelected) {
            mBind.stLongSit.setImageResource(R.mipmap.switch_on_icon)
        }else{
            mBind.stLongSit.setImageResource(R.mipmap.switch_off_icon)
        }

        if (bloodOxygenSelected) {
            mBind.stBloodPressure.setImageResource(R.mipmap.switch_on_icon)
        }else{
            mBind.stBloodPressure.setImageResource(R.mipmap.switch_off_icon)
        }

        if (pressureSelected) {
            mBind.stPressureCheck.setImageResource(R.mipmap.switch_on_icon)
        }else{
            mBind.stPressureCheck.setImageResource(R.mipmap.switch_off_icon)
        }

        if (breatheSelected) {
            mBind.stBreathCheck.setImageResource(R.mipmap.switch_on_icon)
        }else{
            mBind.stBreathCheck.setImageResource(R.mipmap.switch_off_icon)
        }

        if (continuousHeartRateSelected) {
            mBind.stHeartRate.setImageResource(R.mipmap.switch_on_icon)
        }else{
            mBind.stHeartRate.setImageResource(R.mipmap.switch_off_icon)
        }
    }



    /**
     * Turns all six features on, one after another, inside one coroutine. Each feature gets up to
     * 13 attempts. A feature that uses up its attempts is passed over, and the next one still
     * runs. Unlike the tap handlers, it leaves the six fields and icons untouched, so they can
     * differ from the watch until the next query.
     */
    fun defaultOpen(){
        // Runs in lifecycleScope, so destroying the activity cancels the remaining features.
        lifecycleScope.launch {
            // 科学睡眠 - 自动重试机制
            setDeviceSettingWithRetry("科学睡眠", maxRetries = 13) { callback ->
                WatchManager.setCoreSleepEnable(1) {
                    println("设置--科学睡眠-开: $it")
                    if (it) {
                        deviceSetParams(true, "sleep")
                    }
                    // Reports each attempt's outcome to the retry loop; a success has also just
                    // been recorded on the server.
                    callback(it)
                }
            }
            // Waits 1000 ms after the previous feature finishes or gives up before starting the
            // next.
            delay(1000)

            // 久坐提醒 - 自动重试机制
            setDeviceSettingWithRetry("久坐提醒", maxRetries = 13) { callback ->
                WatchManager.setSitReminderEnable(1) {
                    println("设置--久坐提醒-开: $it")
                    if (it) {
                        deviceSetParams(true, "sedentary")
                    }
                    callback(it)
                }
            }
            delay(1000)

            // 压力自动检测 - 自动重试机制
            setDeviceSettingWithRetry("压力自动检测", maxRetries = 13) { callback ->
                WatchManager.setPressureAutoCheckEnable(1) {
                    println("设置--压力自动检测-开: $it")
                    if (it) {
                        deviceSetParams(true, "pressure")
                    }
                    callback(it)
                }
            }
            delay(1000)

            // 血氧自动检测 - 自动重试机制
            setDeviceSettingWithRetry("血氧自动检测", maxRetries = 13) { callback ->
                WatchManager.setSpO2AutoMeasureEnable(1) {
                    println("设置--血氧自动检测-开: $it")
                    if (it) {
                        deviceSetParams(true, "bloodOxygen")
                    }
                    callback(it)
                }
            }
            delay(1000)

            // 呼吸暂停检测 - 自动重试机制
            setDeviceSettingWithRetry("呼吸暂停检测", maxRetries = 13) { callback ->
                WatchManager.setSleepBreathingPauseDetectEnable(1) {
                    println("设置--呼吸暂停检测-开: $it")
                    if (it) {
                        deviceSetParams(true, "breathe")
                    }
                    callback(it)
                }
            }
            delay(1000)

            // 连续测量心率 - 自动重试机制
            setDeviceSettingWithRetry("连续测量心率", maxRetries = 13) { callback ->
                WatchManager.setContinuousMeasureHeartRateEnable(1) {
                    println("设置--连续测量心率-开: $it")
                    if (it) {
                        deviceSetParams(true, "continuousHeartRate")
                    }
                    callback(it)
                }
            }

            println("所有设置完成")
        }
    }

    /**
     * 自动重试设置SDK方法（默认最多尝试8次）
     * @param settingName 设置名称
     * @param maxRetries 最大尝试次数
     * @param delayMillis 重试间隔（毫秒）
     * @param action 实际执行的设置操作
     * @return 是否最终成功
     */
    private suspend fun setDeviceSettingWithRetry(
        settingName: String,
        maxRetries: Int = 8,
        delayMillis: Long = 1000,
        action: ((Boolean) -> Unit) -> Unit
    ): Boolean {
        // Stays false unless some attempt succeeds; it is the function's return value.
        var success = false

        // maxRetries counts total attempts, not retries after the first. With 13 and every attempt
        // failing, action runs 13 times with 12 waits of delayMillis, about 12 s of waiting in
        // all. Zero or a negative count runs nothing and returns false.
        for (i in 0 until maxRetries) {
            // Suspends until action calls its callback. The callback must be called exactly once
            // per attempt: a second resume throws IllegalStateException, and no call at all leaves
            // the coroutine suspended.
            val result = suspendCoroutine<Boolean> { continuation ->
                action { success ->
                    continuation.resume(success)
                }
            }
            if (result) {
                success = true
                println("✅ $settingName 设置成功")
                break
            }

            println("❌ $settingName 设置失败 (第${i + 1}次尝试)")

            // 如果不是最后一次尝试，则等待后重试
            if (i < maxRetries - 1) {
                println("⏳ 等待${delayMillis}ms后重试...")
                delay(delayMillis)
            }
        }

        // Reached after a break on success or after the last attempt fails; only the latter logs
        // the give-up message.
        if (!success) {
            println("⚠️ $settingName 设置失败，已重试${maxRetries}次")
        }

        return success
    }
}
