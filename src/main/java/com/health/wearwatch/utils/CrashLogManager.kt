/*
 * Appends timestamped lines to one text file per calendar day under a logs directory, and zips all
 * those files into the cache. init must run first: it picks the directory (the external files dir,
 * or the internal files dir when that is null) and chains an uncaught-exception handler that logs
 * the stack trace before handing the crash on. Before init, log does nothing and the listing
 * methods return empty results.
 */
package com.health.wearwatch.utils

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Writes app log lines and uncaught crashes to one file per day in the app's log directory, and
 * zips them into the cache for sharing.
 */
object CrashLogManager {

    private var logDir: File? = null

    fun init(context: Context) {
        val dir = File(context.getExternalFilesDir(null) ?: context.filesDir, "logs")
        dir.mkdirs()
        logDir = dir
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            log("崩溃 [${thread.name}]: ${android.util.Log.getStackTraceString(throwable)}")
            // The earlier handler is still called after logging, so whatever crash handling was
            // installed before keeps running.
            previous?.uncaughtException(thread, throwable)
        }
    }

    /**
     * Serialises appends from different threads into the same day's file.
     */
    @Synchronized
    fun log(message: String) {
        val dir = logDir ?: return
        val now = Date()
        // Both strings come from the same Date, so a line stamped 23:59:59.999 goes to that day's
        // file, not the next day's.
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now)
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now)
        File(dir, "log_$day.txt").appendText("$time $message\n")
    }

    /**
     * Sorting by name puts the yyyy-MM-dd file names oldest day first; a missing or unlistable
     * directory gives an empty list.
     */
    fun getLogFiles(): List<File> =
        logDir?.listFiles()?.filter { it.isFile }?.sortedBy { it.name } ?: emptyList()

    fun getLogDirectoryPath(): String = logDir?.absolutePath ?: ""

    /**
     * Returns null when there are no log files.
     */
    fun zipLogsToCache(context: Context): File? {
        val files = getLogFiles()
        if (files.isEmpty()) return null
        // Each call overwrites the same logs.zip in the cache directory.
        val zip = File(context.cacheDir, "logs.zip")
        ZipOutputStream(FileOutputStream(zip)).use { out ->
            files.forEach { file ->
                out.putNextEntry(ZipEntry(file.name))
                FileInputStream(file).use { it.copyTo(out) }
                out.closeEntry()
            }
        }
        return zip
    }
}
