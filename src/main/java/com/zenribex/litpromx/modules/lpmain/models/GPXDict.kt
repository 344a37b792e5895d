/*
 * Models a JSON payload decoded with kotlinx.serialization; every property without a default must
 * be present in the input, while fileURL and trackConfiguration default to null and may be absent.
 */
package com.zenribex.litpromx.modules.lpmain.models

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonObject

/**
 * Four properties read JSON keys that differ from their names, such as tracksArr into validTracks;
 * mapBounds and trackSegment are Transient, so decoding leaves them null until code assigns them.
 */
@Serializable
data class GPXDict(
    @SerialName("tracksArr") val validTracks: List<TrackConfiguration>,
    @SerialName("hdTracksArr") val hdTrackMaps: Map<String, HDTrackMap>,
    val simplifiedLine: List<List<Double>>,
    val simplifiedFastLapRoutes: Map<String, List<List<Double>>>,
    val avgLaps: JsonObject,
    val processingTime: Float,
    val boundingRect: List<Double>,
    @SerialName("sessionStartTime") val startDate: Double,
    @SerialName("sessionEndTime") val endDate: Double,
    val trackHotlapStats: Map<String, HotlapStats>,
    val isLowHzType: Boolean,
    val canCreateCircuitTrackConfigs: Boolean,
    val canCreateP2PTrackConfigs: Boolean,
    val fixGPSWarning: Boolean,
    val bpms1Hz: List<UInt>,
    var fileURL: String? = null,
    var trackConfiguration: String? = null,
    @Transient var mapBounds: LatLngBounds? = null,
    @Transient var trackSegment: List<LatLng>? = null
)
