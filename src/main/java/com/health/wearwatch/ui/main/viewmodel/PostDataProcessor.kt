/*
 * Converts result beans from the wearable SDK into the upload models PostNormalData and
 * PostSleepData. Every builder except buildPostSleepData takes an optional existing
 * PostNormalData, appends its converted records to the matching list field and returns that same
 * instance; with no existing object it makes a fresh one. Because of this, calls can be chained to
 * gather several kinds of readings into one object. Records missing a required field, including a
 * timestamp that toIntSafe leaves null, are dropped one by one, and the rest of the batch is still
 * kept. buildPostSleepData instead builds a new PostSleepData on each call and turns per-minute
 * status strings into timed segments.
 */
package com.health.wearwatch.ui.main.viewmodel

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
import com.health.wearwatch.model.Activities
import com.health.wearwatch.model.Altitude
import com.health.wearwatch.model.Arrhythmia
import com.health.wearwatch.model.BloodPressureData
import com.health.wearwatch.model.Calorie
import com.health.wearwatch.model.Distance
import com.health.wearwatch.model.EcgData
import com.health.wearwatch.model.HeartRate
import com.health.wearwatch.model.HrvData
import com.health.wearwatch.model.MicroExaminationDTO
import com.health.wearwatch.model.PostNormalData
import com.health.wearwatch.model.PostSleepData
import com.health.wearwatch.model.SilenceHeartRate
import com.health.wearwatch.model.SleepBreathData
import com.health.wearwatch.model.SleepDataDetail
import com.health.wearwatch.model.Spo2
import com.health.wearwatch.model.StatusInDay
import com.health.wearwatch.model.Step
import com.health.wearwatch.model.Strength
import com.health.wearwatch.model.Stress
import com.health.wearwatch.model.Temperature
import com.health.wearwatch.utils.toIntSafe
import kotlin.math.roundToInt

/**
 * Holds no state of its own; the only state carried between calls is the PostNormalData passed in
 * as existing.
 */
object PostDataProcessor {
    /**
     * Handles the generic point stream, where one bean list carries several measurement kinds told
     * apart by dataPointType.
     */
    fun buildPostNormalData(
        healthDataList: List<HealthDataBean>,
        existing: PostNormalData? = null
    ): PostNormalData {
        val result = existing ?: PostNormalData()

        // Flattens value, then dataFrameList, then dataPointList into one list in input order,
        // treating any null level as empty.
        val allDataPoints = healthDataList.flatMap { healthData ->
            healthData.value?.dataFrameList?.filterNotNull()?.flatMap { dataFrame ->
                dataFrame.dataPointList?.filterNotNull() ?: emptyList()
            } ?: emptyList()
        }.filter {
            // A point needs a type, a value and a start time to be kept; a point missing any of
            // them is dropped.
            it.dataPointType != null && it.dataPointValue != null && it.dataPointStartTime != null
        }

        // With no usable points at all, the function returns without touching any field, so null
        // fields stay null.
        if (allDataPoints.isNotEmpty()) {
            // The non-null assertion cannot throw, because the filter above removed points with a
            // null type.
            val dataByType = allDataPoints.groupBy { it.dataPointType!! }

            // Once any point exists, all nine fields below are reassigned. A field that was null
            // therefore becomes an empty list even when no point of its type arrived. Point types
            // that match none of the nine keys are ignored.
            result.steps = (result.steps.orEmpty()) + (dataByType[PostPointType.STEP]?.map {
                // The start time is already known to be non-null here, so this ?. never produces
                // null.
                Step(it.dataPointValue, it.dataPointStartTime?.toInt())
            }.orEmpty())

            result.calorie = (result.calorie.orEmpty()) + (dataByType[PostPointType.CALORIE]?.map {
                Calorie(it.dataPointValue, it.dataPointStartTime?.toInt())
            }.orEmpty())

            result.distance = (result.distance.orEmpty()) + (dataByType[PostPointType.DISTANCE]?.map {
                Distance(it.dataPointValue, it.dataPointStartTime?.toInt())
            }.orEmpty())

            result.activitiesList =
                (result.activitiesList.orEmpty()) + (dataByType[PostPointType.DURATION]?.map {
                    Activities(
                        it.dataPointValue,
                        it.dataPointStartTime?.toInt()
                    )
                }.orEmpty())

            result.altitudeList =
                (result.altitudeList.orEmpty()) + (dataByType[PostPointType.ALTITUDE]?.map {
                    Altitude(
                        it.dataPointValue,
                        it.dataPointStartTime?.toInt()
                    )
                }.orEmpty())

            result.silenceHeartRate =
                (result.silenceHeartRate.orEmpty()) + (dataByType[PostPointType.REST_HR]?.map {
                    SilenceHeartRate(
                        it.dataPointValue,
                        it.dataPointStartTime?.toInt()
                    )
                }
                    .orEmpty())

            result.heartRate = (result.heartRate.orEmpty()) + (dataByType[PostPointType.SPORT_HR]?.map {
                HeartRate(
                    it.dataPointValue,
                    it.dataPointStartTime?.toInt()
                )
            }.orEmpty())

            result.spo2 = (result.spo2.orEmpty()) + (dataByType[PostPointType.SPO2]?.map {
                Spo2(it.dataPointValue, it.dataPointStartTime?.toInt())
            }.orEmpty())

            result.strength = (result.strength.orEmpty()) + (dataByType[PostPointType.EXERCISE_INTENSITY]?.map {
                Strength(it.dataPointValue, it.dataPointStartTime?.toInt())
            }.orEmpty())
        }

        return result
    }

    fun buildPostPressure(
        pressureList: List<PressDataResult>,
        existing: PostNormalData? = null
    ): PostNormalData {
        val result = existing ?: PostNormalData()

        if (pressureList.isNotEmpty()) {
            // An empty input list leaves stress untouched. Otherwise the list is extended, and a
            // null stress field becomes the new records alone.
            result.stress = (result.stress.orEmpty()) + pressureList.mapNotNull { stressData ->
                val score = stressData.score ?: return@mapNotNull null
                // A stress record needs both a score and a start time that converts; either one
                // missing drops the record.
                val startTime = stressData.startTime.toIntSafe() ?: return@mapNotNull null

                // The end time is optional and is passed on as-is, even when its conversion gives
                // null.
                Stress(
                    data = score,
                    endTimeStamp = stressData.endTime.toIntSafe(),
                    startTimeStamp = startTime
                )
            }
        }

        return result
    }

    fun buildPostBloodPressure(
        bpList: List<BloodPressureResult>,
        existing: PostNormalData? = null
    ): PostNormalData {
        val result = existing ?: PostNormalData()

        if (bpList.isNotEmpty()) {
            // Systolic (bpiHp), diastolic (bpiLp), pulse and timestamp are all required; if any
            // one is missing, that reading is skipped.
            result.bloodPressure = (result.bloodPressure.orEmpty()) + bpList.mapNotNull { bpData ->
                val systolic = bpData.bpiHp ?: return@mapNotNull null
                val diastolic = bpData.bpiLp ?: return@mapNotNull null
                val pulse = bpData.bpiPulse ?: return@mapNotNull null
                val timestamp = bpData.timeInfo?.toIntSafe() ?: return@mapNotNull null

                BloodPressureData(
                    hp = systolic,
                    lp = diastolic,
                    pulse = pulse,
                    timeStamp = timestamp
                )
            }
        }

        return result
    }

    fun buildPostTemperature(
        tempResult: TemperatureResult,
        existing: PostNormalData? = null
    ): PostNormalData {
        val result = existing ?: PostNormalData()

        // A null tgmList leaves temperature untouched, but an empty one still turns a null field
        // into an empty list.
        tempResult.tgmList?.let { tgmList ->
            result.temperature = (result.temperature.orEmpty()) + tgmList.mapNotNull { temp ->
                val timestamp = temp.gmiTimeStamp?.toIntSafe() ?: return@mapNotNull null

                // Only the timestamp is required. A missing value is kept as a record with null
                // data, and skin temperature is never filled.
                Temperature(
                    data = temp.gmiValue?.times(10)?.toInt(),
                    skinTempera = null,
                    timeStamp = timestamp
                )
            }
        }

        return result
    }

    fun buildPostMicroExamination(
        result: HealthCheckResult,
        existing: PostNormalData? = null
    ): PostNormalData {
        val postNormalData = existing ?: PostNormalData()

        // A null healthCheckDatas makes the function return the object unchanged, without creating
        // or extending the list.
        val microExaminationList = result.healthCheckDatas?.mapNotNull { healthCheckData ->
            val generateTime = healthCheckData.generateTime.toIntSafe() ?: return@mapNotNull null

            MicroExaminationDTO(
                abnormalNum = healthCheckData.abnormalNum ?: 0,
                afAtrialCount = healthCheckData.afAtrialCount ?: 0,
                afPremCount = healthCheckData.afPremCount ?: 0,
                arrhythmiaAbnormalFlag = healthCheckData.arrhythmiaAbnormalFlag ?: 0,
                arrhythmiaTotal = healthCheckData.arrhythmiaTotal ?: 0,
                atrialCount = healthCheckData.atrialCount ?: 0,
                averageHeartRate = healthCheckData.averageHeartRate ?: 0,
                bloodOxygen = healthCheckData.bloodOxygen ?: 0,
                bloodOxygenAbnormalFlag = healthCheckData.bloodOxygenAbnormalFlag ?: 0,
                bloodPressureAbnormalFlag = healthCheckData.bloodPressureAbnormalFlag ?: 0,
                bloodPressureSource = healthCheckData.bloodPressureSource ?: 0,
                bloodPressureTimestamp = healthCheckData.bloodPressureTimestamp.toIntSafe() ?: 0,
                bodyTemperature = healthCheckData.bodyTemperature ?: 0,
                bpheartRate = healthCheckData.bpheartRate ?: 0,
                diastolicPressure = healthCheckData.diastolicPressure ?: 0,
                generateTime = generateTime,
                heartAbnormalFlag = healthCheckData.heartAbnormalFlag ?: 0,
                heartEndTime = healthCheckData.heartEndTime.toIntSafe() ?: 0,
                heartFailReason = healthCheckData.heartFailReason ?: 0,
                heartRateAbnormalFlag = healthCheckData.heartRateAbnormalFlag ?: 0,
                heartResult = healthCheckData.heartResult ?: 0,
                heartType = healthCheckData.heartType ?: 0,
                jsonData = healthCheckData.jsonData ?: "",
                premCount = healthCheckData.premCount ?: 0,
                pressure = healthCheckData.pressure ?: 0,
                pressureAbnormalFlag = healthCheckData.pressureAbnormalFlag ?: 0,
                pulseWaveVelocity = healthCheckData.pulseWaveVelocity ?: 0,
                ruleCount = healthCheckData.ruleCount ?: 0,
                skinTemperature = healthCheckData.skinTemperature ?: 0,
                sleepApneaAbnormalFlag = healthCheckData.sleepApneaAbnormalFlag ?: 0,
                sleepApneaGrade = healthCheckData.sleepApneaGrade ?: 0,
                sleepApnearFailReason = healthCheckData.sleepApnearFailReason ?: 0,
                sleepApnearTimestamp = healthCheckData.sleepApnearTimestamp.toIntSafe() ?: 0,
                successNum = healthCheckData.successNum ?: 0,
                systolicPressure = healthCheckData.systolicPressure ?: 0,
                temperatureAbnormalFlag = healthCheckData.temperatureAbnormalFlag ?: 0,
                totalNum = healthCheckData.totalNum ?: 0,
                vascularAbnormalFlag = healthCheckData.vascularAbnormalFlag ?: 0,
                vascularAge = healthCheckData.vascularAge ?: 0,
                vascularFailReason = healthCheckData.vascularFailReason ?: 0,
                vascularHeartRate = healthCheckData.vascularHeartRate ?: 0,
                vascularResult = healthCheckData.vascularResult ?: 0,
                vascularRisk = healthCheckData.vascularRisk ?: 0,
                vascularStartTime = healthCheckData.vascularStartTime.toIntSafe() ?: 0,
                vascularType = healthCheckData.vascularType ?: 0
            )
        } ?: return postNormalData

        // Appends to any earlier micro-examination records instead of replacing them.
        postNormalData.microExamination =
            (postNormalData.microExamination ?: emptyList()) + microExaminationList
        return postNormalData
    }

    fun buildPostECG(
        result: ECGResult,
        existing: PostNormalData? = null
    ): PostNormalData {
        val postNormalData = existing ?: PostNormalData()

        // A null package list leaves ecg untouched.
        result.ecgDataPkgList?.let { ecgDataPkgList ->
            postNormalData.ecg = (postNormalData.ecg.orEmpty()) + ecgDataPkgList.mapNotNull { ecgData ->
                val startTime = ecgData.ecgStartTime.toIntSafe() ?: return@mapNotNull null
                val endTime = ecgData.ecgEndTime.toIntSafe() ?: return@mapNotNull null
                val avgHeartRate = ecgData.ecgArrhyAvgRate ?: return@mapNotNull null
                val dataCount = ecgData.ecgDataPointsCount ?: return@mapNotNull null
                val rawData = ecgData.ecgDataPoints ?: return@mapNotNull null

                EcgData(
                    arrhyType = ecgData.ecgArrhyType?.toIntSafe() ?: 0,
                    avgRate = avgHeartRate,
                    pointsCount = dataCount,
                    userSymptom = ecgData.ecgUserSymptom?.toIntSafe() ?: 0,
                    startTime = startTime,
                    endTime = endTime,
                    points = rawData.map { (it * 10).toInt() }
                )
            }
        }

        return postNormalData
    }

    fun buildPostHRV(
        hrvList: List<HRVResult>,
        existing: PostNormalData? = null
    ): PostNormalData {
        val result = existing ?: PostNormalData()

        if (hrvList.isNotEmpty()) {
            // An empty input list leaves hrv untouched.
            result.hrv = (result.hrv.orEmpty()) + hrvList.mapNotNull { hrvData ->
                val timestamp = hrvData.hrvTime.toIntSafe() ?: return@mapNotNull null
                // hrvTotal is taken as the value to store, and a record without it is dropped.
                val avgValue = hrvData.hrvTotal ?: return@mapNotNull null

                HrvData(
                    data = avgValue.roundToInt(),
                    timeStamp = timestamp
                )
            }
        }

        return result
    }

    fun buildPostSleepBreath(
        result: CoreSleepBreatheStopResult,
        existing: PostNormalData? = null
    ): PostNormalData {
        val postNormalData = existing ?: PostNormalData()

        // Null entries are filtered out before mapping, and a null dataList leaves sleepBreath
        // untouched.
        result.dataList?.filterNotNull()?.let { sleepBreathList ->
            postNormalData.sleepBreath =
                (postNormalData.sleepBreath.orEmpty()) + sleepBreathList.mapNotNull { sleepBreath ->
                    val timestamp = sleepBreath.generateTime.toIntSafe() ?: return@mapNotNull null
                    // The AHI value is rounded to the nearest whole number when it is stored as
                    // ahi.
                    val measureAhi = sleepBreath.measureAhi?.toDouble() ?: return@mapNotNull null
                    // A record without a risk level is dropped even if its AHI is present.
                    val riskLevel = sleepBreath.riskLevel ?: return@mapNotNull null

                    // riskLevel is stored as the result, and the rounded AHI as ahi.
                    SleepBreathData(
                        timeStamp = timestamp,
                        result = riskLevel,
                        ahi = measureAhi.roundToInt()
                    )
                }
        }

        return postNormalData
    }

    fun buildPostArrhythmia(
        result: PulseWaveDataResult,
        existing: PostNormalData? = null
    ): PostNormalData {
        val postNormalData = existing ?: PostNormalData()

        // Null entries are filtered out, and a null dataList leaves arrhythmia untouched.
        result.dataList?.filterNotNull()?.let { arrhythmiaList ->
            postNormalData.arrhythmia =
                (postNormalData.arrhythmia.orEmpty()) + arrhythmiaList.mapNotNull { arrhythmia ->
                    val timestamp = arrhythmia.measureTime.toIntSafe() ?: return@mapNotNull null
                    // Both the measure time and the result are needed to keep a reading.
                    val measureResult = arrhythmia.measureResult ?: return@mapNotNull null

                    Arrhythmia(
                        timeStamp = timestamp,
                        result = measureResult
                    )
                }
        }

        return postNormalData
    }

    /**
     * Unlike the other builders, this one takes no existing object; each call returns a new
     * PostSleepData built only from coreResult and the three identity strings.
     */
    fun buildPostSleepData(
        coreResult: CoreSleepResult,
        macAddress: String,
        deviceType: String,
        userId: String
    ): PostSleepData {
        // Null day entries are skipped and a null array gives an empty list. Each time is divided
        // by 1000 using the division of its own type, so 90000 becomes 90.
        val statusInDay = coreResult.statusInDayArr?.filterNotNull()?.map { sleepDay ->
            StatusInDay(
                fallAsleepTime = sleepDay.fallAsleepTime?.div(1000),
                goBedTime = sleepDay.goBedTime?.div(1000),
                sleepEfficiency = sleepDay.sleepEfficiency,
                sleepScore = sleepDay.sleepScore,
                wakeUpTime = sleepDay.wakeUpTime?.div(1000)
            )
        } ?: emptyList()

        // Collects the segments for all status strings together.
        val statusInMinute = mutableListOf<SleepDataDetail>()
        // Entries with no or an empty status string add no segments. All entries feed one flat
        // list in input order.
        coreResult.statusInMinuteArr?.forEach { sleepMinuteArr ->
            val statusString = sleepMinuteArr.status?.takeIf { it.isNotEmpty() } ?: return@forEach
            // The start is scaled the same way as the daily times, and a missing start falls back
            // to 0.
            var startTime = sleepMinuteArr.startTime?.div(1000) ?: 0L
            // The sentinel is four characters long, while each status character converts to a
            // one-character string, so the two can never match. The sentinel therefore only marks
            // that no character has been read yet.
            var lastType = "-111"
            var duration = 0L

            // Each character is one minute; runs of the same status become one segment.
            statusString.forEachIndexed { _, c ->
                if (lastType == "-111") {
                    // The first character opens the first run without emitting anything.
                    lastType = c.toString()
                } else if (lastType != c.toString()) {
                    // A change of status closes the previous run, using its start and its
                    // accumulated duration.
                    statusInMinute.add(
                        SleepDataDetail(
                            recordTime = startTime,
                            sleepTime = duration,
                            type = lastType
                        )
                    )
                    lastType = c.toString()
                    // The next run starts exactly where the closed one ended, so the segments of
                    // one string are back to back with no gaps.
                    startTime += duration
                    duration = 0
                }
                // Sixty is added after the change check, so the current character counts toward
                // the run it belongs to. For example, "AAB" starting at 1000 yields (1000, 120,
                // "A") and then (1120, 60, "B").
                duration += 60
            }

            // The last run is never closed inside the loop, so it is flushed here. Since empty
            // strings were skipped earlier, every processed string yields at least one segment.
            statusInMinute.add(
                SleepDataDetail(
                    recordTime = startTime,
                    sleepTime = duration,
                    type = lastType
                )
            )
        }

        // The segment list is passed on as the same mutable instance that was built above.
        return PostSleepData(
            deviceType = deviceType,
            macAddress = macAddress,
            sleepDataDetails = statusInMinute,
            statusInDays = statusInDay,
            userId = userId
        )
    }
}
