/*
 * Lazily creates one shared AudioManager once the BrilabexContext has finished initializing, and
 * hands it out through a Future or a callback. All three getInstance overloads go through
 * BrilabexContext.getInstance. On success, checkInstance creates the instance if there isn't one and
 * registers a destroy listener. That listener tears the instance down and clears the field, so the
 * first request after a context destroy builds a fresh AudioManager. Context initialization errors
 * go unchanged to the caller's callback or Future.
 */
package com.brilabex.sdk.audio

import androidx.annotation.Keep
import com.brilabex.sdk.context.CoreInitCallback
import com.brilabex.sdk.context.CoreInitException
import com.brilabex.sdk.context.BrilabexContext
import com.brilabex.sdk.diagnostics.LogConnector
import com.brilabex.sdk.utils.CompletableFutureCompat
import java.util.concurrent.Executor
import java.util.concurrent.Future

/**
 * Provider class to create AudioManager instance.
 */
@Keep
object AudioManagerProvider {
    /**
     * Null until the first successful context callback, and null again after the context is
     * destroyed.
     */
    private var sInstance: AudioManager? = null

    /**
     * Get Brilabex AudioManager instance.
     *
     * @return Future which will eventually contain created instance.
     */
    @JvmStatic
    fun getInstance(): Future<AudioManager> {
        // The future is returned right away and completed later from the callback, so calling
        // get() on it blocks until the context is ready or has failed.
        val defer = CompletableFutureCompat<AudioManager>()

        getInstance(object : CoreInitCallback<AudioManager> {
            override fun onInstance(instance: AudioManager) {
                defer.complete(instance)
            }

            override fun onError(error: CoreInitException) {
                defer.completeExceptionally(error)
            }
        })

        return defer
    }

    /**
     * Get Brilabex AudioManager instance.
     *
     * @param callback Callback which will contain reference to the instance
     */
    @JvmStatic
    fun getInstance(callback: CoreInitCallback<AudioManager>) {
        BrilabexContext.getInstance(object : BrilabexContext.OnInitCallback {
            override fun onInstance(instance: BrilabexContext) {
                checkInstance(instance)

                // checkInstance runs just before this line and sets the field when it was null,
                // which is what the non-null assertion depends on.
                callback.onInstance(sInstance!!)
            }

            override fun onError(error: CoreInitException) {
                callback.onError(error)
            }
        })
    }

    /**
     * Get Brilabex AudioManager instance.
     *
     * @param callback Callback which will contain reference to the instance
     * @param executor Executor on which callback will be called
     */
    @JvmStatic
    fun getInstance(callback: CoreInitCallback<AudioManager>, executor: Executor) {
        BrilabexContext.getInstance(object : BrilabexContext.OnInitCallback {
            override fun onInstance(instance: BrilabexContext) {
                // Here both checkInstance and the user callback run on whatever thread
                // BrilabexContext uses for the supplied executor.
                checkInstance(instance)

                callback.onInstance(sInstance!!)
            }

            override fun onError(error: CoreInitException) {
                callback.onError(error)
            }
        }, executor)
    }

    /**
     * Synchronized so that context callbacks arriving at the same time create only one
     * AudioManager and register only one destroy listener.
     */
    @Synchronized
    private fun checkInstance(instance: BrilabexContext) {
        if (sInstance == null) {
            instance.log("AutoInitialize", "Creating AudioManager", LogConnector.LogLevel.Info)
            sInstance = AudioManager()

            // The listener is registered once per created instance, and it captures this
            // particular BrilabexContext.
            instance.addOnDestroyListener(object : BrilabexContext.OnContextDestroyListener {
                override fun onContextDestroy() {
                    instance.log("AutoInitialize", "Destroying AudioManager", LogConnector.LogLevel.Info)
                    // The manager gets its own teardown call before the reference is dropped.
                    sInstance?.onContextDestroy()
                    sInstance = null
                }
            })
        }
    }
}
