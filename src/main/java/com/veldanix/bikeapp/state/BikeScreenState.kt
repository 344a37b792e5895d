/*
 * Groups one screen's Compose-observed text and paged item list (the bike's engine maps) with the
 * engine map screen's view state.
 */
package com.veldanix.bikeapp.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.veldanix.bikeapp.PagedListState

class BikeScreenState {
    var text: String by mutableStateOf("")
    var items by mutableStateOf(PagedListState<EngineMapState>())
    var engineMapViewState by mutableStateOf(EngineMapViewState())

    companion object {
        // Being a var, the shared instance can be replaced wholesale.
        @JvmField
        var instance = BikeScreenState()

        fun getInstance(): BikeScreenState = instance
    }
}
