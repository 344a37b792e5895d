/*
 * Creates a ReverseGeoSearchPlaceAction backed by the search provider's reverseGeocode function.
 */
package com.pelverix.navigation.state

import com.pelverix.navigation.core.PmagNavigation
import com.pelverix.navigation.state.search.ReverseGeoSearchPlaceAction

/**
 * Factory for [ReverseGeoSearchPlaceAction].
 */
internal class ReverseGeocodeActionFactory(
    private val pmagNavigation: PmagNavigation
) : () -> ReverseGeoSearchPlaceAction {

    override fun invoke(): ReverseGeoSearchPlaceAction {
        // The bound reference captures whichever searchProvider is current when invoke runs.
        return ReverseGeoSearchPlaceAction(pmagNavigation.searchProvider::reverseGeocode)
    }
}
