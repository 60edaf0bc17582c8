/*
 * Stand-in for the Google Mobile Ads SDK's interstitial, which can't be had here: it loads at once,
 * or fails while a test sets failLoads, and "shows" without a screen by reporting itself shown.
 */
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback

class InterstitialAd private constructor() {

    fun show(activity: Activity, onShown: () -> Unit) {
        // onShown runs before show returns, unlike the SDK.
        onShown()
    }

    companion object {
        @JvmField
        @Volatile
        var failLoads = false

        @JvmStatic
        fun load(context: Context, callback: AdLoadCallback<InterstitialAd>) {
            if (failLoads) callback.onAdFailedToLoad("No fill") else callback.onAdLoaded(InterstitialAd())
        }
    }
}
