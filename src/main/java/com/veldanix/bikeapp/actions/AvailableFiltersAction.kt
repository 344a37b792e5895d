/*
 * Fetches the available filter options from the backend and stores them in the shared options
 * state. loadAvailableFilters launches a coroutine that resets the options state and marks it
 * loading, then calls the injected loader. On success it stores the result and reports the success
 * on a freshly reset state. On failure it reports an authentication error or a load-filters error
 * code. Earlier calls are not cancelled, so each call runs its own coroutine.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.services.backend.AuthenticationFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Each call writes to AppContainer's options state; there is no job field, so nothing links one
 * call to the next.
 */
class AvailableFiltersAction(
    private val loadAvailableFiltersFromBackend: AvailableFiltersLoader,
    private val logger: AppLogger?,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) : FilterPanelActions {
    // gscreens: the Compose bike list's filter screen.
    override fun loadFilters() = loadAvailableFilters()


    /**
     * Load available filters from the backend.
     */
    fun loadAvailableFilters() {
        coroutineScope.launch {
            val globalState = AppContainer.getInstance().appState
            val filtersState = globalState.optionsState

            // Start loading
            filtersState.resetState().startLoading()

            // Backend call
            loadAvailableFiltersFromBackend
                .loadAvailableFilters()
                .onSuccess { result ->
                    filtersState.items = result
                    // The items are assigned before resetState().reportSuccess() runs, and the
                    // status is set on the state that resetState returns.
                    filtersState.resetState().reportSuccess()
                }
                .onFailure { failure ->
                    filtersState.resetState().reportError(
                        when (failure) {
                            is AuthenticationFailure -> AppErrors.ErrorCodes.authenticationError()
                            else -> AppErrors.ErrorCodes.loadFiltersError()
                        }
                    )
                }
        }
    }

    /**
     * The result pairs a list of strings with a list of integers, and it is stored as items
     * unchanged.
     */
    fun interface AvailableFiltersLoader {
        suspend fun loadAvailableFilters(): Result<Pair<List<String>, List<Int>>>
    }

    companion object {
        private const val TAG = "[LoadBikeListFiltersAction]"
    }
}
