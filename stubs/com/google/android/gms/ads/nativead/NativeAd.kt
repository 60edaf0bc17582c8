/*
 * Stand-in for the Google Mobile Ads SDK's native ad, which can't be had here: the ad loads at once
 * with placeholder texts, or fails while a test sets failLoads.
 */
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.AdLoadCallback

class NativeAd private constructor() {
    val headline = "Sponsored"
    val body = "Placeholder native ad"
    val callToAction = "Open"

    companion object {
        @JvmField
        @Volatile
        var failLoads = false

        @JvmStatic
        fun load(context: Context, callback: AdLoadCallback<NativeAd>) {
            if (failLoads) callback.onAdFailedToLoad("No fill") else callback.onAdLoaded(NativeAd())
        }
    }
}

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Only stored; the SDK's setNativeAd also tracks impressions.
     */
    var nativeAd: NativeAd? = null
}
