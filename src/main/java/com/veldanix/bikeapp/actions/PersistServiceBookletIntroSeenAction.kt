/*
 * Records that the service booklet intro was seen. It first persists the flag through the injected
 * persister and then copies it into the app container, both within one launched coroutine.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.platform.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PersistServiceBookletIntroSeenAction(
    private val persistServiceBookletIntroSeen: ServiceBookletIntroSeenPersister,
    private val logger: AppLogger?,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {

    fun interface ServiceBookletIntroSeenPersister {
        suspend fun persist(seen: Boolean)
    }

    /**
     * The parameter defaults to true. Passing false stores the unseen state in the same two
     * places.
     */
    fun persistIntroSeen(seen: Boolean = true) {
        coroutineScope.launch {
            persistServiceBookletIntroSeen.persist(seen)
            AppContainer.Companion.instance().setServiceBookletIntroSeen(seen)
        }
    }
}
