/*
 * Declares one optional entry point per navigation feature, grouped by the packages their action
 * types come from: region boundaries, offline tile regions, place search, and route calculation
 * with active navigation. Every property has a getter that returns null, so an implementing class
 * overrides only the actions it supports and leaves the rest absent. Code that reads these
 * properties must treat null as "feature not provided" and check before use.
 */
package com.pelverix.navigation.state

import com.pelverix.navigation.state.boundaries.DrawBoundariesForRegionDefinitionAction
import com.pelverix.navigation.state.boundaries.GetAllRegionsSortedByDistanceAction
import com.pelverix.navigation.state.boundaries.GetNearbyRegionsAction
import com.pelverix.navigation.state.boundaries.LoadBoundariesAction
import com.pelverix.navigation.state.boundaries.SearchRegionAction
import com.pelverix.navigation.state.navi.AddNextPointToActiveNavigationAction
import com.pelverix.navigation.state.navi.CalculateApproachingRoutesAction
import com.pelverix.navigation.state.navi.CalculateRoutesAction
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
import androidx.compose.runtime.staticCompositionLocalOf
import com.pelverix.navigation.core.PmagNavigation

/**
 * Has only properties with default getters and no abstract members, so an empty object
 * implementing it is valid and exposes no action at all.
 */
interface NavigationActions {
    /**
     * Action to draw the boundaries of a region definition.
     */
    val drawBoundariesForRegionDefinitionAction: DrawBoundariesForRegionDefinitionAction?
        get() = null

    /**
     * Action to load boundaries.
     */
    val loadBoundariesAction: LoadBoundariesAction?
        get() = null

    /**
     * Action to retrieve all regions sorted by distance.
     */
    val getAllRegionsSortedByDistanceAction: GetAllRegionsSortedByDistanceAction?
        get() = null
    /**
     * Nullable with a null default like its neighbours; a caller that wants nearby regions has
     * nothing to invoke unless an implementation overrides this getter.
     */
    val getNearbyRegionsAction: GetNearbyRegionsAction?
        get() = null
    /**
     * Returns null unless overridden; an implementation that provides region search supplies its
     * own SearchRegionAction here.
     */
    val searchRegionAction: SearchRegionAction?
        get() = null
    /**
     * Kept separate from searchRegionAction, so one can be overridden without the other, and a
     * caller must check each for null independently.
     */
    val estimateSizeOfRegionSearchResultAction: EstimateSizeOfRegionSearchResultAction?
        get() = null
    /**
     * Three ways to add an offline tile region are exposed as distinct properties: this one, the
     * definition one and the rectangle one. Each defaults to null on its own.
     */
    val addOfflineTileRegionAction: AddOfflineTileRegionAction?
        get() = null
    /**
     * Null by default; overriding the add actions does not provide this one.
     */
    val removeOfflineTileRegionAction: RemoveOfflineTileRegionAction?
        get() = null

    val deleteAllOfflineMapsAction: DeleteAllOfflineMapsAction?
        get() = null

    val addOfflineTileRegionFromDefinitionAction: AddOfflineTileRegionFromDefinitionAction?
        get() = null

    val addOfflineTileRegionFromRectangleAction: AddOfflineTileRegionFromRectangleAction?
        get() = null

    val estimateTileRegionSizeForRectangleAction: EstimateTileRegionSizeForRectangleAction?
        get() = null

    val deleteCacheAction: DeleteCacheAction?
        get() = null

    /**
     * Action to search places.
     */
    val searchPlaceAction: SearchPlaceAction?
        get() = null

    /**
     * Kept apart from searchPlaceAction, so a search result's coordinates come from a separate
     * action that may be null even when searching itself is provided.
     */
    val getSearchResultCoordinatesAction: GetSearchResultCoordinatesAction?
        get() = null

    /**
     * Action to perform reverse geocoding.
     */
    val reverseGeocodeAction: ReverseGeoSearchPlaceAction?
        get() = null

    /**
     * Action to perform POI category search.
     */
    val searchPoiCategoryAction: SearchPoiCategoryAction?
        get() = null

    /**
     * Action to calculate routes
     */
    val calculateRoutesAction: CalculateRoutesAction?
        get() = null

    /**
     * Action to start navigation
     */
    val startNavigationAction: StartNavigationAction?
        get() = null

    /**
     * Action to stop navigation
     */
    val stopNavigationAction: StopNavigationAction?
        get() = null

    /**
     * Each edit to the active navigation below defaults to null independently, so a caller must
     * check the specific action it needs.
     */
    val updateWaypointsOfActiveNavigationAction: UpdateWaypointsOfActiveNavigationAction?
        get() = null
    val addNextPointToActiveNavigationAction: AddNextPointToActiveNavigationAction?
        get() = null
    val deleteWaypointFromActiveNavigationAction: DeleteWaypointFromActiveNavigationAction?
        get() = null

    val updateRouteOptionsOfActiveNavigationAction: UpdateRouteOptionsOfActiveNavigationAction?
        get() = null

    val calculateApproachingRoutesAction: CalculateApproachingRoutesAction?
        get() = null

    val selectApproachingRouteAction: SelectApproachingRouteAction?
        get() = null

    val restoreSavedRouteAction: RestoreSavedRouteAction?
        get() = null

    val saveActiveRouteAction: SaveActiveRouteAction?
        get() = null
}

/*
 * Caches one NavigationActions per PmagNavigation and offers a composition local that holds null
 * unless a value is provided.
 */
val LocalNavigationActions = staticCompositionLocalOf<NavigationActions?> { null }
private val navigationActionsInstances = mutableMapOf<PmagNavigation, NavigationActions>()

val PmagNavigation.actions: NavigationActions
    get() = navigationActionsInstances.getOrPut(this) { NavigationActionsImpl(this) }
