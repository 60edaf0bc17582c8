package billing

/**
 * The outcome of a load or query: a value, or the error that stopped it.
 */
sealed class AdResult<out T> {
    data class Success<out T>(val value: T) : AdResult<T>()

    /**
     * Nothing as the type parameter lets one Failure stand for any AdResult<T>, by covariance.
     */
    data class Failure(val error: Exception) : AdResult<Nothing>()
}

object ResultHelper {
    /** Runs action with the value of a success; a failure is passed over. */
    inline fun <T> onSuccess(result: AdResult<T>, action: (T) -> Unit) {
        if (result is AdResult.Success) action(result.value)
    }
}
