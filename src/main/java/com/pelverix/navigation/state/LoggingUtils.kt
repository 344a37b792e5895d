/*
 * Logs a Result through Timber: info on success, with dataDesc's text if one is given, or a
 * warning with the exception on failure. It returns the receiver unchanged so calls can be
 * chained.
 */
package com.pelverix.navigation.state

import com.pelverix.navigation.core.result.Result
import timber.log.Timber

@Suppress("UNCHECKED_CAST")
fun <T> Result<T>.logInfoOrWarning(contextDesc: String, dataDesc: ((T) -> (String))? = null) = apply {
    if (isSuccess) {
        Timber.i("$contextDesc success" + (dataDesc?.let { ": ${it(value as T)}" } ?: ""))
    }
    val error = (value as? Result.Failure)?.exception
    if (error != null) {
        Timber.w("$contextDesc failure: $error")
    }
}
