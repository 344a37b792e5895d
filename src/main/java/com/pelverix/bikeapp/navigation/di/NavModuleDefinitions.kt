/*
 * The create functions that navModule's entries call. Each one builds its type in the Koin scope,
 * through the definition object written for it in this package where there is one, otherwise from
 * the navigation engine, the data module or the type's own constructor.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.MapboxStyles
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
import com.pelverix.navigation.data.state.actions
import com.pelverix.navigation.mapbox.PmagMapboxNavigation
import com.pelverix.navigation.mapbox.PmagMapboxNavigationConfig
import com.pelverix.navigation.mapbox.navi.MapboxNavigationService
import com.pelverix.navigation.mapbox.offline.MapboxOfflineTileRegionDataRepo
import com.pelverix.navigation.state.NavigationActions
import com.pelverix.navigation.state.navi.CalculateRoutesAction
import com.pelverix.navigation.state.navi.DeleteWaypointFromActiveNavigationAction
import com.pelverix.navigation.state.navi.StartNavigationAction
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.emptyParametersHolder
import org.koin.core.scope.Scope

/** The access token stays a placeholder: no token is given to this build. */
private const val MAPBOX_ACCESS_TOKEN = "YOUR_MAPBOX_ACCESS_TOKEN"

/**
 * Runs a definition object with this scope and an empty ParametersHolder. A definition that reads
 * parameters finds none, and no create function using this can pass any.
 */
private fun <T> Scope.definedBy(definition: (Scope, ParametersHolder) -> T): T =
    definition(this, emptyParametersHolder())

/**
 * Each get() is resolved from the same scope by the type of the constructor parameter it fills.
 * The lookup fails if no entry exists for that type.
 */
internal fun Scope.createAppStateSyncService() =
    AppStateSyncService(context = androidContext(), navSettingsRepo = get(), routingProvider = get())

/**
 * The config is built from constants only, with no scope lookups. Both download URIs are the style
 * constants that include all sources.
 */
internal fun Scope.createPmagMapboxNavigationConfig() = PmagMapboxNavigationConfig(
    mapboxAccessToken = MAPBOX_ACCESS_TOKEN,
    mapStyleUris = MapboxStyles.mapStyleUris,
    mapStyleUriForDownload = MapboxStyles.STYLE_INCLUDING_ALL_SOURCES,
    mapStyleLightUriForDownload = MapboxStyles.STYLE_INCLUDING_ALL_SOURCES_LIGHT,
)

/**
 * From here on, an explicit return type fixes the T of definedBy, so a definition whose result is
 * not that type fails to compile.
 */
internal fun Scope.createMapConfig(): MapConfig = definedBy(MapConfigDefinition)
/**
 * createMapboxNavigationService later reads its service from the PmagMapboxNavigation the scope
 * resolves, so the engine object built here is not built a second time there.
 */
internal fun Scope.createPmagMapboxNavigation(): PmagMapboxNavigation = definedBy(PmagMapboxNavigationFactory)
/**
 * This repo comes from its own definition. It is separate from createOfflineTileRegionDataRepo,
 * which reads the engine's repo, and neither function calls the other.
 */
internal fun Scope.createMapboxOfflineTileRegionDataRepo(): MapboxOfflineTileRegionDataRepo =
    definedBy(MapboxOfflineTileRegionDataRepoFactory)
/**
 * StorageLimits needs only the Android context. androidContext() throws if Koin was started
 * without one.
 */
internal fun Scope.createStorageLimits() = StorageLimits(androidContext())
/**
 * StoragePolice is built only through its definition, with no parameters.
 */
internal fun Scope.createStoragePolice(): StoragePolice = definedBy(StoragePoliceFactory)
internal fun Scope.createNavigationActions(): NavigationActions = definedBy(NavigationActionsFactory)
internal fun Scope.createPoiIcons(): PoiIcons = definedBy(PoiIconsFactory)
/**
 * The routing provider is read off the PmagNavigation the scope resolves, not built here. Location
 * info, region definitions and both offline repos below are obtained the same way.
 */
internal fun Scope.createRoutingProvider(): RoutingProvider = get<PmagNavigation>().routingProvider
internal fun Scope.createNavigationLocationInfoProvider(): NavigationLocationInfoProvider =
    get<PmagNavigation>().navigationLocationInfoProvider
internal fun Scope.createMapboxNavigationService(): MapboxNavigationService =
    get<PmagMapboxNavigation>().mapboxNavigationService
internal fun Scope.createRegionDefinitionsRepo(): RegionDefinitionsRepo = get<PmagNavigation>().regionDefinitionsRepo
internal fun Scope.createOfflineTileRegionDataRepo(): OfflineTileRegionDataRepo =
    get<PmagNavigation>().offlineTileRegionDataRepo
internal fun Scope.createOfflineTileRegionMetadataRepo(): OfflineTileRegionMetadataRepo =
    get<PmagNavigation>().offlineTileRegionMetadataRepo
/**
 * Both arguments are looked up by the parameter types of the download service's constructor, so
 * creation fails if either type has no entry in the scope.
 */
internal fun Scope.createOfflineTileRegionDownloadService() =
    OfflineTileRegionDownloadService(offlineTileRegionDataRepo = get(), storageLimits = get())
/**
 * No scope lookup is made here. createNavigationDataActions then reads actions from whatever
 * PmagNavigationData the scope resolves.
 */
internal fun Scope.createPmagNavigationData(): PmagNavigationData = PmagNavigationData.default
/**
 * actions is the extension imported from the data state package, applied to the resolved
 * PmagNavigationData.
 */
internal fun Scope.createNavigationDataActions(): NavigationDataActions = get<PmagNavigationData>().actions
/**
 * The declared type is () -> Any?, so this entry is keyed by that function type, and a request for
 * a plain no-argument function receives AlwaysTrue.
 */
internal fun Scope.createFunction0(): () -> Any? = AlwaysTrue
/**
 * These four actions take no dependencies. Each call constructs a new one, and navModule decides
 * how often it is called.
 */
internal fun Scope.createSelectRouteAction() = SelectRouteAction()
internal fun Scope.createChangeRouteOptionAction() = ChangeRouteOptionAction()
internal fun Scope.createAddWaypointAction() = AddWaypointAction()
internal fun Scope.createDeleteWaypointFromRequestedRouteAction() = DeleteWaypointFromRequestedRouteAction()
/**
 * The ETBT route action comes entirely from its definition. Any lookups it needs happen inside
 * that object with this scope.
 */
internal fun Scope.createCreateETBTRouteAction(): CreateETBTRouteAction = definedBy(CreateETBTRouteActionDefinition)
internal fun Scope.createSaveLastSearchedInputAction(): SaveLastSearchedInputAction =
    definedBy(SaveLastSearchedInputActionDefinition)
internal fun Scope.createLocalStopNavigationAction(): LocalStopNavigationAction =
    definedBy(LocalStopNavigationActionDefinition)
/**
 * definedBy returns whatever the definition gives. The !! turns a null from
 * StartNavigationActionDefinition into a NullPointerException here, so a null action is never
 * returned.
 */
internal fun Scope.createStartNavigationAction(): StartNavigationAction = definedBy(StartNavigationActionDefinition)!!
/**
 * This uses the same !! check: a null from the definition throws at creation.
 */
internal fun Scope.createDeleteWaypointFromActiveNavigationAction(): DeleteWaypointFromActiveNavigationAction =
    definedBy(DeleteWaypointFromActiveNavigationActionDefinition)!!
/**
 * The route calculation action uses the same !! check, so a null result throws at creation.
 */
internal fun Scope.createCalculateRoutesAction(): CalculateRoutesAction = definedBy(CalculateRoutesActionDefinition)!!
internal fun Scope.createNavigationSettingsRepo(): NavigationSettingsRepo = definedBy(NavigationSettingsRepoDefinition)
internal fun Scope.createUpdateNavIntroSeenAction(): UpdateNavIntroSeenAction = definedBy(UpdateNavIntroSeenActionDefinition)
internal fun Scope.createSetVoiceInstructionsEnabledAction(): SetVoiceInstructionsEnabledAction =
    definedBy(SetVoiceInstructionsEnabledActionDefinition)
internal fun Scope.createRequestRouteAction(): RequestRouteAction = definedBy(RequestRouteActionDefinition)
internal fun Scope.createSelectSearchResultAction(): SelectSearchResultAction = definedBy(SelectSearchResultActionDefinition)
internal fun Scope.createSelectWorkAddressAction(): SelectWorkAddressAction = definedBy(SelectWorkAddressActionDefinition)
internal fun Scope.createSelectHomeAddressAction(): SelectHomeAddressAction = definedBy(SelectHomeAddressActionDefinition)
internal fun Scope.createSelectFavoriteAction(): SelectFavoriteAction = definedBy(SelectFavoriteActionDefinition)
/**
 * Objects named with Factory and those named with Definition are handled alike by definedBy. Each
 * is called with this scope and empty parameters.
 */
internal fun Scope.createSelectWaypointToAddAction(): SelectWaypointToAddAction = definedBy(SelectWaypointToAddActionFactory)
internal fun Scope.createSelectWaypointToChange(): SelectWaypointToChange = definedBy(SelectWaypointToChangeFactory)
internal fun Scope.createChangeWaypointAction(): ChangeWaypointAction = definedBy(ChangeWaypointActionFactory)
internal fun Scope.createRefreshRequestedRouteAction(): RefreshRequestedRouteAction =
    definedBy(RefreshRequestedRouteActionFactory)
internal fun Scope.createSelectWaypointToAddDuringActiveGuidanceAction(): SelectWaypointToAddDuringActiveGuidanceAction =
    definedBy(SelectWaypointToAddDuringActiveGuidanceActionFactory)
internal fun Scope.createSelectPoiCategoryAction(): SelectPoiCategoryAction = definedBy(SelectPoiCategoryActionFactory)
internal fun Scope.createResetSearchResultStateAction(): ResetSearchResultStateAction =
    definedBy(ResetSearchResultStateActionFactory)
internal fun Scope.createSaveRouteAction(): SaveRouteAction = definedBy(SaveRouteActionFactory)
internal fun Scope.createDeleteRouteAction(): DeleteRouteAction = definedBy(DeleteRouteActionFactory)
internal fun Scope.createSavedRouteBitmapRepo(): SavedRouteBitmapRepo = definedBy(SavedRouteBitmapRepoFactory)
internal fun Scope.createSaveRouteDescriptionAction(): SaveRouteDescriptionAction = definedBy(SaveRouteDescriptionActionFactory)
internal fun Scope.createSelectSavedRouteAction(): SelectSavedRouteAction = definedBy(SelectSavedRouteActionFactory)
/**
 * The search provider is built by its definition in this scope rather than read from the engine
 * object, unlike the routing provider.
 */
internal fun Scope.createSearchProvider(): SearchProvider = definedBy(SearchProviderFactory)
internal fun Scope.createSetGlobalRouteOptionsAction(): SetGlobalRouteOptionsAction = definedBy(SetGlobalRouteOptionsDefinition)
internal fun Scope.createSetMapStyleAction(): SetMapStyleAction = definedBy(SetMapStyleDefinition)
internal fun Scope.createSetSpeedometerPrefAction(): SetSpeedometerPrefAction = definedBy(SetSpeedometerPrefDefinition)
internal fun Scope.createSetAnyBikeConnectedAction(): SetAnyBikeConnectedAction = definedBy(SetAnyBikeConnectedDefinition)
internal fun Scope.createStopNavigationServiceAction(): StopNavigationServiceAction = definedBy(StopNavigationServiceDefinition)
internal fun Scope.createSetNaviStateUnitSystemAction(): SetNaviStateUnitSystemAction =
    definedBy(SetNaviStateUnitSystemDefinition)
internal fun Scope.createNavUnitSystemService(): NavUnitSystemService = definedBy(NavUnitSystemServiceDefinition)
/**
 * No create function in this file calls another. Every dependency, including those of the GPX
 * actions here, is reached through the scope.
 */
internal fun Scope.createParseGpxAction(): ParseGpxAction = definedBy(ParseGpxDefinition)
internal fun Scope.createCalculateGpxRouteAction(): CalculateGpxRouteAction = definedBy(CalculateGpxRouteDefinition)
internal fun Scope.createSelectGpxImportTypeAction(): SelectGpxImportTypeAction = definedBy(SelectGpxImportTypeDefinition)
internal fun Scope.createPrepareGpxImportAction(): PrepareGpxImportAction = definedBy(PrepareGpxImportDefinition)
internal fun Scope.createSelectGpxItemForImportAction(): SelectGpxItemForImportAction =
    definedBy(SelectGpxItemForImportDefinition)
/**
 * The restore action, like its neighbours, gets no parameters, so anything it restores has to come
 * from the scope or later calls.
 */
internal fun Scope.createRestorePersistedRouteObjectAction(): RestorePersistedRouteObjectAction =
    definedBy(RestorePersistedRouteObjectDefinition)
internal fun Scope.createUpdateRequestedRouteAction(): UpdateRequestedRouteAction = definedBy(UpdateRequestedRouteDefinition)
internal fun Scope.createImportGpxItemsAction(): ImportGpxItemsAction = definedBy(ImportGpxItemsDefinition)
internal fun Scope.createSetDoNotShowGpxIntroAgainAction(): SetDoNotShowGpxIntroAgainAction =
    definedBy(SetDoNotShowGpxIntroAgainDefinition)
/**
 * The route image actions come from their own factory objects, like createSavedRouteBitmapRepo.
 * Any link between them is made inside those objects.
 */
internal fun Scope.createSaveRouteImageAction(): SaveRouteImageAction = definedBy(SaveRouteImageActionFactory)
internal fun Scope.createDeleteRouteImageAction(): DeleteRouteImageAction = definedBy(DeleteRouteImageActionFactory)
