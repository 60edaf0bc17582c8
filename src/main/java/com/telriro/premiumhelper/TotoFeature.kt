package com.telriro.premiumhelper

import android.content.Context
import billing.AdResult
import toto.TotoServer

/**
 * The remote config and purchase registration service.
 */
class TotoFeature(private val context: Context) {

    /**
     * Any Exception becomes a Failure. A Throwable that is not an Exception still propagates.
     */
    fun getConfig(): AdResult<Map<String, String>> = try {
        AdResult.Success(TotoServer.fetchConfig())
    } catch (e: Exception) {
        AdResult.Failure(e)
    }

    /** Registers this installation's purchase with the server. */
    fun scheduleRegister() {
        TotoServer.register(context.packageName)
    }
}
