package com.mirevio.whewearn.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value store, on Android's SharedPreferences. Booleans are kept as booleans, every
 * other value as its text, so each key reads back as a String, and a key never stored as "".
 */
object MKUtils {
    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        preferences = context.getSharedPreferences("whewearn", Context.MODE_PRIVATE)
    }

    fun encode(key: String, value: Any?) {
        val editor = preferences.edit()
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    fun decodeString(key: String): String {
        return preferences.all[key]?.toString() ?: ""
    }

    /** Null when nothing (or no number) is stored under the key. */
    fun decodeLong(key: String): Long? {
        return decodeString(key).toLongOrNull()
    }

    fun decodeBool(key: String): Boolean {
        return preferences.all[key] == true
    }
}
