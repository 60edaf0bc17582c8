/*
 * Adapts a plain callback to the function ConsentManager.requestConsent expects: invoke logs the
 * result's code and message, then runs the callback when one was given.
 */
package com.telriro.premiumhelper

import com.telriro.ads.ConsentManager
import logging.Logger

class ConsentDoneCallback(
    private val callback: (() -> Unit)?
) : (ConsentManager.ConsentResult) -> Unit {

    fun onConsentDone(result: ConsentManager.ConsentResult) {
        Logger.debug("On consent done. Code: ${result.getCode()} Message: ${result.getMessage()}")
        callback?.invoke()
    }

    override fun invoke(result: ConsentManager.ConsentResult) {
        onConsentDone(result)
    }
}
