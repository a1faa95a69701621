/*
 * Gathers health records from the watch and sends them on for upload, as a singleton with shared
 * state. `init` must run first so that `repo` is set. `sync` cancels any earlier run and then
 * waits in a `coroutineScope` for `syncBlock`. Each `execute*Query` turns one callback-based
 * `WatchManager` query into a suspending call, which stays suspended until its callback object
 * resumes the continuation or the caller is cancelled. Each `post*` method runs its matching
 * `*Block` function in its own `coroutineScope`. `isSyncing` and `currentJob` are shared by the
 * sync path and by `cancel`, which resets both.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.app.SwApplication
import com.health.wearwatch.dqsdk.WatchManager
import com.health.wearwatch.dqsdk.bean.BloodPressureResult
import com.health.wearwatch.dqsdk.bean.CoreSleepBreatheStopResult
import com.health.wearwatch.dqsdk.bean.CoreSleepResult
import com.health.wearwatch.dqsdk.bean.ECGResult
import com.health.wearwatch.dqsdk.bean.HRVResult
import com.health.wearwatch.dqsdk.bean.HealthCheckResult
import com.health.wearwatch.dqsdk.bean.HealthDataBean
import com.health.wearwatch.dqsdk.bean.PressDataResult
import com.health.wearwatch.dqsdk.bean.PulseWaveDataResult
import com.health.wearwatch.dqsdk.bean.TemperatureResult
import com.health.wearwatch.model.PostNormalData
import com.health.wearwatch.repo.DeviceDataRepo
import com.health.wearwatch.ui.main.viewmodel.AppEvent
import com.health.wearwatch.ui.main.viewmodel.PostDataProcessor
import com.health.wearwatch.utils.EventBus
import com.health.wearwatch.utils.KVUtil
import com.health.wearwatch.utils.LogUtil
import com.health.wearwatch.utils.TodayStepStore
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 健康数据同步管理器。
 *
 * 负责从手表查询各类健康数据（步数、血压、压力、睡眠、体温、心电等）并上传。
 */
object HealthSyncManager {

    /**
     * Set by init().
     */
    internal lateinit var repo: DeviceDataRepo

    // 是否正在同步
    internal val isSyncing = AtomicBoolean(false)
    /**
     * Cleared by `cancel()`, which cancels the job held here and then drops the reference, so at
     * most one job is tracked at a time.
     */
    internal var currentJob: Job? = null

    /**
     * Must be called before any code reads `repo`, because reading an unset `lateinit` property
     * throws `UninitializedPropertyAccessException`.
     */
    fun init(repo: DeviceDataRepo) {
        this.repo = repo
    }

    /**
     * 执行一次完整的健康数据同步流程。
     *
     * @param userid       当前登录用户 id
     * @param age          用户年龄（部分算法需要）
     * @param gender       用户性别
     * @param forceFullSync 是否强制全量同步
     * @param callback     完成回调
     * @return             同步结果统计 [HealthQueryResult]
     */
    suspend fun sync(
        userid: String,
        age: Int,
        gender: Int,
        forceFullSync: Boolean = false,
        callback: () -> Unit
    ): HealthQueryResult {
        // 防止重复同步
        cancel()

        // `cancel()` above has already stopped the previous job and cleared `isSyncing`.
        // `coroutineScope` makes this call wait until every child started by `syncBlock` has
        // finished. A failure in a child is rethrown here, and cancelling the caller also cancels
        // those children.
        return coroutineScope {
            syncBlock(age, gender, userid, forceFullSync, callback)
        }
    }

    /**
     * 调用 SDK 查询健康数据（在 IO 线程执行）。
     *
     * @param age           用户年龄
     * @param gender        用户性别
     * @param userId        用户 id
     * @param forceFullSync 是否强制全量同步
     * @return              查询结果打包体
     */
    internal suspend fun executeHealthDataQuery(age: Int, gender: Int, userId: String, forceFullSync: Boolean): HealthQueryResult {
        // The query runs on the IO dispatcher so that blocking SDK or storage work stays off the
        // caller's thread. The result comes back in the caller's context once the block finishes.
        return withContext(Dispatchers.IO) {
            executeHealthDataQueryBlock(userId, forceFullSync, age, gender)
        }
    }

    /** 查询核心睡眠数据（挂起函数） */
    internal suspend fun executeSleepHealthQuery(startTime: Long, endTime: Long, age: Int, gender: Int): CoreSleepResult {
        // Execution pauses here until `SleepHealthQueryCallback` resumes the continuation.
        // Cancelling the caller ends the wait even if the watch never answers.
        return suspendCancellableCoroutine { continuation ->
            WatchManager.queryCoreSleepData(
                startTime, endTime, age, gender,
                SleepHealthQueryCallback(continuation)
            )
        }
    }

    /** 查询常规健康数据（步数、卡路里等） */
    internal suspend fun executeNormalHealthQuery(start: Long, end: Long): HealthDataBean =
        suspendCancellableCoroutine { continuation ->
            WatchManager.queryNormalHealthData(
                start, end,
                NormalHealthQueryCallback(continuation)
            )
        }

    /** 查询血压数据列表 */
    internal suspend fun executeBloodPressureQuery(start: Long, end: Long): List<BloodPressureResult> =
        suspendCancellableCoroutine { continuation ->
            WatchManager.queryBloodPressureData(
                start, end,
                BloodPressureQueryCallback(continuation)
            )
        }

    /** 查询压力数据 */
    internal suspend fun executePressureQuery(start: Long, end: Long): List<PressDataResult> =
        suspendCancellableCoroutine { continuation ->
            WatchManager.queryPressData(
                start, end,
                PressureQueryCallback(continuation)
            )
        }

    /** 查询体温数据 */
    internal suspend fun executeTemperatureQuery(start: Long, end: Long): TemperatureResult =
        suspendCancellableCoroutine { continuation ->
            WatchManager.queryTemperatureData(
                start, end,
                TemperatureQueryCallback(continuation)
            )
        }

    /** 查询综合体检数据 */
    internal suspend fun executeHealthCheckQuery(startSecond: Long, endSecond: Long): HealthCheckResult =
        suspendCancellableCoroutine { continuation ->
            val completed = Ref.BooleanRef()
            // Both bounds are logged as passed. The parameter names mark them as seconds, not
            // milliseconds.
            LogUtil.i("开始查询 HealthCheck: $startSecond ~ $endSecond")
            // A fresh `BooleanRef` starts as false and goes to the callback along with the
            // continuation, so that flag belongs to this one query only.
            WatchManager.queryHealthCheckData(
                startSecond, endSecond,
                HealthCheckQueryCallback(completed, continuation)
            )
        }

    /** 查询心电图数据 */
    internal suspend fun executeECGDataQuery(start: Long, end: Long): ECGResult =
        suspendCancellableCoroutine { continuation ->
            WatchManager.queryECGData(
                start, end,
                EcgQueryCallback(continuation)
            )
        }

    /** 查询 HRV 数据列表 */
    internal suspend fun executeHRVDataQuery(start: Long, end: Long): List<HRVResult> =
        suspendCancellableCoroutine { continuation ->
            WatchManager.queryHRVData(
                start, end,
                HrvQueryCallback(continuation)
            )
        }

    /** 查询睡眠呼吸暂停数据 */
    internal suspend fun executeSleepBreatheStopQuery(start: Long, end: Long): CoreSleepBreatheStopResult =
        suspendCancellableCoroutine { continuation ->
            WatchManager.queryCoreSleepBreatheStopData(
                start, end,
                SleepBreatheStopQueryCallback(continuation)
            )
        }

    /** 查询脉搏波数据 */
    internal suspend fun executePulseWaveDataQuery(start: Long, end: Long): PulseWaveDataResult =
        suspendCancellableCoroutine { continuation ->
            WatchManager.queryPulseWaveData(
                start, end,
                PulseWaveQueryCallback(continuation)
            )
        }

    /** 上传常规（步数/卡路里/时长）数据 */
    internal suspend fun postNormalData(startTime: Long, endTime: Long, data: HealthDataBean, isSW: Boolean, userId: String, callback:() -> Unit) {
        // `coroutineScope` holds this function until all work started by `postNormalDataBlock` is
        // done, and it rethrows that work's failures.
        coroutineScope {
            postNormalDataBlock(startTime, endTime, userId, data, isSW, callback)
        }
    }

    /**
     * Builds step entries from one `HealthDataBean` and keeps only those stamped at or after
     * today's start. A null timestamp counts as 0 and is left out, and a null value adds 0. The
     * sum is then raised to the stored count if it falls below it. Example: stored 3000 and fresh
     * sum 2500 gives 3000; stored 3000 and sum 4200 gives 4200. Today's figure therefore never
     * drops within a day.
     */
    internal fun refreshTodaySteps(userId: String, data: HealthDataBean) {
        val todayStart = TodayStepStore.todayStartSeconds()
        val steps = PostDataProcessor.buildPostNormalData(listOf(data)).steps.orEmpty()
        val todaySteps = steps
            .filter { (it.timeStamp ?: 0) >= todayStart }
            .sumOf { it.data ?: 0 }
            .coerceAtLeast(TodayStepStore.getTodaySteps(userId))
        // Nothing is saved or announced when the result is 0. When a positive count is already
        // stored, it is saved again and the event is posted even if the value did not change.
        if (todaySteps > 0) {
            TodayStepStore.save(userId, steps = todaySteps)
            EventBus.post(AppEvent.TodayStepsUpdated)
        }
    }

    /**
     * Queries only the range from today's start to now, so today's step total can be refreshed on
     * its own. Ordinary failures are logged here and not thrown to the caller.
     */
    internal suspend fun refreshTodayStepsFirst(userId: String) {
        runCatching {
            val todayStart = TodayStepStore.todayStartSeconds()
            // Current time in seconds, to match `todayStartSeconds()`.
            val end = System.currentTimeMillis() / 1000
            // Skips the query when the range would be empty or reversed, for example when the
            // device clock reads earlier than the stored day start. `return@runCatching` leaves
            // only the lambda.
            if (todayStart >= end) return@runCatching
            refreshTodaySteps(userId, executeNormalHealthQuery(todayStart, end))
        }.onFailure {
            // 协程取消需要继续向上传递
            if (it is CancellationException) throw it
            LogUtil.e("HealthSyncManager: 优先刷新今日步数失败 ${it.message}")
        }
    }

    /** 上传压力数据 */
    internal suspend fun postPressureData(startTime: Long, endTime: Long, data: List<PressDataResult>, isSW: Boolean, userId: String, callback:() -> Unit): Int {
        // The upload functions from here on share one pattern. Each returns the `Int` produced by
        // its `*Block` function, and `coroutineScope` waits for that block's children and passes
        // their failures up.
        return coroutineScope {
            postPressureDataBlock(startTime, endTime, userId, data, isSW, callback)
        }
    }

    /** 上传血压数据 */
    internal suspend fun postBloodPressureData(startTime: Long, endTime: Long, data: List<BloodPressureResult>, isSW: Boolean, userId: String, callback:() -> Unit): Int {
        return coroutineScope {
            postBloodPressureDataBlock(startTime, endTime, userId, data, isSW, callback)
        }
    }

    /** 上传体温数据 */
    internal suspend fun postTemperatureData(startTime: Long, endTime: Long, data: TemperatureResult, isSW: Boolean, userId: String, callback:() -> Unit): Int {
        return coroutineScope {
            postTemperatureDataBlock(startTime, endTime, userId, data, isSW, callback)
        }
    }

    /** 上传综合体检数据 */
    internal suspend fun postHealthCheckData(startTime: Long, endTime: Long, data: HealthCheckResult, isSW: Boolean, userId: String, callback:() -> Unit): Int {
        return coroutineScope {
            postHealthCheckDataBlock(startTime, endTime, userId, data, isSW, callback)
        }
    }

    /** 上传心电图数据 */
    internal suspend fun postECGData(startTime: Long, endTime: Long, data: ECGResult, isSW: Boolean, userId: String, callback:() -> Unit): Int {
        return coroutineScope {
            postECGDataBlock(startTime, endTime, userId, data, isSW, callback)
        }
    }

    /** 上传 HRV 数据 */
    internal suspend fun postHrvData(startTime: Long, endTime: Long, data: List<HRVResult>, isSW: Boolean, userId: String, callback:() -> Unit): Int {
        return coroutineScope {
            postHrvDataBlock(startTime, endTime, userId, data, isSW, callback)
        }
    }

    /** 上传睡眠呼吸暂停数据 */
    internal suspend fun postCoreSleepBreatheStopData(
        startTime: Long,
        endTime: Long,
        data: CoreSleepBreatheStopResult,
        isSW: Boolean,
        userId: String,
        callback:() -> Unit
    ): Int {
        return coroutineScope {
            postCoreSleepBreatheStopDataBlock(startTime, endTime, userId, data, isSW, callback)
        }
    }

    /** 上传脉搏波数据（含心律失常判定） */
    internal suspend fun postArrhythmiaData(
        startTime: Long,
        endTime: Long,
        data: PulseWaveDataResult,
        isSW: Boolean,
        userId: String,
        callback:() -> Unit
    ): Int {
        return coroutineScope {
            postArrhythmiaDataBlock(startTime, endTime, userId, data, isSW, callback)
        }
    }

    /** 上传核心睡眠数据 */
    internal suspend fun postSleepData(data: CoreSleepResult, isSW: Boolean, userId: String, callback: () -> Unit) {
        // Unlike the other uploads, this one takes no time range and returns nothing. Only the
        // sleep result, the user and the `isSW` flag reach `postSleepDataBlock`.
        coroutineScope {
            postSleepDataBlock(data, userId, isSW, callback)
        }
    }

    /** 构造一份带设备信息的 [PostNormalData]，由后续调用填充具体字段 */
    fun initPostNormalData(startTime: Long, endTime: Long, userId: String): PostNormalData {
        // Fills in device and range fields only. The caller adds the measurement data afterwards.
        return PostNormalData().apply {
            deviceType = WatchManager.getDeviceType().toString()
            this.startTime = startTime
            this.userId = userId
            this.endTime = endTime
            // `toString()` on a nullable chain gives the text "null" when there is no application
            // instance or no current device, so `macAddress` is never a real null.
            macAddress = SwApplication.instance?.currentDevice?.deviceMac.toString()
            // `capacity` is set only when a battery value exists. Otherwise it keeps the default
            // from `PostNormalData`.
            if (SwApplication.instance?.currentDevice?.battery != null) {
                capacity = SwApplication.instance?.currentDevice?.battery?.toInt()
            }
        }
    }

    /** 取消当前正在进行的同步任务 */
    fun cancel() {
        // Cancellation is cooperative, so the old job stops at its next suspension point. The flag
        // is cleared and the reference dropped right away, without waiting for it.
        currentJob?.cancel()
        isSyncing.set(false)
        currentJob = null
    }

    /**
     * 重置所有数据类型的同步记录（首次同步标记与上次同步时间）
     */
    fun resetAllSyncRecords() {
        // Every `DataType` entry is reset the same way: its first-sync flag becomes false and its
        // last sync time becomes 0.
        DataType.values().forEach { type ->
            KVUtil.put(type.firstSyncKey, false)
            KVUtil.put(type.syncTimeKey, 0L)
        }
        // This log line runs once, after all entries are reset.
        LogUtil.i("HealthSyncManager: 已重置所有同步记录（包括 SW 版本）")
    }
}
