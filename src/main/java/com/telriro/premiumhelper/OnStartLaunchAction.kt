/*
 * Invoking it launches billing's onStart in GlobalScope and returns at once; the coroutine is not
 * tied to any lifecycle.
 */
package com.telriro.premiumhelper

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OnStartLaunchAction(
    private val helper: PremiumHelper
) : () -> Unit {

    fun launchOnStart() {
        GlobalScope.launch {
            helper.getBilling().onStart()
        }
    }

    override fun invoke() {
        launchOnStart()
    }
}
