package com.telriro.premiumhelper.log

import android.util.Log

/**
 * The premium helper's logger: every message goes to the Android log under one tag.
 */
open class TimberLogger(private val tag: String) {
    fun debug(message: String) {
        Log.d(tag, message)
    }

    fun info(message: String) {
        Log.i(tag, message)
    }

    fun error(message: String) {
        Log.e(tag, message)
    }

    /**
     * This logs text only. e(Throwable) also logs the stack trace.
     */
    fun e(message: String) = error(message)

    fun e(error: Throwable) {
        Log.e(tag, error.message, error)
    }
}
