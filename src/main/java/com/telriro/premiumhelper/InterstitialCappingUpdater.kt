/*
 * Records that an interstitial was shown. It logs, updates both capping objects, persists the time
 * only under global capping, and then forwards onAdShown to the optional callback. It can also be
 * passed as an Activity function.
 */
package com.telriro.premiumhelper

import android.app.Activity
import ads.FullScreenCallback
import config.Configuration

class InterstitialCappingUpdater(
    private val helper: PremiumHelper,
    private val callback: FullScreenCallback?
) : (Activity) -> Unit {

    fun updateCappingTime(activity: Activity) {
        PremiumHelper.getLog(helper).info("Update interstitial capping time")
        helper.getInterstitialCapping().update()
        PremiumHelper.getAdCapping(helper).update()
        // With global capping the timestamp is also persisted
        if (helper.getConfiguration().get(Configuration.INTERSTITIAL_CAPPING_TYPE) == Configuration.CappingType.GLOBAL) {
            // Stored as epoch milliseconds from the system clock.
            helper.getPreferences().putLong("interstitial_capping_timestamp", System.currentTimeMillis())
        }
        // Runs last, so the callback sees the capping already updated.
        callback?.onAdShown()
    }

    override fun invoke(activity: Activity) {
        updateCappingTime(activity)
    }
}
