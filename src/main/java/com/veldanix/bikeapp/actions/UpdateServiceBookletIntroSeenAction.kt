/*
 * Persists the "service booklet intro seen" flag on a coroutine, logs whether that worked, then
 * copies the flag into shared app state. The persistence step is injected through
 * PersistServiceBookletIntroSeen. By default the scope runs on the main dispatcher with its own
 * Job.
 */
package com.veldanix.bikeapp.actions

import android.content.Context
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.platform.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UpdateServiceBookletIntroSeenAction(
    private val persistServiceBookletIntroSeen: PersistServiceBookletIntroSeen,
    private val logger : AppLogger?,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {
    /**
     * Returns at once, and the work runs later on coroutineScope, so callers cannot wait for it or
     * see whether it finished.
     */
    fun updateIntroSeen(context: Context, seen: Boolean = true) {
        coroutineScope.launch {
            val resp = persistServiceBookletIntroSeen.persistIntroSeen(context, seen)
            resp.onSuccess {
                logger?.info("${TAG} updated service booklet welcome seen")
            }
            resp.onFailure { e ->
                logger?.warning("${TAG} updated service booklet seen failed: ${e.message}")

            }
            // Runs after both result handlers, so app state takes the new value even when
            // persisting failed.
            AppContainer.R.appState.setServiceBookletIntroSeen(seen)
        }
    }

    interface PersistServiceBookletIntroSeen{
        suspend fun persistIntroSeen(context: Context, seen: Boolean): Result<Unit>
    }

    companion object {
        private const val TAG = "[UpdateServiceBookletIntroSeen]"
    }
}
