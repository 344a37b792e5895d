/*
 * Lazily creates one shared PositionManager once BrilabexContext is ready and hands it out through a
 * callback or a Future. Every getInstance variant waits on BrilabexContext.getInstance; on success
 * checkInstance builds the manager if none is cached and registers a destroy hook that tears it
 * down and clears the cache, so the next request after destruction builds a fresh one.
 * Initialization errors reach the caller unchanged as CoreInitException.
 */
package com.brilabex.sdk.position

import androidx.annotation.Keep

import com.brilabex.sdk.context.CoreInitCallback
import com.brilabex.sdk.context.CoreInitException
import com.brilabex.sdk.context.BrilabexContext
import com.brilabex.sdk.diagnostics.LogConnector
import com.brilabex.sdk.utils.CompletableFutureCompat

import java.util.concurrent.Executor
import java.util.concurrent.Future

/**
 * Provides instance of the core class to handle positions.
 *
 *
 * Core initializing is performed automatically in [PositionManagerProvider.getInstance].
 *
 * @see BrilabexContext
 */
@Keep
object PositionManagerProvider {
    /**
     * Null until the first successful initialization and again after the context is destroyed.
     */
    @JvmField
    internal var sInstance: PositionManager? = null

    /**
     * Returns instance of class handling position updates.
     */
    @JvmStatic
    fun getInstance(): Future<PositionManager> {
        // The future completes with the manager or exceptionally with the CoreInitException;
        // Future.get blocks until one of these happens.
        val future = CompletableFutureCompat<PositionManager>()
        getInstance(object : CoreInitCallback<PositionManager> {
            override fun onInstance(instance: PositionManager) {
                future.complete(instance)
            }

            override fun onError(error: CoreInitException) {
                future.completeExceptionally(error)
            }
        })
        return future
    }

    /**
     * Returns instance of class handling position updates.
     *
     * @param callback listener to inform for successful initialization or if initialization failed
     */
    @JvmStatic
    fun getInstance(callback: CoreInitCallback<PositionManager>) {
        BrilabexContext.getInstance(object : BrilabexContext.OnInitCallback {
            override fun onInstance(instance: BrilabexContext) {
                // checkInstance runs first so sInstance has been assigned before the non-null
                // assertion.
                checkInstance(instance)
                callback.onInstance(sInstance!!)
            }

            override fun onError(savedException: CoreInitException) {
                callback.onError(savedException)
            }
        })
    }

    /**
     * Returns instance of class handling position updates.
     *
     * @param callback listener to inform for successful initialization or if initialization failed
     * @param executor executor to run result on
     */
    @JvmStatic
    fun getInstance(callback: CoreInitCallback<PositionManager>, executor: Executor) {
        // Same flow as the callback-only variant, except that the executor is passed on to
        // BrilabexContext.getInstance.
        BrilabexContext.getInstance(object : BrilabexContext.OnInitCallback {
            override fun onInstance(instance: BrilabexContext) {
                checkInstance(instance)
                callback.onInstance(sInstance!!)
            }

            override fun onError(savedException: CoreInitException) {
                callback.onError(savedException)
            }
        }, executor)
    }

    /**
     * Synchronized so concurrent success callbacks create only one manager and register only one
     * destroy hook.
     */
    @Synchronized
    private fun checkInstance(instance: BrilabexContext) {
        if (sInstance == null) {
            instance.log(
                "AutoInitialize",
                "Creating PositionManager",
                LogConnector.LogLevel.Info
            )
            sInstance = PositionManager()
            // Registered once per created manager, tying its lifetime to this context.
            instance.addOnDestroyListener(object :
                BrilabexContext.OnContextDestroyListener {
                override fun onContextDestroy() {
                    instance.log(
                        "AutoInitialize",
                        "Destroying PositionManager",
                        LogConnector.LogLevel.Info
                    )
                    // Native teardown runs before the reference is dropped, so a later
                    // checkInstance creates a new manager instead of reusing a destroyed one.
                    sInstance?.onContextDestroy()
                    sInstance = null
                }
            })
        }
    }
}
