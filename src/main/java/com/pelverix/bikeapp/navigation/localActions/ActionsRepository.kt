/*
 * Gathers the navigation feature's action objects into one value whose references cannot be
 * reassigned after construction. Every action is optional and defaults to null, so a holder built
 * with no arguments carries nothing. Code that reads from it must therefore handle null for any
 * action it was not given. The GPX import actions come from a sibling package and sit alongside
 * the local ones.
 */
package com.pelverix.bikeapp.navigation.localActions

import com.pelverix.bikeapp.navigation.gpx.actions.CalculateGpxRouteAction
import com.pelverix.bikeapp.navigation.gpx.actions.ImportGpxItemsAction
import com.pelverix.bikeapp.navigation.gpx.actions.ParseGpxAction
import com.pelverix.bikeapp.navigation.gpx.actions.PrepareGpxImportAction
import com.pelverix.bikeapp.navigation.gpx.actions.SelectGpxImportTypeAction
import com.pelverix.bikeapp.navigation.gpx.actions.SelectGpxItemForImportAction
import com.pelverix.bikeapp.navigation.gpx.actions.SetDoNotShowGpxIntroAgainAction

/**
 * As a data class it derives equals, hashCode, toString, copy and componentN from all forty-two
 * properties. Two holders are equal only when every action compares equal under its own equals,
 * and copy(saveRouteAction = x) yields a new holder with just that slot replaced. Constructor
 * positions and componentN follow declaration order, so inserting a property mid-list shifts every
 * later positional argument, which named arguments avoid. Some property names differ from their
 * types: stopNavigationAction holds a LocalStopNavigationAction, and selectWaypointToChangeAction
 * holds a SelectWaypointToChange.
 */
data class ActionsRepository(
    val selectRouteAction: SelectRouteAction? = null,
    val changeRouteOptionAction: ChangeRouteOptionAction? = null,
    val addWayPointAction: AddWaypointAction? = null,
    val deleteWaypointFromRequestedRouteAction: DeleteWaypointFromRequestedRouteAction? = null,
    val saveLastSearchedInputAction: SaveLastSearchedInputAction? = null,
    val createETBTRouteAction: CreateETBTRouteAction? = null,
    val updateNavIntroSeenAction: UpdateNavIntroSeenAction? = null,
    val setVoiceInstructionsEnabledAction: SetVoiceInstructionsEnabledAction? = null,
    val stopNavigationAction: LocalStopNavigationAction? = null,
    val selectSearchResultAction: SelectSearchResultAction? = null,
    val selectPoiCategoryAction: SelectPoiCategoryAction? = null,
    val requestRouteAction: RequestRouteAction? = null,
    val selectWorkAddressAction: SelectWorkAddressAction? = null,
    val selectHomeAddressAction: SelectHomeAddressAction? = null,
    val selectFavoriteAction: SelectFavoriteAction? = null,
    val selectWaypointToAddAction: SelectWaypointToAddAction? = null,
    val selectWaypointToChangeAction: SelectWaypointToChange? = null,
    val changeWaypointAction: ChangeWaypointAction? = null,
    val refreshRequestedRouteAction: RefreshRequestedRouteAction? = null,
    val selectWaypointToAddDuringActiveGuidanceAction: SelectWaypointToAddDuringActiveGuidanceAction? = null,
    val resetSearchResultStateAction: ResetSearchResultStateAction? = null,
    val saveRouteAction: SaveRouteAction? = null,
    val deleteRouteAction: DeleteRouteAction? = null,
    val saveRouteDescriptionAction: SaveRouteDescriptionAction? = null,
    val selectSavedRouteAction: SelectSavedRouteAction? = null,
    val setGlobalRouteOptionsAction: SetGlobalRouteOptionsAction? = null,
    val setMapStyleAction: SetMapStyleAction? = null,
    val setAnyBikeConnectedAction: SetAnyBikeConnectedAction? = null,
    val stopNavigationServiceAction: StopNavigationServiceAction? = null,
    val setSpeedometerPrefAction: SetSpeedometerPrefAction? = null,
    val setNaviStateUnitSystemAction: SetNaviStateUnitSystemAction? = null,
    val parseGpxAction: ParseGpxAction? = null,
    val calculateGpxRouteAction: CalculateGpxRouteAction? = null,
    val selectGpxImportTypeAction: SelectGpxImportTypeAction? = null,
    val selectGpxItemForImportAction: SelectGpxItemForImportAction? = null,
    val prepareGpxImportAction: PrepareGpxImportAction? = null,
    val restorePersistedRouteObjectAction: RestorePersistedRouteObjectAction? = null,
    val updateRequestedRouteAction: UpdateRequestedRouteAction? = null,
    val importGpxItemsAction: ImportGpxItemsAction? = null,
    val setDoNotShowGpxIntroAgainAction: SetDoNotShowGpxIntroAgainAction? = null,
    val saveRouteImageAction: SaveRouteImageAction? = null,
    val deleteRouteImageAction: DeleteRouteImageAction? = null
)
