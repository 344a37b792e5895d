/*
 * Builds every navigation action from one PmagNavigation and exposes each through the
 * NavigationActions interface as a lazily created property. Most actions get narrow capabilities
 * instead of the whole object: select(...) results for reading state, setValue(...) results for
 * writing it, and bound functions such as dispatch. Some instances are shared. One private route
 * helper feeds the route calculation, restore and waypoint-editing actions, and those editors also
 * reuse the start action. The basic offline-region action is reused by the definition and
 * rectangle variants. Because every property is lazy, reading one also builds whatever shared
 * instances its initializer touches.
 */
package com.pelverix.navigation.state

import com.pelverix.navigation.core.PmagNavigation
import com.pelverix.navigation.state.boundaries.DrawBoundariesForRegionDefinitionAction
import com.pelverix.navigation.state.boundaries.GetAllRegionsSortedByDistanceAction
import com.pelverix.navigation.state.boundaries.GetNearbyRegionsAction
import com.pelverix.navigation.state.boundaries.LoadBoundariesAction
import com.pelverix.navigation.state.boundaries.SearchRegionAction
import com.pelverix.navigation.state.navi.AddNextPointToActiveNavigationAction
import com.pelverix.navigation.state.navi.CalculateApproachingRoutesAction
import com.pelverix.navigation.state.navi.CalculateRoutesAction
import com.pelverix.navigation.state.navi.CalculateRoutesActionHelper
import com.pelverix.navigation.state.navi.DeleteWaypointFromActiveNavigationAction
import com.pelverix.navigation.state.navi.RestoreSavedRouteAction
import com.pelverix.navigation.state.navi.SaveActiveRouteAction
import com.pelverix.navigation.state.navi.SelectApproachingRouteAction
import com.pelverix.navigation.state.navi.StartNavigationAction
import com.pelverix.navigation.state.navi.StopNavigationAction
import com.pelverix.navigation.state.navi.UpdateRouteOptionsOfActiveNavigationAction
import com.pelverix.navigation.state.navi.UpdateWaypointsOfActiveNavigationAction
import com.pelverix.navigation.state.offline.AddOfflineTileRegionAction
import com.pelverix.navigation.state.offline.AddOfflineTileRegionFromDefinitionAction
import com.pelverix.navigation.state.offline.AddOfflineTileRegionFromRectangleAction
import com.pelverix.navigation.state.offline.DeleteAllOfflineMapsAction
import com.pelverix.navigation.state.offline.DeleteCacheAction
import com.pelverix.navigation.state.offline.EstimateSizeOfRegionSearchResultAction
import com.pelverix.navigation.state.offline.EstimateTileRegionSizeForRectangleAction
import com.pelverix.navigation.state.offline.RemoveOfflineTileRegionAction
import com.pelverix.navigation.state.search.GetSearchResultCoordinatesAction
import com.pelverix.navigation.state.search.ReverseGeoSearchPlaceAction
import com.pelverix.navigation.state.search.SearchPlaceAction
import com.pelverix.navigation.state.search.SearchPoiCategoryAction

/**
 * The constructor parameter is not stored as a property; it reaches the actions only through the
 * lazy initializers that capture it.
 */
class NavigationActionsImpl(pmagNavigation: PmagNavigation) : NavigationActions {

    /**
     * Nothing here is built until the property is first read; Kotlin's default lazy is
     * synchronized, so concurrent first reads still produce a single instance.
     */
    override val drawBoundariesForRegionDefinitionAction: DrawBoundariesForRegionDefinitionAction by lazy {
        DrawBoundariesForRegionDefinitionAction(pmagNavigation)
    }

    override val getAllRegionsSortedByDistanceAction: GetAllRegionsSortedByDistanceAction by lazy {
        GetAllRegionsSortedByDistanceAction(pmagNavigation)
    }

    override val getNearbyRegionsAction: GetNearbyRegionsAction by lazy {
        GetNearbyRegionsAction(pmagNavigation)
    }

    /**
     * LoadBoundariesAction gets only a writer for BoundariesSelection rather than the whole
     * PmagNavigation, so it cannot read or dispatch through it.
     */
    override val loadBoundariesAction: LoadBoundariesAction by lazy {
        LoadBoundariesAction(
            setBoundaries = pmagNavigation.setValue(
                BoundariesSelection
            )
        )
    }

    /**
     * This single instance is shared by the two route calculation actions, the restore action and
     * the four active-navigation editors, so any state it keeps is seen by all of them. The select
     * calls run once, when the helper is first built, and the helper keeps what they return.
     */
    private val calculateRoutesActionHelper: CalculateRoutesActionHelper by lazy {
        CalculateRoutesActionHelper(
            settings = pmagNavigation.select(SettingsSelection),
            currentRegionPath = pmagNavigation.select(ActiveRegionSelection),
            currentLanguage = pmagNavigation.defaultLanguage,
            routingOptions = pmagNavigation.select(RoutingOptionsSelection),
            currentLocation = pmagNavigation.select(CurrentLocationSelection),
            calculateRoute = pmagNavigation.calculateRoute,
            setRouteResponse = pmagNavigation.setValue(NavigationRoute),
            setSelectedRoute = pmagNavigation.setValue(SelectedRouteState),
            dispatch = pmagNavigation::dispatch
        )
    }

    override val calculateRoutesAction: CalculateRoutesAction by lazy {
        CalculateRoutesAction(
            calculateRoutesActionHelper = calculateRoutesActionHelper
        )
    }

    override val calculateApproachingRoutesAction: CalculateApproachingRoutesAction by lazy {
        CalculateApproachingRoutesAction(
            calculateRoutesActionHelper = calculateRoutesActionHelper
        )
    }

    override val selectApproachingRouteAction: SelectApproachingRouteAction by lazy {
        // This action takes no dependencies, unlike every other action here.
        SelectApproachingRouteAction()
    }

    /**
     * The tts lambda forwards its single argument to openTTS, while the stop action's lambda calls
     * closeTTS. Both actions write NavigationSelection through their own setValue results.
     */
    override val startNavigationAction: StartNavigationAction by lazy {
        StartNavigationAction(
            setNavigation = pmagNavigation.setValue(NavigationSelection),
            tts = {
                pmagNavigation.openTTS(it)
            },
            config = pmagNavigation.select(ActiveNavigationConfigSelection)
        )
    }

    override val stopNavigationAction: StopNavigationAction by lazy {
        StopNavigationAction(
            setNavigation = pmagNavigation.setValue(NavigationSelection),
            tts = {
                pmagNavigation.closeTTS()
            }
        )
    }

    /**
     * The definition and rectangle actions below both read this property, so first reading either
     * of them builds this action first and reuses the same instance afterward.
     */
    override val addOfflineTileRegionAction: AddOfflineTileRegionAction by lazy {
        AddOfflineTileRegionAction(
            addTileRegion = AddTileRegionAdapter(pmagNavigation.offlineTileRegionDataRepo),
            basicRegionDataFromSelectedRegion = BasicRegionDataFromSelectedRegion(
                pmagNavigation.select(HasSelectedRegion)
            ),
            cancelAnySearchAction = CancelAnySearchAction(pmagNavigation.setValue(SearchState))
        )
    }

    override val addOfflineTileRegionFromDefinitionAction: AddOfflineTileRegionFromDefinitionAction by lazy {
        AddOfflineTileRegionFromDefinitionAction(
            addTileRegionFromDefinition = DefinitionTileRegionAdder(pmagNavigation),
            addOfflineTileRegionAction = addOfflineTileRegionAction
        )
    }

    override val addOfflineTileRegionFromRectangleAction: AddOfflineTileRegionFromRectangleAction by lazy {
        AddOfflineTileRegionFromRectangleAction(
            addOfflineTileRegionAction = addOfflineTileRegionAction
        )
    }

    /**
     * This action receives only dispatch, so any work it does goes through dispatched events
     * rather than direct state writers.
     */
    override val deleteAllOfflineMapsAction: DeleteAllOfflineMapsAction by lazy {
        DeleteAllOfflineMapsAction(
            dispatch = pmagNavigation::dispatch
        )
    }

    override val estimateSizeOfRegionSearchResultAction: EstimateSizeOfRegionSearchResultAction by lazy {
        EstimateSizeOfRegionSearchResultAction(pmagNavigation)
    }

    /**
     * toBoundingBox creates a new GeoBoundingBox from its argument on every call.
     */
    override val estimateTileRegionSizeForRectangleAction: EstimateTileRegionSizeForRectangleAction by lazy {
        EstimateTileRegionSizeForRectangleAction(
            estimateTileRegionSize = pmagNavigation.estimateTileRegionSize,
            toBoundingBox = { GeoBoundingBox(it) }
        )
    }

    override val removeOfflineTileRegionAction: RemoveOfflineTileRegionAction by lazy {
        RemoveOfflineTileRegionAction(pmagNavigation)
    }

    override val deleteCacheAction: DeleteCacheAction by lazy {
        DeleteCacheAction(pmagNavigation)
    }

    /**
     * This is the only action wired with selectSyncBlocking instead of select.
     */
    override val getSearchResultCoordinatesAction: GetSearchResultCoordinatesAction by lazy {
        GetSearchResultCoordinatesAction(
            select = pmagNavigation.selectSyncBlocking(SearchPlaceSelection)
        )
    }

    /**
     * The place search and the POI category search get the same writer target and the same fetch
     * function; only the action class differs.
     */
    override val searchPlaceAction: SearchPlaceAction by lazy {
        SearchPlaceAction(
            setValue = pmagNavigation.setValue(SearchPlaceResponseFlow),
            fetchSearchResults = pmagNavigation.fetchSearchResults
        )
    }

    override val searchPoiCategoryAction: SearchPoiCategoryAction by lazy {
        SearchPoiCategoryAction(
            setValue = pmagNavigation.setValue(SearchPlaceResponseFlow),
            fetchSearchResults = pmagNavigation.fetchSearchResults
        )
    }

    /**
     * The language comes from ToponomyLang rather than defaultLanguage, and results go to
     * ToponomySearchResponseFlow instead of the place search flow.
     */
    override val reverseGeocodeAction: ReverseGeoSearchPlaceAction by lazy {
        ReverseGeoSearchPlaceAction(
            setValue = pmagNavigation.setValue(ToponomySearchResponseFlow),
            reverseGeoSearch = pmagNavigation.reverseGeoSearch,
            searchLanguage = pmagNavigation.ToponomyLang
        )
    }

    /**
     * This action does not use the shared helper. It makes its own select calls for settings,
     * region and routing options, so those results are separate from the helper's.
     */
    override val saveActiveRouteAction: SaveActiveRouteAction by lazy {
        SaveActiveRouteAction(
            currentSettings = pmagNavigation.select(SettingsSelection),
            selectedRegion = pmagNavigation.select(ActiveRegionSelection),
            setOfflineRoute = pmagNavigation.setValue(OfflineRoute),
            getAbsolutePath = pmagNavigation.getAbsolutePath,
            getLocalRootPath = pmagNavigation.getLocalRootPath,
            currentLanguage = pmagNavigation.defaultLanguage,
            routingOptions = pmagNavigation.select(RoutingOptionsSelection),
            dispatch = pmagNavigation::dispatch
        )
    }

    override val restoreSavedRouteAction: RestoreSavedRouteAction by lazy {
        // The start action is resolved before the helper.
        val startNavigationAction = startNavigationAction
        // Reading the helper here builds it on first use if no route action has built it yet.
        val helper = calculateRoutesActionHelper
        RestoreSavedRouteAction(helper, startNavigationAction)
    }

    /**
     * Each of the four editors below receives the same helper and start action instances as the
     * restore action, so they all act on shared state.
     */
    override val deleteWaypointFromActiveNavigationAction: DeleteWaypointFromActiveNavigationAction by lazy {
        DeleteWaypointFromActiveNavigationAction(calculateRoutesActionHelper, startNavigationAction)
    }

    override val addNextPointToActiveNavigationAction: AddNextPointToActiveNavigationAction by lazy {
        AddNextPointToActiveNavigationAction(calculateRoutesActionHelper, startNavigationAction)
    }

    override val updateWaypointsOfActiveNavigationAction: UpdateWaypointsOfActiveNavigationAction by lazy {
        UpdateWaypointsOfActiveNavigationAction(calculateRoutesActionHelper, startNavigationAction)
    }

    override val updateRouteOptionsOfActiveNavigationAction: UpdateRouteOptionsOfActiveNavigationAction by lazy {
        UpdateRouteOptionsOfActiveNavigationAction(calculateRoutesActionHelper, startNavigationAction)
    }

    /**
     * Like the boundary and region actions at the top, this action gets the whole PmagNavigation
     * instead of narrow capabilities.
     */
    override val searchRegionAction: SearchRegionAction by lazy {
        SearchRegionAction(pmagNavigation)
    }
}
