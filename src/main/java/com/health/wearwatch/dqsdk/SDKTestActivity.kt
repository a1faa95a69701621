/*
 * Runs a watch test screen. init injects the device extra and closes the screen if the name or MAC
 * is missing. Otherwise it sets up WatchManager for the chosen watch model and one SyncDataHandler
 * for that MAC. Each button either asks the handler to sync one data type from defaultStartSecond
 * to now, or switches a watch feature on through WatchManager and then reads its state back.
 * Full-sync progress flows through liveData to the tvSyncMsg label, and the check methods append
 * feature states to their button labels.
 */
package com.health.wearwatch.dqsdk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.health.wearwatch.R
import com.health.wearwatch.base.BaseActivity
import com.health.wearwatch.databinding.ActivitySdktestBinding
import com.health.wearwatch.dqsdk.syncdata.SyncDataType
import com.health.wearwatch.model.DeviceRespModel
import com.health.wearwatch.repo.DeviceDataRepo
import com.health.wearwatch.utils.LogUtil
import com.health.wearwatch.utils.ToastUtil
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

class SDKTestActivity : BaseActivity<ActivitySdktestBinding>() {

    // Filled from the "device" intent extra by SDKTestActivity$$ARouter$$Autowired
    @JvmField
    var device: DeviceRespModel? = null

    /**
     * Resolved from the Koin scope on first access, which happens when init builds the
     * SyncDataHandler.
     */
    @OptIn(KoinInternalApi::class)
    val repo: DeviceDataRepo by lazy {
        getKoinScope().get<DeviceDataRepo>()
    }


    /**
     * Starts as an empty string; startSync progress is posted here and the observer registered in
     * init shows it.
     */
    val liveData = MutableLiveData<String>("")

    override fun init() {
        // Must come first: device stays null until the injector fills it, and with a null device
        // the check below would close the screen.
        ARouter.getInstance().inject(this@SDKTestActivity)
        // A null device, or an empty name or MAC, ends the screen before any watch setup is done.
        if (device?.deviceName.isNullOrEmpty() || device?.deviceMac.isNullOrEmpty()) {
            ToastUtil.showMsg("连接的设备有误")
            finish()
            return
        }
        // The observer is tied to this activity's lifecycle, so the label only receives values
        // while the screen is started.
        liveData.observe(this@SDKTestActivity) {
            mBind.tvSyncMsg.text = it

        }
        mBind.tvName.setText("当前连接设备：${device?.deviceName}")
        // Any name containing HA580 selects SB_HA580; every other name falls back to WATCH_D2.
        val watchType = if (device?.deviceName?.contains("HA580") == true)
            WatchType.SB_HA580
        else
            WatchType.WATCH_D2
        // The empty-string fallback is not reached here, because a missing MAC already returned
        // above.
        WatchManager.initManager(watchType, application, device?.deviceMac ?: "")
        // This single handler instance serves the full sync and every single-type button below.
        val syncDataHandler = SyncDataHandler(device?.deviceMac ?: "", 30, 1, repo)
        LogUtil.d(syncDataHandler.TAG, "device = ${device}")
        mBind.tvSync.setOnClickListener {
            lifecycleScope.launch {
                // postValue can be called from any thread and delivers on the main thread; if
                // several posts arrive before delivery, only the latest string is shown.
                syncDataHandler.startSync(device?.deviceMac ?: "") { total, current, msg ->
                    liveData.postValue("total:$total,current:$current,msg:$msg")
                }

            }
        }
        mBind.tv1.setOnClickListener {
            // Each single-type sync runs from defaultStartSecond to the current time in epoch
            // seconds. For example, 1,700,000,000,123 ms becomes 1,700,000,000. Every button
            // passes false as the last argument.
            syncDataHandler.syncNormalHealthData(
                SyncDateRecord(
                    SyncDataType.NORMAL_HEALTH_DATA, syncDataHandler.defaultStartSecond,
                    System.currentTimeMillis() / 1000, false
                )
            )
        }
        mBind.tv2.setOnClickListener {
            syncDataHandler.syncSleepData(
                SyncDateRecord(
                    SyncDataType.SLEEP_DATA, syncDataHandler.defaultStartSecond,
                    System.currentTimeMillis() / 1000, false
                )
            )
        }
        // These two buttons only show a notice and issue no data query.
        mBind.tv4.setOnClickListener {
            ToastUtil.showMsg("暂不支持单独查询")
        }
        mBind.tv5.setOnClickListener {
            ToastUtil.showMsg("暂不支持单独查询")
        }
        mBind.tv6.setOnClickListener {
            syncDataHandler.syncPressureData(
                SyncDateRecord(
                    SyncDataType.PRESSURE_DATA, syncDataHandler.defaultStartSecond,
                    System.currentTimeMillis() / 1000, false
                )
            )
        }
        mBind.tv7.setOnClickListener {
            syncDataHandler.syncTemperatureData(
                SyncDateRecord(
                    SyncDataType.TEMPERATURE_DATA, syncDataHandler.defaultStartSecond,
                    System.currentTimeMillis() / 1000, false
                )
            )
        }
        mBind.tv8.setOnClickListener {
            syncDataHandler.syncHrvData(
                SyncDateRecord(
                    SyncDataType.HRV_DATA, syncDataHandler.defaultStartSecond,
                    System.currentTimeMillis() / 1000, false
                )
            )

        }
        mBind.tv9.setOnClickListener {
            syncDataHandler.syncBloodPressureData(
                SyncDateRecord(
                    SyncDataType.BP_DATA, syncDataHandler.defaultStartSecond,
                    System.currentTimeMillis() / 1000, false
                )
            )
        }
        mBind.tv10.setOnClickListener {
            syncDataHandler.syncEcgData(
                SyncDateRecord(
                    SyncDataType.ECG_DATA, syncDataHandler.defaultStartSecond,
                    System.currentTimeMillis() / 1000, false
                )
            )
        }
        // The switch is read back from the watch only after the set call's callback fires.
        mBind.tv101.setOnClickListener {
            WatchManager.setECGEnable(1) {
                checkECG()
            }
        }
        mBind.tv11.setOnClickListener {
            syncDataHandler.syncMicroExamData(
                SyncDateRecord(
                    SyncDataType.MICRO_EXAM_DATA, syncDataHandler.defaultStartSecond,
                    System.currentTimeMillis() / 1000, false
                )
            )
        }
        mBind.tv12.setOnClickListener {
            syncDataHandler.syncSleepBreathePauseCheckData(
                SyncDateRecord(
                    SyncDataType.SLEEP_BREATHE_PAUSE_CHECK_DATA,
                    syncDataHandler.defaultStartSecond,
                    System.currentTimeMillis() / 1000, false
                )
            )
        }
        mBind.tv13.setOnClickListener {
            syncDataHandler.syncHeartRateAbnormalPulseData(
                SyncDateRecord(
                    SyncDataType.HEART_RATE_ABNORMAL_PULSE_DATA,
                    syncDataHandler.defaultStartSecond,
                    System.currentTimeMillis() / 1000, false
                )
            )
        }
        mBind.tv01.setOnClickListener {
            WatchManager.setCoreSleepEnable(1) {
                checkKXSM()
            }
        }
        mBind.tv02.setOnClickListener {
            WatchManager.setSitReminderEnable(1) {
                checkJZTX()
            }
        }
        mBind.tv03.setOnClickListener {
            WatchManager.setSpO2AutoMeasureEnable(1) {
                checkXYZDJC()
            }
        }
        mBind.tv04.setOnClickListener {
            WatchManager.setPressureAutoCheckEnable(1) {
                checkYLZDJC()
            }

        }
        mBind.tv05.setOnClickListener {
            WatchManager.setSleepBreathingPauseDetectEnable(1) {
                checkSMHXZT()
            }

        }
        // For pulse wave the callback is empty, so no state is read back.
        mBind.tv051.setOnClickListener {
            WatchManager.setPulseWaveEnable(1) {
            }
        }
        mBind.tv06.setOnClickListener {
            WatchManager.setContinuousMeasureHeartRateEnable(1) {
                checkLXCLXL()
            }

        }
        mBind.tv07.setOnClickListener {
            WatchManager.setWristUpScreenLightEnable(1) {
                checkTWLP()
            }
        }
        // Reads every switch once at startup so the buttons show their current states.
        checkSwitch()
    }

    /**
     * Each check that launches a coroutine issues its read in this order, but the results can
     * arrive in any order.
     */
    private fun checkSwitch() {
        checkECG()
        checkKXSM()
        checkJZTX()
        checkXYZDJC()
        checkYLZDJC()
        checkSMHXZT()
        checkLXCLXL()
        checkTWLP()

    }

    /**
     * The value is appended to the current button text, so each read (at startup and after every
     * tap on tv07) adds to the label instead of replacing it.
     */
    private fun checkTWLP() {
        lifecycleScope.launch {
            WatchManager.getWristUpScreenLightEnable {
                // The callback thread is not assumed, so the view update is posted to the UI
                // thread.
                runOnUiThread {
                    mBind.tv07.setText("${mBind.tv07.text}$it")
                }
            }
        }

    }

    /**
     * Same append pattern as checkTWLP, for the continuous heart-rate switch shown on tv06.
     */
    private fun checkLXCLXL() {
        lifecycleScope.launch {
            WatchManager.getContinuousMeasureHeartRateEnable {
                runOnUiThread {
                    mBind.tv06.setText("${mBind.tv06.text}$it")
                }
            }
        }

    }

    private fun checkSMHXZT() {


    }


    private fun checkYLZDJC() {

    }


    /**
     * Appends the SpO2 auto-measure state to tv03.
     */
    private fun checkXYZDJC() {
        lifecycleScope.launch {
            WatchManager.getSpO2AutoMeasureEnable {
                runOnUiThread {
                    mBind.tv03.setText("${mBind.tv03.text}$it")
                }
            }
        }
    }


    /**
     * Appends the sit-reminder state to tv02.
     */
    private fun checkJZTX() {
        lifecycleScope.launch {
            WatchManager.getSitReminderEnable {
                runOnUiThread {
                    mBind.tv02.setText("${mBind.tv02.text}$it")
                }
            }
        }

    }


    /**
     * Appends the core-sleep state to tv01.
     */
    private fun checkKXSM() {
        lifecycleScope.launch {
            WatchManager.getCoreSleepEnable {
                runOnUiThread {
                    mBind.tv01.setText("${mBind.tv01.text}$it")
                }
            }
        }

    }


    /**
     * Unlike the other checks, this one replaces the label with a fixed prefix plus the value, so
     * repeated reads do not pile up.
     */
    private fun checkECG() {
        lifecycleScope.launch {
            WatchManager.getECGEnable {
                runOnUiThread {
                    mBind.tv101.setText("ECG开关状态：$it")
                }
            }
        }
    }

    /**
     * Returns the layout resource for this screen.
     */
    override fun getLayoutID(): Int {
        return R.layout.activity_sdktest

    }
}
