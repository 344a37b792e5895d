package app.result

import com.github.kittinunf.result.Result

/**
 * Returns content of the result if present and `null` otherwise
 */
fun <V: Any, E: Exception> Result<V, E>.getSuccessValue() =
        if(this is Result.Success) value
        else null
