/*
 * Runs the optional callback when the full-screen ad either shows or fails, so callers continue
 * either way.
 */
package com.telriro.premiumhelper

import ads.AdError
import ads.FullScreenCallback

class CappingFallbackAdListener(
    private val callback: (() -> Unit)?
) : FullScreenCallback() {

    override fun onAdShown() {
        callback?.invoke()
    }

    override fun onAdFailed(adError: AdError) {
        callback?.invoke()
    }
}
