/*
 * Turns on seven default feature switches on the watch, one after another, and records each switch
 * the watch accepts with the backend for the given user. executeDefaultSettings is the entry
 * point. It cancels any earlier run, marks its own job as current, and hands off to
 * executeDefaultOpen, which works on the IO dispatcher. Each switch goes through
 * setDeviceSettingWithRetry, which turns the watch's callback into a suspending call and repeats
 * it on failure. init must supply the repository first, because deviceSetParams reads it.
 */
package com.health.wearwatch.ui.sync

import com.google.gson.Gson
import com.health.wearwatch.dqsdk.WatchManager
import com.health.wearwatch.model.SetParamModel
import com.health.wearwatch.repo.DeviceDataRepo
import com.health.wearwatch.utils.LogUtil
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 设备默认设置管理器
 */
object DeviceSettingManager {

    /**
     * Read by isSettingInProgress. It is set when a run starts and cleared by cancel or by the run
     * that still owns currentJob.
     */
    private val isSetting = AtomicBoolean(false)
    private lateinit var repo: DeviceDataRepo
    /**
     * Job of the running call's coroutineScope. The finally block compares it by identity so that
     * only the owning run clears the shared state.
     */
    private var currentJob: Job? = null

    /**
     * Call this before a run reaches an accepted switch. repo is lateinit, so reading it earlier
     * throws inside deviceSetParams, where the error is caught and logged.
     */
    fun init(repo: DeviceDataRepo) {
        this.repo = repo
    }

    /**
     * 执行默认设备设置
     */
    suspend fun executeDefaultSettings(
        userId: String,
        onProgress: ((String, Boolean, Int, Int) -> Unit)? = null,
        onComplete: (() -> Unit)? = null
    ): DeviceSettingResult {

        // Stops any run still in progress so that only one sequence talks to the watch at a time.
        // The old run's finally block later sees a different job and leaves the new state alone.
        cancel()

        return coroutineScope {
            isSetting.set(true)
            // This is the scope's own job, which cancel() cancels, so cancelling aborts this run
            // at its next delay.
            currentJob = coroutineContext.job

            try {
                // onComplete is invoked only when the run ends normally; a failed or cancelled run
                // leaves the defaults due.
                executeDefaultOpen(userId, onProgress).also { onComplete?.invoke() }
            } finally {
                // Runs on success, failure and cancellation alike. A run that a newer one
                // cancelled leaves the newer run's flag and job.
                if (currentJob === coroutineContext.job) {
                    isSetting.set(false)
                    currentJob = null
                }
            }
        }
    }

    private suspend fun executeDefaultOpen(
        userId: String,
        onProgress: ((String, Boolean, Int, Int) -> Unit)?
    ): DeviceSettingResult {

        return withContext(Dispatchers.IO) {
            val result = DeviceSettingResult()
            val results = mutableMapOf<String, Boolean>()

            try {

                // 1️⃣ 科学睡眠
                val scienceSleep = setDeviceSettingWithRetry("科学睡眠", 13) { callback ->
                    WatchManager.setCoreSleepEnable(1) { success ->
                        LogUtil.i("设置--科学睡眠-开: $success")
                        // The backend record is sent only for an accepted switch. It does not hold
                        // up the sequence, because deviceSetParams launches its own coroutine.
                        if (success) deviceSetParams(true, "sleep", userId)
                        callback(success)
                    }
                }
                results["科学睡眠"] = scienceSleep
                // Reports the name, this switch's outcome, its 1-based position and the fixed
                // total of 7. The other six steps follow the same pattern, each with a one-second
                // pause before the next command.
                onProgress?.invoke("科学睡眠", scienceSleep, 1, 7)
                delay(1000)

                // 2️⃣ 久坐提醒
                val sedentary = setDeviceSettingWithRetry("久坐提醒", 13) { callback ->
                    WatchManager.setSitReminderEnable(1) { success ->
                        LogUtil.i("设置--久坐提醒-开: $success")
                        if (success) deviceSetParams(true, "sedentary", userId)
                        callback(success)
                    }
                }
                results["久坐提醒"] = sedentary
                onProgress?.invoke("久坐提醒", sedentary, 2, 7)
                delay(1000)

                // 3️⃣ 压力自动检测
                val stress = setDeviceSettingWithRetry("压力自动检测", 13) { callback ->
                    WatchManager.setPressureAutoCheckEnable(1) { success ->
                        LogUtil.i("设置--压力自动检测-开: $success")
                        if (success) deviceSetParams(true, "pressure", userId)
                        callback(success)
                    }
                }
                results["压力自动检测"] = stress
                onProgress?.invoke("压力自动检测", stress, 3, 7)
                delay(1000)

                // 4️⃣ 血氧自动检测
                val bloodOxygen = setDeviceSettingWithRetry("血氧自动检测", 13) { callback ->
                    WatchManager.setSpO2AutoMeasureEnable(1) { success ->
                        LogUtil.i("设置--血氧自动检测-开: $success")
                        if (success) deviceSetParams(true, "bloodOxygen", userId)
                        callback(success)
                    }
                }
                results["血氧自动检测"] = bloodOxygen
                onProgress?.invoke("血氧自动检测", bloodOxygen, 4, 7)
                delay(1000)

                // 5️⃣ 连续测量心率
                val continuousHeart = setDeviceSettingWithRetry("连续测量心率", 13) { callback ->
                    WatchManager.setContinuousMeasureHeartRateEnable(1) { success ->
                        LogUtil.i("设置--连续测量心率-开: $success")
                        if (success) deviceSetParams(true, "continuousHeartRate", userId)
                        callback(success)
                    }
                }
                results["连续测量心率"] = continuousHeart
                onProgress?.invoke("连续测量心率", continuousHeart, 5, 7)
                delay(1000)

                // 6️⃣ 呼吸暂停检测
                val breathCheck = setDeviceSettingWithRetry("呼吸暂停检测", 13) { callback ->
                    WatchManager.setSleepBreathingPauseDetectEnable(1) { success ->
                        LogUtil.i("设置--呼吸暂停检测-开: $success")
                        if (success) deviceSetParams(true, "breathe", userId)
                        callback(success)
                    }
                }
                results["呼吸暂停检测"] = breathCheck
                onProgress?.invoke("呼吸暂停检测", breathCheck, 6, 7)
                delay(1000)

                // 7️⃣ HRV开关
                val hrv = setDeviceSettingWithRetry("HRV开关", 13) { callback ->
                    WatchManager.setHRVEnable(1) { success ->
                        LogUtil.i("设置--HRV开关-开: $success")
                        if (success) deviceSetParams(true, "hrv", userId)
                        callback(success)
                    }
                }
                results["HRV开关"] = hrv
                onProgress?.invoke("HRV开关", hrv, 7, 7)
                delay(1000)

                LogUtil.i("所有设置完成")
                // The run counts as successful if any switch took. For example, 5 accepted and 2
                // failed gives success true, successCount 5 and totalCount 7; only all 7 failing
                // gives false.
                result.success = results.values.count { it } > 0
                result.settingResults = results
                result.totalCount = 7
                result.successCount = results.values.count { it }

            } catch (e: Exception) {
                LogUtil.e("DeviceSettingManager: 设置失败 ${e.message}")
                result.success = false
                result.error = e
                throw e
            }

            result
        }
    }

    /**
     * Calls action up to maxRetries times until it reports true, waiting delayMillis between
     * attempts but not after the last one. With 13 tries and 1000 ms, a switch that always fails
     * costs 13 attempts and 12 seconds of waiting. A switch that succeeds on its third try costs
     * two waits.
     */
    private suspend fun setDeviceSettingWithRetry(
        settingName: String,
        maxRetries: Int = 8,
        delayMillis: Long = 1000,
        action: (callback: (Boolean) -> Unit) -> Unit
    ): Boolean {
        var success = false
        for (i in 0 until maxRetries) {
            // Suspends until action invokes its callback, then resumes with the reported flag.
            success = suspendCoroutine<Boolean> { cont ->
                action { cont.resume(it) }
            }
            if (success) {
                LogUtil.i("✅ $settingName 设置成功")
                break
            } else {
                LogUtil.i("❌ $settingName 设置失败 (第${i + 1}次尝试)")
                if (i < maxRetries - 1) {
                    LogUtil.i("⏳ 等待${delayMillis}ms后重试...")
                    delay(delayMillis)
                }
            }
        }
        // success holds the last attempt's outcome, so false here means every attempt failed.
        if (!success) {
            LogUtil.i("⚠️ $settingName 设置失败，已重试${maxRetries}次")
        }
        return success
    }

    /**
     * Fire-and-forget. The coroutine runs in a fresh scope outside the run's job, so cancel() does
     * not stop a record already launched. Its outcome never changes the switch result.
     */
    private fun deviceSetParams(isOpen: Boolean, option: String, userId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val param = SetParamModel(isOpen = isOpen, option, userId)
                val result = repo.deviceSetParams(param)
                val logInfo = Gson().toJson(result)
                LogUtil.i("deviceSetParams:: $logInfo")
            } catch (e: Exception) {
                LogUtil.e("deviceSetParams 失败: ${e.message}")
            }
        }
    }

    /**
     * Can also be called from outside to abort a run. The flag and job are cleared at once instead
     * of waiting for the cancelled run's finally block.
     */
    fun cancel() {
        currentJob?.cancel()
        isSetting.set(false)
        currentJob = null
    }

    /**
     * True from the start of executeDefaultSettings until that run finishes or cancel is called.
     */
    fun isSettingInProgress(): Boolean = isSetting.get()
}
