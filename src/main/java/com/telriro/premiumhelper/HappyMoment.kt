package com.telriro.premiumhelper

import androidx.appcompat.app.AppCompatActivity

/**
 * A moment the app marks as a good one for an ad: shows the interstitial, and runs the callback
 * whether it shows or not.
 */
class HappyMoment(private val helper: PremiumHelper) {
    fun show(activity: AppCompatActivity, type: Int, callback: (() -> Unit)?) {
        PremiumHelper.getLog(helper).info("Happy moment $type")
        // The type is only logged. Every type leads to the same interstitial, and capping still
        // applies.
        helper.showInterstitialAd(activity, CappingFallbackAdListener(callback))
    }
}
