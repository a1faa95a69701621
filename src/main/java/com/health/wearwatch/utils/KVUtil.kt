/*
 * Wraps the default MMKV instance as a typed key-value store: put picks the typed writer from the
 * value's runtime type, and each getter returns the caller's default when the key is absent.
 */
package com.health.wearwatch.utils

import android.os.Parcelable
import com.tencent.mmkv.MMKV

object KVUtil {

    /**
     * Evaluated when KVUtil is first touched; it cannot be private because the public inline
     * getParcelable reads it from the caller's code.
     */
    var kv = MMKV.defaultMMKV()

    /**
     * Values of any other type, including null and Double, are dropped with no error and no return
     * value.
     */
    fun put(key: String, value: Any?) {
        when (value) {
            is Boolean -> kv.putBoolean(key, value)
            is ByteArray -> kv.putBytes(key, value)
            is Float -> kv.putFloat(key, value)
            is Int -> kv.putInt(key, value)
            is Long -> kv.putLong(key, value)
            is String -> kv.putString(key, value)
            else -> {
            }
        }
    }

    fun getBoolean(key: String, defValue: Boolean = false): Boolean {
        return kv.getBoolean(key, defValue)
    }

    fun getBytes(key: String, defValue: ByteArray? = null): ByteArray? {
        return kv.getBytes(key, defValue)
    }

    fun getFloat(key: String, defValue: Float = 0f): Float {
        return kv.getFloat(key, defValue)
    }

    fun getInt(key: String, defValue: Int = 0): Int {
        return kv.getInt(key, defValue)
    }

    fun getLong(key: String, defValue: Long = 0L): Long {
        return kv.getLong(key, defValue)
    }

    fun getString(key: String, defValue: String? = null): String? {
        return kv.getString(key, defValue)
    }

    fun remove(key: String) = kv.remove(key)

    fun <T : Parcelable> putParcelable(key: String, t: T): Boolean {
        return kv.encode(key, t)
    }

    inline fun <reified T : Parcelable> getParcelable(key: String): T? {
        return kv.decodeParcelable(key, T::class.java)
    }
}
