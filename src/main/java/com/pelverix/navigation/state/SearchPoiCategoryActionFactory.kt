/*
 * Builds a SearchPoiCategoryAction whose category lookups go to the searchPois function of the
 * navigation's search provider.
 */
package com.pelverix.navigation.state

import com.pelverix.navigation.core.PmagNavigation
import com.pelverix.navigation.state.search.SearchPoiCategoryAction

/**
 * Factory for [SearchPoiCategoryAction].
 */
internal class SearchPoiCategoryActionFactory(
    private val pmagNavigation: PmagNavigation
) : () -> SearchPoiCategoryAction {

    override fun invoke(): SearchPoiCategoryAction {
        // The provider is captured as the receiver when this runs.
        return SearchPoiCategoryAction(pmagNavigation.searchProvider::searchPois)
    }
}
