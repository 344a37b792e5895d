/*
 * An API call ends as Success with a value, GenericError with an optional code and message, or
 * NetworkError.
 */
package com.zenribex.litpromx.modules.lpmain.util

sealed class ApiResult<out T> {
    data class Success<out T>(val value: T) : ApiResult<T>()
    data class GenericError(val code: Int? = null, val errorMessage: String? = null) : ApiResult<Nothing>()
    object NetworkError :
        ApiResult<Nothing>()
}
