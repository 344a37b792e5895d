/*
 * Result of a cache-backed lookup: a value, an error with an optional code and message, or a
 * network failure.
 */
package com.zenribex.litpromx.modules.lpmain.util

sealed class CacheResult<out T> {
    data class Success<out T>(val value: T) : CacheResult<T>()
    data class GenericError(
        val code: Int? = null,
        val errorMessage: String? = null
    ) : CacheResult<Nothing>()

    object NetworkError : CacheResult<Nothing>()
}
