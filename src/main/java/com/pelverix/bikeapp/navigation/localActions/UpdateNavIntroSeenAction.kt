/*
 * Wraps the injected suspend persister so non-suspending callers can trigger it; each dispatch
 * launches a new coroutine and returns at once, and repeated calls simply invoke it again.
 */
package com.pelverix.bikeapp.navigation.localActions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Persists that the navigation intro has been seen.
 */
class UpdateNavIntroSeenAction(
  private val persistNavIntroSeen: PersistNavIntroSeen,
  private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {

  fun dispatch() {
    coroutineScope.launch {
      persistNavIntroSeen()
    }
  }

  interface PersistNavIntroSeen {
    suspend operator fun invoke()
  }
}
