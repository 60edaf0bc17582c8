/*
 * Stand-in for the Google Mobile Ads SDK's banner, which can't be had here: the banner loads at
 * once and shows a placeholder ("Ad") instead of an ad from the network.
 */
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

abstract class AdLoadCallback<T> {
    abstract fun onAdLoaded(ad: T)

    abstract fun onAdFailedToLoad(error: String)
}

class AdView(context: Context) : FrameLayout(context) {
    var isPaused = false
        private set
    var isDestroyed = false
        private set

    /**
     * Loads without the ad size and unit id the SDK requires.
     */
    fun loadAd(callback: AdLoadCallback<AdView>) {
        setBackgroundColor(Color.rgb(0x42, 0x42, 0x42))
        addView(TextView(context).apply {
            text = "Ad"
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        callback.onAdLoaded(this)
    }

    fun pause() {
        isPaused = true
    }

    fun resume() {
        isPaused = false
    }

    fun destroy() {
        isDestroyed = true
        removeAllViews()
    }
}
