/* Stand-in for the map engine's PlacesManager provider (outside code): hands out the one PlacesManager once the engine
 * context is initialised (never, here: the licence is refused), in the form of the engine's other providers. */
package com.brilabex.sdk.places

import androidx.annotation.Keep
import com.brilabex.sdk.context.CoreInitCallback
import com.brilabex.sdk.context.CoreInitException
import com.brilabex.sdk.context.BrilabexContext
import com.brilabex.sdk.diagnostics.LogConnector
import com.brilabex.sdk.utils.CompletableFutureCompat
import java.util.concurrent.Executor
import java.util.concurrent.Future

@Keep
object PlacesManagerProvider {
    private var sInstance: PlacesManager? = null

    @JvmStatic
    fun getInstance(): Future<PlacesManager> {
        // The Future completes with the installer or fails with the CoreInitException, and its
        // get() blocks until context init finishes.
        val future = CompletableFutureCompat<PlacesManager>()
        getInstance(object : CoreInitCallback<PlacesManager> {
            override fun onInstance(instance: PlacesManager) {
                future.complete(instance)
            }

            override fun onError(error: CoreInitException) {
                future.completeExceptionally(error)
            }
        })
        return future
    }

    @JvmStatic
    fun getInstance(callback: CoreInitCallback<PlacesManager>) {
        BrilabexContext.getInstance(object : BrilabexContext.OnInitCallback {
            override fun onInstance(instance: BrilabexContext) {
                checkInstance(instance)
                callback.onInstance(sInstance!!)
            }

            override fun onError(error: CoreInitException) {
                callback.onError(error)
            }
        })
    }

    @JvmStatic
    fun getInstance(callback: CoreInitCallback<PlacesManager>, executor: Executor) {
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
     * Synchronized so that concurrent init callbacks create only one installer and register the
     * destroy listener once.
     */
    @Synchronized
    private fun checkInstance(instance: BrilabexContext) {
        if (sInstance == null) {
            instance.log("AutoInitialize", "Creating PlacesManager", LogConnector.LogLevel.Info)
            sInstance = PlacesManager()
            instance.addOnDestroyListener(object : BrilabexContext.OnContextDestroyListener {
                override fun onContextDestroy() {
                    instance.log(
                        "AutoInitialize",
                        "Destroying PlacesManager",
                        LogConnector.LogLevel.Info
                    )
                    sInstance?.onContextDestroy()
                    sInstance = null
                }
            })
        }
    }
}
