/*
 * Stand-in for Google's User Messaging Platform, which can't be had here. No consent form can be
 * shown: the update answers at once with the stored status, NOT_REQUIRED unless a test sets it.
 */
package com.google.android.ump

import android.app.Activity
import android.content.Context
import java.util.WeakHashMap

class ConsentInformation private constructor() {

    object ConsentStatus {
        const val NOT_REQUIRED = 1
        const val REQUIRED = 2
        const val OBTAINED = 3
    }

    @Volatile
    var consentStatus = ConsentStatus.NOT_REQUIRED

    /**
     * Never fails; UMP's update also has a failure callback.
     */
    fun requestConsentInfoUpdate(activity: Activity, onUpdated: Runnable) {
        onUpdated.run()
    }

    companion object {
        private val instances = WeakHashMap<Context, ConsentInformation>()

        @JvmStatic
        fun getInstance(context: Context): ConsentInformation =
            synchronized(instances) { instances.getOrPut(context.applicationContext) { ConsentInformation() } }
    }
}
