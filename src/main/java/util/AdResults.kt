/*
 * Returns the error of a failed AdResult, and null for any other result.
 */
package util

import billing.AdResult

fun AdResult<*>.errorOrNull(): Exception? = (this as? AdResult.Failure)?.error
