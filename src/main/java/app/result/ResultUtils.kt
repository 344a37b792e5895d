/*
 * Reads the value of a Result, or null when it failed.
 */
package app.result

import com.github.kittinunf.result.Result

object ResultUtils {
    @JvmStatic
    fun <V : Any, E : Exception> valueOrNull(result: Result<V, E>): V? = result.getSuccessValue()
}
