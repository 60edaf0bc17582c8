package com.telriro.ads.config

import android.app.Activity

/** A banner's size in dp. */
class PHAdSize(val width: Int, val height: Int) {

    enum class SizeType { BANNER, ADAPTIVE }

    companion object {
        /** As wide as the screen, heightDp high. */
        @JvmStatic
        fun adaptiveBanner(activity: Activity, heightDp: Int): PHAdSize {
            val metrics = activity.resources.displayMetrics
            // Pixels to dp: 1080 px at density 2.625 gives 411 dp, truncated.
            return PHAdSize((metrics.widthPixels / metrics.density).toInt(), heightDp)
        }
    }
}
