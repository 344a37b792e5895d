/*
 * Logs a Kotlin Result and returns it unchanged for chaining. A success is logged as info, with
 * dataDesc applied to the value when given, and a failure as a warning with its exception.
 */
package com.veldanix.bikeapp.util

import com.veldanix.bikeapp.platform.AppLogger

fun <T> Result<T>.logResult(
    logger: AppLogger?,
    contextDesc: String,
    dataDesc: ((T) -> String)? = null
): Result<T> {
    if (isSuccess) logger?.info(
        "$contextDesc success${dataDesc?.let { ": ${dataDesc(getOrThrow())}" } ?: ""}"
    )
    exceptionOrNull()?.let {
        logger?.warning("$contextDesc failure: $it")
    }
    return this
}

/** The same logging, for the callers that name it through the file's object. */
object ResultLogger {
    fun <T> logResult(
        result: Result<T>,
        logger: AppLogger?,
        contextDesc: String,
        dataDesc: ((T) -> String)? = null
    ): Result<T> = result.logResult(logger, contextDesc, dataDesc)
}
