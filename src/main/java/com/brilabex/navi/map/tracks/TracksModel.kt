/*
 * Keeps an ordered list of off-road track polylines on the map, each optionally paired with a
 * numbered selection marker, and mirrors every list change onto the map through MapDataModel.
 * addTrack colours each new track, hue-shifting every track after the first, and when a second
 * track arrives it gives the first track its marker "1". Selection markers act as keys: lookup and
 * the hide, show and remove-except methods match tracks by marker equality. Start and finish pins
 * are held apart from the list and drawn for one chosen track, replacing earlier pins.
 */
package com.brilabex.navi.map.tracks

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import com.brilabex.navi.map.MapDataModel
import com.brilabex.navi.utils.GuiUtils
import com.brilabex.navi.utils.PolylineModel
import com.brilabex.navi.utils.computeBoundingBox
import com.brilabex.navi.utils.extensions.createTrackPolyline
import com.brilabex.navi.utils.extensions.lastPosition
import com.brilabex.sdk.map.`object`.MapMarker
import com.brilabex.sdk.map.`object`.MapPolyline
import com.brilabex.sdk.map.`object`.data.PolylineData
import com.brilabex.sdk.position.GeoBoundingBox
import com.brilabex.sdk.position.GeoCoordinates
import kotlin.random.Random

class TracksModel(private val mapDataModel: MapDataModel, private val trackLineModel: PolylineModel) {

    /**
     * trackMarker stays null for a lone first track until a second track is added.
     */
    data class TrackData(
        var track: MapPolyline,
        var trackMarker: MapMarker? = null
    )

    private val trackList = mutableListOf<TrackData>()
    private var trackStartPin: MapMarker? = null
    private var trackEndPin: MapMarker? = null

    /**
     * Base colour Color.rgb(255, 102, 0), used as is for the first track and as the hue source for
     * later ones.
     */
    private val defaultColorR = 255
    private val defaultColorG = 102
    private var defaultColorB = 0

    /**
     * Used for new tracks, for re-showing hidden ones, and for the first track once it gets a
     * marker, in which case its polyline is added again too.
     */
    private fun addOffroadRouteMapObject(offroadRouteData: TrackData) {
        mapDataModel.addMapObject(offroadRouteData.track)
        offroadRouteData.trackMarker?.let { trackSelectionCircle ->
            mapDataModel.addMapObject(trackSelectionCircle)
        }
    }

    private fun removeEndPin() {
        trackEndPin?.let { offroadFinish ->
            mapDataModel.removeMapObject(offroadFinish)
        }
    }

    private fun removeOffroadRouteMapObject(offroadRouteData: TrackData) {
        mapDataModel.removeMapObject(offroadRouteData.track)
        offroadRouteData.trackMarker?.let { trackSelectionCircle ->
            mapDataModel.removeMapObject(trackSelectionCircle)
        }
    }

    private fun removeStartPin() {
        trackStartPin?.let { offroadStart ->
            mapDataModel.removeMapObject(offroadStart)
        }
    }

    /**
     * Picks the track whose marker equals the argument, falling back to the first track when the
     * argument is null or matches nothing, and does nothing on an empty list. The old pin is
     * removed before the field is replaced, so at most one finish pin stays on the map.
     */
    private fun setEndPin(trackMapMarker: MapMarker? = null) {
        val selectedTrack = trackMapMarker?.let { mapMarker ->
            trackList.find {
                it.trackMarker == mapMarker
            } ?: trackList.firstOrNull()
        } ?: trackList.firstOrNull()
        selectedTrack?.let { trackData ->
            trackData.track?.let { polyLine ->
                removeEndPin()
                trackEndPin = GuiUtils.createOffroadFinishMarker(
                    polyLine.lastPosition(),
                    (polyLine.data as PolylineData).lineColor,
                    1
                )
                mapDataModel.addMapObject(trackEndPin!!)
            }
        }
    }

    /**
     * Same track choice as setEndPin; the start pin sits at the polyline's position in its line
     * colour.
     */
    private fun setStartPin(trackMapMarker: MapMarker? = null) {
        val selectedTrack = trackMapMarker?.let { mapMarker ->
            trackList.find {
                it.trackMarker == mapMarker
            } ?: trackList.firstOrNull()
        } ?: trackList.firstOrNull()
        selectedTrack?.let { trackData ->
            trackData.track?.let { polyLine ->
                removeStartPin()
                trackStartPin = GuiUtils.createOffroadStartMarker(
                    polyLine.position,
                    (polyLine.data as PolylineData).lineColor
                )
                mapDataModel.addMapObject(trackStartPin!!)
            }
        }
    }

    fun add(offroadRouteData: TrackData) {
        trackList.add(offroadRouteData)
        addOffroadRouteMapObject(offroadRouteData)
    }

    fun addTrack(mapGeocoordinates: List<GeoCoordinates>) {
        var colorTrack = Color.rgb(defaultColorR, defaultColorG, defaultColorB)
        // The single existing track has no marker yet, so it gets "1" at its middle vertex, e.g.
        // index 5 of 10 vertices, in the unshifted base colour.
        if (trackList.size == 1) {
            val trackCenter = trackList[0].track.data.vertices[trackList[0].track.data.vertices.size / 2]
            GeoCoordinates(trackCenter.latitude, trackCenter.longitude).let {
                GuiUtils.createOffroadSelectionMarker(it, trackList.size.toString(), colorTrack).also { trackMarker ->
                    val oldTrackData = trackList[0]
                    oldTrackData.trackMarker = trackMarker
                    addOffroadRouteMapObject(oldTrackData)
                }
            }
        }
        if (trackList.size > 0) {
            // shift the hue randomly by up to 29 degrees so further tracks differ in colour
            val hsv = FloatArray(3)
            Color.colorToHSV(colorTrack, hsv)
            // Worked example: rgb(255, 102, 0) has hue 60 * 102 / 255 = 24, so the draw is from -5
            // up to 52 (upper bound exclusive), and -5 wraps to 355.
            val hue = Random.nextInt(hsv[0].toInt() - 29, hsv[0].toInt() + 29)
            hsv[0] = when {
                hue < 0 -> hue + 360
                hue >= 360 -> hue - 360
                else -> hue
            }.toFloat()
            colorTrack = Color.HSVToColor(hsv)
        }
        // Outline is the track colour blended 20% toward black.
        val trackOutlineColor = ColorUtils.blendARGB(colorTrack, Color.BLACK, 0.2f)
        val trackPolyline = trackLineModel.createTrackPolyline(mapGeocoordinates, colorTrack, trackOutlineColor)
        // The new track is numbered size + 1, so the second track gets "2"; only a first track is
        // created without a marker.
        val marker = if (trackList.size > 0) {
            val trackCenter = trackPolyline.data.vertices[trackPolyline.data.vertices.size / 2]
            GeoCoordinates(trackCenter.latitude, trackCenter.longitude).let {
                GuiUtils.createOffroadSelectionMarker(it, (trackList.size + 1).toString(), colorTrack)
            }
        } else {
            null
        }
        val newTrackData = TrackData(trackPolyline, marker)
        trackList.add(newTrackData)
        addOffroadRouteMapObject(newTrackData)
    }

    /**
     * Merges the vertices of every track into one list before computing the box.
     */
    fun boundingBox(): GeoBoundingBox? {
        val geocoordinates = mutableListOf<GeoCoordinates>()
        trackList.forEach { trackData ->
            geocoordinates.addAll(trackData.track.data.vertices)
        }
        return computeBoundingBox(geocoordinates)
    }

    /**
     * Returns the live backing list, so later adds and removals show through it.
     */
    fun data(): List<TrackData> {
        return trackList
    }

    fun find(mapMarker: MapMarker): TrackData? {
        return trackList.find {
            it.trackMarker == mapMarker
        }
    }

    operator fun get(index: Int): TrackData {
        return trackList[index]
    }

    /**
     * Returns -1 when no track carries this marker.
     */
    fun getIndex(mapMarker: MapMarker): Int {
        return trackList.indexOfFirst {
            it.trackMarker == mapMarker
        }
    }

    /**
     * Removes only map objects and keeps the list, so showAllExcept can restore them; a track with
     * a null marker never equals the argument and is always hidden.
     */
    fun hideAllExcept(mapMarker: MapMarker) {
        trackList.forEach {
            if (it.trackMarker != mapMarker) {
                removeOffroadRouteMapObject(it)
            }
        }
    }

    /**
     * Removal goes through the iterator so the list can shrink during the loop; start and finish
     * pins are cleared as well.
     */
    fun removeAll() {
        val iterator = trackList.iterator()
        while (iterator.hasNext()) {
            removeOffroadRouteMapObject(iterator.next())
            iterator.remove()
        }
        removeEndPins()
    }

    /**
     * Unlike hideAllExcept, dropped tracks also leave the list; the pins stay.
     */
    fun removeAllExcept(mapMarker: MapMarker) {
        val iterator = trackList.iterator()
        while (iterator.hasNext()) {
            val trackData = iterator.next()
            if (trackData.trackMarker != mapMarker) {
                removeOffroadRouteMapObject(trackData)
                iterator.remove()
            }
        }
    }

    /**
     * The pin fields keep their old references after removal, and setStartPin and setEndPin remove
     * those again before drawing new pins.
     */
    fun removeEndPins() {
        removeStartPin()
        removeEndPin()
    }

    /**
     * Removes only the marker from the map; the polyline stays and the TrackData still holds the
     * marker, so find and getIndex still match it.
     */
    fun removeMapMarker(mapMarker: MapMarker) {
        trackList.find {
            it.trackMarker == mapMarker
        }?.let { foundTrack ->
            foundTrack.trackMarker?.let {
                mapDataModel.removeMapObject(it)
            }
        }
    }

    fun showAllExcept(mapMarker: MapMarker) {
        trackList.forEach {
            if (it.trackMarker != mapMarker) {
                addOffroadRouteMapObject(it)
            }
        }
    }

    /**
     * Both pins go to the same track, chosen by the same marker.
     */
    fun showEndPins(trackMapMarker: MapMarker? = null) {
        setStartPin(trackMapMarker)
        setEndPin(trackMapMarker)
    }

    fun size(): Int {
        return trackList.size
    }
}
