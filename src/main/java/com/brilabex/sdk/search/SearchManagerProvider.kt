/*
 * Lazily creates one shared SearchManager once the SDK context is ready, and hands it out through
 * a Future or a callback. Every entry point waits for BrilabexContext.getInstance, then calls the
 * synchronized checkInstance before reading the singleton. A destroy listener registered at
 * creation clears the singleton, so the next request after the context is destroyed builds a fresh
 * manager.
 */
package com.brilabex.sdk.search

import androidx.annotation.Keep
import com.brilabex.sdk.context.CoreInitCallback
import com.brilabex.sdk.context.CoreInitException
import com.brilabex.sdk.context.BrilabexContext
import com.brilabex.sdk.diagnostics.LogConnector
import com.brilabex.sdk.utils.CompletableFutureCompat
import java.util.concurrent.Executor
import java.util.concurrent.Future

/**
 * Centralizing class for new SearchManager.
 */
@Keep
object SearchManagerProvider {
    /**
     * Null until the first successful context callback, and null again after the context is
     * destroyed.
     */
    private var sInstance: SearchManager? = null

    @JvmStatic
    fun getInstance(): Future<SearchManager> {
        // Turns the callback variant into a Future: success completes it with the manager, and a
        // context init error completes it exceptionally.
        val future = CompletableFutureCompat<SearchManager>()

        getInstance(object : CoreInitCallback<SearchManager> {
            override fun onInstance(instance: SearchManager) {
                future.complete(instance)
            }

            override fun onError(error: CoreInitException) {
                future.completeExceptionally(error)
            }
        })

        return future
    }

    @JvmStatic
    fun getInstance(callback: CoreInitCallback<SearchManager>) {
        BrilabexContext.getInstance(object : BrilabexContext.OnInitCallback {
            override fun onInstance(instance: BrilabexContext) {
                // make sure SearchManager is initialized
                checkInstance(instance)

                callback.onInstance(sInstance!!)
            }

            override fun onError(error: CoreInitException) {
                callback.onError(error)
            }
        })
    }

    @JvmStatic
    fun getInstance(callback: CoreInitCallback<SearchManager>, executor: Executor) {
        // Same flow as the single-argument variant, except that the executor is passed on to
        // BrilabexContext.getInstance.
        BrilabexContext.getInstance(object : BrilabexContext.OnInitCallback {
            override fun onInstance(instance: BrilabexContext) {
                // make sure SearchManager is initialized
                checkInstance(instance)

                callback.onInstance(sInstance!!)
            }

            override fun onError(error: CoreInitException) {
                callback.onError(error)
            }
        }, executor)
    }


    @Synchronized
    private fun checkInstance(instance: BrilabexContext) {
        // Runs under the object's lock, so concurrent first requests create only one manager and
        // register only one destroy listener.
        if (sInstance == null) {
            instance.log(
                "AutoInitialize",
                "Creating SearchManager",
                LogConnector.LogLevel.Info
            )

            sInstance = SearchManager()
            // on context destroy, clean up and drop the singleton SearchManager
            instance.addOnDestroyListener(object : BrilabexContext.OnContextDestroyListener {
                override fun onContextDestroy() {
                    instance.log(
                        "AutoInitialize",
                        "Destroying SearchManager",
                        LogConnector.LogLevel.Info
                    )

                    // The old manager is notified of the destroy before the reference is dropped.
                    sInstance?.onContextDestroy()
                    sInstance = null
                }
            })
        }
    }
}
