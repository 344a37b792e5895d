/*
 * Holds what the track configuration setup review of one past sync shows (AbstractTrackConfig-
 * SetupReviewFragment): the sync row and GPX file named by the screen's arguments, the sync's
 * details (gpxDict: track configuration, dates, lap and start counts, tags, route) as the server's
 * sync details review gives them, and the route's coordinates and camera bounds for the map.
 */
package com.zenribex.litpromx.modules.lpmain.viewmodels

import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.zenribex.litpromx.modules.lpmain.models.LPSyncTableRow
import com.zenribex.litpromx.modules.lpmain.repository.SyncRepositoryImpl
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

class TrackConfigSetupReviewViewModel(private val syncRepository: SyncRepositoryImpl) : BaseViewModel() {

    lateinit var syncTableRow: LPSyncTableRow

    lateinit var gpxFileURL: String

    var gpxDict: JsonObject? = null

    var mapCoords: List<LatLng>? = null

    var mapCamBounds: LatLngBounds? = null

    /**
     * Asks the server for the details of the sync's GPX file; success gets them once gpxDict and
     * the camera bounds (around the route's points, when it has any) are set.
     */
    fun getSyncDetailsReview(failureHandler: () -> Unit, successHandler: (JsonObject) -> Unit) {
        viewModelScope.launch {
            val bundle = syncRepository.getSyncDetailsReview(
                deviceUDID = syncTableRow.deviceUDID,
                syncRowTimestamp = syncTableRow.timestamp,
                metadataFile = null,
                sessionType = null,
                gpxFile = gpxFileURL,
                justLoadSyncTableRow = null,
            )
            val dict = bundle.data ?: return@launch failureHandler()
            val points = runCatching {
                dict["trackSegment"]?.jsonArray?.map {
                    LatLng(it.jsonArray[0].jsonPrimitive.doubleOrNull!!, it.jsonArray[1].jsonPrimitive.doubleOrNull!!)
                }
            }.getOrNull().orEmpty()
            mapCamBounds = if (points.isEmpty()) null else points.fold(LatLngBounds.builder()) { b, p -> b.include(p) }.build()
            gpxDict = dict
            successHandler(dict)
        }
    }
}
