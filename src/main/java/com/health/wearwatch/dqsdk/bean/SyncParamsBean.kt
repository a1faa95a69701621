/*
 * Holds one sync payload for Gson: device type, MAC address, a start and end time, an optional
 * capacity, and one nullable list per health metric, each mapped by @SerializedName to a JSON key
 * equal to its property name. The identifying fields are fixed at construction. The metric lists
 * are vars defaulting to null, so a caller can build the object first and assign only the metrics
 * it has.
 */
package com.health.wearwatch.dqsdk.bean

import com.google.gson.annotations.SerializedName

/**
 * heartRate and silenceHeartRate share the SyncHeartRate element type and differ only by JSON key;
 * under Gson's default settings, lists left null are omitted from the output.
 */
data class SyncParamsBean(
    @SerializedName("deviceType") val deviceType: Int?,
    @SerializedName("macAddress") val macAddress: String?,
    @SerializedName("startTime") val startTime: Long?,
    @SerializedName("endTime") val endTime: Long?,
    @SerializedName("capacity") val capacity: Int? = null,
    @SerializedName("activities") var activities: List<SyncActivity>? = null,
    @SerializedName("altitude") var altitude: List<SyncAltitude>? = null,
    @SerializedName("calorie") var calorie: List<SyncCalorie>? = null,
    @SerializedName("distance") var distance: List<SyncDistance>? = null,
    @SerializedName("heartRate") var heartRate: List<SyncHeartRate>? = null,
    @SerializedName("silenceHeartRate") var silenceHeartRate: List<SyncHeartRate>? = null,
    @SerializedName("hrv") var hrv: List<SyncHrv>? = null,
    @SerializedName("spo2") var spo2: List<SyncSpo2>? = null,
    @SerializedName("steps") var steps: List<SyncStep>? = null,
    @SerializedName("strength") var strength: List<SyncStrength>? = null,
    @SerializedName("stress") var stress: List<SyncStress>? = null,
    @SerializedName("bloodPressure") var bloodPressure: List<SyncBloodPressure>? = null,
    @SerializedName("temperature") var temperature: List<SyncTemperature>? = null,
    @SerializedName("workout") var workout: List<SyncWorkout>? = null,
    @SerializedName("arrhythmia") var arrhythmia: List<SyncArrhythmia>? = null,
    @SerializedName("sleepBreath") var sleepBreath: List<SyncSleepBreath>? = null,
    @SerializedName("microExamination") var microExamination: List<HealthCheckData>? = null,
    @SerializedName("ecg") var ecg: List<SyncECG>? = null,
)
