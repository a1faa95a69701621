package com.health.wearwatch.model

import com.google.gson.annotations.SerializedName

/**
 * 단순 데이터 전달용 DTO
 */
data class PostNormalData(
    @SerializedName("calorie")
    var calorie: List<Calorie>? = null,
    @SerializedName("capacity")
    var capacity: Int? = null,
    @SerializedName("distance")
    var distance: List<Distance>? = null,
    @SerializedName("endTime")
    var endTime: Long? = null,
    @SerializedName("heartRate")
    var heartRate: List<HeartRate>? = null,
    @SerializedName("silenceHeartRate")
    var silenceHeartRate: List<SilenceHeartRate>? = null,
    @SerializedName("location")
    var location: Location? = null,
    @SerializedName("macAddress")
    var macAddress: String? = null,
    @SerializedName("spo2")
    var spo2: List<Spo2>? = null,
    @SerializedName("startTime")
    var startTime: Long? = null,
    @SerializedName("steps")
    var steps: List<Step>? = null,
    @SerializedName("strength")
    var strength: List<Strength>? = null,
    @SerializedName("stress")
    var stress: List<Stress>? = null,
    @SerializedName("temperature")
    var temperature: List<Temperature>? = null,
    @SerializedName("workout")
    var workout: List<Workout>? = null,
    @SerializedName("activitiesList")
    var activitiesList: List<Activities>? = null,
    @SerializedName("altitudeList")
    var altitudeList: List<Altitude>? = null,
    @SerializedName("deviceType")
    var deviceType: String? = null,
    @SerializedName("bloodPressure")
    var bloodPressure: List<BloodPressureData>? = null,
    @SerializedName("microExamination")
    var microExamination: List<MicroExaminationDTO>? = null,
    @SerializedName("ecg")
    var ecg: List<EcgData>? = null,
    @SerializedName("hrv")
    var hrv: List<HrvData>? = null,
    @SerializedName("sleepBreath")
    var sleepBreath: List<SleepBreathData>? = null,
    @SerializedName("arrhythmia")
    var arrhythmia: List<Arrhythmia>? = null,
    var userId: String = ""
)
