/*
 * Lazily creates one shared VoiceManager after BrilabexContext initializes, and returns it by
 * callback or Future. Each getInstance variant asks BrilabexContext.getInstance for the context. On
 * success, a synchronized check creates the manager if none exists and adds a destroy listener for
 * it. That listener calls the manager's onContextDestroy and resets the field, so a later request
 * builds a new manager. Errors from context initialization reach the caller as CoreInitException.
 */
package com.brilabex.sdk.voice

import androidx.annotation.Keep
import com.brilabex.sdk.context.CoreInitCallback
import com.brilabex.sdk.context.CoreInitException
import com.brilabex.sdk.context.BrilabexContext
import com.brilabex.sdk.diagnostics.LogConnector
import com.brilabex.sdk.utils.CompletableFutureCompat
import java.util.concurrent.Executor
import java.util.concurrent.Future
import kotlin.jvm.JvmStatic

/**
 * Voice manager provider for safe initialization of voice manager.
 * Initialization errors of the BrilabexEngine context are reported as [CoreInitException].
 * Thread safe singleton.
 */
@Keep
object VoiceManagerProvider {
    /**
     * Holds the current manager; stays null before the first successful context callback and is
     * reset to null on context destruction.
     */
    private var sInstance: VoiceManager? = null

    /**
     * Returns an instance of voice manager.
     *
     * @return the future with [VoiceManager] object
     */
    @JvmStatic
    @Suppress("unused")
    fun getInstance(): Future<VoiceManager> {
        // Wraps the callback overload; the Future completes with the manager or exceptionally with
        // the CoreInitException, so callers of get() wait for either.
        val future = CompletableFutureCompat<VoiceManager>()
        getInstance(object : CoreInitCallback<VoiceManager> {
            override fun onInstance(instance: VoiceManager) {
                future.complete(instance)
            }

            override fun onError(error: CoreInitException) {
                future.completeExceptionally(error)
            }
        })
        return future
    }

    /**
     * Returns an instance of voice manager.
     *
     * @param callback callback to be called when the instance was initialized.
     */
    @JvmStatic
    @Suppress("unused")
    fun getInstance(callback: CoreInitCallback<VoiceManager>) {
        // Without an executor, callback threading is left to BrilabexContext.getInstance.
        BrilabexContext.getInstance(object : BrilabexContext.OnInitCallback {
            override fun onInstance(instance: BrilabexContext) {
                // Guarantees sInstance is set before the non-null assertion reads it.
                checkInstance(instance)
                callback.onInstance(
                    sInstance!!
                )
            }

            // On context error no manager is created or changed.
            override fun onError(error: CoreInitException) {
                callback.onError(error)
            }
        })
    }

    /**
     * Returns an instance of voice manager.
     *
     * @param callback callback to be called when the instance was initialized.
     * @param executor executor to which callbacks will be dispatched.
     */
    @JvmStatic
    @Suppress("unused")
    fun getInstance(callback: CoreInitCallback<VoiceManager>, executor: Executor) {
        // Same flow as the overload above, with the executor forwarded to
        // BrilabexContext.getInstance.
        BrilabexContext.getInstance(object : BrilabexContext.OnInitCallback {
            override fun onInstance(instance: BrilabexContext) {
                checkInstance(instance)
                callback.onInstance(
                    sInstance!!
                )
            }

            override fun onError(error: CoreInitException) {
                callback.onError(error)
            }
        }, executor)
    }

    /**
     * The lock on the provider object keeps concurrent callers from creating two managers or
     * registering duplicate destroy listeners.
     */
    @Synchronized
    private fun checkInstance(instance: BrilabexContext) {
        // When a manager already exists, this is a no-op and every caller shares that manager.
        if (sInstance == null) {
            instance.log("AutoInitialize", "Creating VoiceManager", LogConnector.LogLevel.Info)
            sInstance = VoiceManager()
            // Registered once per created manager, tying its lifetime to the BrilabexContext that was
            // current when it was created.
            instance.addOnDestroyListener(object : BrilabexContext.OnContextDestroyListener {
                override fun onContextDestroy() {
                    instance.log("AutoInitialize", "Destroying VoiceManager", LogConnector.LogLevel.Info)
                    // Tears down the manager before clearing the field, so the next request starts
                    // from a fresh VoiceManager.
                    sInstance?.onContextDestroy()
                    sInstance = null
                }
            })
        }
    }
}
