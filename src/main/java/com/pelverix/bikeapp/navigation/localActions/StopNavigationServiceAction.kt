/*
 * Stops navigation by handing the injected suspend stopper to a coroutine on the action's scope;
 * dispatch returns before stopping finishes, so callers cannot wait on it.
 */
package com.pelverix.bikeapp.navigation.localActions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class StopNavigationServiceAction(
  private val stopNavigation: StopNavigation,
  private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {

  fun dispatch() {
    Timber.d("StopNavigationServiceAction dispatch")
    coroutineScope.launch {
      stopNavigation()
    }
  }

  interface StopNavigation {
    suspend operator fun invoke()
  }
}
