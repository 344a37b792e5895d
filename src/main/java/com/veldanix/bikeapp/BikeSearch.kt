/*
 * The add-bike search the Compose bike list (ui/compose/garage BikeList) reads from the app-wide
 * container: the bike models and filter options the actions load (AppContainer.bikeListState),
 * the next-page cursor, the segment and year filters, the selection, the VIN check and the state
 * of adding the bike. Each container has its own search, so signing out starts a fresh one.
 */
package com.veldanix.bikeapp

import androidx.compose.runtime.mutableStateOf
import com.veldanix.bikeapp.state.AppErrorState
import com.veldanix.bikeapp.state.EntryState
import com.veldanix.mob.resolver.datamodel.BikeModel
import java.util.WeakHashMap

/** A value the screen sets: a filter or the selection. */
class SearchValue<T> {
    private val state = mutableStateOf<T?>(null)

    fun value(): T? = state.value

    fun update(value: T?) {
        state.value = value
    }

    fun clear(reset: Boolean) {
        state.value = null
    }
}

/** The loading or the result flag of a loaded entry. */
class SearchStatus(private val state: AppErrorState, private val start: AppErrorState.() -> Unit) {
    fun activate() = state.start()

    fun isLoading(): Boolean = state.isLoading()
}

/** A value the actions load (the bike models, the filter options), with its request state. */
class SearchEntry<T>(private val entry: EntryState<T>) {
    fun value(): T? = entry.value

    fun update(value: T?) {
        entry.value = value
    }

    fun loadState() = SearchStatus(entry.errorState) { startLoading() }

    fun resultState() = SearchStatus(entry.errorState) { reportSuccess() }
}

class BikeSearch(private val container: AppContainer) {
    private val segment = SearchValue<String>()
    private val year = SearchValue<String>()
    private val selected = SearchValue<String>()

    fun bikeModels() = SearchEntry(container.bikesState)

    fun filterOptions() = SearchEntry(container.optionsState)

    fun segmentFilter() = segment

    fun yearFilter() = year

    fun selection() = selected

    fun nextPageToken(): String = container.searchQuery
}

/** The VIN check of the add-bike flow: the enter-VIN entry's request state. */
class VinSearch(private val container: AppContainer) {
    fun status(): AppErrorState = container.vinState().state()
}

private val bikeSearches = WeakHashMap<AppContainer, BikeSearch>()

fun AppContainer.bikeSearch(): BikeSearch = synchronized(bikeSearches) { bikeSearches.getOrPut(this) { BikeSearch(this) } }

fun AppContainer.vinSearch() = VinSearch(this)

/** The state of adding a bike: the device-setup state AddBikeAction writes. */
fun AppContainer.addBikeStatus(): AppErrorState = getDeviceSetupState()

/** The catalogue is searched in the backend, so search needs the network. */
fun AppContainer.isSearchAvailable(): Boolean = isOnline

/** The bike model of the add-bike flow under way. */
fun AppContainer.currentBike(): BikeModel? = addBikeContext()
