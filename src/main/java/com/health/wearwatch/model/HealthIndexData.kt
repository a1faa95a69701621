/*
 * Immutable snapshot of a health index screen, combining activity totals, advert entries and one
 * card each for blood oxygen, pressure, heart, micro-examination, sleep, stress and temperature.
 */
package com.health.wearwatch.model

data class HealthIndexData(
    val activeEnergy: Int,
    val activeHour: Int,
    val advertList: List<Advert>,
    val bloodOxygenCard: BloodOxygenCard,
    val bloodPressureCard: BloodPressureCard,
    val exerciseDuration: Int,
    val heartCard: HeartCard,
    val microExaminationCard: MicroExaminationCard,
    val sleepCard: SleepCard,
    val stressCard: StressCard,
    val temperatureCard: TemperatureCard
)
