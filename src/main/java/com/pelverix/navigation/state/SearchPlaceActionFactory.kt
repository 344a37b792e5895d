/*
 * Creates a SearchPlaceAction that delegates its queries to the search provider's search function.
 */
package com.pelverix.navigation.state

import com.pelverix.navigation.core.PmagNavigation
import com.pelverix.navigation.state.search.SearchPlaceAction

/**
 * Factory for [SearchPlaceAction].
 */
internal class SearchPlaceActionFactory(
    private val pmagNavigation: PmagNavigation
) : () -> SearchPlaceAction {

    override fun invoke(): SearchPlaceAction {
        // Each call returns a separate action instance.
        return SearchPlaceAction(pmagNavigation.searchProvider::search)
    }
}
