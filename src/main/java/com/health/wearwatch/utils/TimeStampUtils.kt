/*
 * Builds epoch-second boundaries for data queries from the current clock, mostly in the device's
 * default time zone, and formats millisecond stamps as text. Each call reads the clock again, so
 * two calls made around midnight or an hour change can land on different days.
 */
package com.health.wearwatch.utils

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

object TimeStampUtils {

    fun getPostSleepDataTimeStamp(): Long {
        val now = ZonedDateTime.now()
        val hour = now.hour

        // At 09:30 this gives yesterday at 18:00, at 15:00 it gives the current moment, and at
        // 18:00 or later it gives -1, which callers must treat as no valid stamp.
        return when {
            hour < 12 -> {
                // 0点到中午12点，取前一天18点的时间戳
                val yesterday18h = now.minusDays(1)
                    .withHour(18).withMinute(0).withSecond(0).withNano(0)
                yesterday18h.toInstant().epochSecond
            }
            hour in 12..17 -> {
                // 中午12点到18点，取当天当前时间戳
                now.toInstant().epochSecond
            }
            else -> {
                -1L
            }
        }
    }

    fun getSevenDaysAgoSameTimeStamp(): Long {
        // Subtracts calendar days in the local zone, so the clock time stays the same across a
        // daylight-saving change, unlike getSevenDaysAgoTimestamp's fixed 604,800 seconds.
        val sevenDaysAgo = ZonedDateTime.now().minusDays(7)
        return sevenDaysAgo.toInstant().epochSecond
    }

    fun getTwoDaysAgo18hTimeStamp(): Long {
        val twoDaysAgo18h = ZonedDateTime.now().minusDays(2)
            .withHour(18).withMinute(0).withSecond(0).withNano(0)
        return twoDaysAgo18h.toInstant().epochSecond
    }

    fun getOneDaysAgo18hTimeStamp(): Long {
        val oneDaysAgo18h = ZonedDateTime.now().minusDays(1)
            .withHour(18).withMinute(0).withSecond(0).withNano(0)
        return oneDaysAgo18h.toInstant().epochSecond
    }

    /**
     * 将毫秒时间戳转换为 yyyy-MM-dd HH:mm:ss 格式的时间字符串
     * @param millis 毫秒时间戳
     */
    fun formatMillisToDateTime(millis: Long): String {
        val zonedDateTime = ZonedDateTime.ofInstant(
            Instant.ofEpochMilli(millis),
            ZoneId.systemDefault()
        )
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        return formatter.format(zonedDateTime)
    }

    /**
     * 获取时间戳对：指定天数前中午12点 ~ 指定天数前次日中午12点
     *
     * @param days 几天前，0：今天，1：昨天，2：前天
     * @return Pair(起始秒级时间戳, 结束秒级时间戳)
     */
    fun getTwoNoonTimestamps(days: Int): Pair<Long, Long> {
        if (days < 0) {
            throw IllegalArgumentException("输入天数不能为负数，当前输入：" + days)
        }
        // 直接设定UTC时区
        val utcZone = ZoneId.of("UTC")

        // 生成UTC时区的指定天前的中午12点（秒/毫秒均为0），再转UTC时间戳
        val targetDay = LocalDateTime.now(utcZone)
            .minusDays(days.toLong())
            .withHour(12) // 中午12点
            .withMinute(0)
            .withSecond(0)
            .withNano(0)

        // 次日中午12点
        val nextNoon = targetDay.plusDays(1L)

        // Both ends fall on UTC noon whatever the device zone is. With days = 0 the range runs
        // from today 12:00 UTC to tomorrow 12:00 UTC, 86,400 seconds apart, and before 12:00 UTC
        // the start still lies ahead of now.
        val startUtcTs = targetDay.atZone(utcZone).toInstant().epochSecond
        val endUtcTs = nextNoon.atZone(utcZone).toInstant().epochSecond
        return Pair(startUtcTs, endUtcTs)
    }

    fun getYesterday20hTimeStamp(): Long {
        val yesterday20h = ZonedDateTime.now().minusDays(1)
            .withHour(20).withMinute(0).withSecond(0).withNano(0)
        return yesterday20h.toInstant().epochSecond
    }

    fun getToday20hTimeStamp(): Long {
        // Returns today's 20:00 local time whether that moment has already passed or is still
        // ahead.
        val today20h = ZonedDateTime.now()
            .withHour(20)
            .withMinute(0)
            .withSecond(0)
            .withNano(0)
        return today20h.toInstant().epochSecond
    }

    /**
     * 获取7天前的时间戳（秒级）
     *
     * @return 7天前的秒级时间戳
     */
    fun getSevenDaysAgoTimestamp(): Long {
        val currentTimeMillis = System.currentTimeMillis()
        // 7天的毫秒数：7 * 24 * 60 * 60 * 1000
        val sevenDaysInMillis = 7L * 24 * 60 * 60 * 1000
        // The 7L keeps the product in Long: 604,800,000 ms, and the integer division drops the
        // leftover milliseconds.
        return (currentTimeMillis - sevenDaysInMillis) / 1000
    }
}
