package com.telriro.premiumhelper

import com.telriro.ads.ContestManager
import logging.Logger

class ContestDoneCallback(
    private val callback: (() -> Unit)?
) : (ContestManager.ContestResult) -> Unit {

    /**
     * The result is only logged; the callback runs whatever the code says.
     */
    fun onContestDone(result: ContestManager.ContestResult) {
        Logger.debug("On contest done. Code: ${result.getCode()} Message: ${result.getMessage()}")
        callback?.invoke()
    }

    override fun invoke(p1: ContestManager.ContestResult) {
        onContestDone(p1)
    }
}
