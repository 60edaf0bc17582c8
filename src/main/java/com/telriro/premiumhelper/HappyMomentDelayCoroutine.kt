/*
 * Waits delayMillis, then shows the helper's happy moment on the activity with the given type and
 * callback.
 */
package com.telriro.premiumhelper

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.delay

class HappyMomentDelayCoroutine(
    private val delayMillis: Int,
    private val helper: PremiumHelper,
    private val activity: AppCompatActivity,
    private val type: Int,
    private val callback: (() -> Unit)?
) {
    suspend fun run() {
        // Suspends without blocking; cancelling the coroutine here skips the show.
        delay(delayMillis.toLong())
        PremiumHelper.getHappyMoment(helper).show(activity, type, callback)
    }
}
