/*
 * Starts the navigation SDK as one suspending call, bounded to 20 seconds, and keeps a persisted
 * count of consecutive failed starts. initSdk reads the bundled JSON settings, builds an init
 * request, passes it to BrilabexEngine.initialize and suspends until a callback resumes it. Success
 * resets the persisted count to zero. An SDK error or the timeout increments the count and ends
 * the call with an SdkInitException whose retry flag tells the caller whether to try again.
 */
package com.brilabex.navi.managers.init.initializers

import android.content.Context

import com.brilabex.navi.di.utils.ForApplication
import com.brilabex.navi.managers.persistence.PersistenceManager
import com.brilabex.navi.managers.storage.AppDataStorageManager
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger
import com.brilabex.sdk.BrilabexEngine
import com.brilabex.sdk.context.CoreInitException
import com.brilabex.sdk.context.BrilabexContext
import com.brilabex.sdk.context.BrilabexContextInitRequest

import javax.inject.Inject

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.text.Charsets

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

class SdkInitializer @Inject constructor(
    @ForApplication private val appContext: Context,
    private val appDataStorageManager: AppDataStorageManager,
    private val logger: BrilabexLogger,
    private val persistenceManager: PersistenceManager
) {
    suspend fun initSdk() {
        try {
            // If neither callback resumes within 20,000 ms, withTimeout cancels the suspension and
            // throws TimeoutCancellationException, which the catch below handles.
            withTimeout(20_000) {
                suspendCancellableCoroutine<Unit> { cont ->
                    val attempts = persistenceManager.sdksInitUnsuccessfulAttempts

                    val jsonConfig = appContext.assets.open("settings_app.json")
                        .bufferedReader(Charsets.UTF_8)
                        .use { it.readText() }
                    val initRequest = BrilabexEngine.JsonConfigBuilder(jsonConfig)
                        .authentication("YOUR_CLIENT_ID")
                        .license("YOUR_LICENSE_KEY")
                        .apply {
                            // only override the storage location when one is configured
                            appDataStorageManager.getCurrentPath()?.ifEmpty { null }
                                ?.let { path -> storageFolders { it.rootPath(path) } }
                        }
                        .build()

                    val initCallback = object : BrilabexEngine.OnInitCallback {

                        override fun onInstance(instance: BrilabexContext) {
                            logger.i(
                                TAG,
                                "SDK initialized after $attempts failed attempts"
                            )
                            persistenceManager.sdksInitUnsuccessfulAttempts = 0
                            cont.resume(Unit)
                        }

                        override fun onError(error: CoreInitException) {
                            persistenceManager.sdksInitUnsuccessfulAttempts = attempts + 1
                            // Retry is allowed only when no earlier failure was recorded: with
                            // attempts 0 the flag is true, and with 1 or more it is false.
                            val retry = attempts < 1
                            logger.i(TAG, "Sdk init failed. Previous failed SDK init attempts $attempts. Retry init = $retry.")
                            // This exception leaves initSdk unchanged, since the catch below
                            // handles only timeouts.
                            cont.resumeWithException(SdkInitException(error, retry))
                        }
                    }

                    BrilabexEngine.initialize(
                        BrilabexContextInitRequest(initRequest, appContext, null, SdkCoreInitCallback()),
                        initCallback
                    )
                    logger.i(
                        TAG,
                        "SDK init requested. Previous failed SDK init attempts = $attempts"
                    )
                }
            }
        } catch (e: TimeoutCancellationException) {
            // Read from storage again here because the count read inside the suspended block is
            // out of scope.
            val attempts = persistenceManager.sdksInitUnsuccessfulAttempts
            logger.i(TAG, "SDK init timed out. SDK init attempt = $attempts")
            val newAttempts = attempts.inc()
            persistenceManager.sdksInitUnsuccessfulAttempts = newAttempts
            // The retry flag here is computed from the count before it was incremented.
            throw SdkInitException(e, attempts < 1)
        }
    }

    /**
     * Wraps either the SDK error or the timeout and carries the retry decision for the caller.
     */
    class SdkInitException(cause: Throwable, val retry: Boolean) : RuntimeException(cause)

    companion object {
        private const val TAG = "SdkInitializer"
    }
}
