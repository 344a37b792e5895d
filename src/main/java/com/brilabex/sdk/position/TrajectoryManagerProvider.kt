/*
 * Lazily creates one shared TrajectoryManager once the BrilabexContext is ready and drops it when
 * that context is destroyed. All three getInstance variants wait on BrilabexContext.getInstance. On
 * success, checkInstance makes sure sInstance exists before it is handed out; on failure, the
 * CoreInitException is passed on unchanged. The Future variant turns the callback form into a
 * CompletableFutureCompat for callers that prefer to block or poll.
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

@Keep
object TrajectoryManagerProvider {

    @JvmStatic
    fun getInstance(): Future<TrajectoryManager> {
        // The future is completed exactly once, normally with the manager or exceptionally with
        // the init error.
        return CompletableFutureCompat<TrajectoryManager>().also {
            getInstance(object : CoreInitCallback<TrajectoryManager> {
                override fun onInstance(instance: TrajectoryManager) {
                    it.complete(instance)
                }

                override fun onError(error: CoreInitException) {
                    it.completeExceptionally(error)
                }
            })
        }
    }

    @JvmStatic
    fun getInstance(callback: CoreInitCallback<TrajectoryManager>) {
        BrilabexContext.getInstance(object : BrilabexContext.OnInitCallback {
            override fun onInstance(instance: BrilabexContext) {
                checkInstance(instance)
                // Relies on checkInstance, called on the line before, having set sInstance.
                callback.onInstance(sInstance!!)
            }

            override fun onError(error: CoreInitException) {
                callback.onError(error)
            }
        })
    }

    @JvmStatic
    fun getInstance(callback: CoreInitCallback<TrajectoryManager>, executor: Executor) {
        // The executor goes on to BrilabexContext.getInstance; this code adds no thread switching of
        // its own.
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

    @Synchronized
    private fun checkInstance(instance: BrilabexContext) {
        if (sInstance == null) {
            instance.log("AutoInitialize", "Creating TrajectoryManager", LogConnector.LogLevel.Info)
            sInstance = TrajectoryManager()
            // After this listener clears sInstance, the next getInstance call builds a fresh
            // manager and registers a new listener.
            instance.addOnDestroyListener(object : BrilabexContext.OnContextDestroyListener {
                override fun onContextDestroy() {
                    instance.log("AutoInitialize", "Destroying TrajectoryManager", LogConnector.LogLevel.Info)
                    sInstance?.onContextDestroy()
                    sInstance = null
                }
            })
        }
    }

    /**
     * Null before the first successful initialization and again after the context is destroyed.
     */
    private var sInstance: TrajectoryManager? = null
}
