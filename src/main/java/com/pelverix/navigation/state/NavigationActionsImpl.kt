/*
 * Supplies the actions for one PmagNavigation. Each action is built on first access from the
 * factory written for it, which wires it to the PmagNavigation's providers and repositories, and
 * is reused afterwards. The route calculation, restore and waypoint-editing actions share one
 * route helper and one start action; the definition and rectangle region actions share the basic
 * add-region action.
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

internal class NavigationActionsImpl(pmagNavigation: PmagNavigation) : NavigationActions {

    override val drawBoundariesForRegionDefinitionAction: DrawBoundariesForRegionDefinitionAction by lazy {
        NavigationActionsImplDrawBoundariesForRegionDefinitionAction2(pmagNavigation)()
    }

    override val loadBoundariesAction: LoadBoundariesAction by lazy {
        LoadBoundariesActionFactory(pmagNavigation).create()
    }

    override val getAllRegionsSortedByDistanceAction: GetAllRegionsSortedByDistanceAction by lazy {
        AllRegionsSortedByDistanceActionFactory(pmagNavigation).create()
    }

    override val getNearbyRegionsAction: GetNearbyRegionsAction by lazy {
        NearbyRegionsActionFactory(pmagNavigation).create()
    }

    override val searchRegionAction: SearchRegionAction by lazy {
        SearchRegionActionFactory(pmagNavigation)()
    }

    override val estimateSizeOfRegionSearchResultAction: EstimateSizeOfRegionSearchResultAction by lazy {
        NavigationActionsImplEstimateSizeOfRegionSearchResultAction2(pmagNavigation)()
    }

    override val addOfflineTileRegionAction: AddOfflineTileRegionAction by lazy {
        AddOfflineTileRegionActionFactory(pmagNavigation)()
    }

    override val removeOfflineTileRegionAction: RemoveOfflineTileRegionAction by lazy {
        RemoveOfflineTileRegionActionFactory(pmagNavigation)()
    }

    override val deleteAllOfflineMapsAction: DeleteAllOfflineMapsAction by lazy {
        NavigationActionsImplDeleteAllOfflineMapsAction2(pmagNavigation)()
    }

    override val addOfflineTileRegionFromDefinitionAction: AddOfflineTileRegionFromDefinitionAction by lazy {
        AddOfflineTileRegionFromDefinitionAction(
            AddOfflineTileRegionFromDefinitionRegionInfoGetter(pmagNavigation),
            addOfflineTileRegionAction
        )
    }

    override val addOfflineTileRegionFromRectangleAction: AddOfflineTileRegionFromRectangleAction by lazy {
        AddOfflineTileRegionFromRectangleAction(addOfflineTileRegionAction)
    }

    override val estimateTileRegionSizeForRectangleAction: EstimateTileRegionSizeForRectangleAction by lazy {
        NavigationActionsImplEstimateTileRegionSizeForRectangleAction2(pmagNavigation)()
    }

    override val deleteCacheAction: DeleteCacheAction by lazy {
        NavigationActionsImplDeleteCacheAction2(pmagNavigation)()
    }

    override val searchPlaceAction: SearchPlaceAction by lazy {
        SearchPlaceActionFactory(pmagNavigation)()
    }

    override val getSearchResultCoordinatesAction: GetSearchResultCoordinatesAction by lazy {
        SearchResultCoordinatesActionFactory(pmagNavigation).create()
    }

    override val reverseGeocodeAction: ReverseGeoSearchPlaceAction by lazy {
        ReverseGeocodeActionFactory(pmagNavigation)()
    }

    override val searchPoiCategoryAction: SearchPoiCategoryAction by lazy {
        SearchPoiCategoryActionFactory(pmagNavigation)()
    }

    private val calculateRoutesActionHelper by lazy {
        CalculateRoutesActionHelperFactory(pmagNavigation)()
    }

    override val calculateRoutesAction: CalculateRoutesAction by lazy {
        CalculateRoutesAction(calculateRoutesActionHelper)
    }

    override val startNavigationAction: StartNavigationAction by lazy {
        StartNavigationActionFactory(pmagNavigation)()
    }

    override val stopNavigationAction: StopNavigationAction by lazy {
        StopNavigationAction(StopNavigationFunction(pmagNavigation.routingProvider))
    }

    override val updateWaypointsOfActiveNavigationAction: UpdateWaypointsOfActiveNavigationAction by lazy {
        UpdateWaypointsOfActiveNavigationAction(calculateRoutesActionHelper, startNavigationAction)
    }

    override val addNextPointToActiveNavigationAction: AddNextPointToActiveNavigationAction by lazy {
        AddNextPointToActiveNavigationAction(calculateRoutesActionHelper, startNavigationAction)
    }

    override val deleteWaypointFromActiveNavigationAction: DeleteWaypointFromActiveNavigationAction by lazy {
        DeleteWaypointFromActiveNavigationAction(calculateRoutesActionHelper, startNavigationAction)
    }

    override val updateRouteOptionsOfActiveNavigationAction: UpdateRouteOptionsOfActiveNavigationAction by lazy {
        UpdateRouteOptionsOfActiveNavigationAction(calculateRoutesActionHelper, startNavigationAction)
    }

    override val calculateApproachingRoutesAction: CalculateApproachingRoutesAction by lazy {
        CalculateApproachingRoutesAction(calculateRoutesActionHelper)
    }

    override val selectApproachingRouteAction: SelectApproachingRouteAction by lazy {
        SelectApproachingRouteActionFactory()
    }

    override val restoreSavedRouteAction: RestoreSavedRouteAction by lazy {
        RestoreSavedRouteAction(calculateRoutesActionHelper, startNavigationAction)
    }

    override val saveActiveRouteAction: SaveActiveRouteAction by lazy {
        SaveActiveRouteActionFactory(pmagNavigation)()
    }
}
