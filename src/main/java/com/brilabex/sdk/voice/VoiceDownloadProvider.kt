/*
 * Lazily creates one shared VoiceDownload once BrilabexContext is ready and hands it out by callback
 * or Future. All three getInstance variants go through BrilabexContext.getInstance. On success,
 * checkInstance creates the instance under a lock if none exists and attaches a context-destroy
 * listener that tears it down and clears the field. A request after a context destroy therefore
 * builds a fresh VoiceDownload. Context initialization errors are passed on unchanged as
 * CoreInitException.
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
 * Voice download provider for safe initialization of voice download.
 * Initialization errors of the BrilabexEngine context are reported as [CoreInitException].
 * Thread safe singleton.
 */
@Keep
object VoiceDownloadProvider {
    /**
     * Null until the first successful context initialization, and null again after the context is
     * destroyed.
     */
    private var sInstance: VoiceDownload? = null


    /**
     * Returns an instance of voice download.
     *
     * @return the future with [VoiceDownload] object
     */
    @JvmStatic
    @Suppress("unused")
    fun getInstance(): Future<VoiceDownload> {
        // Adapts the callback overload into a Future that completes with the instance or
        // exceptionally with the CoreInitException, so get() blocks until one of these happens.
        val future = CompletableFutureCompat<VoiceDownload>()
        getInstance(object : CoreInitCallback<VoiceDownload> {
            override fun onInstance(instance: VoiceDownload) {
                future.complete(instance)
            }

            override fun onError(error: CoreInitException) {
                future.completeExceptionally(error)
            }
        })
        return future
    }

    /**
     * Returns an instance of voice download.
     *
     * @param callback callback to be called when the instance was initialized.
     */
    @JvmStatic
    @Suppress("unused")
    fun getInstance(callback: CoreInitCallback<VoiceDownload>) {
        // No executor is supplied here, so where these callbacks run is decided by
        // BrilabexContext.getInstance.
        BrilabexContext.getInstance(object : BrilabexContext.OnInitCallback {
            override fun onInstance(instance: BrilabexContext) {
                // Must run before sInstance is read so that the non-null assertion below holds.
                checkInstance(instance)
                callback.onInstance(
                    sInstance!!
                )
            }

            // On failure nothing is created and sInstance is left as it was.
            override fun onError(error: CoreInitException) {
                callback.onError(error)
            }
        })
    }

    /**
     * Returns an instance of voice download.
     *
     * @param callback callback to be called when the instance was initialized.
     * @param executor executor to which callbacks will be dispatched.
     */
    @JvmStatic
    @Suppress("unused")
    fun getInstance(callback: CoreInitCallback<VoiceDownload>, executor: Executor) {
        // Differs from the previous overload only in handing the executor to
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
     * Synchronized on the provider object, so concurrent context callbacks create at most one
     * VoiceDownload and attach one destroy listener.
     */
    @Synchronized
    private fun checkInstance(instance: BrilabexContext) {
        // For example, if two getInstance calls arrive together, the first creates the instance
        // and the second finds it non-null and skips, so both callers receive the same object.
        if (sInstance == null) {
            instance.log("AutoInitialize", "Creating VoiceDownload", LogConnector.LogLevel.Info)
            sInstance = VoiceDownload()
            // Attached only when an instance is created, so each created instance gets exactly one
            // teardown listener.
            instance.addOnDestroyListener(object : BrilabexContext.OnContextDestroyListener {
                override fun onContextDestroy() {
                    instance.log("AutoInitialize", "Destroying VoiceDownload", LogConnector.LogLevel.Info)
                    // Releases the native state first, then clears the field so the next
                    // checkInstance builds a new instance.
                    sInstance?.onContextDestroy()
                    sInstance = null
                }
            })
        }
    }
}
