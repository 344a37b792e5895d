/*
 * Brings up the navigation module for the app. It points the Mapbox tile store at a folder under
 * the app's files directory. It then fetches services from the Koin scope to start offline tile
 * downloads, storage policing, voice volume, navigation data syncing, app state syncing and
 * rerouting.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelverix.bikeapp.navigation

import android.app.Application
import com.mapbox.common.TileStore
import com.mapbox.maps.MapboxMapsOptions
import com.pelverix.bikeapp.navigation.services.OfflineTileRegionDownloadService
import com.pelverix.bikeapp.navigation.services.StoragePolice
import com.pelverix.bikeapp.navigation.state.AppStateSyncService
import com.pelverix.navigation.core.PmagNavigation
import com.pelverix.navigation.core.navi.RoutingProvider
import com.pelverix.navigation.data.PmagNavigationData
import com.pelverix.navigation.data.state.NavigationDataState
import com.pelverix.navigation.data.state.sync
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.koin.android.ext.android.getKoinScope

fun Application.activateNavModule() {
    val tileStorePath = filesDir.absolutePath + File.separator + "tileStorage" + File.separator
    // This is assigned before any of the services below are started.
    MapboxMapsOptions.tileStore = TileStore.create(tileStorePath)

    getKoinScope().get<OfflineTileRegionDownloadService>().startDownloading()
    getKoinScope().get<StoragePolice>().activate()
    getKoinScope().get<RoutingProvider>().voiceInstructionVolume = 5

    // The coroutine scope is built here with its own Job and is not kept, so nothing in this
    // function can later cancel the sync.
    NavigationDataState.sync(
        getKoinScope().get<PmagNavigationData>(),
        CoroutineScope(Dispatchers.Main + Job())
    )
    getKoinScope().get<AppStateSyncService>().sync()
    getKoinScope().get<PmagNavigation>().rerouteService.activate()
}
