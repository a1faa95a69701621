/*
 * Holds login data (token, phone, user id, age and gender) in the private auth_prefs
 * SharedPreferences, with a copy kept in memory. Each getter loads its value from preferences on
 * first read and caches it. Each save method updates the cache at once and writes to disk
 * asynchronously with apply. The preferences open when the object is first touched, which needs
 * SwApplication.instance to be set already, or the !! throws.
 */
package com.health.wearwatch.utils

import android.content.Context
import android.content.SharedPreferences
import com.health.wearwatch.app.SwApplication

object TokenManager {

    private const val KEY_TOKEN = "auth_token"
    private const val KEY_PHONE = "phoneNumber"
    private const val KEY_USERID = "user_id"
    private const val KEY_AGE = "age"
    private const val KEY_GENDER = "gender"

    private val prefs: SharedPreferences = SwApplication.instance!!.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE) // 使用全局ApplicationContext

    var token: String? = null
        private set
        get() {
            if (field == null) {
                field = prefs.getString(KEY_TOKEN, null)
            }
            return field
        }
    var phone: String? = null
        private set
        get() {
            if (field == null) {
                field = prefs.getString(KEY_PHONE, null)
            }
            return field
        }
    var userId: String? = null
        private set
        get() {
            if (field == null) {
                // Unlike token and phone, a missing user id reads as an empty string, not null.
                field = prefs.getString(KEY_USERID, "")
            }
            return field
        }

    // 未加载时为 null，首次读取时从 SharedPreferences 载入
    private var _age: Int? = null
    var age: Int
        get() {
            if (_age == null) {
                // Defaults to 30 when nothing is stored, while gender defaults to 0.
                _age = prefs.getInt(KEY_AGE, 30)
            }
            return _age!!
        }
        private set(value) {
            _age = value
        }

    private var _gender: Int? = null
    var gender: Int
        get() {
            if (_gender == null) {
                _gender = prefs.getInt(KEY_GENDER, 0)
            }
            return _gender!!
        }
        private set(value) {
            _gender = value
        }

    fun saveToken(token: String?) {
        // Passing null clears both the cache and the stored key, so the next read goes back to
        // preferences and finds nothing.
        this.token = token
        prefs.edit().apply {
            if (token == null) remove(KEY_TOKEN)
            else putString(KEY_TOKEN, token)
        }.apply()
    }

    fun savePhone(phone: String?) {
        this.phone = phone
        prefs.edit().apply {
            if (phone == null) remove(KEY_PHONE)
            else putString(KEY_PHONE, phone)
        }.apply()
    }

    fun saveUserId(userId: String?) {
        this.userId = userId
        prefs.edit().apply {
            if (userId == null) remove(KEY_USERID)
            else putString(KEY_USERID, userId)
        }.apply()
    }

    fun saveAge(age: Int) {
        this.age = age
        prefs.edit().apply {
            putInt(KEY_AGE, age)
        }.apply()
    }

    fun saveGender(gender: Int) {
        this.gender = gender
        prefs.edit().apply {
            putInt(KEY_GENDER, gender)
        }.apply()
    }

    fun clearToken() {
        saveToken(null)
    }

    fun clearAll() {
        saveToken(null)
        saveUserId(null)
        savePhone(null)
        // Resetting the backing fields makes age and gender reload on next read, falling back to
        // 30 and 0 once their keys are removed.
        _age = null
        _gender = null
        prefs.edit()
            .remove(KEY_AGE)
            .remove(KEY_GENDER)
            .apply()
    }
}
