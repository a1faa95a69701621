package com.health.wearwatch.utils

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * JSON 缓存工具类
 * 用于缓存 JSON 数据到文件系统
 */
object JsonCacheUtil {

    private const val TAG = "JsonCacheUtil"
    private const val CACHE_DIR_NAME = "health_data_cache"

    /**
     * 将 Java 对象转换为 JSON 并保存到文件
     *
     * @param context 上下文
     * @param dataType 数据类型（用于文件命名）
     * @param data 要缓存的数据对象
     * @return 文件路径，失败返回 null
     */
    fun saveJsonToCache(context: Context, dataType: String, data: Any?): String? {
        // Null data returns null without creating the directory or a file, the same result callers
        // get when a write fails.
        if (data == null) {
            Log.w(TAG, "数据为空，不保存")
            return null
        }

        return try {
            // 创建缓存目录
            val cacheDir = File(context.cacheDir, CACHE_DIR_NAME)
            // The mkdirs result is ignored; if the directory cannot be created, writeText below
            // throws and the catch returns null.
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }

            // 生成文件名：类型_时间戳.json
            val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            // Names follow dataType_yyyyMMdd_HHmmss.json, with one-second resolution; a later save
            // of the same dataType within that second gets _1, _2, ... so none replaces another.
            val fileName = "${dataType}_${timestamp}.json"
            var file = File(cacheDir, fileName)
            var n = 1
            while (file.exists()) file = File(cacheDir, "${dataType}_${timestamp}_${n++}.json")

            // 转换为 JSON 并写入文件
            val gson = Gson()
            val jsonString = gson.toJson(data)

            file.writeText(jsonString)

            Log.i(TAG, "✅ JSON 保存成功: ${file.absolutePath}")
            // Integer division: a 1000-byte file logs as 0KB and a 2047-byte file as 1KB.
            Log.i(TAG, "文件大小: ${file.length() / 1024}KB")

            // This absolute path is the value readJsonFromCache expects.
            file.absolutePath
        } catch (e: Exception) {
            Log.e(TAG, "❌ JSON 保存失败: ${e.message}", e)
            null
        }
    }

    /**
     * 保存 JSON 字符串到文件（用于已经是 JSON 字符串的情况）
     *
     * @param context 上下文
     * @param dataType 数据类型
     * @param jsonString JSON 字符串
     * @return 文件路径，失败返回 null
     */
    fun saveJsonStringToCache(context: Context, dataType: String, jsonString: String): String? {
        return try {
            val cacheDir = File(context.cacheDir, CACHE_DIR_NAME)
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }

            val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            // Same naming rule as saveJsonToCache; the string is written as given, with no check
            // that it is valid JSON.
            val fileName = "${dataType}_${timestamp}.json"
            var file = File(cacheDir, fileName)
            var n = 1
            while (file.exists()) file = File(cacheDir, "${dataType}_${timestamp}_${n++}.json")

            file.writeText(jsonString)

            Log.i(TAG, "✅ JSON 保存成功: ${file.absolutePath}")
            Log.i(TAG, "文件大小: ${file.length() / 1024}KB")

            file.absolutePath
        } catch (e: Exception) {
            Log.e(TAG, "❌ JSON 保存失败: ${e.message}", e)
            null
        }
    }

    /**
     * 从缓存文件读取 JSON 字符串
     *
     * @param filePath 文件路径
     * @return JSON 字符串，失败返回 null
     */
    fun readJsonFromCache(filePath: String): String? {
        // Any path is accepted, not only ones inside the cache directory; a missing file and a
        // read error both return null.
        return try {
            val file = File(filePath)
            if (file.exists()) {
                file.readText()
            } else {
                Log.w(TAG, "文件不存在: $filePath")
                null
            }
        } catch (e: Exception) {
            Log.e(TAG, "读取 JSON 失败: ${e.message}", e)
            null
        }
    }

    /**
     * 获取所有缓存文件
     *
     * @param context 上下文
     * @return 缓存文件列表
     */
    fun getAllCacheFiles(context: Context): List<File> {
        val cacheDir = File(context.cacheDir, CACHE_DIR_NAME)
        if (!cacheDir.exists()) {
            return emptyList()
        }
        // listFiles returns null on an I/O error, which is treated as empty. Only direct entries
        // are listed, not the contents of subdirectories.
        return cacheDir.listFiles()?.toList() ?: emptyList()
    }

    /**
     * 清除所有缓存文件
     *
     * @param context 上下文
     * @return 删除的文件数量
     */
    fun clearAllCache(context: Context): Int {
        val cacheDir = File(context.cacheDir, CACHE_DIR_NAME)

        var deletedCount = 0
        if (cacheDir.exists()) {
            // The directory itself is kept. A non-empty subdirectory fails to delete and is not
            // counted.
            cacheDir.listFiles()?.forEach { file ->
                if (file.delete()) {
                    deletedCount++
                }
            }
        }

        Log.i(TAG, "清除缓存: 删除了 $deletedCount 个文件")
        return deletedCount
    }

    /**
     * 清除指定天数之前的缓存
     *
     * @param context 上下文
     * @param days 天数
     * @return 删除的文件数量
     */
    fun clearOldCache(context: Context, days: Int = 7): Int {
        val cacheDir = File(context.cacheDir, CACHE_DIR_NAME)

        var deletedCount = 0
        if (cacheDir.exists()) {
            // With the default 7 days the cutoff is 7 * 86,400,000 = 604,800,000 ms before now. A
            // days value of 0 removes every file last modified before this moment.
            val cutoffTime = System.currentTimeMillis() - (days * 24 * 60 * 60 * 1000L)

            cacheDir.listFiles()?.forEach { file ->
                if (file.lastModified() < cutoffTime) {
                    if (file.delete()) {
                        deletedCount++
                    }
                }
            }
        }

        Log.i(TAG, "清除旧缓存: 删除了 $deletedCount 个文件")
        return deletedCount
    }

    /**
     * 获取缓存目录大小
     *
     * @param context 上下文
     * @return 总大小（字节）
     */
    fun getCacheSize(context: Context): Long {
        val cacheDir = File(context.cacheDir, CACHE_DIR_NAME)
        if (!cacheDir.exists()) {
            return 0
        }

        var totalSize = 0L
        // Sums direct entries only; files inside subdirectories are not counted.
        cacheDir.listFiles()?.forEach { file ->
            totalSize += file.length()
        }

        return totalSize
    }
}
