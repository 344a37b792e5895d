/*
 * Loads one page of bikes from the backend and appends it to the shared bike list state, keeping
 * the next-page cursor in globalState.searchQuery. Each loadBikeList call cancels the previous
 * load and launches a new coroutine that picks a pagination state, marks it loading and calls one
 * of two injected loaders. Which loader runs depends on whether year parses as an integer. Both
 * branches handle results the same way: on success they append the page, store the cursor and call
 * reportSuccess, and on failure they report an error code.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.services.backend.AuthenticationFailure
import com.veldanix.mob.resolver.datamodel.BikeModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Loads a page of the bike list from the backend, optionally filtered by year,
 * and merges it into the bike list state.
 *
 * Error contract:
 * - [AuthenticationFailure] => reported with [AppErrors.ErrorCodes.authenticationError];
 * - any other failure => reported with [AppErrors.ErrorCodes.loadBikeListError];
 * - on success => the page is merged into state and the next page cursor is stored.
 */
class BikeListFiltersAction(
    private val loadBikeListFromBackend: BikeListLoader,
    private val loadBikeListFromBackendWithYear: BikeListLoaderWithYear,
    private val logger: AppLogger?,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) : BikeSearchActions {
    // gscreens: the Compose bike list's search.
    override fun search(segment: String?, search: String, year: String?, reset: Boolean) =
        loadBikeList(segment, search, year, reset)

    /**
     * Holds the most recently launched load so the next call can cancel it, which leaves only the
     * latest request running.
     */
    private var loadJob: Job? = null

    /**
     * Loads a page of bike list from the backend. A running load is cancelled first.
     */
    fun loadBikeList(
        segment: String?,
        search: String,
        year: String? = null,
        reset: Boolean = false
    ) {
        logger?.debug("$TAG dispatch")

        // Cancelling first means a reset request does not share the cursor and items with an older
        // append that is still running.
        loadJob?.cancel()
        // The default scope runs on Dispatchers.Main with its own Job, so the state writes below
        // happen on that dispatcher.
        loadJob = coroutineScope.launch {
            val globalState = AppContainer.getInstance().appState
            val listState = globalState.bikesState
            // With reset the pagination state comes from resetState(); without it, appendState()
            // is used so the page is added after the existing items.
            val paginationState = if (reset) listState.resetState() else listState.appendState()

            // Start loading
            paginationState.startLoading()
            // On reset the old items and the stored cursor are cleared before the request, so the
            // cursor read below is empty and the new list holds only this page.
            if (reset) {
                listState.items = emptyList()
                globalState.searchQuery = ""
            }
            // searchQuery acts as the next-page cursor: it is written from result.second after
            // each successful page.
            val cursor = globalState.searchQuery
            // A year that is not a valid number is ignored
            if (year.isNullOrBlank() || year.toIntOrNull() == null) {
                // Backend call
                loadBikeListFromBackend
                    .loadBikeListPage(cursor, segment, search)
                    .onSuccess { result ->
                        logger?.debug("$TAG appending bike fetching result = ${result.first.joinToString(", ") { it.articleId }}")
                        // A null items list counts as empty, so the first page becomes the whole
                        // list and later pages are concatenated after it.
                        listState.items = (listState.items ?: emptyList()) + result.first
                        // A null cursor from the backend is stored as an empty string.
                        globalState.searchQuery = result.second ?: ""
                        paginationState.reportSuccess()
                    }
                    .onFailure { failure ->
                        paginationState.reportError(
                            when (failure) {
                                is AuthenticationFailure -> AppErrors.ErrorCodes.authenticationError()
                                else -> AppErrors.ErrorCodes.loadBikeListError()
                            }
                        )
                    }
            } else {
                // Reached only when year is non-blank and parses, so year.toInt() cannot throw
                // here; for example "2021" is passed as 2021, while "abc" takes the branch above.
                loadBikeListFromBackendWithYear
                    .loadBikeListPageWithYear(
                        nextPageCursor = cursor,
                        segment = segment,
                        search = search,
                        year = year.toInt()
                    ).onSuccess { result ->
                        listState.items = (listState.items ?: emptyList()) + result.first
                        globalState.searchQuery = result.second ?: ""
                        paginationState.reportSuccess()
                    }
                    .onFailure { failure ->
                        paginationState.reportError(
                            when (failure) {
                                is AuthenticationFailure -> AppErrors.ErrorCodes.authenticationError()
                                else -> AppErrors.ErrorCodes.loadBikeListError()
                            }
                        )
                    }
            }
        }
    }

    /**
     * Returns the page's bikes paired with the next-page cursor, which may be null.
     */
    fun interface BikeListLoader {
        suspend fun loadBikeListPage(
            nextPageCursor: String?,
            segment: String?,
            search: String
        ): Result<Pair<List<BikeModel>, String?>>
    }
    /**
     * Same contract as BikeListLoader, with an integer year added to the request.
     */
    fun interface BikeListLoaderWithYear {
        suspend fun loadBikeListPageWithYear(
            nextPageCursor: String?,
            segment: String?,
            search: String,
            year: Int
        ): Result<Pair<List<BikeModel>, String?>>
    }

    companion object {
        private const val TAG = "[LoadBikeListFiltersAction]"
    }
}
