/* Stand-in for the map engine's navigation manager provider (outside code): hands out the one
 * NavigationManager once the engine context is there, as the tree's VoiceManagerProvider does. */
package com.brilabex.sdk.navigation

import com.brilabex.sdk.context.BrilabexContext
import com.brilabex.sdk.context.CoreInitException
import com.brilabex.sdk.utils.CompletableFutureCompat
import java.util.concurrent.Future

object NavigationManagerProvider {
    private var instance: NavigationManager? = null

    @JvmStatic
    fun getInstance(): Future<NavigationManager> {
        val future = CompletableFutureCompat<NavigationManager>()
        BrilabexContext.getInstance(object : BrilabexContext.OnInitCallback {
            override fun onInstance(context: BrilabexContext) {
                future.complete(manager(context))
            }

            override fun onError(error: CoreInitException) {
                future.completeExceptionally(error)
            }
        })
        return future
    }

    @Synchronized
    private fun manager(context: BrilabexContext): NavigationManager =
        instance ?: NavigationManager().also { created ->
            instance = created
            context.addOnDestroyListener(object : BrilabexContext.OnContextDestroyListener {
                override fun onContextDestroy() {
                    created.onContextDestroy()
                    instance = null
                }
            })
        }
}
