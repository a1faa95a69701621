/*
 * Uploads watch health data to the server one time-range record at a time, per data type.
 * startSync builds the queue from the stored per-type start times plus the records that failed on
 * the last run. queryAndSync then walks the queue by index: each record is read from WatchManager
 * by a type-specific method, packed into a request bean and posted through DeviceDataRepo. The
 * asynchronous result calls next, which marks the record and moves on. The loop advances only when
 * a handler calls next, and once the index passes the end, stopSync saves the failed records for
 * retry and stores each type's newest end as its next start.
 */
package com.health.wearwatch.dqsdk

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.health.wearwatch.dqsdk.bean.BloodPressureResult
import com.health.wearwatch.dqsdk.bean.CoreSleepResult
import com.health.wearwatch.dqsdk.bean.EcgDataPkg
import com.health.wearwatch.dqsdk.bean.HRVResult
import com.health.wearwatch.dqsdk.bean.HealthCheckData
import com.health.wearwatch.dqsdk.bean.ResultData
import com.health.wearwatch.dqsdk.bean.SleepDataDetail
import com.health.wearwatch.dqsdk.bean.StatusInDay
import com.health.wearwatch.dqsdk.bean.SyncActivity
import com.health.wearwatch.dqsdk.bean.SyncAltitude
import com.health.wearwatch.dqsdk.bean.SyncArrhythmia
import com.health.wearwatch.dqsdk.bean.SyncBloodPressure
import com.health.wearwatch.dqsdk.bean.SyncCalorie
import com.health.wearwatch.dqsdk.bean.SyncDistance
import com.health.wearwatch.dqsdk.bean.SyncECG
import com.health.wearwatch.dqsdk.bean.SyncHeartRate
import com.health.wearwatch.dqsdk.bean.SyncHrv
import com.health.wearwatch.dqsdk.bean.SyncParamsBean
import com.health.wearwatch.dqsdk.bean.SyncSleepBreath
import com.health.wearwatch.dqsdk.bean.SyncSleepParamsBean
import com.health.wearwatch.dqsdk.bean.SyncSpo2
import com.health.wearwatch.dqsdk.bean.SyncStep
import com.health.wearwatch.dqsdk.bean.SyncStrength
import com.health.wearwatch.dqsdk.bean.SyncStress
import com.health.wearwatch.dqsdk.bean.SyncTemperature
import com.health.wearwatch.dqsdk.bean.Tgm
import com.health.wearwatch.dqsdk.bean.StatusInDayArr
import com.health.wearwatch.dqsdk.bean.StatusInMinuteArr
import com.health.wearwatch.dqsdk.bean.DataFrame
import com.health.wearwatch.dqsdk.bean.DataPoint
import com.health.wearwatch.dqsdk.bean.CoreSleepBreatheStopItem
import com.health.wearwatch.dqsdk.bean.PulseWaveItem
import com.health.wearwatch.dqsdk.constant.ActivityDataTypeEnum
import com.health.wearwatch.dqsdk.constant.FunNameEnum
import com.health.wearwatch.dqsdk.syncdata.SYNC_TIME_DURING
import com.health.wearwatch.dqsdk.syncdata.SyncDataType
import com.health.wearwatch.repo.DeviceDataRepo
import com.health.wearwatch.utils.KVUtil
import com.health.wearwatch.utils.LogUtil
import com.health.wearwatch.utils.TimeStampUtils
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

//region-syncdata处理
class SyncDataHandler(
    mac: String,
    val age: Int,
    val gender: Int,
    val repo: DeviceDataRepo
) {
    /**
     * Log tag built once at construction from the device name WatchManager reports at that moment.
     */
    val TAG: String = WatchManager.getDeviceName() + "_sync"

    /**
     * Parent job of every coroutine this handler launches, so cancelling it in onDestroy stops
     * pending uploads and sleep day walks.
     */
    private val job = Job()
    /**
     * Default dispatcher for the sleep day walk; the uploads switch to IO in syncDataNormal and
     * syncDataSleep.
     */
    private val syncScope = CoroutineScope(Dispatchers.Default + job)

    companion object {
        const val isTest = false
    }

    /**
     * Work queue for one run, rebuilt by initSyncList and extended with retry records in
     * startSync; its isSynced flags decide what stopSync persists.
     */
    private val queryCurrentList = mutableListOf<SyncDateRecord>()
    /**
     * Set only when startSync actually starts a run and cleared in stopSync; while true, further
     * startSync calls are refused.
     */
    private var syncIng: Boolean = false
    /**
     * Time in milliseconds of the last started run, compared against SYNC_TIME_DURING to throttle
     * startSync; rejected calls do not update it.
     */
    private var syncLastTime = 0L
    /**
     * Index of the record being processed; starts at -1 so the first increment in queryAndSync
     * lands on 0.
     */
    private var currentCount: Int = -1
    /**
     * Progress listener given to startSync, called with (total, index, message) for each step and
     * once more with "finish".
     */
    private var callBackBlock: ((Int, Int, String) -> Unit)? = null

    /**
     * Used in the retry and start-time storage keys and in every request bean; startSync replaces
     * it with the mac it receives.
     */
    private var deviceMac = ""

    init {
        deviceMac = mac
    }

    /**
     * Logs every progress event before forwarding it, so progress still shows in the log when no
     * listener is set.
     */
    private fun syncCallback(total: Int, count: Int, msg: String) {
        LogUtil.d(TAG, "syncCallback total=$total, count=$count, msg=$msg")
        callBackBlock?.invoke(total, count, msg)
    }

    /**
     * Advances the cursor by one and either handles that record or ends the run. It is re-entered
     * from next after every record, and calls itself directly to skip records already marked
     * synced.
     */
    private fun queryAndSync() {
        // The clamp below only matters if the counter was left below -1; after startSync resets
        // it, the first pass yields 0.
        currentCount++
        if (currentCount < 0) {
            currentCount = 0
        }

        if (currentCount < queryCurrentList.size) {
            // Reported before the record is handled; with 3 records the listener sees (3,0),
            // (3,1), (3,2) and then (3,3,"finish").
            syncCallback(queryCurrentList.size, currentCount, "syncing")
            val item = queryCurrentList[currentCount]
            LogUtil.d(TAG, "queryAndSync 同步 current=$currentCount   isSynced=${item.isSynced}")
            if (item.isSynced) {//已同步,递归同步
                queryAndSync()
            } else {
                query(item)
            }
        } else {//同步完成
            // Reached when currentCount equals the queue size, so the "finish" event carries count
            // == total.
            LogUtil.d(TAG, "queryAndSync 已完成同步")
            syncCallback(queryCurrentList.size, currentCount, "finish")
            stopSync()
        }
    }

    /**
     * Dispatches one record to the handler for its type. Every handler must end in next, directly
     * or after an upload, or the queue stops advancing.
     */
    private fun query(item: SyncDateRecord) {
        LogUtil.d(TAG, "query item = $item")
        // An empty or inverted range is passed on with the default success flag, so it is never
        // written to the retry list.
        if (item.isSynced || item.start >= item.end) {
            next(item) //已同步过或时间戳相同则不同步
            return
        }
        when (item.syncDataType) {
            SyncDataType.NORMAL_HEALTH_DATA -> { //初始化--普通健康数据(步数、距离、卡路里、海拔、活动数据、心率、静息心率、血氧、强度)
                syncNormalHealthData(item)
            }

            SyncDataType.SLEEP_DATA -> {//初始化--睡眠数据
                syncSleepDataInDaily(item)
            }

            SyncDataType.PRESSURE_DATA -> {//初始化--压力数据
                syncPressureData(item)
            }

            SyncDataType.BP_DATA -> {//初始化--血压数据
                syncBloodPressureData(item)
            }

            SyncDataType.TEMPERATURE_DATA -> {//初始化--体温数据
                syncTemperatureData(item)
            }

            SyncDataType.ECG_DATA -> {//初始化--ECG数据
                syncEcgData(item)
            }

            SyncDataType.HRV_DATA -> {//初始化--HRV数据
                syncHrvData(item)
            }

            SyncDataType.MICRO_EXAM_DATA -> {//初始化--微体检数据
                syncMicroExamData(item)
            }

            SyncDataType.SLEEP_BREATHE_PAUSE_CHECK_DATA -> {//初始化--睡眠呼吸暂停检测数据
                syncSleepBreathePauseCheckData(item)
            }

            SyncDataType.HEART_RATE_ABNORMAL_PULSE_DATA -> {//初始化--心律不齐脉数据
                syncHeartRateAbnormalPulseData(item)
            }

            else -> {
                // Types without a handler here are marked synced and skipped.
                next(item)
            }
        }
    }

    /**
     * 初始化--普通健康数据
     * 步数、距离、卡路里、海拔、活动数据、心率、静息心率、血氧、强度
     */
    fun syncNormalHealthData(item: SyncDateRecord) {
        // Lists shared by all callback invocations of this one query; they are built once per call
        // of syncNormalHealthData.
        val syncStepList = mutableListOf<SyncStep>()
        val syncCalorieList = mutableListOf<SyncCalorie>()
        val syncDistanceList = mutableListOf<SyncDistance>()
        val syncAltitudeList = mutableListOf<SyncAltitude>()
        val syncActivityList = mutableListOf<SyncActivity>()
        val syncSilenceHeartRateList = mutableListOf<SyncHeartRate>()
        val syncHeartRateList = mutableListOf<SyncHeartRate>()
        val syncSpo2List = mutableListOf<SyncSpo2>()
        val syncStrengthList = mutableListOf<SyncStrength>()

        WatchManager.queryNormalHealthData(
            item.start, item.end
        ) {
            if (it.isSuccess) {
                it.data?.value?.dataFrameList?.forEach { it1: DataFrame? ->
                    it1?.dataPointList?.forEach { it2: DataPoint ->
                        when (it2.dataPointType) {
                            // Point types outside these cases are not stored in a type list, but
                            // they still feed the strength list below.
                            ActivityDataTypeEnum.STEP.type -> {
                                syncStepList.add(
                                    SyncStep(
                                        it2.dataPointValue, it2.dataPointStartTime
                                    )
                                )
                            }

                            ActivityDataTypeEnum.CALORIE.type -> {
                                syncCalorieList.add(
                                    SyncCalorie(
                                        it2.dataPointValue, it2.dataPointStartTime
                                    )
                                )
                            }

                            ActivityDataTypeEnum.DISTANCE.type -> {
                                syncDistanceList.add(
                                    SyncDistance(
                                        it2.dataPointValue, it2.dataPointStartTime
                                    )
                                )
                            }

                            ActivityDataTypeEnum.HEIGHT.type -> {
                                syncAltitudeList.add(
                                    SyncAltitude(
                                        it2.dataPointValue, it2.dataPointStartTime
                                    )
                                )
                            }

                            ActivityDataTypeEnum.DURATION.type -> {
                                syncActivityList.add(
                                    SyncActivity(
                                        it2.dataPointValue, it2.dataPointStartTime
                                    )
                                )
                            }

                            ActivityDataTypeEnum.REST_HEART_RATE.type -> {
                                syncSilenceHeartRateList.add(
                                    SyncHeartRate(
                                        it2.dataPointValue, it2.dataPointStartTime
                                    )
                                )
                            }

                            ActivityDataTypeEnum.ACTIVITY_HEART_RATE.type -> {
                                syncHeartRateList.add(
                                    SyncHeartRate(
                                        it2.dataPointValue, it2.dataPointStartTime
                                    )
                                )
                            }

                            ActivityDataTypeEnum.SPO2.type -> {
                                syncSpo2List.add(
                                    SyncSpo2(
                                        it2.dataPointValue, it2.dataPointStartTime
                                    )
                                )
                            }
                        }
                        // Runs for every data point whatever its type. It keeps points whose
                        // intensity is null or non-zero, paired with the point's duration rather
                        // than its start time.
                        val intens: Int? = it2.dataPointIntentsive
                        if (intens == null || intens != 0) {//过滤intens为0
                            syncStrengthList.add(
                                SyncStrength(
                                    it2.dataPointIntentsive, it2.dataPointDuration
                                )
                            )
                        }
                    }
                }
                // A missing funcName becomes an empty string, which never matches FINISHED, so
                // such a callback uploads nothing.
                val funcName = it.data?.funcName ?: ""
                if (funcName == FunNameEnum.FINISHED.state) {
                    LogUtil.d(
                        TAG,
                        "syncNormalHealthData->FINISHED----syncActivityList:${syncActivityList.size}" +
                                "----syncAltitudeList:${syncAltitudeList.size}" +
                                "----syncStepList:${syncStepList.size}" +
                                "----syncCalorieList:${syncCalorieList.size}" +
                                "----syncDistanceList:${syncDistanceList.size}" +
                                "----syncHeartRateList:${syncHeartRateList.size}" +
                                "----syncSilenceHeartRateList:${syncSilenceHeartRateList.size}" +
                                "----syncSpo2List:${syncSpo2List.size}" +
                                "----syncStrengthList:${syncStrengthList.size}"
                    )
                    // The bean carries the record's start and end, so the server receives the
                    // range that was queried, not the span of the data points.
                    val bean = initSyncParamBean(item)
                    bean.steps = syncStepList
                    bean.calorie = syncCalorieList
                    bean.distance = syncDistanceList
                    bean.heartRate = syncHeartRateList
                    bean.silenceHeartRate = syncSilenceHeartRateList
                    bean.spo2 = syncSpo2List
                    bean.strength = syncStrengthList
                    bean.activities = syncActivityList
                    bean.altitude = syncAltitudeList
                    syncDataNormal(item, bean)
                }
            } else {
                // A failed callback marks the record unsynced and moves on, even if earlier
                // callbacks had already gathered points.
                next(item, false)
            }
        }
    }

    /**
     * 按天生成睡眠同步记录，每日以12点为分界
     */
    fun getSleepSynDateRecordList(
        startSecond: Long, endSecond: Long
    ): List<SyncDateRecord> {
        val syncList = mutableListOf<SyncDateRecord>()
        // Inputs are epoch seconds; Date needs milliseconds.
        val date = Date(endSecond * 1000)
        val calendar = Calendar.getInstance().apply {
            time = date
        }
        //大于12点，表示测绘时间点的睡眠日为后一日
        if (calendar.get(Calendar.HOUR_OF_DAY) > 12) {
            // An hour of exactly 12 is not greater than 12, so for 12:45 the window ends at 12:00
            // on the same day.
            calendar.add(Calendar.DAY_OF_MONTH, 1) //+1天
        }
        calendar.set(Calendar.HOUR_OF_DAY, 12) //12点
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        // 获取 Calendar 对象对应的毫秒值!
        var end = calendar.timeInMillis / 1000
        var start = end - 24 * 3600 // -1天
        syncList.add(SyncDateRecord(SyncDataType.SLEEP_DATA, start, end))
        // Each pass shifts one day back; the day whose start is first below startSecond is still
        // added, so the range is covered down to its start.
        while (start >= startSecond) {
            end = start
            start = end - 24 * 3600 // -1天
            syncList.add(SyncDateRecord(SyncDataType.SLEEP_DATA, start, end))
        }
        return syncList
    }

    /**
     * 按每日进行同步
     */
    fun syncSleepDataInDaily(item: SyncDateRecord) {
        LogUtil.d(
            TAG,
            "sleep_data---start:" + TimeStampUtils.formatMillisToDateTime(item.start * 1000) + "--end:" + TimeStampUtils.formatMillisToDateTime(
                item.end * 1000
            )
        )

        val statusInDayList = mutableListOf<StatusInDay>()
        val sleepDataDetailList = mutableListOf<SleepDataDetail>()

        // Age and gender from the constructor are passed to the sleep query with every call.
        WatchManager.queryCoreSleepData(
            item.start,
            item.end,
            age,
            gender
        ) {
            if (it.isSuccess) {
                //解析睡眠总概
                it.data?.statusInDayArr?.forEach { item: StatusInDayArr? ->
                    val fallAsleepTime =
                        item?.fallAsleepTime?.div(1000) // 入睡时间
                    val goBedTime =
                        item?.goBedTime?.div(1000) // 上床时间
                    val sleepEfficiency: Int? = item?.sleepEfficiency //睡眠效率
                    val sleepScore: Int? = item?.sleepScore //睡眠评分
                    val wakeUpTime: Long? =
                        item?.wakeUpTime?.div(1000) //起床时间
                    statusInDayList.add(
                        StatusInDay(
                            fallAsleepTime, goBedTime, sleepEfficiency, sleepScore, wakeUpTime
                        )
                    )
                }
                //解析每分钟睡眠状态，相同状态合并为一段
                it.data?.statusInMinuteArr?.forEach { it1: StatusInMinuteArr ->
                    val status: String? = it1.status
                    if (status != null) {
                        var temStartTime: Long =
                            if (it1.startTime != null) {
                                // A missing startTime makes the segments count from 0.
                                it1.startTime!! / 1000
                            } else {
                                0L
                            }
                        // This sentinel is three characters long, so it never equals a
                        // single-character state; it only marks that no state has been read yet.
                        // An empty status string still adds one segment of length 0 with this
                        // sentinel.
                        var activitySate = "-111"
                        var time = 0L
                        for (activityDetail in status) {
                            if (activitySate == "-111") {
                                activitySate = activityDetail.toString()
                                //时间从第一个开始算
                            } else if (activitySate != activityDetail.toString()) {
                                sleepDataDetailList.add(
                                    SleepDataDetail(temStartTime, time, activitySate)
                                )
                                //时间计时重新开始
                                activitySate = activityDetail.toString()
                                // The next segment starts where the finished one ended, in
                                // 60-second steps.
                                temStartTime += time
                                time = 0L
                            }
                            time += 60
                        }
                        //最后一段
                        sleepDataDetailList.add(
                            SleepDataDetail(temStartTime, time, activitySate)
                        )
                    }
                }

                // The sleep bean carries no range; the segments and summaries carry their own
                // times.
                val bean = initSyncSleepParamBean(item)
                bean.statusInDays = statusInDayList
                bean.sleepDataDetails = sleepDataDetailList
                syncDataSleep(item, bean)
            } else if (it.resultCode == 144001) {
                //按成功处理，同步下一个
                next(item)
            } else {
                next(item, false)
            }
        }
    }

    /**
     * 从开始时间起按天查询睡眠数据，全部查询结束后上传
     */
    fun syncSleepData(item: SyncDateRecord) {
        val date = Date(item.start * 1000)
        val calendar = Calendar.getInstance().apply {
            time = date
        }
        //小于12点，表示测绘时间点的睡眠日为前一日
        if (calendar.get(Calendar.HOUR_OF_DAY) < 12) {
            // Example: a start at 09:00 moves back to the previous day's 12:00, while a start at
            // 14:00 keeps that day's 12:00.
            calendar.add(Calendar.DAY_OF_MONTH, -1) //-1天
        }
        calendar.set(Calendar.HOUR_OF_DAY, 12) //12点
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        // 获取 Calendar 对象对应的毫秒值!
        val startTime = calendar.timeInMillis / 1000

        LogUtil.d(
            TAG,
            "sleep_data---start:" + TimeStampUtils.formatMillisToDateTime(item.start * 1000) + "--end:" + TimeStampUtils.formatMillisToDateTime(
                item.end * 1000
            )
        )

        val statusInDayList = mutableListOf<StatusInDay>()
        val sleepDataDetailList = mutableListOf<SleepDataDetail>()
        // Set by any failed day and never cleared; it only matters when no day produced data.
        var isError = false

        //isFinish = false: 继续同步数据，true：所有日期查询完成
        val block: ((Boolean, ResultData<CoreSleepResult>) -> Unit) = {
                isFinish: Boolean, result: ResultData<CoreSleepResult> ->
            if (result.isSuccess) {
                //解析睡眠总概
                result.data?.statusInDayArr?.forEach { item: StatusInDayArr? ->
                    val fallAsleepTime =
                        item?.fallAsleepTime?.div(1000) // 入睡时间
                    val goBedTime =
                        item?.goBedTime?.div(1000) // 上床时间
                    val sleepEfficiency: Int? = item?.sleepEfficiency //睡眠效率
                    val sleepScore: Int? = item?.sleepScore //睡眠评分
                    val wakeUpTime: Long? =
                        item?.wakeUpTime?.div(1000) //起床时间
                    statusInDayList.add(
                        StatusInDay(
                            fallAsleepTime, goBedTime, sleepEfficiency, sleepScore, wakeUpTime
                        )
                    )
                }

                //解析每分钟睡眠状态，相同状态合并为一段
                result.data?.statusInMinuteArr?.forEach { it1: StatusInMinuteArr ->
                    val status: String? = it1.status
                    if (status != null) {
                        var temStartTime: Long =
                            if (it1.startTime != null) {
                                it1.startTime!! / 1000
                            } else {
                                0L
                            }
                        var activitySate = "-111"
                        var time = 0L
                        for (activityDetail in status) {
                            if (activitySate == "-111") {
                                activitySate = activityDetail.toString()
                                //时间从第一个开始算
                            } else if (activitySate != activityDetail.toString()) {
                                sleepDataDetailList.add(
                                    SleepDataDetail(temStartTime, time, activitySate)
                                )
                                //时间计时重新开始
                                activitySate = activityDetail.toString()
                                temStartTime += time
                                time = 0L
                            }
                            time += 60
                        }
                        //最后一段
                        sleepDataDetailList.add(
                            SleepDataDetail(temStartTime, time, activitySate)
                        )
                    }
                }
            } else {
                isError = true
            }
            if(isFinish){
                // With no data at all, the run counts as failed if any day failed. If any data was
                // gathered, it is uploaded even if some days failed.
                if (sleepDataDetailList.isEmpty() && statusInDayList.isEmpty()){//无数据
                    if (isError){
                        next(item,false)
                    }else{
                        next(item)
                    }
                }else{//有数据
                    LogUtil.d(TAG,"syncSleepData-> finished: ${sleepDataDetailList.size}---statusInDayList:${statusInDayList.size}")
                    val bean = initSyncSleepParamBean(item)
                    bean.statusInDays = statusInDayList
                    bean.sleepDataDetails = sleepDataDetailList
                    syncDataSleep(item, bean)
                }
            }
        }

        // The day walk suspends and waits, so it runs in syncScope instead of on the caller's
        // thread.
        syncScope.launch {
            syncSleepDataOneDay(startTime, startTime + 24 * 3600, item.end, block)
        }
    }

    /**
     * Queries [startSecond, endSecond] and, from the callback, either reports the final day or
     * reports this day and recurses one day later after 500 ms. Example: start D 12:00 and
     * finallyTime D+1 15:00 run two queries; after the second, the next start, D+2 12:00, is at or
     * past finallyTime, so that result is passed with true.
     */
    internal suspend fun syncSleepDataOneDay(
        startSecond: Long, endSecond: Long, finallyTime: Long,
        result: (Boolean, ResultData<CoreSleepResult>) -> Unit
    ) {
        var startTime = startSecond
        var endTime = endSecond
        WatchManager.queryCoreSleepData(
            startTime,
            endSecond,
            age,
            gender
        ) {
            // The callback may come from outside any coroutine, so a new coroutine is launched to
            // allow delay and the recursive suspend call.
            syncScope.launch {
                // These locals are advanced only after the query has answered, so the next window
                // starts where this one ended.
                startTime = endTime
                endTime += 24 * 3600
                if (startTime >= finallyTime) {
                    result.invoke(true, it)
                } else {
                    result.invoke(false, it)
                    delay(500L)
                    syncSleepDataOneDay(startTime, endTime, finallyTime, result)
                }
            }
        }
    }

    /**
     * 初始化--压力数据
     */
    fun syncPressureData(item: SyncDateRecord) {
        WatchManager.queryPressData(
            item.start, item.end
        ) {
            val list = mutableListOf<SyncStress>()
            if (it.isSuccess) {
                it.data?.forEach { item ->
                    list.add(
                        SyncStress(
                            item.score, item.endTime, item.startTime
                        )
                    )
                }
                val bean = initSyncParamBean(item)
                bean.stress = list
                syncDataNormal(item, bean)
            } else {//同步下一个
                next(item, false)
            }
        }
    }

    /**
     * 初始化--血压数据
     */
    fun syncBloodPressureData(item: SyncDateRecord) {
        WatchManager.queryBloodPressureData(
            item.start, item.end
        ) {
            val list = mutableListOf<SyncBloodPressure>()
            if (it.isSuccess) {
                it.data?.forEach { item: BloodPressureResult ->
                    list.add(
                        SyncBloodPressure(
                            item.bpiHp, item.bpiLp, item.bpiPulse, item.timeInfo?.div(1000)
                        )
                    )
                }
                val bean = initSyncParamBean(item)
                bean.bloodPressure = list
                syncDataNormal(item, bean)
            } else {
                next(item, false)
            }
        }
    }

    /**
     * 初始化--体温数据
     */
    fun syncTemperatureData(item: SyncDateRecord) {
        WatchManager.queryTemperatureData(
            item.start,
            item.end
        ) {
            val list = mutableListOf<SyncTemperature>()
            if (it.isSuccess) {
                it.data?.tgmList?.forEach { item: Tgm ->
                    list.add(
                        SyncTemperature(
                            item.gmiValue, null, item.gmiTimeStamp?.div(1000)
                        )
                    )
                }
                val bean = initSyncParamBean(item)
                bean.temperature = list
                syncDataNormal(item, bean)
            } else {
                next(item, false)
            }
        }
    }

    /**
     * 初始化--ECG数据
     */
    fun syncEcgData(item: SyncDateRecord) {
        WatchManager.queryECGData(
            item.start, item.end
        ) {
            val list = mutableListOf<SyncECG>()
            if (it.isSuccess) {
                it.data?.ecgDataPkgList?.forEach { item: EcgDataPkg ->
                    list.add(
                        SyncECG(
                            item.ecgArrhyType,
                            item.ecgArrhyAvgRate,
                            item.ecgDataPointsCount,
                            item.ecgUserSymptom,
                            item.ecgStartTime,
                            item.ecgEndTime,
                            item.ecgDataPoints
                        )
                    )
                }
                val bean = initSyncParamBean(item)
                bean.ecg = list
                syncDataNormal(item, bean)
            } else {
                next(item, false)
            }
        }
    }

    /**
     * 初始化--HRV数据
     */
    fun syncHrvData(item: SyncDateRecord) {
        WatchManager.queryHRVData(
            item.start, item.end
        ) {
            val list = mutableListOf<SyncHrv>()
            if (it.isSuccess) {
                it.data?.forEach { item: HRVResult ->
                    list.add(
                        SyncHrv(
                            item.hrvTotal,
                            item.hrvTime,
                        )
                    )
                }
                val bean = initSyncParamBean(item)
                bean.hrv = list
                syncDataNormal(item, bean)
            } else {
                next(item, false)
            }
        }
    }

    /**
     * 初始化--微体检数据
     */
    fun syncMicroExamData(item: SyncDateRecord) {
        // Lives outside the callback so items from several 100000 callbacks add up into one
        // upload.
        val healthCheckList = mutableListOf<HealthCheckData>()
        WatchManager.queryHealthCheckData(
            item.start, item.end
        ) {
            when (it.resultCode) {
                0, 4 -> {
                }

                100000 -> {//收集数据
                    it.data?.healthCheckDatas?.forEach { item: HealthCheckData ->
                        healthCheckList.add(item)
                    }
                }

                300000 -> {

                }

                200000 -> {//上传已收集的数据
                    val bean = initSyncParamBean(item)
                    bean.microExamination = healthCheckList
                    syncDataNormal(item, bean)
                }

                else -> {
                    next(item, false)
                }
            }
        }
    }

    /**
     * 初始化--睡眠呼吸暂停检测数据
     */
    fun syncSleepBreathePauseCheckData(item: SyncDateRecord) {
        WatchManager.queryCoreSleepBreatheStopData(
            item.start, item.end
        ) {
            val list = mutableListOf<SyncSleepBreath>()
            if (it.isSuccess) {
                // A null item still adds an entry whose fields are all null.
                it.data?.dataList?.forEach { item: CoreSleepBreatheStopItem? ->
                    list.add(
                        SyncSleepBreath(
                            item?.generateTime,
                            item?.riskLevel,
                            item?.measureAhi
                        )
                    )
                }
                val bean = initSyncParamBean(item)
                bean.sleepBreath = list
                syncDataNormal(item, bean)
            } else {
                next(item, false)
            }
        }
    }

    /**
     * 初始化--心律不齐脉数据
     */
    fun syncHeartRateAbnormalPulseData(item: SyncDateRecord) {
        WatchManager.queryPulseWaveData(
            item.start, item.end
        ) {
            val list = mutableListOf<SyncArrhythmia>()
            if (it.isSuccess) {
                // As above, null items produce all-null entries instead of being dropped.
                it.data?.dataList?.forEach { item: PulseWaveItem? ->
                    list.add(
                        SyncArrhythmia(
                            item?.measureTime,
                            item?.measureResult,
                        )
                    )
                }
                val bean = initSyncParamBean(item)
                bean.arrhythmia = list
                syncDataNormal(item, bean)
            } else {
                next(item, false)
            }
        }
    }

    /**
     * Beans for non-sleep types carry the queried range along with device type and mac.
     */
    private fun initSyncParamBean(item: SyncDateRecord): SyncParamsBean {
        return SyncParamsBean(WatchManager.getDeviceType(), deviceMac, item.start, item.end)
    }

    internal fun initSyncSleepParamBean(item: SyncDateRecord): SyncSleepParamsBean {
        return SyncSleepParamsBean(WatchManager.getDeviceType(), deviceMac)
    }

    /**
     * Posts on the IO dispatcher and reports the result through next. Only the string "0" counts
     * as success; any other code marks the record for retry.
     */
    private fun syncDataNormal(item: SyncDateRecord, bean: SyncParamsBean) {
        syncScope.launch(Dispatchers.IO) {
            val resp = repo.postNormalData(bean)
            LogUtil.d(TAG, "syncDataNormal> code:${resp.resultCode}---msg:${resp.message}")
            if (resp.resultCode == "0") {
                next(item)
            } else {
                next(item, false)
            }
        }
    }

    /**
     * Same success rule as syncDataNormal, for the sleep request.
     */
    internal fun syncDataSleep(item: SyncDateRecord, bean: SyncSleepParamsBean) {
        syncScope.launch(Dispatchers.IO) {
            val resp = repo.postSleepData(bean)
            LogUtil.d(TAG, "syncDataSleep> code:${resp.resultCode}---msg:${resp.message}")
            if (resp.resultCode == "0") {
                next(item)
            } else {
                next(item, false)
            }
        }
    }

    /**
     * Marks the record and advances the queue. The match is by type, start and end rather than by
     * identity, and startSync keeps that combination unique. If no entry matches, the queue still
     * advances.
     */
    internal fun next(item: SyncDateRecord, isSuccess: Boolean = true) {
        LogUtil.d(TAG, "next->item:${item.syncDataType}----isSuccess = $isSuccess")

        queryCurrentList
            .find { it.syncDataType == item.syncDataType && it.start == item.start && it.end == item.end }
            ?.apply {
                //修改状态
                isSynced = isSuccess
            }
        queryAndSync()
    }

    /**
     * Starts a run unless one of four checks refuses it. They are tested in order: too soon after
     * the last start, already running, watch not connected, and an empty queue. Each refusal
     * reports total -1 to the callback and leaves the previous state untouched, except that the
     * queue and mac are already replaced by the time the empty check runs.
     */
    fun startSync(mac: String, callBack: ((Int, Int, String) -> Unit)) {
        if (System.currentTimeMillis() - syncLastTime < SYNC_TIME_DURING) {
            callBack.invoke(-1, 0, "同步时间间隔至少:2分钟")
            return
        }
        if (syncIng) {
            callBack.invoke(-1, 0, "正在同步中")
            return
        }
        if (!WatchManager.isWatchConnected()) {
            callBack.invoke(-1, 0, "手表未连接")
            return
        }

        // Must be set before initSyncList and the retry read, since both build storage keys from
        // it.
        deviceMac = mac

        //初始化同步队列
        initSyncList()

        //加入 上次失败的同步记录
        val tempList = KVUtil.getString("sync_retry_$deviceMac", "[]") ?: "[]"
        val retryList: List<SyncDateRecord> = Gson().fromJson(
            tempList, object : TypeToken<List<SyncDateRecord>>() {}.type
        )
        // Retry records go after the fresh ones, so they are processed last. One whose type, start
        // and end already appear in the queue is dropped to keep next's lookup unambiguous.
        if (retryList.isNotEmpty()) {
            retryList.forEach {
                if (queryCurrentList.find { that: SyncDateRecord ->
                        that.syncDataType == it.syncDataType && that.start == it.start && that.end == it.end
                    } == null) {
                    queryCurrentList.add(it)
                } else {//重复项,忽略
                    LogUtil.d(TAG, "queryRetryList 有重复项,忽略 $it")
                }
            }
        }
        if (queryCurrentList.isEmpty()) {
            callBack.invoke(-1, 0, "无同步数据")
            return
        }
        LogUtil.d(TAG, "queryCurrentList=${queryCurrentList}")
        // Reset so the first queryAndSync handles index 0.
        currentCount = -1
        // The throttle clock starts only once a run really begins.
        syncLastTime = System.currentTimeMillis()
        syncIng = true
        callBackBlock = callBack
        queryAndSync()
    }

    /**
     * Every type gets the end of its queued range as its next start, even ones that failed. Failed
     * ranges are not lost, because they were just written to the retry list.
     */
    private fun stopSync() {
        // Cleared first so a new startSync is possible as soon as the results are saved.
        syncIng = false

        //未同步成功者，保存记录下次重新同步
        if (queryCurrentList.any { !it.isSynced }) {
            // The stored list is replaced rather than appended to. Old retry records were merged
            // into this queue, so any that failed again are saved again, and those that succeeded
            // drop out.
            val failureList = queryCurrentList.filter { !it.isSynced }
            LogUtil.e(TAG, "stopSync-> 结束同步，同步失败列表：${failureList}")
            KVUtil.put("sync_retry_$deviceMac", Gson().toJson(failureList))
        } else {//全部成功，清除上次的失败记录
            KVUtil.put("sync_retry_$deviceMac", "[]")
        }

        //保存最后一次同步时间：队列中该类型查询到的结束时间
        syncDataTypeList.forEach { type1 ->
            val last = queryCurrentList.filter { it.syncDataType == type1 }.maxOf { it.end }
            // Updated in memory as well as on disk so the next startSync on this instance uses it
            // without reading storage again.
            startSecondHashMap[type1] = last
            KVUtil.put("st_${deviceMac}_${type1.name}", last)
        }
    }

    fun onDestroy() {
        // Only a running sync has a queue to save; otherwise the stored start times stay as they are.
        if (syncIng) stopSync()
        // Cancels every coroutine still running in syncScope, including pending uploads.
        job.cancel()
    }

    //默认从两天前（再提前1分钟）开始同步
    val defaultStartSecond by lazy {
        val calendar = Calendar.getInstance().apply {
            time = Date()
        }
        calendar.add(Calendar.DAY_OF_MONTH, -2)
        var startSecond = calendar.time.time / 1000
        startSecond -= 60 * 1
        startSecond
    }

    /**
     * Set in declaration order during construction, after the init block has set deviceMac.
     */
    private val syncDataTypeList = WatchManager.getSyncDataTypes()
    /**
     * The stored start times are read from KVUtil on the first initSyncList of this instance;
     * stopSync keeps both up to date.
     */
    private val startSecondHashMap by lazy {
        // The keys use the deviceMac in place when the map is first used, which is after startSync
        // has set it.
        HashMap<SyncDataType, Long>().apply {
            syncDataTypeList.forEach { type ->
                this[type] = KVUtil.getLong("st_${deviceMac}_${type.name}", defaultStartSecond)
            }
        }
    }

    /**
     * 初始化同步队列
     */
    private fun initSyncList() {

        queryCurrentList.clear()

        startSecondHashMap.forEach { (type, startSecond) ->
            val endSecond = System.currentTimeMillis() / 1000
            if (type == SyncDataType.SLEEP_DATA) {
                //睡眠特殊处理
                queryCurrentList.addAll(getSleepSynDateRecordList(startSecond, endSecond))
            } else {
                queryCurrentList.add(SyncDateRecord(type, startSecond, endSecond))
            }
        }
    }
}
//endregion-syncdata处理
