package com.telriro.premiumhelper

/**
 * Lets an action run at most once per interval. lastTime is when it last ran (0: never).
 */
class TimeCapping(private val intervalMillis: Long, private var lastTime: Long = 0L) {

    /**
     * Example: interval 30 000 and last run 20 000 ms ago gives 10 000 ms more of capping. A clock
     * set back keeps it capped longer.
     */
    fun isCapped(): Boolean = System.currentTimeMillis() - lastTime < intervalMillis

    /** Starts a new interval from now. */
    fun update() {
        lastTime = System.currentTimeMillis()
    }

    /** Runs block when the interval has run out, else onCapped. */
    inline fun runWithCapping(block: () -> Unit, onCapped: () -> Unit = {}) {
        // Neither branch calls update(). The caller starts the next interval.
        if (isCapped()) onCapped() else block()
    }
}
