/*
 * Writes one info-level line per ad event under the tag Analytics, holding the ad type and the
 * placement; AdManager passes the showing activity's class name as placement.
 */
package com.telriro.premiumhelper

import android.util.Log
import com.telriro.ads.AdManager.AdType

/** Records ad events in the Android log. */
class Analytics {
    fun onAdShown(type: AdType, placement: String) {
        Log.i(TAG, "ad_shown type=$type placement=$placement")
    }

    fun onAdClick(type: AdType, placement: String) {
        Log.i(TAG, "ad_click type=$type placement=$placement")
    }

    companion object {
        const val TAG = "Analytics"
    }
}
