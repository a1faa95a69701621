/*
 * Runs one pass of watch health-data sync for a user and records, per data type, whether that
 * type's query succeeded. It first refreshes today's steps, then walks a fixed sequence of primary
 * and "sw" data types one at a time. Each step reads that type's first-sync flag from KVUtil,
 * computes a query time range, and runs the type's query function through retryIO. A failure in
 * one step is logged and marked FAILED without stopping later steps, and each non-null value is
 * stored on one shared HealthQueryResult. The HRV pair runs only on one watch model, and the
 * overall success flag is true when at least one type succeeded.
 */
package com.health.wearwatch.ui.sync

import com.health.wearwatch.dqsdk.WatchManager
import com.health.wearwatch.dqsdk.WatchType
import com.health.wearwatch.utils.KVUtil
import com.health.wearwatch.utils.LogUtil

/**
 * The steps run strictly in sequence, so the total time is the sum of every query plus its retry
 * delays. userId goes to every query, while age and gender reach only the two sleep queries.
 */
internal suspend fun executeHealthDataQueryBlock(
    userId: String,
    forceFullSync: Boolean,
    age: Int,
    gender: Int
): HealthQueryResult {
    // Collects whatever data was fetched. Fields for types that failed keep whatever default
    // HealthQueryResult gives them, because they are assigned only on a non-null result.
    val result = HealthQueryResult()
    // Has one entry per type actually attempted: 18 entries normally, or 20 when the HA580 branch
    // also runs the HRV pair. A type that was never attempted, such as HRV on other models, is
    // absent from the map rather than FAILED.
    val queryResults = mutableMapOf<DataType, QueryStatus>()

    // Anything thrown outside the per-type inner try blocks ends the whole pass through the outer
    // catch. This includes the step refresh, the first-sync flag reads and the device-type check.
    try {
        // 先刷新手表步数，再进行闭环同步
        HealthSyncManager.refreshTodayStepsFirst(userId)
        //闭环主数据 normal

        val normalData = run {
            // The default is false, so a key that was never stored makes isFirstSync true. This
            // read sits outside the inner try, so a KVUtil failure here escapes to the outer catch
            // instead of becoming a FAILED entry.
            val isFirstSync = !KVUtil.getBoolean(DataType.NORMAL.firstSyncKey, false)
            // Full sync is chosen when the caller forces it or the type has never synced. For
            // example, forceFullSync=false with no stored flag still gives shouldFullSync=true.
            // The query function receives isFirstSync, not shouldFullSync, so a forced full sync
            // of an already-synced type passes false there.
            val shouldFullSync = forceFullSync || isFirstSync
            try {
                val dataType = DataType.NORMAL
                LogUtil.i("开始查询: ${dataType.displayName}")
                // The window depends on both the type and shouldFullSync, so types in the same
                // pass can query different time spans.
                val range = calculateQueryTimeRangeForType(dataType, shouldFullSync)
                // retryIO gets a per-type attempt count and a delayMillis of 5000L. Its result
                // becomes the block value, so a normal return of this lambda is always treated as
                // success.
                retryIO(
                        times = dataType.retryTimes(),
                        delayMillis = 5000L,
                        tag = dataType.displayName
                    ) { queryNormalSingleData(range, userId, isFirstSync) }
                    .also { LogUtil.i("${dataType.displayName} 查询完成") }
            } catch (e: Exception) {
                // Catches errors from the range calculation and whatever retryIO lets through
                // after its attempts. One type's failure therefore never stops the types after it.
                LogUtil.e("查询失败: ${DataType.NORMAL.displayName}, 错误: ${e.message}")
                // null is the failure marker: the run block yields it, and the status line below
                // turns it into FAILED.
                null
            }
        }
        // Only a non-null value is written, so a failed query leaves normalData as it was.
        normalData?.let { result.normalData = it }
        // The status depends only on nullness, so any non-null value returned by the query counts
        // as SUCCESS.
        queryResults[DataType.NORMAL] = if (normalData != null) QueryStatus.SUCCESS else QueryStatus.FAILED

        //闭环副数据 normalsw

        val normalswData = run {
            // Uses NORMALSW's own first-sync key, so the primary and sw variants can be at
            // different sync stages in the same pass.
            val isFirstSync = !KVUtil.getBoolean(DataType.NORMALSW.firstSyncKey, false)
            val shouldFullSync = forceFullSync || isFirstSync
            try {
                val dataType = DataType.NORMALSW
                LogUtil.i("开始查询: ${dataType.displayName}")
                val range = calculateQueryTimeRangeForType(dataType, shouldFullSync)
                // The completion message in also is logged only when retryIO returns instead of
                // throwing.
                retryIO(
                        times = dataType.retryTimes(),
                        delayMillis = 5000L,
                        tag = dataType.displayName
                    ) { syncNormalHealthDataSw(range, userId, isFirstSync) }
                    .also { LogUtil.i("${dataType.displayName} 查询完成") }
            } catch (e: Exception) {
                LogUtil.e("查询失败: ${DataType.NORMALSW.displayName}, 错误: ${e.message}")
                null
            }
        }
        // Writes the same normalData field as the primary step. When both succeed, this later
        // value replaces the primary one; when only the primary succeeded, its value stays.
        normalswData?.let { result.normalData = it }
        queryResults[DataType.NORMALSW] = if (normalswData != null) QueryStatus.SUCCESS else QueryStatus.FAILED

        //闭环主数据 sleep

        val sleepData = run {
            // From here on each pair repeats the same step shape, differing only in DataType,
            // query function and the result field written.
            val isFirstSync = !KVUtil.getBoolean(DataType.SLEEP.firstSyncKey, false)
            val shouldFullSync = forceFullSync || isFirstSync
            try {
                val dataType = DataType.SLEEP
                LogUtil.i("开始查询: ${dataType.displayName}")
                val range = calculateQueryTimeRangeForType(dataType, shouldFullSync)
                // The primary sleep query is one of only two that also take age and gender.
                retryIO(
                        times = dataType.retryTimes(),
                        delayMillis = 5000L,
                        tag = dataType.displayName
                    ) { querySleepSingleData(range, age, gender, userId, isFirstSync) }
                    .also { LogUtil.i("${dataType.displayName} 查询完成") }
            } catch (e: Exception) {
                LogUtil.e("查询失败: ${DataType.SLEEP.displayName}, 错误: ${e.message}")
                null
            }
        }
        sleepData?.let { result.sleepData = it }
        queryResults[DataType.SLEEP] = if (sleepData != null) QueryStatus.SUCCESS else QueryStatus.FAILED

        //闭环副数据 sleepsw

        val sleepswData = run {
            val isFirstSync = !KVUtil.getBoolean(DataType.SLEEPSW.firstSyncKey, false)
            val shouldFullSync = forceFullSync || isFirstSync
            try {
                val dataType = DataType.SLEEPSW
                LogUtil.i("开始查询: ${dataType.displayName}")
                val range = calculateQueryTimeRangeForType(dataType, shouldFullSync)
                retryIO(
                        times = dataType.retryTimes(),
                        delayMillis = 5000L,
                        tag = dataType.displayName
                    ) {
                        // The sw sleep query receives the same age and gender as the primary one,
                        // but with the SLEEPSW range and flag.
                        querySleepSwSingleData(range, age, gender, userId, isFirstSync)
                    }
                    .also { LogUtil.i("${dataType.displayName} 查询完成") }
            } catch (e: Exception) {
                LogUtil.e("查询失败: ${DataType.SLEEPSW.displayName}, 错误: ${e.message}")
                null
            }
        }
        // Shares sleepData with the primary sleep step, so a non-null SLEEPSW value replaces the
        // primary value and a null one keeps it.
        sleepswData?.let { result.sleepData = it }
        queryResults[DataType.SLEEPSW] = if (sleepswData != null) QueryStatus.SUCCESS else QueryStatus.FAILED

        //闭环主数据 pressure

        val pressureData = run {
            val isFirstSync = !KVUtil.getBoolean(DataType.PRESSURE.firstSyncKey, false)
            val shouldFullSync = forceFullSync || isFirstSync
            try {
                val dataType = DataType.PRESSURE
                LogUtil.i("开始查询: ${dataType.displayName}")
                val range = calculateQueryTimeRangeForType(dataType, shouldFullSync)
                retryIO(
                        times = dataType.retryTimes(),
                        delayMillis = 5000L,
                        tag = dataType.displayName
                    ) { syncPressureData(range, userId, isFirstSync) }
                    .also { LogUtil.i("${dataType.displayName} 查询完成") }
            } catch (e: Exception) {
                LogUtil.e("查询失败: ${DataType.PRESSURE.displayName}, 错误: ${e.message}")
                null
            }
        }
        // pressureList holds the primary pressure value until the sw step below runs.
        pressureData?.let { result.pressureList = it }
        queryResults[DataType.PRESSURE] = if (pressureData != null) QueryStatus.SUCCESS else QueryStatus.FAILED

        //闭环副数据 pressuresw

        val pressureswData = run {
            val isFirstSync = !KVUtil.getBoolean(DataType.PRESSURESW.firstSyncKey, false)
            val shouldFullSync = forceFullSync || isFirstSync
            try {
                val dataType = DataType.PRESSURESW
                LogUtil.i("开始查询: ${dataType.displayName}")
                val range = calculateQueryTimeRangeForType(dataType, shouldFullSync)
                retryIO(
                        times = dataType.retryTimes(),
                        delayMillis = 5000L,
                        tag = dataType.displayName
                    ) { syncPressureDataSw(range, userId, isFirstSync) }
                    .also { LogUtil.i("${dataType.displayName} 查询完成") }
            } catch (e: Exception) {
                LogUtil.e("查询失败: ${DataType.PRESSURESW.displayName}, 错误: ${e.message}")
                null
            }
        }
        // Writes pressureList after the primary step, so the sw value wins whenever both are
        // non-null.
        pressureswData?.let { result.pressureList = it }
        queryResults[DataType.PRESSURESW] = if (pressureswData != null) QueryStatus.SUCCESS else QueryStatus.FAILED


        //闭环主数据 bloodpressure

        val bloodPressureData = run {
            val isFirstSync = !KVUtil.getBoolean(DataType.BLOOD_PRESSURE.firstSyncKey, false)
            val shouldFullSync = forceFullSync || isFirstSync
            try {
                val dataType = DataType.BLOOD_PRESSURE
                LogUtil.i("开始查询: ${dataType.displayName}")
                val range = calculateQueryTimeRangeForType(dataType, shouldFullSync)
                retryIO(
                        times = dataType.retryTimes(),
                        delayMillis = 5000L,
                        tag = dataType.displayName
                    ) { syncBloodPressureData(range, userId, isFirstSync) }
                    .also { LogUtil.i("${dataType.displayName} 查询完成") }
            } catch (e: Exception) {
                LogUtil.e("查询失败: ${DataType.BLOOD_PRESSURE.displayName}, 错误: ${e.message}")
                null
            }
        }
        // bloodPressureList is filled here first and may be replaced by the sw step that follows.
        bloodPressureData?.let { result.bloodPressureList = it }
        queryResults[DataType.BLOOD_PRESSURE] = if (bloodPressureData != null) QueryStatus.SUCCESS else QueryStatus.FAILED

        //闭环副数据 bloodpressuresw

        val bloodpressureswData = run {
            val isFirstSync = !KVUtil.getBoolean(DataType.BLOOD_PRESSURESW.firstSyncKey, false)
            val shouldFullSync = forceFullSync || isFirstSync
            try {
                val dataType = DataType.BLOOD_PRESSURESW
                LogUtil.i("开始查询: ${dataType.displayName}")
                val range = calculateQueryTimeRangeForType(dataType, shouldFullSync)
                retryIO(
                        times = dataType.retryTimes(),
                        delayMillis = 5000L,
                        tag = dataType.displayName
                    ) { bloodPressureSwQueryAndPost(range, userId, isFirstSync) }
                    .also { LogUtil.i("${dataType.displayName} 查询完成") }
            } catch (e: Exception) {
                LogUtil.e("查询失败: ${DataType.BLOOD_PRESSURESW.displayName}, 错误: ${e.message}")
                null
            }
        }
        // A non-null sw blood-pressure value replaces the primary one in bloodPressureList. A null
        // one leaves it unchanged, while the status is still recorded separately under
        // BLOOD_PRESSURESW.
        bloodpressureswData?.let { result.bloodPressureList = it }
        queryResults[DataType.BLOOD_PRESSURESW] = if (bloodpressureswData != null) QueryStatus.SUCCESS else QueryStatus.FAILED


        //闭环主数据 temperature

        val temperatureData = run {
            val isFirstSync = !KVUtil.getBoolean(DataType.TEMPERATURE.firstSyncKey, false)
            val shouldFullSync = forceFullSync || isFirstSync
            try {
                val dataType = DataType.TEMPERATURE
                LogUtil.i("开始查询: ${dataType.displayName}")
                val range = calculateQueryTimeRangeForType(dataType, shouldFullSync)
                retryIO(
                        times = dataType.retryTimes(),
                        delayMillis = 5000L,
                        tag = dataType.displayName
                    ) { temperatureQueryAndPost(range, userId, isFirstSync) }
                    .also { LogUtil.i("${dataType.displayName} 查询完成") }
            } catch (e: Exception) {
                LogUtil.e("查询失败: ${DataType.TEMPERATURE.displayName}, 错误: ${e.message}")
                null
            }
        }
        // temperatureResult holds the primary temperature value until the sw step writes the same
        // field.
        temperatureData?.let { result.temperatureResult = it }
        queryResults[DataType.TEMPERATURE] = if (temperatureData != null) QueryStatus.SUCCESS else QueryStatus.FAILED

        //闭环副数据 temperaturesw

        val temperatureswData = run {
            val isFirstSync = !KVUtil.getBoolean(DataType.TEMPERATURESW.firstSyncKey, false)
            val shouldFullSync = forceFullSync || isFirstSync
            try {
                val dataType = DataType.TEMPERATURESW
                LogUtil.i("开始查询: ${dataType.displayName}")
                val range = calculateQueryTimeRangeForType(dataType, shouldFullSync)
                retryIO(
                        times = dataType.retryTimes(),
                        delayMillis = 5000L,
                        tag = dataType.displayName
                    ) { temperatureSwQueryAndPost(range, userId, isFirstSync) }
                    .also { LogUtil.i("${dataType.displayName} 查询完成") }
            } catch (e: Exception) {
                LogUtil.e("查询失败: ${DataType.TEMPERATURESW.displayName}, 错误: ${e.message}")
                null
            }
        }
        // A later non-null sw value replaces the primary temperatureResult.
        temperatureswData?.let { result.temperatureResult = it }
        queryResults[DataType.TEMPERATURESW] = if (temperatureswData != null) QueryStatus.SUCCESS else QueryStatus.FAILED

        //闭环主数据 healthcheck

        val healthCheckData = run {
            val isFirstSync = !KVUtil.getBoolean(DataType.HEALTH_CHECK.firstSyncKey, false)
            val shouldFullSync = forceFullSync || isFirstSync
            try {
                val dataType = DataType.HEALTH_CHECK
                LogUtil.i("开始查询: ${dataType.displayName}")
                val range = calculateQueryTimeRangeForType(dataType, shouldFullSync)
                retryIO(
                        times = dataType.retryTimes(),
                        delayMillis = 5000L,
                        tag = dataType.displayName
                    ) { healthCheckQueryAndPost(range, userId, isFirstSync) }
                    .also { LogUtil.i("${dataType.displayName} 查询完成") }
            } catch (e: Exception) {
                LogUtil.e("查询失败: ${DataType.HEALTH_CHECK.displayName}, 错误: ${e.message}")
                null
            }
        }
        // healthCheckResult receives the primary value first.
        healthCheckData?.let { result.healthCheckResult = it }
        queryResults[DataType.HEALTH_CHECK] = if (healthCheckData != null) QueryStatus.SUCCESS else QueryStatus.FAILED

        //闭环副数据 healthchecksw

        val healthchecSwData = run {
            val isFirstSync = !KVUtil.getBoolean(DataType.HEALTH_CHECKSW.firstSyncKey, false)
            val shouldFullSync = forceFullSync || isFirstSync
            try {
                val dataType = DataType.HEALTH_CHECKSW
                LogUtil.i("开始查询: ${dataType.displayName}")
                val range = calculateQueryTimeRangeForType(dataType, shouldFullSync)
                retryIO(
                        times = dataType.retryTimes(),
                        delayMillis = 5000L,
                        tag = dataType.displayName
                    ) { queryHealthCheckSwSingleData(range, userId, isFirstSync) }
                    .also { LogUtil.i("${dataType.displayName} 查询完成") }
            } catch (e: Exception) {
                LogUtil.e("查询失败: ${DataType.HEALTH_CHECKSW.displayName}, 错误: ${e.message}")
                null
            }
        }
        // Overwrites healthCheckResult when the sw query returned a value. Its status key is
        // HEALTH_CHECKSW, separate from the primary key.
        healthchecSwData?.let { result.healthCheckResult = it }
        queryResults[DataType.HEALTH_CHECKSW] = if (healthchecSwData != null) QueryStatus.SUCCESS else QueryStatus.FAILED

        //闭环主数据 ecg

        val ecgData = run {
            val isFirstSync = !KVUtil.getBoolean(DataType.ECG.firstSyncKey, false)
            val shouldFullSync = forceFullSync || isFirstSync
            try {
                val dataType = DataType.ECG
                LogUtil.i("开始查询: ${dataType.displayName}")
                val range = calculateQueryTimeRangeForType(dataType, shouldFullSync)
                retryIO(
                        times = dataType.retryTimes(),
                        delayMillis = 5000L,
                        tag = dataType.displayName
                    ) { ecgFirstSyncQuery(range, userId, isFirstSync) }
                    .also { LogUtil.i("${dataType.displayName} 查询完成") }
            } catch (e: Exception) {
                LogUtil.e("查询失败: ${DataType.ECG.displayName}, 错误: ${e.message}")
                null
            }
        }
        // ecgResult holds the primary ECG value until the sw step below.
        ecgData?.let { result.ecgResult = it }
        queryResults[DataType.ECG] = if (ecgData != null) QueryStatus.SUCCESS else QueryStatus.FAILED

        //闭环副数据 ecgsw

        val ecgswData = run {
            val isFirstSync = !KVUtil.getBoolean(DataType.ECGSW.firstSyncKey, false)
            val shouldFullSync = forceFullSync || isFirstSync
            try {
                val dataType = DataType.ECGSW
                LogUtil.i("开始查询: ${dataType.displayName}")
                val range = calculateQueryTimeRangeForType(dataType, shouldFullSync)
                retryIO(
                        times = dataType.retryTimes(),
                        delayMillis = 5000L,
                        tag = dataType.displayName
                    ) { ecgFirstSyncSWQuery(range, userId, isFirstSync) }
                    .also { LogUtil.i("${dataType.displayName} 查询完成") }
            } catch (e: Exception) {
                LogUtil.e("查询失败: ${DataType.ECGSW.displayName}, 错误: ${e.message}")
                null
            }
        }
        // A non-null sw ECG value replaces the primary one in ecgResult.
        ecgswData?.let { result.ecgResult = it }
        queryResults[DataType.ECGSW] = if (ecgswData != null) QueryStatus.SUCCESS else QueryStatus.FAILED


        // HA580特有功能
        if (WatchManager.getDeviceType() == WatchType.SB_HA580.rawValue) {

            //闭环主数据 hrv-ha580

            val hrvData = run {
                // Reached only when WatchManager.getDeviceType() equals
                // WatchType.SB_HA580.rawValue. On other models neither HRV step runs, hrvList is
                // never set here, and queryResults gets no HRV or HRVSW entry.
                val isFirstSync = !KVUtil.getBoolean(DataType.HRV.firstSyncKey, false)
                val shouldFullSync = forceFullSync || isFirstSync
                try {
                    val dataType = DataType.HRV
                    LogUtil.i("开始查询: ${dataType.displayName}")
                    val range = calculateQueryTimeRangeForType(dataType, shouldFullSync)
                    retryIO(
                            times = dataType.retryTimes(),
                            delayMillis = 5000L,
                            tag = dataType.displayName
                        ) { hrvFirstSyncQuery(range, userId, isFirstSync) }
                        .also { LogUtil.i("${dataType.displayName} 查询完成") }
                } catch (e: Exception) {
                    LogUtil.e("查询失败: ${DataType.HRV.displayName}, 错误: ${e.message}")
                    null
                }
            }
            // hrvList is assigned only inside this device branch.
            hrvData?.let { result.hrvList = it }
            queryResults[DataType.HRV] = if (hrvData != null) QueryStatus.SUCCESS else QueryStatus.FAILED

            //闭环副数据 hrvsw-ha580

            val hrvswData = run {
                val isFirstSync = !KVUtil.getBoolean(DataType.HRVSW.firstSyncKey, false)
                val shouldFullSync = forceFullSync || isFirstSync
                try {
                    val dataType = DataType.HRVSW
                    LogUtil.i("开始查询: ${dataType.displayName}")
                    val range = calculateQueryTimeRangeForType(dataType, shouldFullSync)
                    retryIO(
                            times = dataType.retryTimes(),
                            delayMillis = 5000L,
                            tag = dataType.displayName
                        ) { hrvFirstSyncSWQuery(range, userId, isFirstSync) }
                        .also { LogUtil.i("${dataType.displayName} 查询完成") }
                } catch (e: Exception) {
                    LogUtil.e("查询失败: ${DataType.HRVSW.displayName}, 错误: ${e.message}")
                    null
                }
            }
            hrvswData?.let { result.hrvList = it }
            // Once the branch runs, both HRV keys are present in queryResults, each as SUCCESS or
            // FAILED.
            queryResults[DataType.HRVSW] = if (hrvswData != null) QueryStatus.SUCCESS else QueryStatus.FAILED

        }

        //闭环主数据 sleepbreathe

        val sleepbreatheData = run {
            // The sleep-breathing pair runs on every model, after the HA580 branch whether or not
            // that branch ran.
            val isFirstSync = !KVUtil.getBoolean(DataType.SLEEP_BREATHE.firstSyncKey, false)
            val shouldFullSync = forceFullSync || isFirstSync
            try {
                val dataType = DataType.SLEEP_BREATHE
                LogUtil.i("开始查询: ${dataType.displayName}")
                val range = calculateQueryTimeRangeForType(dataType, shouldFullSync)
                retryIO(
                        times = dataType.retryTimes(),
                        delayMillis = 5000L,
                        tag = dataType.displayName
                    ) { sleepBreatheFirstSyncQuery(range, userId, isFirstSync) }
                    .also { LogUtil.i("${dataType.displayName} 查询完成") }
            } catch (e: Exception) {
                LogUtil.e("查询失败: ${DataType.SLEEP_BREATHE.displayName}, 错误: ${e.message}")
                null
            }
        }
        // sleepBreatheStopResult holds the primary breathing value until the sw step.
        sleepbreatheData?.let { result.sleepBreatheStopResult = it }
        queryResults[DataType.SLEEP_BREATHE] = if (sleepbreatheData != null) QueryStatus.SUCCESS else QueryStatus.FAILED

        //闭环副数据 sleepbreathesw

         val sleepbreatheswData = run {
            val isFirstSync = !KVUtil.getBoolean(DataType.SLEEP_BREATHESW.firstSyncKey, false)
            val shouldFullSync = forceFullSync || isFirstSync
            try {
                val dataType = DataType.SLEEP_BREATHESW
                LogUtil.i("开始查询: ${dataType.displayName}")
                val range = calculateQueryTimeRangeForType(dataType, shouldFullSync)
                retryIO(
                        times = dataType.retryTimes(),
                        delayMillis = 5000L,
                        tag = dataType.displayName
                    ) { sleepBreatheFirstSyncSWQuery(range, userId, isFirstSync) }
                    .also { LogUtil.i("${dataType.displayName} 查询完成") }
            } catch (e: Exception) {
                LogUtil.e("查询失败: ${DataType.SLEEP_BREATHESW.displayName}, 错误: ${e.message}")
                null
            }
        }
        // A non-null sw breathing value replaces sleepBreatheStopResult.
        sleepbreatheswData?.let { result.sleepBreatheStopResult = it }
        queryResults[DataType.SLEEP_BREATHESW] = if (sleepbreatheswData != null) QueryStatus.SUCCESS else QueryStatus.FAILED

        //闭环主数据 pulse

        val pulseData = run {
            val isFirstSync = !KVUtil.getBoolean(DataType.PULSE_WAVE.firstSyncKey, false)
            val shouldFullSync = forceFullSync || isFirstSync
            try {
                val dataType = DataType.PULSE_WAVE
                LogUtil.i("开始查询: ${dataType.displayName}")
                val range = calculateQueryTimeRangeForType(dataType, shouldFullSync)
                retryIO(
                        times = dataType.retryTimes(),
                        delayMillis = 5000L,
                        tag = dataType.displayName
                    ) { syncPulseWaveData(range, userId, isFirstSync) }
                    .also { LogUtil.i("${dataType.displayName} 查询完成") }
            } catch (e: Exception) {
                LogUtil.e("查询失败: ${DataType.PULSE_WAVE.displayName}, 错误: ${e.message}")
                null
            }
        }
        // pulseWaveResult holds the primary pulse-wave value until the sw step below.
        pulseData?.let { result.pulseWaveResult = it }
        queryResults[DataType.PULSE_WAVE] = if (pulseData != null) QueryStatus.SUCCESS else QueryStatus.FAILED


        //闭环副数据 pulsesw

        val pulseswData = run {
            val isFirstSync = !KVUtil.getBoolean(DataType.PULSE_WAVESW.firstSyncKey, false)
            val shouldFullSync = forceFullSync || isFirstSync
            try {
                val dataType = DataType.PULSE_WAVESW
                LogUtil.i("开始查询: ${dataType.displayName}")
                val range = calculateQueryTimeRangeForType(dataType, shouldFullSync)
                retryIO(
                        times = dataType.retryTimes(),
                        delayMillis = 5000L,
                        tag = dataType.displayName
                    ) { syncPulseWaveDataSw(range, userId, isFirstSync) }
                    .also { LogUtil.i("${dataType.displayName} 查询完成") }
            } catch (e: Exception) {
                LogUtil.e("查询失败: ${DataType.PULSE_WAVESW.displayName}, 错误: ${e.message}")
                null
            }
        }
        // This is the last write to pulseWaveResult and the last entry added to queryResults
        // before the tally.
        pulseswData?.let { result.pulseWaveResult = it }
        queryResults[DataType.PULSE_WAVESW] = if (pulseswData != null) QueryStatus.SUCCESS else QueryStatus.FAILED


        // 统计结果
        val successCount = queryResults.values.count { it == QueryStatus.SUCCESS }
        // A single SUCCESS is enough. For example, with 18 attempts of which 17 are FAILED,
        // successCount is 1 and success is true; it is false only when every attempted type
        // failed.
        result.success = successCount > 0
        // Gives the caller the per-type map, so it can tell which types failed even when success
        // is true.
        result.queryResults = queryResults

        // Logged only after every step has run and the tally is stored.
        LogUtil.i("HealthSyncManager: 同步完成 $successCount}")

    } catch (e: Exception) {
        // Reached only for errors outside the per-type blocks, because per-type failures are
        // caught inside their own run blocks.
        LogUtil.e("HealthSyncManager: 同步失败 ${e.message}")
        // Marks the local result as failed.
        result.success = false
        // Keeps the thrown exception on the result.
        result.error = e
        // Rethrowing ends the function without a return, so the caller receives the exception
        // instead of this result.
        throw e
    }

    // Reached only when no exception escaped. By this point success has been set from the tally
    // and queryResults holds every attempted type.
    return result
}
