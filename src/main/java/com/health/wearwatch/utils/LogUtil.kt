/*
 * Gates Android logging behind one switch and prefixes each message with the calling class, method
 * and line. Every public v/d/i/w/e overload funnels into printLog, which drops everything until
 * init(true), adds the caller prefix from getCallerInfo, and hands text longer than 4000
 * characters to a splitter that logs it in consecutive chunks at the same level.
 */
package com.health.wearwatch.utils

import android.util.Log

object LogUtil {
    /**
     * Starts false, so every call is dropped until init(true) runs.
     */
    private var isLogEnable = false
    private const val DEFAULT_TAG = "app_log"

    // 单条日志的最大长度，超出则分段打印
    private const val LOG_MAX_LENGTH = 4000

    @Synchronized
    fun init(enable: Boolean) {
        isLogEnable = enable
    }

    fun v(msg: String) {
        printLog(Log.VERBOSE, DEFAULT_TAG, msg)
    }

    fun v(tag: String, msg: String) {
        printLog(Log.VERBOSE, tag, msg)
    }

    fun d(msg: String) {
        printLog(Log.DEBUG, DEFAULT_TAG, msg)
    }

    fun d(tag: String, msg: String) {
        printLog(Log.DEBUG, tag, msg)
    }

    fun i(msg: String) {
        printLog(Log.INFO, DEFAULT_TAG, msg)
    }

    fun i(tag: String, msg: String) {
        printLog(Log.INFO, tag, msg)
    }

    fun w(msg: String) {
        printLog(Log.WARN, DEFAULT_TAG, msg)
    }

    fun w(tag: String, msg: String) {
        printLog(Log.WARN, tag, msg)
    }

    fun w(tag: String, msg: String, throwable: Throwable) {
        // The stack trace is appended to the message, so it gets the caller prefix too and can
        // push the text into the chunked path.
        printLog(Log.WARN, tag, msg + "\n" + Log.getStackTraceString(throwable))
    }

    fun e(msg: String) {
        printLog(Log.ERROR, DEFAULT_TAG, msg)
    }

    fun e(tag: String, msg: String) {
        printLog(Log.ERROR, tag, msg)
    }

    fun e(tag: String, msg: String, throwable: Throwable) {
        printLog(Log.ERROR, tag, msg + "\n" + Log.getStackTraceString(throwable))
    }

    private fun printLog(logLevel: Int, tag: String, msg: String) {
        if (!isLogEnable) return

        // The prefix counts toward the limit: a 3990-character message with a 20-character caller
        // string becomes 4013 characters and is split.
        val content = "[${getCallerInfo()}] $msg"

        if (content.length <= LOG_MAX_LENGTH) {
            // 短内容直接打印
            printSingleLog(logLevel, tag, content)
        } else {
            // 长内容分段打印（不会截断）
            splitAndPrintLog(logLevel, tag, content)
        }
    }

    /**
     * 获取调用者信息（简单类名 + 方法名 + 行号）
     * 例如："MyActivity.onCreate(123)"
     */
    private fun getCallerInfo(): String {
        // If no frame matches, indexOfLast gives -1 and frame 0 is used; an index past the end
        // throws and yields UnknownCaller.
        return try {
            // The caller is the frame after the last LogUtil frame: the runtime's own frames come
            // first, and their number differs (the JVM has one, Android's runtime two).
            val stackTrace = Thread.currentThread().stackTrace
            // (Android only: VMStack.getThreadStackTrace)
            // getStackTrace
            // getCallerInfo
            // printLog
            // public v/d/i/w/e
            // 真正的调用者（目标位置）
            val caller = stackTrace[stackTrace.indexOfLast { it.className == LogUtil::class.java.name } + 1]
            // Nested and lambda classes keep their $ parts, e.g. MyActivity$onCreate$1.
            val className = caller.className.substringAfterLast(".") // 只取简单类名
            val methodName = caller.methodName
            val lineNumber = caller.lineNumber
            "$className.$methodName($lineNumber)"
        } catch (e: Exception) {
            "UnknownCaller"
        }
    }

    /**
     * 打印单条（已确保长度安全）
     */
    private fun printSingleLog(logLevel: Int, tag: String, msg: String) {
        // Any level other than these five falls back to debug.
        when (logLevel) {
            Log.VERBOSE -> Log.v(tag, msg)
            Log.DEBUG -> Log.d(tag, msg)
            Log.INFO -> Log.i(tag, msg)
            Log.WARN -> Log.w(tag, msg)
            Log.ERROR -> Log.e(tag, msg)
            else -> Log.d(tag, msg)
        }
    }

    /**
     * 按固定长度分块打印长消息，避免截断
     */
    private fun splitAndPrintLog(logLevel: Int, tag: String, longMsg: String) {
        var remaining = longMsg

        while (remaining.isNotEmpty()) {
            if (remaining.length <= LOG_MAX_LENGTH) {
                // 最后一段，直接打印
                printSingleLog(logLevel, tag, remaining)
                break
            }

            // Splits by character count, so 9000 characters print as 4000, 4000 and 1000; a line
            // or surrogate pair may be cut at a boundary.
            printSingleLog(logLevel, tag, remaining.substring(0, LOG_MAX_LENGTH))

            remaining = remaining.substring(LOG_MAX_LENGTH)
        }
    }
}
