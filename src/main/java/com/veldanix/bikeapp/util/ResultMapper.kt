/*
 * Converts a kittinunf Result into Kotlin's standard Result, keeping the success value or the
 * failure's error.
 */
package com.veldanix.bikeapp.util

import com.github.kittinunf.result.Result

fun <V : Any, E : Throwable> Result<V, E>.toKotlinResult(): kotlin.Result<V> {
    return when (this) {
        is Result.Success -> kotlin.Result.success(value)
        is Result.Failure -> kotlin.Result.failure(error)
    }
}
