/*
 * Suspends until the helper's init-complete flow holds true, then returns true.
 */
package com.telriro.premiumhelper

import kotlinx.coroutines.flow.first

class InitActionsCoroutine(
    private val helper: PremiumHelper
) {
    suspend fun run(): Boolean {
        // Suspends until the init flag becomes true
        if (!PremiumHelper.getInitCompleteFlow(helper).value) {
            // Checking value first skips collecting when init has already finished.
            PremiumHelper.getInitCompleteFlow(helper).first { it }
        }
        return true
    }
}
