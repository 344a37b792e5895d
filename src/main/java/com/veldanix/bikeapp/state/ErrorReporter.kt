/*
 * The state of one request a screen starts itself (a download, a text field's check): running,
 * done, or failed with an AppErrors code. The fields are Compose snapshot state, so the dialogs
 * and fields that read them follow each change.
 */
package com.veldanix.bikeapp.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.veldanix.bikeapp.errors.AppErrors

class ErrorReporter {
    private var failure: AppErrors? by mutableStateOf(null)
    val error: AppErrors?
        get() = failure
    var isLoading: Boolean by mutableStateOf(false)
        private set
    var isSuccess: Boolean by mutableStateOf(false)
        private set

    fun startLoading() {
        failure = null
        isSuccess = false
        isLoading = true
    }

    fun finishLoading() {
        isLoading = false
        isSuccess = true
    }

    fun setError(code: AppErrors) {
        failure = code
        isLoading = false
        isSuccess = false
    }

    fun clearError() {
        failure = null
    }
}
