package ads

/** Why an ad did not show: a code (-2: capping skip), a message and the part that reports it. */
data class AdError(val code: Int, val message: String, val domain: String)
