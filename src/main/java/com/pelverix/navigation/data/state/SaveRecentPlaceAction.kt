/*
 * Records a recent place. It first removes stored recents that share its coordinates or id, then
 * saves it with the current time, then deletes the oldest recents beyond RECENT_PLACE_LIMIT. Reads
 * go through NavigationDataState and changes go through the injected delete and save actions.
 */
package com.pelverix.navigation.data.state

import com.pelverix.navigation.data.Place
import com.pelverix.navigation.data.PlaceType
import java.util.Date
import timber.log.Timber

const val RECENT_PLACE_LIMIT = 20

class SaveRecentPlaceAction(
    private val deletePlaceAction: DeletePlaceAction,
    private val savePlaceAction: SavePlaceAction,
) {
    fun dispatch(recentPlace: Place) {
        Timber.d("dispatch recentPlace.id=${recentPlace.id}")

        // A place whose type is not Recent throws IllegalArgumentException.
        require(recentPlace.type == PlaceType.Recent)

        /* delete existing recents with same coordinates */
        NavigationDataState.recents.filter { it.coordinates == recentPlace.coordinates }.forEach {
            Timber.d("deleted place with same coordinates: ${it.id}")
            deletePlaceAction.dispatch(it.id)
        }

        /* delete existing recent with same id */
        NavigationDataState.recents.filter { it.id == recentPlace.id }.forEach {
            Timber.d("deleted place with same id")
            deletePlaceAction.dispatch(it.id)
        }

        // The fresh timestamp makes this place the newest, so the trim below keeps it.
        savePlaceAction.dispatch(recentPlace.copy(updatedTime = Date()))

        /* delete recent places exceeding the RECENT_PLACE_LIMIT */
        NavigationDataState.places.filter { it.type == PlaceType.Recent }.also { recents ->
            if (recents.size > RECENT_PLACE_LIMIT) {
                // The ascending sort puts the oldest first. With 22 recents, dropLast(20) leaves
                // the 2 oldest, and those are deleted.
                recents.sortedBy { it.updatedTime }.dropLast(RECENT_PLACE_LIMIT).forEach {
                    deletePlaceAction.dispatch(it.id)
                }
            }
        }
    }
}
