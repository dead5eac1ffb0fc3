/*
 * Reads and writes single values in the "bug_android" preferences file, picking the typed getter
 * or setter from the runtime type of the default or the value.
 */
package com.dalralia.tici.utils

import android.content.Context

/**
 * 应用的简单键值存储，按默认值的类型读写
 */
object BugSharedPreference {

    /**
     * A getter, so the preferences are fetched again on each access.
     */
    private val preferences get() = appContext.getSharedPreferences("bug_android", Context.MODE_PRIVATE)

    /**
     * For example, a default of 3 reads an Int; a Double default falls to the string branch and
     * returns a String.
     */
    fun getAValue(key: String, default: Any): Any = when (default) {
        is Boolean -> preferences.getBoolean(key, default)
        is Int -> preferences.getInt(key, default)
        is Long -> preferences.getLong(key, default)
        is Float -> preferences.getFloat(key, default)
        else -> preferences.getString(key, default.toString())!!
    }

    fun putAValue(key: String, value: Any) {
        val editor = preferences.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply() saves in the background and does not report failures.
        editor.apply()
    }
}
