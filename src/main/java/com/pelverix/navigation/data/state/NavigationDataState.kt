/*
 * Holds the in-memory places and routes as Compose snapshot lists. Home, work, favorites and
 * recents are derived from places by type and recomputed only after places changes.
 */
package com.pelverix.navigation.data.state

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.pelverix.navigation.data.Place
import com.pelverix.navigation.data.PlaceType
import com.pelverix.navigation.data.Route

object NavigationDataState {
    val places: SnapshotStateList<Place> = mutableStateListOf()
    val routes: SnapshotStateList<Route> = mutableStateListOf()

    /**
     * find returns the first match, so if several Home entries exist the earliest in list order
     * wins; null when there is none.
     */
    val home: Place? by derivedStateOf { places.find { it.type == PlaceType.Home } }
    val work: Place? by derivedStateOf { places.find { it.type == PlaceType.Work } }
    val favorites: List<Place> by derivedStateOf { places.filter { it.type == PlaceType.Favorite } }
    val recents: List<Place> by derivedStateOf { places.filter { it.type == PlaceType.Recent } }

}
