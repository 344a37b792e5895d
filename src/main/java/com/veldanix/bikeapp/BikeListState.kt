/*
 * Keeps a bike list screen's state in Compose snapshot state: options, title, subtitle, the bike
 * list, a detail entry and a search query, all but the query wrapped in EntryState. Getters read
 * the current value and setters replace it whole, so a composable that read a getter recomposes
 * when the matching setter runs.
 */
package com.veldanix.bikeapp

import androidx.compose.runtime.mutableStateOf
import com.veldanix.bikeapp.state.EntryState
import com.veldanix.mob.resolver.datamodel.BikeModel

class BikeListState {

    private val optionsState = mutableStateOf(EntryState<Pair<List<String>, List<Int>>>())
    private val titleState = mutableStateOf(EntryState<String>())
    private val subtitleState = mutableStateOf(EntryState<String>())
    /**
     * Starts from an EntryState holding an empty list, while the other entries use EntryState's
     * default constructor.
     */
    private val bikesState = mutableStateOf(EntryState<List<BikeModel>>(emptyList()))
    private val searchQuery = mutableStateOf("")

    private val detailState = mutableStateOf(EntryState<Bike>())


    fun getOptionsState() = optionsState.value

    fun getDetailState() = detailState.value
    fun getSearchQuery() = searchQuery.value

    fun getBikesState() = bikesState.value

    fun getSubtitleState() = subtitleState.value

    fun getTitleState() = titleState.value

    fun setOptionsState(entryState: EntryState<Pair<List<String>, List<Int>>>) {
        optionsState.value = entryState
    }

    fun setDetailState(entryState: EntryState<Bike>) {
        detailState.value = entryState
    }

    fun setSearchQuery(query: String) {
        searchQuery.value = query
    }

    fun setBikesState(entryState: EntryState<List<BikeModel>>) {
        bikesState.value = entryState
    }

    fun setSubtitleState(entryState: EntryState<String>) {
        subtitleState.value = entryState
    }

    fun setTitleState(entryState: EntryState<String>) {
        titleState.value = entryState
    }
}
