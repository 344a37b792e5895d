/*
 * Turns two speedometer display toggles into fire-and-forget coroutine calls of the injected
 * suspend setters, so callers return at once while the setting is applied on the scope's
 * dispatcher.
 */
package com.pelverix.bikeapp.navigation.localActions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class SetSpeedometerPrefAction(
  private val setShowSpeedLimit: SetShowSpeedLimit,
  private val setShowCurrentSpeed: SetShowCurrentSpeed,
  private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {

  fun showCurrentSpeed(showCurrentSpeed: Boolean) {
    Timber.d("showSpeedLimit=$showCurrentSpeed")
    coroutineScope.launch {
      setShowCurrentSpeed(showCurrentSpeed)
    }
  }

  fun showSpeedLimit(showSpeedLimit: Boolean) {
    Timber.d("showSpeedLimit=$showSpeedLimit")
    coroutineScope.launch {
      setShowSpeedLimit(showSpeedLimit)
    }
  }

  interface SetShowSpeedLimit {
    suspend operator fun invoke(showSpeedLimit: Boolean)
  }

  interface SetShowCurrentSpeed {
    suspend operator fun invoke(showSpeedLimit: Boolean)
  }
}
