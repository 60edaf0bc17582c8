/*
 * Awaits both deferred flags and returns their results in argument order; it fails as soon as
 * either fails.
 */
package com.telriro.premiumhelper

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll

class InitCompleteAwaitCoroutine(
    private val first: Deferred<Boolean>,
    private val second: Deferred<Boolean>
) {
    suspend fun run(): List<Boolean> {
        return awaitAll(first, second)
    }
}
