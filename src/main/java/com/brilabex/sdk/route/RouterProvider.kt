/*
 * Hands out one shared Router, created lazily once BrilabexContext has initialized, through a Future,
 * a plain callback or a callback run on an executor. Every overload goes through
 * BrilabexContext.getInstance: on success checkInstance makes sure the Router exists, and on failure
 * the CoreInitException goes straight to the caller. A destroy listener clears the cached Router,
 * so a request made after the context is destroyed builds a new one.
 */
package com.brilabex.sdk.route

import androidx.annotation.Keep
import com.brilabex.sdk.context.CoreInitCallback
import com.brilabex.sdk.context.CoreInitException
import com.brilabex.sdk.context.BrilabexContext
import com.brilabex.sdk.diagnostics.LogConnector
import com.brilabex.sdk.utils.CompletableFutureCompat
import java.util.concurrent.Executor
import java.util.concurrent.Future

/**
 * Component to get instance of [Router].
 */
@Keep
object RouterProvider {

    /**
     * Null before the first successful context init and again after context destroy; set only in
     * checkInstance and cleared only by its destroy listener.
     */
    private var sInstance: Router? = null

    /**
     * Get instance of [Router].
     *
     * @return Future of [Router].
     */
    @JvmStatic
    fun getInstance(): Future<Router> {
        // Wraps the callback overload, completing normally with the Router or exceptionally with
        // the CoreInitException.
        val future = CompletableFutureCompat<Router>()
        getInstance(object : CoreInitCallback<Router> {
            override fun onInstance(instance: Router) {
                future.complete(instance)
            }

            override fun onError(error: CoreInitException) {
                future.completeExceptionally(error)
            }
        })
        return future
    }

    /**
     * Get instance of [Router].
     *
     * @param callback Callback to get the result.
     */
    @JvmStatic
    fun getInstance(callback: CoreInitCallback<Router>) {
        BrilabexContext.getInstance(object : BrilabexContext.OnInitCallback {
            override fun onInstance(instance: BrilabexContext) {
                checkInstance(instance)
                // The non-null assertion relies on checkInstance having just created the Router if
                // it was missing.
                callback.onInstance(sInstance!!)
            }

            override fun onError(error: CoreInitException) {
                callback.onError(error)
            }
        })
    }

    /**
     * Get instance of [Router].
     *
     * @param callback Callback to get the result.
     * @param executor To run the callback on.
     */
    @JvmStatic
    fun getInstance(callback: CoreInitCallback<Router>, executor: Executor) {
        // Same flow as the callback overload, except that the executor is passed to
        // BrilabexContext.getInstance to run the callback.
        BrilabexContext.getInstance(object : BrilabexContext.OnInitCallback {
            override fun onInstance(instance: BrilabexContext) {
                checkInstance(instance)
                callback.onInstance(sInstance!!)
            }

            override fun onError(error: CoreInitException) {
                callback.onError(error)
            }
        }, executor)
    }

    /**
     * Synchronized so that concurrent first callers create only one Router and register only one
     * destroy listener.
     */
    @Synchronized
    private fun checkInstance(instance: BrilabexContext) {
        if (sInstance == null) {
            instance.log("AutoInitialize", "Creating Router", LogConnector.LogLevel.Info)
            sInstance = Router()
            instance.addOnDestroyListener(object : BrilabexContext.OnContextDestroyListener {
                override fun onContextDestroy() {
                    instance.log("AutoInitialize", "Destroying Router", LogConnector.LogLevel.Info)
                    // Lets the old Router react to the context's destruction before it is dropped,
                    // and the reset to null makes the next request build a new Router.
                    sInstance?.onContextDestroy()
                    sInstance = null
                }
            })
        }
    }
}
