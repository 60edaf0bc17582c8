package com.telriro.premiumhelper

import kotlinx.coroutines.delay

class MinSplashTimeoutCoroutine {
    suspend fun run(): Boolean {
        // Fixed minimum of 1500 ms, always returning true.
        delay(1500)
        return true
    }
}
