/*
 * Records whether voice instructions are on by launching the injected suspend persister in a
 * coroutine; the log line runs only after persisting returns without throwing.
 */
package com.pelverix.bikeapp.navigation.localActions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class SetVoiceInstructionsEnabledAction(
  private val persistVoiceInstructionsEnabled: PersistRidingCoachIntroSeen,
  private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {

  /**
   * Calling with no argument enables voice instructions.
   */
  fun dispatch(enabled: Boolean = true) {
    coroutineScope.launch {
      persistVoiceInstructionsEnabled(enabled)
      Timber.d("$TAG Voice Instructions enabled: $enabled")
    }
  }

  interface PersistRidingCoachIntroSeen {
    suspend operator fun invoke(seen: Boolean)
  }
}

private const val TAG = "[SetVoiceInstructionsEnabledAction]"
