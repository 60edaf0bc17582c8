package com.telriro.premiumhelper

import android.content.Context
import config.ConfigParam

/**
 * The premium helper's persistent store (timestamps, flags) in one SharedPreferences file.
 */
class Preferences(context: Context) {
    private val prefs = context.getSharedPreferences("premium_helper_data", Context.MODE_PRIVATE)

    /**
     * A missing key reads as 0, which TimeCapping takes as never run.
     */
    fun getLong(key: String): Long = prefs.getLong(key, 0L)

    /**
     * apply() writes to disk in the background. Reads see the new value at once.
     */
    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    /** The stored value of a setting, or its default when none is stored. */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(param: ConfigParam<T>): T = (prefs.all[param.key] ?: param.default) as T
}
