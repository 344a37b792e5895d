/*
 * Lazily creates one shared AudioSettings once the BrilabexContext is ready, and returns it through a
 * Future or a callback. Every getInstance overload waits for BrilabexContext.getInstance. On success,
 * it calls checkInstance, which builds the object on first use and hooks a destroy listener onto
 * the context. When the context is destroyed, that listener runs AudioSettings teardown and resets
 * the field, so a later request creates a new object. Initialization errors are forwarded
 * unchanged.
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
 * Provider class to create AudioSettings instance.
 */
@Keep
object AudioSettingsProvider {
    /**
     * Holds the shared AudioSettings; it is null before the first context success and after a
     * context destroy.
     */
    private var sInstance: AudioSettings? = null

    /**
     * Get Brilabex AudioSettings instance.
     *
     * @return Future which will eventually contain created instance.
     */
    @JvmStatic
    fun getInstance(): Future<AudioSettings> {
        // The Future is returned before initialization finishes; its get() blocks until complete
        // or completeExceptionally is called from the callback below.
        val defer = CompletableFutureCompat<AudioSettings>()

        getInstance(object : CoreInitCallback<AudioSettings> {
            override fun onInstance(instance: AudioSettings) {
                defer.complete(instance)
            }

            override fun onError(error: CoreInitException) {
                defer.completeExceptionally(error)
            }
        })

        return defer
    }

    /**
     * Get Brilabex AudioSettings instance.
     *
     * @param callback Callback which will contain reference to the instance
     */
    @JvmStatic
    fun getInstance(callback: CoreInitCallback<AudioSettings>) {
        BrilabexContext.getInstance(object : BrilabexContext.OnInitCallback {
            override fun onInstance(instance: BrilabexContext) {
                checkInstance(instance)

                // The non-null assertion relies on checkInstance having just filled the field.
                callback.onInstance(sInstance!!)
            }

            override fun onError(error: CoreInitException) {
                callback.onError(error)
            }
        })
    }

    /**
     * Get Brilabex AudioSettings instance.
     *
     * @param callback Callback which will contain reference to the instance
     * @param executor Executor on which callback will be called
     */
    @JvmStatic
    fun getInstance(callback: CoreInitCallback<AudioSettings>, executor: Executor) {
        BrilabexContext.getInstance(object : BrilabexContext.OnInitCallback {
            override fun onInstance(instance: BrilabexContext) {
                // In this overload, creation and the user callback run where BrilabexContext
                // dispatches for the given executor.
                checkInstance(instance)

                callback.onInstance(sInstance!!)
            }

            override fun onError(error: CoreInitException) {
                callback.onError(error)
            }
        }, executor)
    }

    /**
     * Synchronization ensures concurrent callbacks create only one AudioSettings and add only one
     * destroy listener.
     */
    @Synchronized
    private fun checkInstance(instance: BrilabexContext) {
        if (sInstance == null) {
            instance.log("AutoInitialize", "Creating AudioSettings", LogConnector.LogLevel.Info)
            sInstance = AudioSettings()

            // This listener is registered only when a new instance is created, so it is never
            // added twice for the same object.
            instance.addOnDestroyListener(object : BrilabexContext.OnContextDestroyListener {
                override fun onContextDestroy() {
                    instance.log("AutoInitialize", "Destroying AudioSettings", LogConnector.LogLevel.Info)
                    // Teardown runs on the existing object before the field is cleared, letting
                    // the next getInstance call recreate it.
                    sInstance?.onContextDestroy()
                    sInstance = null
                }
            })
        }
    }
}
