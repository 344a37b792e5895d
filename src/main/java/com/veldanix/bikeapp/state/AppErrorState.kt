/*
 * Tracks a screen's request status in four Compose-observed fields: loading, succeeded, retry
 * offered, or failed with an error. Each transition method clears the other flags, so at most one
 * mode is active.
 */
package com.veldanix.bikeapp.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.veldanix.bikeapp.ApiException2
import com.veldanix.bikeapp.errors.AppErrors

class AppErrorState {
    var error: ApiException2? by mutableStateOf(null)
    private var loading by mutableStateOf(false)
    private var retryable by mutableStateOf(false)
    private var success by mutableStateOf(false)

    fun reportFailure(code: AppErrors, cause: Throwable? = null) {
        reportError(code, cause)
    }

    fun reportFailure(errorCodeFailure: ApiException2) {
        reportError(errorCodeFailure.error, errorCodeFailure.cause)
    }

    fun reportError(code: AppErrors, cause: Throwable? = null) {
        // The first error wins: while an error is shown, later reports are dropped until
        // startLoading, reset, reportSuccess or showRetry clears it.
        if (this.error == null) {
            this.error = ApiException2(code, cause)
            loading = false
            retryable = false
            success = false
        }
    }

    fun isLoading(): Boolean = loading

    fun isRetryable(): Boolean = retryable

    /** The request succeeded: set by reportSuccess, read by the screens. */
    fun isSuccess(): Boolean = success

    fun startLoading() {
        error = null
        loading = true
        retryable = false
        success = false
    }

    fun reset() {
        loading = false
        retryable = false
        success = false
        error = null
    }

    /** The request succeeded: isSuccess holds until the next transition. */
    fun reportSuccess() {
        error = null
        loading = false
        retryable = false
        success = true
    }

    fun showRetry() {
        error = null
        loading = false
        retryable = true
        success = false
    }

    companion object {
        /** The same report, called on the state it is given. */
        fun reportError(state: AppErrorState, code: AppErrors, cause: Throwable? = null) = state.reportError(code, cause)
    }
}
