/*
 * Declares the Koin module for the bike app's navigation feature. Each entry registers one
 * singleton per declared type, built by its matching create function. The entries cover the map
 * and routing engine setup, offline tile storage, search, settings storage, and the many small
 * actions for routing, waypoints, saved routes and GPX import. Consumers get these from Koin by
 * type, so each type here has one shared instance for the life of the Koin container. A `single`
 * is built on its first request rather than in listed order, so the order of these lines sets no
 * construction order; dependencies among them are resolved when they are looked up.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.gpx.actions.CalculateGpxRouteAction
import com.pelverix.bikeapp.navigation.gpx.actions.ImportGpxItemsAction
import com.pelverix.bikeapp.navigation.gpx.actions.ParseGpxAction
import com.pelverix.bikeapp.navigation.gpx.actions.PrepareGpxImportAction
import com.pelverix.bikeapp.navigation.gpx.actions.SelectGpxImportTypeAction
import com.pelverix.bikeapp.navigation.gpx.actions.SelectGpxItemForImportAction
import com.pelverix.bikeapp.navigation.gpx.actions.SetDoNotShowGpxIntroAgainAction
import com.pelverix.bikeapp.navigation.localActions.AddWaypointAction
import com.pelverix.bikeapp.navigation.localActions.ChangeRouteOptionAction
import com.pelverix.bikeapp.navigation.localActions.ChangeWaypointAction
import com.pelverix.bikeapp.navigation.localActions.CreateETBTRouteAction
import com.pelverix.bikeapp.navigation.localActions.DeleteRouteAction
import com.pelverix.bikeapp.navigation.localActions.DeleteRouteImageAction
import com.pelverix.bikeapp.navigation.localActions.DeleteWaypointFromRequestedRouteAction
import com.pelverix.bikeapp.navigation.localActions.LocalStopNavigationAction
import com.pelverix.bikeapp.navigation.localActions.RefreshRequestedRouteAction
import com.pelverix.bikeapp.navigation.localActions.RequestRouteAction
import com.pelverix.bikeapp.navigation.localActions.ResetSearchResultStateAction
import com.pelverix.bikeapp.navigation.localActions.RestorePersistedRouteObjectAction
import com.pelverix.bikeapp.navigation.localActions.SaveLastSearchedInputAction
import com.pelverix.bikeapp.navigation.localActions.SaveRouteAction
import com.pelverix.bikeapp.navigation.localActions.SaveRouteDescriptionAction
import com.pelverix.bikeapp.navigation.localActions.SaveRouteImageAction
import com.pelverix.bikeapp.navigation.localActions.SavedRouteBitmapRepo
import com.pelverix.bikeapp.navigation.localActions.SelectFavoriteAction
import com.pelverix.bikeapp.navigation.localActions.SelectHomeAddressAction
import com.pelverix.bikeapp.navigation.localActions.SelectPoiCategoryAction
import com.pelverix.bikeapp.navigation.localActions.SelectRouteAction
import com.pelverix.bikeapp.navigation.localActions.SelectSavedRouteAction
import com.pelverix.bikeapp.navigation.localActions.SelectSearchResultAction
import com.pelverix.bikeapp.navigation.localActions.SelectWaypointToAddAction
import com.pelverix.bikeapp.navigation.localActions.SelectWaypointToAddDuringActiveGuidanceAction
import com.pelverix.bikeapp.navigation.localActions.SelectWaypointToChange
import com.pelverix.bikeapp.navigation.localActions.SelectWorkAddressAction
import com.pelverix.bikeapp.navigation.localActions.SetAnyBikeConnectedAction
import com.pelverix.bikeapp.navigation.localActions.SetGlobalRouteOptionsAction
import com.pelverix.bikeapp.navigation.localActions.SetMapStyleAction
import com.pelverix.bikeapp.navigation.localActions.SetNaviStateUnitSystemAction
import com.pelverix.bikeapp.navigation.localActions.SetSpeedometerPrefAction
import com.pelverix.bikeapp.navigation.localActions.SetVoiceInstructionsEnabledAction
import com.pelverix.bikeapp.navigation.localActions.StopNavigationServiceAction
import com.pelverix.bikeapp.navigation.localActions.UpdateNavIntroSeenAction
import com.pelverix.bikeapp.navigation.localActions.UpdateRequestedRouteAction
import com.pelverix.bikeapp.navigation.services.NavUnitSystemService
import com.pelverix.bikeapp.navigation.services.OfflineTileRegionDownloadService
import com.pelverix.bikeapp.navigation.services.StorageLimits
import com.pelverix.bikeapp.navigation.services.StoragePolice
import com.pelverix.bikeapp.navigation.state.AppStateSyncService
import com.pelverix.bikeapp.navigation.store.NavigationSettingsRepo
import com.pelverix.navigation.core.PmagNavigation
import com.pelverix.navigation.core.boundaries.RegionDefinitionsRepo
import com.pelverix.navigation.core.icons.PoiIcons
import com.pelverix.navigation.core.map.MapConfig
import com.pelverix.navigation.core.navi.NavigationLocationInfoProvider
import com.pelverix.navigation.core.navi.RoutingProvider
import com.pelverix.navigation.core.offline.OfflineTileRegionDataRepo
import com.pelverix.navigation.core.offline.OfflineTileRegionMetadataRepo
import com.pelverix.navigation.core.search.SearchProvider
import com.pelverix.navigation.data.PmagNavigationData
import com.pelverix.navigation.data.state.NavigationDataActions
import com.pelverix.navigation.mapbox.PmagMapboxNavigation
import com.pelverix.navigation.mapbox.PmagMapboxNavigationConfig
import com.pelverix.navigation.mapbox.navi.MapboxNavigationService
import com.pelverix.navigation.mapbox.offline.MapboxOfflineTileRegionDataRepo
import com.pelverix.navigation.state.NavigationActions
import com.pelverix.navigation.state.navi.CalculateRoutesAction
import com.pelverix.navigation.state.navi.DeleteWaypointFromActiveNavigationAction
import com.pelverix.navigation.state.navi.StartNavigationAction

import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * None of these types can be resolved until this module is loaded into a Koin application, for
 * example through startKoin or loadKoinModules; looking one up before that fails inside Koin.
 */
val navModule: Module = module {
    // Without createdAtStart, a `single` is lazy, so this service and every other entry here is
    // built only when something first injects it, not when the module loads.
    single<AppStateSyncService> { createAppStateSyncService() }
    // The Mapbox navigation config and the map config are separate singletons, so anything built
    // from either one sees the same object that every other consumer sees.
    single<PmagMapboxNavigationConfig> { createPmagMapboxNavigationConfig() }
    single<MapConfig> { createMapConfig() }
    // `bind` adds a second lookup key to the same definition, so a request for PmagNavigation and
    // a request for PmagMapboxNavigation both return this one instance rather than two separate
    // engines.
    single<PmagMapboxNavigation> { createPmagMapboxNavigation() } bind PmagNavigation::class
    // Koin matches on the declared type alone, so this Mapbox-specific repo is keyed by
    // MapboxOfflineTileRegionDataRepo only; a lookup of OfflineTileRegionDataRepo resolves the
    // separate definition further down, since no `bind` links the two keys.
    single<MapboxOfflineTileRegionDataRepo> { createMapboxOfflineTileRegionDataRepo() }
    single<StorageLimits> { createStorageLimits() }
    // StoragePolice and StorageLimits are both registered as singletons, so every consumer shares
    // one instance of each.
    single<StoragePolice> { createStoragePolice() }
    single<NavigationActions> { createNavigationActions() }
    single<PoiIcons> { createPoiIcons() }
    single<RoutingProvider> { createRoutingProvider() }
    single<NavigationLocationInfoProvider> { createNavigationLocationInfoProvider() }
    single<MapboxNavigationService> { createMapboxNavigationService() }
    single<RegionDefinitionsRepo> { createRegionDefinitionsRepo() }
    // This is the definition reached by any request for the OfflineTileRegionDataRepo type,
    // whatever create function the Mapbox-keyed entry above uses.
    single<OfflineTileRegionDataRepo> { createOfflineTileRegionDataRepo() }
    single<OfflineTileRegionMetadataRepo> { createOfflineTileRegionMetadataRepo() }
    // The download service is a single instance, so every screen that asks for it talks to the
    // same object.
    single<OfflineTileRegionDownloadService> { createOfflineTileRegionDownloadService() }
    single<PmagNavigationData> { createPmagNavigationData() }
    single<NavigationDataActions> { createNavigationDataActions() }
    // Koin builds the key for this definition from the reified type's class, and generic
    // parameters are erased at run time, so the key is Function0. Any request for a zero-argument
    // function type from this container returns this instance, and a second zero-argument function
    // definition in the loaded modules would fall under the same key.
    single<() -> Any?> { createFunction0() }
    // The route and waypoint actions are singletons too, so any state an action holds is shared by
    // every screen that injects it and lasts until the Koin container is closed.
    single<SelectRouteAction> { createSelectRouteAction() }
    single<ChangeRouteOptionAction> { createChangeRouteOptionAction() }
    single<AddWaypointAction> { createAddWaypointAction() }
    single<DeleteWaypointFromRequestedRouteAction> { createDeleteWaypointFromRequestedRouteAction() }
    single<CreateETBTRouteAction> { createCreateETBTRouteAction() }
    single<SaveLastSearchedInputAction> { createSaveLastSearchedInputAction() }
    single<LocalStopNavigationAction> { createLocalStopNavigationAction() }
    // StartNavigationAction, DeleteWaypointFromActiveNavigationAction and CalculateRoutesAction
    // come from the core navigation state package but get their single instances from this module.
    single<StartNavigationAction> { createStartNavigationAction() }
    single<DeleteWaypointFromActiveNavigationAction> { createDeleteWaypointFromActiveNavigationAction() }
    single<CalculateRoutesAction> { createCalculateRoutesAction() }
    // There is exactly one settings repo, so any action built with it reads and writes the same
    // object as every other consumer.
    single<NavigationSettingsRepo> { createNavigationSettingsRepo() }
    single<UpdateNavIntroSeenAction> { createUpdateNavIntroSeenAction() }
    single<SetVoiceInstructionsEnabledAction> { createSetVoiceInstructionsEnabledAction() }
    // Route requests, search result selection and address or favorite selection each resolve to
    // one shared action instance per type.
    single<RequestRouteAction> { createRequestRouteAction() }
    single<SelectSearchResultAction> { createSelectSearchResultAction() }
    single<SelectWorkAddressAction> { createSelectWorkAddressAction() }
    single<SelectHomeAddressAction> { createSelectHomeAddressAction() }
    single<SelectFavoriteAction> { createSelectFavoriteAction() }
    single<SelectWaypointToAddAction> { createSelectWaypointToAddAction() }
    single<SelectWaypointToChange> { createSelectWaypointToChange() }
    single<ChangeWaypointAction> { createChangeWaypointAction() }
    single<RefreshRequestedRouteAction> { createRefreshRequestedRouteAction() }
    single<SelectWaypointToAddDuringActiveGuidanceAction> { createSelectWaypointToAddDuringActiveGuidanceAction() }
    single<SelectPoiCategoryAction> { createSelectPoiCategoryAction() }
    single<ResetSearchResultStateAction> { createResetSearchResultStateAction() }
    // Saving, deleting and describing routes each resolve to their own singleton action, while the
    // bitmap repo below is a separate singleton of its own type.
    single<SaveRouteAction> { createSaveRouteAction() }
    single<DeleteRouteAction> { createDeleteRouteAction() }
    single<SavedRouteBitmapRepo> { createSavedRouteBitmapRepo() }
    single<SaveRouteDescriptionAction> { createSaveRouteDescriptionAction() }
    single<SelectSavedRouteAction> { createSelectSavedRouteAction() }
    // The search provider is keyed by its core interface type, so consumers depend only on
    // SearchProvider and share one instance.
    single<SearchProvider> { createSearchProvider() }
    single<SetGlobalRouteOptionsAction> { createSetGlobalRouteOptionsAction() }
    single<SetMapStyleAction> { createSetMapStyleAction() }
    single<SetSpeedometerPrefAction> { createSetSpeedometerPrefAction() }
    single<SetAnyBikeConnectedAction> { createSetAnyBikeConnectedAction() }
    single<StopNavigationServiceAction> { createStopNavigationServiceAction() }
    // The unit-system action and NavUnitSystemService are distinct singletons keyed by their own
    // types; neither key resolves to the other.
    single<SetNaviStateUnitSystemAction> { createSetNaviStateUnitSystemAction() }
    single<NavUnitSystemService> { createNavUnitSystemService() }
    // Each GPX import step, from parsing through item selection to the final import, is its own
    // singleton action keyed by its class.
    single<ParseGpxAction> { createParseGpxAction() }
    single<CalculateGpxRouteAction> { createCalculateGpxRouteAction() }
    single<SelectGpxImportTypeAction> { createSelectGpxImportTypeAction() }
    single<PrepareGpxImportAction> { createPrepareGpxImportAction() }
    single<SelectGpxItemForImportAction> { createSelectGpxItemForImportAction() }
    // Restoring a persisted route object and updating the requested route are also single shared
    // instances, resolved lazily like the rest.
    single<RestorePersistedRouteObjectAction> { createRestorePersistedRouteObjectAction() }
    single<UpdateRequestedRouteAction> { createUpdateRequestedRouteAction() }
    single<ImportGpxItemsAction> { createImportGpxItemsAction() }
    single<SetDoNotShowGpxIntroAgainAction> { createSetDoNotShowGpxIntroAgainAction() }
    // The route image save and delete actions end the module; each is its own singleton, separate
    // from SavedRouteBitmapRepo.
    single<SaveRouteImageAction> { createSaveRouteImageAction() }
    single<DeleteRouteImageAction> { createDeleteRouteImageAction() }
}
