/*
 * Called as a plain function, reports a capping skip to the ad callback as a failure with code -2.
 */
package com.telriro.premiumhelper

import ads.AdError
import ads.FullScreenCallback

class CappingSkipCallback(
    private val callback: FullScreenCallback?
) : () -> Unit {

    fun onCappingSkip() {
        callback?.onAdFailed(AdError(-2, "CAPPING_SKIP", "CAPPING"))
    }

    override fun invoke() {
        onCappingSkip()
    }
}
