/*
 * Starts guidance for a calculated route on a coroutine, then marks startNavigationState
 * successful. No Job is kept, so the launch can't be cancelled from here. If startNavigation
 * throws, success() is never called.
 */
package com.pelverix.navigation.state.navi

import com.pelverix.navigation.core.navi.CalculatedRoute
import com.pelverix.navigation.state.NavigationState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

class StartNavigationAction(
    private val startNavigation: StartNavigation,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {
    private suspend fun dispatchSuspend(route: CalculatedRoute) {
        Timber.d("dispatch")
        val state = NavigationState.navi.startNavigationState
        startNavigation(route)
        // This runs only after the suspending startNavigation call has returned.
        state.success()
    }

    fun dispatch(route: CalculatedRoute) {
        coroutineScope.launch {
            dispatchSuspend(route)
        }
    }

    fun interface StartNavigation {
        suspend operator fun invoke(route: CalculatedRoute)
    }
}
