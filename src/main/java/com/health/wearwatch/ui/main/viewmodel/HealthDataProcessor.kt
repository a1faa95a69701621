/*
 * Turns raw wearable health records into values for display: latest readings with yyyy-MM-dd date
 * strings, level labels, and parallel lists of bar proportions and hex colours. Device beans go
 * through extractByType, which groups data points by type, and getPoints, sumByType and the SpO2,
 * heart-rate and duration helpers all read from that grouping. Other functions take SDK result
 * lists or stored model rows whose times are strings. Those strings go through two-format parsers
 * that return epoch milliseconds, or 0 when neither format matches. No state is shared between
 * calls, and every function builds its own SimpleDateFormat instances, so callers need no set call
 * order.
 */
package com.health.wearwatch.ui.main.viewmodel

import com.health.wearwatch.dqsdk.bean.BloodPressureResult
import com.health.wearwatch.dqsdk.bean.CoreSleepResult
import com.health.wearwatch.dqsdk.bean.DataPoint
import com.health.wearwatch.dqsdk.bean.ECGResult
import com.health.wearwatch.dqsdk.bean.HealthCheckResult
import com.health.wearwatch.dqsdk.bean.HealthDataBean
import com.health.wearwatch.dqsdk.bean.PressDataResult
import com.health.wearwatch.dqsdk.bean.TemperatureResult
import com.health.wearwatch.model.DataBloodOxygen
import com.health.wearwatch.model.DataHeartRate
import com.health.wearwatch.model.DataSleep
import com.health.wearwatch.model.DataStress

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Holds no fields; results depend only on the arguments, plus the system clock for the two
 * one-hour windows.
 */
object HealthDataProcessor {

    // ----------------------- 基础函数 -----------------------
    fun extractByType(bean: HealthDataBean): Map<Int, List<DataPoint>> {
        // A missing value or frame list yields an empty map, and null frames and null points are
        // dropped.
        val frameList = bean.value?.dataFrameList?.filterNotNull() ?: return emptyMap()
        // Points keep frame order, then list order within each frame, and later sorts rely on that
        // order only for ties.
        val pointList = frameList.flatMap { it.dataPointList?.filterNotNull() ?: emptyList() }
        val result = mutableMapOf<Int, MutableList<DataPoint>>()
        pointList.forEach { point ->
            val type = point.dataPointType ?: 0
            // A point with a null type is grouped under key 0 and not dropped.
            result.getOrPut(type) { mutableListOf() }.add(point)
        }
        return result
    }

    fun sumByType(bean: HealthDataBean, type: Int): Int {
        // Null values count as 0, so a type with no points also sums to 0.
        return getPoints(bean, type).sumOf { it?.dataPointValue ?: 0 }
    }

    fun getPoints(bean: HealthDataBean, type: Int): List<DataPoint> {
        // Each call regroups every point of the bean, so a function that calls this twice walks
        // the data twice.
        return extractByType(bean)[type] ?: emptyList()
    }

    fun getDurationInMinutesAndHours(bean: HealthDataBean): Triple<Int, Int, Double> {
        // The summed DURATION value is treated as seconds, and integer division truncates the
        // first two parts. Example: 5400 gives (90, 1, 1.5).
        val time = sumByType(bean, HealthPointType.DURATION)
        return Triple(time / 60, time / 3600, time / 3600.0)
    }

    fun getDetailedPoints(bean: HealthDataBean, type: Int): List<DataPoint> {
        return getPoints(bean, type)
    }

    // ---------------- 血氧相关 ----------------
    fun getLatestSpo2WithTime(bean: HealthDataBean): Pair<Int?, String?> {
        val points = getPoints(bean, HealthPointType.SPO2)
        // A null start time counts as 0, so such a point wins only if no other point has a later
        // time.
        val latestPoint = points.maxByOrNull { it?.dataPointStartTime ?: 0L }
        val value = latestPoint?.dataPointValue
        val timestamp = latestPoint?.dataPointStartTime
        val date = timestamp?.let {
            // The start time is in seconds and is scaled by 1000 for Date. With no SpO2 points,
            // both the value and the date are null.
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(it * 1000))
        }
        return Pair(value, date)
    }

    fun getSpo2ListSortedByTime(bean: HealthDataBean): List<Int> {
        return getPoints(bean, HealthPointType.SPO2)
            .sortedBy { it?.dataPointStartTime ?: 0L }
            .mapNotNull { it?.dataPointValue }
    }

    data class ProgressData(val proportions: FloatArray, val hexColors: Array<String>)

    fun getSpo2ProgressData(bean: HealthDataBean): ProgressData {
        val allPoints = getPoints(bean, HealthPointType.SPO2)
        /**
         * Keeps the 25 newest points, then puts them back in oldest-first order so bars read left
         * to right in time.
         */
        val latest25 = allPoints
            .sortedByDescending { it?.dataPointStartTime ?: 0L }
            .take(25)
            .sortedBy { it?.dataPointStartTime ?: 0L }

        val proportions = FloatArray(latest25.size)
        val colors = Array(latest25.size) { "" }

        latest25.forEachIndexed { idx, point ->
            val value = point?.dataPointValue ?: 0
            // A null value becomes 0, which shows as proportion 0 with the lowest band's colour.
            // Example: 97 gives 0.97 and falls in 95..98.
            proportions[idx] = value / 100f
            // The same bands and colours as the list-based chart: low red, normal green.
            colors[idx] = when (value) {
                in 0..94 -> "#F70A49"
                in 95..98 -> "#56E312"
                else -> "#2CB5E9"
            }
        }
        return ProgressData(proportions, colors)
    }

    // ---------------- 睡眠摘要 ----------------
    fun getSleepStatusSummary(sleepData: CoreSleepResult): SleepStatusSummary {
        // Uses the first minute entry with a non-blank status string. The !! throws if the array
        // or a status checked before the match is null.
        val latestSleepStatus = sleepData.statusInMinuteArr!!.firstOrNull {
            it.status!!.isNotBlank()
        }
        if (latestSleepStatus == null) {
            return SleepStatusSummary(
                IntArray(4),
                FloatArray(4),
                0
            )
        }

        val counts = IntArray(4)
        // Each character is one minute. '1', '3', '2' and '5' fill slots 0 to 3 in that order, and
        // any other character is ignored.
        latestSleepStatus.status?.forEach { ch ->
            when (ch) {
                '1' -> counts[0]++
                '3' -> counts[1]++
                '2' -> counts[2]++
                '5' -> counts[3]++
            }
        }

        val total = counts.sum()
        // Example: counts [60, 30, 10, 0] give ratios [0.6, 0.3, 0.1, 0.0]. A status with no known
        // characters leaves all ratios at 0.
        val ratios = if (total > 0) FloatArray(4) { counts[it] / total.toFloat() }
        else FloatArray(4) { 0f }

        val latestDayStatus = sleepData.statusInDayArr!!.firstOrNull()
        // Both times are taken as milliseconds, so the difference divided by 60000 is whole
        // minutes. A missing day entry or a non-positive time gives 0.
        val duration = if (latestDayStatus != null && latestDayStatus.fallAsleepTime!! > 0L && latestDayStatus.wakeUpTime!! > 0L) {
            ((latestDayStatus.wakeUpTime!! - latestDayStatus.fallAsleepTime!!) / 60000).toInt()
        } else 0

        return SleepStatusSummary(counts, ratios, duration)
    }

    // ---------------- 血压 ----------------
    fun getLatestBloodPressureWithDate(list: List<BloodPressureResult>): Quadruple<Int, Int, Int, String>? {
        // Only records with systolic, diastolic, pulse and time all present can be chosen, which
        // is why the !! calls below hold.
        val latest = list.filter { it?.bpiHp != null && it?.bpiLp != null && it?.bpiPulse != null && it?.timeInfo != null }
            .maxByOrNull { it?.timeInfo ?: 0L } ?: return null
        val timestamp = latest?.timeInfo!!
        // Values above 10^10 are read as milliseconds and smaller ones as seconds. A 10-digit
        // epoch is scaled by 1000, and a 13-digit one is used as is.
        val ms = if (timestamp > 10000000000L) timestamp else timestamp * 1000
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(ms))
        return Quadruple(latest?.bpiHp!!, latest?.bpiLp!!, latest?.bpiPulse!!, date)
    }

    /**
     * Inclusive bounds; isPulseNormal accepts 40 and 180 themselves.
     */
    fun getPulseRange(): Pair<Int, Int> = Pair(40, 180)

    fun isPulseNormal(pulse: Int): Boolean {
        val range = getPulseRange()
        return pulse in range.first..range.second
    }

    // ---------------- 压力 ----------------
    fun getLatest25PressureProgress(list: List<PressDataResult>): PressureProgressData {
        // Only records with a score and an end time remain, so the score!! and endTime!! calls
        // below cannot throw. The 25 kept are newest first and are not re-sorted, so the bars run
        // from newest to oldest.
        val latest25 = list.filter { it?.score != null && it?.endTime != null }
            .sortedByDescending { it?.endTime ?: 0L }
            .take(25)

        // End time is in seconds. An empty list gives an empty date, score -1 and the unknown
        // label.
        val latestTime = if (latest25.isNotEmpty())
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                .format(Date(latest25[0]?.endTime!! * 1000)) else ""

        val latestScore = if (latest25.isNotEmpty()) latest25[0]?.score ?: -1 else -1

        // Bands are inclusive: 1..29, 30..59, 60..89 and 90..100. A score of 0 or above 100 gets
        // the abnormal label.
        val pressureLevel = if (latest25.isNotEmpty()) when (latestScore) {
            in 1..29 -> "放松"
            in 30..59 -> "正常"
            in 60..89 -> "中等"
            in 90..100 -> "偏高"
            else -> "异常"
        } else "未知"

        // A score of 0 gives proportion 0, and out-of-band scores get the grey colour.
        val proportions = FloatArray(latest25.size) { idx -> latest25[idx]?.score!! / 100f }
        val colors = Array<String>(latest25.size) { idx ->
            when (latest25[idx]?.score!!) {
                in 1..29 -> "#56E312"
                in 30..59 -> "#2CB5E9"
                in 60..89 -> "#FEAD13"
                in 90..100 -> "#F70A49"
                else -> "#888888"
            }
        }
        return PressureProgressData(proportions, colors, latestTime, latestScore, pressureLevel)
    }

    // ---------------- 体温 ----------------
    fun getLatestTemperature(result: TemperatureResult): Pair<Double, String>? {
        val list = result.tgmList
        // A null list, an empty list, or no entry with both value and timestamp all return null.
        if (list == null || list.isEmpty()) return null
        val latest = list.filter { it.gmiValue != null && it.gmiTimeStamp != null }
            .maxByOrNull { it.gmiTimeStamp!! } ?: return null
        // The timestamp is passed to Date unscaled, so it is treated as milliseconds.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(latest.gmiTimeStamp!!))
        return Pair(latest.gmiValue!!, date ?: "")
    }

    // ---------------- 健康检测 ----------------
    fun getLatestSuccessNumAndFormattedGenerateTime(healthCheckResult: HealthCheckResult?): Pair<Int?, String?> {
        // Entries without a generate time are dropped, then the rest are sorted newest first.
        val sortedList = healthCheckResult?.healthCheckDatas?.filter { it.generateTime != null }
            ?.sortedByDescending { it.generateTime }
        // The count comes from the newest entry that has one, which can be older than the entry
        // that supplies the date.
        val latestSuccessNum = sortedList?.firstOrNull { it.successNum != null }?.successNum
        val formattedTime = sortedList?.firstOrNull()?.generateTime?.let {
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(it * 1000))
        }
        return Pair(latestSuccessNum, formattedTime)
    }

    // ---------------- 心率 ----------------
    fun getLatestSportHrWithTimeAndHourArray(bean: HealthDataBean): SportHrResult {
        // After this filter, the !! on start time and value cannot throw.
        val points = getPoints(bean, HealthPointType.SPORT_HR).filter { it?.dataPointStartTime != null && it?.dataPointValue != null }
        if (points.isEmpty()) return SportHrResult(null, null, FloatArray(0))

        val latest = points.maxByOrNull { it?.dataPointStartTime!! }!!
        val latestDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            .format(Date(latest?.dataPointStartTime!! * 1000))

        val nowSec = System.currentTimeMillis() / 1000
        val oneHourAgoSec = nowSec - 60 * 60
        // The window is the last hour of wall-clock time, not the last hour of data. If the newest
        // point is older than that, the array is empty even though a latest value is returned.
        val recentPoints = points.filter { it?.dataPointStartTime!! >= oneHourAgoSec }
            .sortedBy { it?.dataPointStartTime }

        val hrArray = recentPoints.map { it?.dataPointValue!!.toFloat() }.toFloatArray()
        return SportHrResult(latest?.dataPointValue, latestDate, hrArray)
    }

    fun getLatestEcgSummary(ecgResult: ECGResult?): LatestEcgResult? {
        // A null result, a null list or an empty list all return null.
        val ecgList = ecgResult?.ecgDataPkgList?.takeIf { it.isNotEmpty() } ?: return null
        // Sorted oldest first, so last() below is the newest record.
        val filtered = ecgList.filter { it?.ecgStartTime != null && it?.ecgArrhyAvgRate != null }
            .sortedBy { it?.ecgStartTime }
        if (filtered.isEmpty()) return null

        val nowSec = System.currentTimeMillis() / 1000
        val oneHourAgoSec = nowSec - 60 * 60
        // Same wall-clock one-hour window as the sport heart-rate function, with the rates kept in
        // time order.
        val recentRates = filtered.filter { it?.ecgStartTime!! >= oneHourAgoSec }
            .map { it?.ecgArrhyAvgRate!!.toFloat() }.toFloatArray()

        val latest = filtered.last()
        return LatestEcgResult(
            formatTimestamp(latest?.ecgStartTime!!),
            latest?.ecgArrhyAvgRate!!,
            recentRates
        )
    }

    /**
     * Takes seconds and scales by 1000 before formatting.
     */
    private fun formatTimestamp(seconds: Long): String {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // The device zone, like the other date strings here.
        format.timeZone = TimeZone.getDefault()
        return format.format(Date(seconds * 1000))
    }


    data class SleepChartData(
        val viewColors: List<String>,
        val viewProportions: List<Float>
    )

    fun parseDurationToMinutes(duration: String): Int {
        var totalMinutes = 0
        /**
         * Digits before 小时 count as hours and digits before 分钟 as minutes. Example: "7小时30分钟"
         * gives 450. Only the first match of each is used, and a string with neither gives 0.
         */
        val hourMatch = Regex("""(\d+)小时""").find(duration)
        hourMatch?.let {
            totalMinutes += (it.groupValues[1].toIntOrNull() ?: 0) * 60
        }
        val minuteMatch = Regex("""(\d+)分钟""").find(duration)
        minuteMatch?.let {
            totalMinutes += (it.groupValues[1].toIntOrNull() ?: 0)
        }
        return totalMinutes
    }

    fun convertSleepDataToChart(dataList: List<DataSleep>): SleepChartData {
        val typeColors = mapOf(
            1 to "#AC92F7",
            2 to "#F7C0A5",
            3 to "#6D34FF",
            4 to "#AFEFF6"
        )

        // A zero total returns empty lists, which also avoids dividing by zero below.
        val totalDuration = dataList.sumOf { it.duration }
        if (totalDuration == 0) {
            return SleepChartData(emptyList(), emptyList())
        }

        // Durations are summed per status, so repeated statuses merge into one segment.
        val typeDurationMap = dataList.groupBy { it.status }
            .mapValues { entry -> entry.value.sumOf { it.duration } }

        val colors = mutableListOf<String>()
        val proportions = mutableListOf<Float>()

        // Segments come out in ascending status order. Statuses without a colour still count in
        // the total, so the proportions can sum below 1. Example: durations 60 for 1, 30 for 2 and
        // 10 for 7 give [0.6, 0.3].
        typeDurationMap.keys.sorted().forEach { type ->
            val duration = typeDurationMap[type] ?: 0
            val proportion = duration.toFloat() / totalDuration

            typeColors[type]?.let { color ->
                colors.add(color)
                proportions.add(proportion)
            }
        }

        return SleepChartData(colors, proportions)
    }

    data class StressProgressData(
        val proportions: List<Float>,
        val hexColors: List<String>,
        val latestTime: String,
        val latestStress: Int,
        val stressLevel: String
    )


    fun getLatest25StressProgress(list: List<DataStress>): StressProgressData {
        val timeFormatFull = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val timeFormatShort = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH", Locale.getDefault())

        /**
         * Rows with empty start times are dropped. Rows that fail to parse sort as 0, so they end
         * up last.
         */
        val filtered = list.filter { it.startTime.isNotEmpty() }
        val latestPoints = filtered.sortedByDescending {
            parseStressTime(timeFormatFull, timeFormatShort, it.startTime)
        }

        val uniquePoints = mutableListOf<DataStress>()
        val uniqueDates = mutableSetOf<String>()
        /**
         * Walks newest first and keeps the first point seen in each calendar hour. Example:
         * readings at 10:05 and 10:40 on one day share a key, so only 10:40 is kept.
         */
        for (point in latestPoints) {
            try {
                val timeStamp = parseStressTime(timeFormatFull, timeFormatShort, point.startTime)
                // Unparseable times give 0 and are skipped here.
                if (timeStamp <= 0) continue
                val hourKey = dateFormat.format(Date(timeStamp))
                if (!uniqueDates.contains(hourKey)) {
                    uniqueDates.add(hourKey)
                    uniquePoints.add(point)
                }
                // At most 24 hourly points are kept.
                if (uniquePoints.size >= 24) break
            } catch (e: Exception) {
                e.printStackTrace()
                continue
            }
        }
        /**
         * Re-sorted oldest first for the bars, while uniquePoints keeps newest-first order for the
         * latest-value lookup.
         */
        val resultPoints = uniquePoints.sortedBy {
            parseStressTime(timeFormatFull, timeFormatShort, it.startTime)
        }

        val proportions = mutableListOf<Float>()
        val hexColors = mutableListOf<String>()
        var latestStress = -1
        var latestTime = ""
        var stressLevel = "未知"

        // uniquePoints is still ordered newest first
        val latestValidPoint = uniquePoints.firstOrNull { it.stress > 0 }
        /**
         * The latest point with stress above 0 sets the label. If no kept point qualifies, the
         * defaults of -1, an empty time and the unknown label remain.
         */
        if (latestValidPoint != null) {
            latestStress = latestValidPoint.stress
            latestTime = latestValidPoint.startTime
            stressLevel = when (latestStress) {
                in 1..29 -> "放松"
                in 30..59 -> "正常"
                in 60..89 -> "中等"
                in 90..100 -> "偏高"
                else -> "异常"
            }
        }

        for (point in resultPoints) {
            val stress = point.stress
            // A zero reading gets a small non-zero proportion and its own grey colour, unlike the
            // pressure chart above, where 0 maps to 0.
            proportions.add(if (stress == 0) 0.01f else stress / 100f)
            hexColors.add(
                when (stress) {
                    0 -> "#E0E0E0"
                    in 1..29 -> "#56E312"
                    in 30..59 -> "#2CB5E9"
                    in 60..89 -> "#FEAD13"
                    in 90..100 -> "#F70A49"
                    else -> "#888888"
                }
            )
        }

        return StressProgressData(
            proportions = proportions,
            hexColors = hexColors,
            latestTime = latestTime,
            latestStress = latestStress,
            stressLevel = stressLevel
        )
    }

    fun parseStressTime(
        fullFormat: SimpleDateFormat,
        shortFormat: SimpleDateFormat,
        timeStr: String
    ): Long {
        // Tries the pattern with seconds first, then the one without. SimpleDateFormat.parse
        // throws when the pattern does not match, and the catches turn that into 0.
        return try {
            fullFormat.parse(timeStr)?.time ?: 0L
        } catch (e: Exception) {
            try {
                shortFormat.parse(timeStr)?.time ?: 0L
            } catch (e2: Exception) {
                0L
            }
        }
    }

    /**
     * recentHourArray holds up to 24 readings, not readings from the last hour.
     */
    data class SportHrListResult(
        val latestValue: Int?,          // 最新心率值
        val latestDate: String?,        // 最新数据时间（yyyy-MM-dd）
        val recentHourArray: List<Float> // 最近24个心率值（时间正序）
    )

    fun getLatestSportHrWithTimeAndHourArray(dataList: List<DataHeartRate>): SportHrListResult {
        val timeFormatFull = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val timeFormatShort = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        val filtered = dataList.filter { it.startTime.isNotEmpty() }
        if (filtered.isEmpty()) {
            return SportHrListResult(null, null, emptyList())
        }

        /**
         * Times are stored in seconds after parsing, and startTime is kept to format the date
         * later.
         */
        data class HrWithTimestamp(val heartRate: Int, val timeStamp: Long, val startTime: String)
        val withTimestamp = filtered.mapNotNull { hr ->
            try {
                val ts = parseHeartRateTime(timeFormatFull, timeFormatShort, hr.startTime)
                // Rows whose time parses to 0 or less are dropped.
                if (ts > 0) HrWithTimestamp(hr.heartRate, ts / 1000, hr.startTime) else null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        if (withTimestamp.isEmpty()) {
            return SportHrListResult(null, null, emptyList())
        }

        /**
         * Safe because withTimestamp was checked for emptiness just above.
         */
        val latestHr = withTimestamp.maxByOrNull { it.timeStamp }!!
        /**
         * Re-parses the original string to format the date. If that fails, it falls back to the
         * first 10 characters, which match yyyy-MM-dd for both accepted patterns.
         */
        val latestDate = try {
            val latestTs = parseHeartRateTime(timeFormatFull, timeFormatShort, latestHr.startTime)
            if (latestTs > 0) dateFormat.format(Date(latestTs))
            else latestHr.startTime.substring(0, 10)
        } catch (e: Exception) {
            latestHr.startTime.substring(0, 10)
        }

        /**
         * Keeps the 24 newest readings in oldest-first order, with no wall-clock window, unlike
         * the bean version.
         */
        val recentHr = withTimestamp
            .sortedByDescending { it.timeStamp }
            .take(24)
            .sortedBy { it.timeStamp }
            .map { it.heartRate.toFloat() }

        return SportHrListResult(latestHr.heartRate, latestDate, recentHr)
    }

    /**
     * Same two-pattern fallback as parseStressTime, returning milliseconds or 0.
     */
    private fun parseHeartRateTime(
        fullFormat: SimpleDateFormat,
        shortFormat: SimpleDateFormat,
        timeStr: String
    ): Long {
        return try {
            fullFormat.parse(timeStr)?.time ?: 0L
        } catch (e: Exception) {
            try {
                shortFormat.parse(timeStr)?.time ?: 0L
            } catch (e2: Exception) {
                0L
            }
        }
    }
    data class Spo2ListProgressData(
        val proportions: List<Float>,
        val hexColors: List<String>
    )

    fun getSpo2ProgressData(dataList: List<DataBloodOxygen>): Spo2ListProgressData {
        val timeFormatFull = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val timeFormatShort = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

        data class Spo2WithTimestamp(val bloodOxygen: Int, val timeStamp: Long)

        /**
         * Rows with an empty or unparseable time are dropped, and the rest carry their time in
         * seconds.
         */
        val filteredPoints = dataList.mapNotNull {
            if (it.startTime.isNotEmpty()) {
                try {
                    val timeStamp = parseSpo2Time(timeFormatFull, timeFormatShort, it.startTime)
                    if (timeStamp > 0) {
                        // 同时保存时间戳和血氧值
                        Spo2WithTimestamp(it.bloodOxygen, timeStamp / 1000) // 转成秒级
                    } else null
                } catch (e: Exception) {
                    null
                }
            } else null
        }

        // 按时间戳排序，取前24条
        val latestPoints = filteredPoints
            .sortedByDescending { it.timeStamp }
            .take(24)
            .sortedBy { it.timeStamp }

        // 生成比例和颜色列表
        val proportions = mutableListOf<Float>()
        val hexColors = mutableListOf<String>()

        for (point in latestPoints) {
            val value = point.bloodOxygen
            // Example: 97 gives 0.97 with the normal colour, 0 gives 0.01 with grey, and 100 falls
            // through to the else colour.
            val proportion = if (value == 0) 0.01f else value / 100f
            proportions.add(proportion)

            val color = when (value) {
                0 -> "#E0E0E0"
                in 1..94 -> "#F70A49" // 低血氧
                in 95..98 -> "#56E312" // 正常
                else -> "#2CB5E9" // 高血氧
            }
            hexColors.add(color)
        }

        return Spo2ListProgressData(proportions, hexColors)
    }

    // 血氧时间解析函数（兼容两种格式）
    private fun parseSpo2Time(fullFormat: SimpleDateFormat, shortFormat: SimpleDateFormat, timeStr: String): Long {
        // Same two-pattern fallback as the other parsers, returning milliseconds or 0.
        return try {
            fullFormat.parse(timeStr)?.time ?: 0L
        } catch (e: Exception) {
            try {
                shortFormat.parse(timeStr)?.time ?: 0L
            } catch (e2: Exception) {
                0L
            }
        }
    }

}
