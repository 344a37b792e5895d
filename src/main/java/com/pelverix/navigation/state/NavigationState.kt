/*
 * Holds one app-wide set of state objects for search, POI categories, navigation, offline maps,
 * region search and sun info.
 */
package com.pelverix.navigation.state

import com.pelverix.navigation.state.boundaries.RegionSearchState
import com.pelverix.navigation.state.navi.NaviState
import com.pelverix.navigation.state.offline.OfflineMapsState
import com.pelverix.navigation.state.search.PoiCategorySearchState
import com.pelverix.navigation.state.search.SearchState
import com.pelverix.navigation.state.suninfo.SunInfoState

/**
 * A Kotlin object, so these holders are created once, on first use, and shared by all callers.
 */
object NavigationState {
    val search = SearchState()
    val pois = PoiCategorySearchState()
    val navi = NaviState()
    val offline = OfflineMapsState()
    val regionSearch = RegionSearchState()
    val sunInfo = SunInfoState()
}
