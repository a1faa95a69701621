/*
 * Keeps one day's step count per user in KVUtil as a date key plus a value key. Reads compare the
 * stored date with today's local date and wipe stale entries, so a count never carries past
 * midnight. Blank user ids are ignored.
 */
package com.health.wearwatch.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TodayStepStore {

    private const val KEY_TODAY_STEPS_DATE_PREFIX = "health_today_steps_date_"
    private const val KEY_TODAY_STEPS_VALUE_PREFIX = "health_today_steps_value_"
    private const val DATE_PATTERN = "yyyy-MM-dd"

    fun save(userId: String, date: String = currentDate(), steps: Int) {
        if (userId.isBlank()) return
        KVUtil.put(dateKey(userId), date)
        // Negative counts are stored as 0, so -5 becomes 0.
        KVUtil.put(stepsKey(userId), steps.coerceAtLeast(0))
    }

    /**
     * 返回当日保存的步数；非当日数据会被清空并返回 0。
     */
    fun getTodaySteps(userId: String): Int {
        if (userId.isBlank()) return 0
        val today = currentDate()
        val storedDate = KVUtil.getString(dateKey(userId), "")
        // A missing date reads as an empty string, so a user with nothing saved also goes through
        // clear and gets 0.
        if (storedDate != today) {
            clear(userId)
            return 0
        }
        return KVUtil.getInt(stepsKey(userId), 0).coerceAtLeast(0)
    }

    fun clear(userId: String) {
        if (userId.isBlank()) return
        KVUtil.remove(dateKey(userId))
        KVUtil.remove(stepsKey(userId))
    }

    fun currentDate(): String {
        return SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(Date())
    }

    fun todayStartSeconds(): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // Returns today's local midnight in epoch seconds.
        return calendar.timeInMillis / 1000
    }

    private fun dateKey(userId: String): String = KEY_TODAY_STEPS_DATE_PREFIX + userId

    private fun stepsKey(userId: String): String = KEY_TODAY_STEPS_VALUE_PREFIX + userId
}
