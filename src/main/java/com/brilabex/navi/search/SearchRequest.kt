/*
 * What a search screen is opened for, and so what it shows: the request code its result is sent
 * back under (ActionResultManager), where to search around, the hint and default text, the button
 * of the result's detail, and which shortcuts (POI panel, recents, select on map, my position,
 * home and work) the list offers.
 */
package com.brilabex.navi.search

import android.os.Parcelable
import androidx.annotation.StringRes
import com.brilabex.navi.R
import com.brilabex.navi.map.poidetailbutton.CustomPoiDetailButtonConfig
import com.brilabex.sdk.position.GeoCoordinates
import kotlinx.android.parcel.Parcelize

sealed class SearchRequest(
    val searchRequestCode: Int,
    val searchPosition: GeoCoordinates?,
    val searchDefaultText: String? = null,
    @StringRes val searchHintText: Int = R.string.search,
    val poiDetailButtonConfig: CustomPoiDetailButtonConfig? = null,
    val selectFromMapCoordinates: GeoCoordinates? = null,
    val showPoiPanel: Boolean = true,
    val showRecents: Boolean = true,
    val showSelectFromMap: Boolean = false,
    val showMyPosition: Boolean = false,
    val showHomeWork: Boolean = true,
    val disableHomeWorkEdit: Boolean = false,
    val showAssignAsStart: Boolean = false,
    val showExploreNearbyPlaces: Boolean = true
) : Parcelable {

    /** A plain search from the map or navigation. */
    @Parcelize
    class Default(private val code: Int, private val position: GeoCoordinates?) :
        SearchRequest(code, position, showAssignAsStart = true)

    /** Picks a place for another screen; the result's button is the caller's. */
    @Parcelize
    class Select(
        private val code: Int,
        private val position: GeoCoordinates?,
        @StringRes private val hint: Int,
        private val buttonConfig: CustomPoiDetailButtonConfig
    ) : SearchRequest(code, position, searchHintText = hint, poiDetailButtonConfig = buttonConfig,
        showSelectFromMap = true, showMyPosition = true, showExploreNearbyPlaces = false)

    /** Adds a waypoint to a route (or replaces one, starting from its text). */
    @Parcelize
    class AddWaypoint(
        private val code: Int,
        private val position: GeoCoordinates?,
        private val text: String?,
        private val selectFromMap: GeoCoordinates?,
        private val buttonConfig: CustomPoiDetailButtonConfig?
    ) : SearchRequest(code, position, searchDefaultText = text, poiDetailButtonConfig = buttonConfig,
        selectFromMapCoordinates = selectFromMap, showSelectFromMap = true, showMyPosition = true,
        showExploreNearbyPlaces = false)

    /** Adds a point to a planned track. */
    @Parcelize
    class AddTrackPoint(
        private val code: Int,
        private val position: GeoCoordinates?,
        private val text: String?,
        private val buttonConfig: CustomPoiDetailButtonConfig?
    ) : SearchRequest(code, position, searchDefaultText = text, poiDetailButtonConfig = buttonConfig,
        showSelectFromMap = true, showMyPosition = true, showExploreNearbyPlaces = false)

    /** Picks a place to save as a favourite; the result's button adds it. */
    @Parcelize
    class AddFavorite(private val code: Int, private val position: GeoCoordinates?) :
        SearchRequest(code, position, poiDetailButtonConfig = CustomPoiDetailButtonConfig(R.string.add_to_favorites),
            showHomeWork = false, showSelectFromMap = true, showMyPosition = true, showExploreNearbyPlaces = false)

    /** Picks the home place; the list cannot edit home and work meanwhile. */
    @Parcelize
    class AddHome(private val code: Int, private val position: GeoCoordinates?, private val initCoordinates: GeoCoordinates?) :
        SearchRequest(code, position, selectFromMapCoordinates = initCoordinates, showSelectFromMap = true,
            showMyPosition = true, disableHomeWorkEdit = true, showExploreNearbyPlaces = false)

    /** Picks the work place; the list cannot edit home and work meanwhile. */
    @Parcelize
    class AddWork(private val code: Int, private val position: GeoCoordinates?, private val initCoordinates: GeoCoordinates?) :
        SearchRequest(code, position, selectFromMapCoordinates = initCoordinates, showSelectFromMap = true,
            showMyPosition = true, disableHomeWorkEdit = true, showExploreNearbyPlaces = false)
}
