/*
 * Checks that a place is a favorite before handing it to the shared save action.
 */
package com.pelverix.navigation.data.state

import com.pelverix.navigation.data.Place
import com.pelverix.navigation.data.PlaceType

import timber.log.Timber

class SaveFavoritePlaceAction(private val savePlaceAction: SavePlaceAction) {
    fun dispatch(favoritePlace: Place) {
        Timber.d("dispatch favoritePlace.id=${favoritePlace.id}")
        // require throws IllegalArgumentException for any other type before anything is saved.
        require(favoritePlace.type == PlaceType.Favorite)
        savePlaceAction.dispatch(favoritePlace)
    }
}
