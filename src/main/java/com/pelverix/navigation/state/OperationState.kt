/*
 * Tracks one operation as not started, loading, succeeded or failed, with each field backed by
 * Compose state so readers see changes. Every transition sets all three fields, so at most one
 * phase is active at a time.
 */
package com.pelverix.navigation.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class OperationState {
    private var loading by mutableStateOf(false)
    private var successful by mutableStateOf(false)

    var failure: Throwable? by mutableStateOf(null)

    /**
     * Only the first failure is kept until loading(), success() or reset() clears it; fail(null)
     * on a clean state leaves it reading "not started".
     */
    fun fail(cause: Throwable? = null) {
        if (failure == null) {
            failure = cause
            loading = false
            successful = false
        }
    }

    fun isLoading() = loading

    fun isSuccessful() = successful

    fun loading() {
        failure = null
        loading = true
        successful = false
    }

    fun reset() {
        loading = false
        successful = false
        failure = null
    }

    fun success() {
        failure = null
        loading = false
        successful = true
    }

    /**
     * Loading is checked first, then success, then failure.
     */
    override fun toString(): String =
        if (isLoading()) "loading" else if (isSuccessful()) "loaded successfully" else if (failure != null) "failed" else "not started"
}
