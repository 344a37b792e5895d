/*
 * The state of one long operation of the riding coach (deleting, importing, downloading,
 * uploading, processing a session) as its screen shows it: whether it runs, how it failed, whether
 * it succeeded, and the progress it reports. Dismissing clears the failure and the success.
 */
package com.veldanix.bikeapp.state

import androidx.compose.runtime.mutableStateOf
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.errors.ErrorType

class OperationState {

    /** How the operation failed. */
    class Failure(private val type: ErrorType, val cause: Throwable? = null) {
        fun type(): ErrorType = type
    }

    private val loadingState = mutableStateOf(false)
    private val errorState = mutableStateOf<Failure?>(null)
    private val successState = mutableStateOf(false)
    /** The request state of the work this operation shows, where that work reports on its own state (follow). */
    private val followedState = mutableStateOf<AppErrorState?>(null)

    /** Shows [state]'s failure as this operation's (the CUO log download: the sync's ride log state, its kinds as ErrorType.ofSync names them). */
    fun follow(state: AppErrorState) {
        followedState.value = state
    }

    fun isLoading(): Boolean = loadingState.value

    fun isSuccess(): Boolean = successState.value

    fun error(): Failure? = errorState.value
        ?: followedState.value?.error?.let { Failure(ErrorType.ofSync(it.error.errorCode), it.cause) }

    fun startLoading() {
        loadingState.value = true
        errorState.value = null
        successState.value = false
    }

    fun reportSuccess() {
        loadingState.value = false
        successState.value = true
    }

    fun reportError(type: ErrorType, cause: Throwable? = null) {
        loadingState.value = false
        errorState.value = Failure(type, cause)
    }

    /** Reports an app error code as the failure: the failure's type carries the code's name. */
    fun reportError(code: AppErrors, cause: Throwable? = null) = reportError(ErrorType(code.errorCode), cause)

    fun showError(code: AppErrors) = reportError(code)

    fun dismiss() {
        errorState.value = null
        successState.value = false
        followedState.value?.reset()
    }
}

/** An operation that reports progress (a CUO log download, a BCL upload): its state and its last progress. */
class OperationProgress<P> {
    private val operationState = OperationState()
    private val progressState = mutableStateOf<P?>(null)

    fun state(): OperationState = operationState

    fun progress(): P? = progressState.value

    fun setProgress(progress: P?) {
        progressState.value = progress
    }
}

/** How far a CUO log download is: the file being read of all files, and the bytes read of all bytes. */
class LogDownloadProgress(
    private val fileIndex: Int,
    private val fileCount: Int,
    private val downloadedBytes: Long,
    private val totalBytes: Long
) {
    fun fileIndex(): Int = fileIndex

    fun fileCount(): Int = fileCount

    fun downloadedBytes(): Long = downloadedBytes

    fun totalBytes(): Long = totalBytes
}
