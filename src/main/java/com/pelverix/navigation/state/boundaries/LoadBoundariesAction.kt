/*
 * Runs boundary loading and unloading as fire-and-forget coroutines on the given scope. dispatch
 * marks regionLoadState loading, awaits loadBoundaries, then marks success. dispatchReset only
 * runs unloadBoundaries and leaves regionLoadState alone. Launches are neither cancelled nor
 * serialized, so overlapping calls run concurrently.
 */
package com.pelverix.navigation.state.boundaries

import com.pelverix.navigation.state.NavigationState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LoadBoundariesAction(
    private val loadBoundaries: suspend () -> Unit,
    private val unloadBoundaries: suspend () -> Unit,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {

    fun dispatch() {
        coroutineScope.launch {
            NavigationState.regionSearch.nearbySearch.regionLoadState.loading()
            try {
                loadBoundaries()
                NavigationState.regionSearch.nearbySearch.regionLoadState.success()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                NavigationState.regionSearch.nearbySearch.regionLoadState.fail(e)
            }
        }
    }

    fun dispatchReset() {
        coroutineScope.launch {
            unloadBoundaries()
        }
    }
}
