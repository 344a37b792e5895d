/*
 * Creates a GetSearchResultCoordinatesAction whose only dependency, ResolveCoordinates, forwards
 * to the search provider's resolve method. Coordinate lookup therefore goes through whichever
 * provider PmagNavigation holds when create is called.
 */
package com.pelverix.navigation.state

import com.pelverix.navigation.core.PmagNavigation
import com.pelverix.navigation.state.search.GetSearchResultCoordinatesAction

/**
 * Factory for creating pre-configured [GetSearchResultCoordinatesAction] instances.
 *
 * This factory simplifies the creation of [GetSearchResultCoordinatesAction] by automatically
 * wiring up the required dependencies from the [PmagNavigation] instance.
 *
 * @param pmagNavigation The [PmagNavigation] instance
 */
class SearchResultCoordinatesActionFactory(
    private val pmagNavigation: PmagNavigation
) {
    /**
     * Creates a new [GetSearchResultCoordinatesAction] instance with all dependencies configured.
     */
    fun create(): GetSearchResultCoordinatesAction {
        // A fresh action is returned on every call, and the factory caches nothing.
        return GetSearchResultCoordinatesAction(
            resolveCoordinates = GetSearchResultCoordinatesAction.ResolveCoordinates(
                pmagNavigation.searchProvider::resolve
            )
        )
    }
}
