/*
 * Lazily creates a single MapInstaller once BrilabexContext is initialized and hands it out through a
 * callback or a Future. All three getInstance variants go through BrilabexContext.getInstance. On
 * success checkInstance builds the installer if absent and registers a destroy listener, which
 * notifies the installer and clears it, so the first request after a context destroy builds a
 * fresh one. Init errors pass straight to the caller.
 */
package com.brilabex.sdk.map

import androidx.annotation.Keep
import com.brilabex.sdk.context.CoreInitCallback
import com.brilabex.sdk.context.CoreInitException
import com.brilabex.sdk.context.BrilabexContext
import com.brilabex.sdk.diagnostics.LogConnector
import com.brilabex.sdk.utils.CompletableFutureCompat
import java.util.concurrent.Executor
import java.util.concurrent.Future

@Keep
object MapInstallerProvider {
    private var sInstance: MapInstaller? = null

    @JvmStatic
    fun getInstance(): Future<MapInstaller> {
        // The Future completes with the installer or fails with the CoreInitException, and its
        // get() blocks until context init finishes.
        val future = CompletableFutureCompat<MapInstaller>()
        getInstance(object : CoreInitCallback<MapInstaller> {
            override fun onInstance(instance: MapInstaller) {
                future.complete(instance)
            }

            override fun onError(error: CoreInitException) {
                future.completeExceptionally(error)
            }
        })
        return future
    }

    @JvmStatic
    fun getInstance(callback: CoreInitCallback<MapInstaller>) {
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
    fun getInstance(callback: CoreInitCallback<MapInstaller>, executor: Executor) {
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
            instance.log("AutoInitialize", "Creating MapInstaller", LogConnector.LogLevel.Info)
            sInstance = MapInstaller()
            instance.addOnDestroyListener(object : BrilabexContext.OnContextDestroyListener {
                override fun onContextDestroy() {
                    instance.log(
                        "AutoInitialize",
                        "Destroying MapInstaller",
                        LogConnector.LogLevel.Info
                    )
                    sInstance?.onContextDestroy()
                    sInstance = null
                }
            })
        }
    }
}
