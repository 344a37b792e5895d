/*
 * Shows how far the current position is from the start of the route's first track and from its
 * end, measured along the track's vertices. Each update from the base class's source finds the
 * nearest vertex and decides which neighbouring segment holds the position. It then sums the edge
 * lengths on both sides and adds the straight gap to the position. Raw distances are kept so that
 * a distance-format change only reformats them, and the listener registered in init is removed in
 * onCleared.
 */
package com.brilabex.navi.navigation.viewmodel.infobarslots

import androidx.databinding.Bindable
import com.brilabex.navi.BR
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.map.MapDataModel
import com.brilabex.navi.position.CurrentPositionModel
import com.brilabex.navi.utils.UnitFormatUtils
import com.brilabex.sdk.navigation.RouteProgress
import com.brilabex.sdk.position.GeoCoordinates
import javax.inject.Inject

class DistanceToPositionSlotViewModel @Inject constructor(
        private val settingsManager: SettingsManager,
        private val mapDataModel: MapDataModel,
        private val currentPositionModel: CurrentPositionModel
) : BaseInfobarSlotViewModel(null, mapDataModel), SettingsManager.OnSettingsChangedListener {

    /**
     * Cached so that formatting does not query settings each time, and refreshed in
     * onPreferenceChanged.
     */
    private var distanceFormat = settingsManager.distanceFormatType

    private var distanceFromStart = 0.0

    @get:Bindable
    var distanceFromStartStr: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.distanceFromStartStr)
        }

    private var distanceToEnd = 0.0

    @get:Bindable
    var distanceToEndStr: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.distanceToEndStr)
        }

    init {
        settingsManager.registerSettingsChangeListener(this, SettingsManager.PrefKey.DISTANCE_FORMAT_TYPE)
    }

    private fun updateDistances() {
        // Distances are truncated before formatting, e.g. 1234.9 becomes 1234.
        distanceFromStartStr = UnitFormatUtils.Distance.getFormattedDistance(distanceFormat, distanceFromStart.toInt(), true)
        distanceToEndStr = UnitFormatUtils.Distance.getFormattedDistance(distanceFormat, distanceToEnd.toInt(), true)
    }

    public override fun onCleared() {
        super.onCleared()
        settingsManager.unregisterSettingsChangeListener(this, SettingsManager.PrefKey.DISTANCE_FORMAT_TYPE)
    }

    @Synchronized
    override fun onPreferenceChanged(key: SettingsManager.PrefKey) {
        distanceFormat = settingsManager.distanceFormatType
        updateDistances()
    }

    @Synchronized
    override fun onRouteProgress(routeProgress: RouteProgress?) {
        val currentPosition = currentPositionModel.lastKnownPosition
        // Without a valid fix nothing is recomputed and the last strings stay shown.
        if (!currentPosition.isValid) {
            return
        }
        val track = mapDataModel.route?.tracks?.data()?.firstOrNull()?.track ?: return
        // find the track vertex closest to the current position
        var nearestPointIndex = -1
        var minimumDistance = -1.0
        track.data.vertices.forEachIndexed { index, point ->
            val distanceToCurrent = point.distanceTo(currentPosition.coordinates)
            // The <= sends ties to the later vertex, and a negative minimum marks that no vertex
            // has been measured yet.
            if (distanceToCurrent <= minimumDistance || minimumDistance < 0.0) {
                minimumDistance = distanceToCurrent
                nearestPointIndex = index
            }
        }

        // pick the track segment around the nearest vertex on which the position lies
        var startPointIndex = nearestPointIndex + 1
        var endPointIndex = nearestPointIndex - 1

        // Example: with nearest vertex 5, if vertex 6 is farther from the position than vertex 4,
        // the position lies between 4 and 5 (end 4, start 5); otherwise it lies between 5 and 6
        // (end 5, start 6). At the last vertex only the preceding segment is possible, and at the
        // first vertex only the following one.
        if (startPointIndex <= track.data.vertices.size - 1 && endPointIndex >= 0) {
            val distanceToStartPoint = track.data.vertices[startPointIndex].distanceTo(currentPosition.coordinates)
            val distanceToEndPoint = track.data.vertices[endPointIndex].distanceTo(currentPosition.coordinates)
            if (distanceToStartPoint > distanceToEndPoint) {
                startPointIndex = nearestPointIndex
            } else {
                endPointIndex = nearestPointIndex
            }
        } else if (startPointIndex > track.data.vertices.size - 1) {
            startPointIndex = nearestPointIndex
            if (endPointIndex < 0) {
                endPointIndex = nearestPointIndex
            }
        } else {
            endPointIndex = nearestPointIndex
        }

        distanceFromStart = 0.0
        distanceToEnd = 0.0
        var prevPoint: GeoCoordinates? = null
        // Sums edge lengths from vertex 0 up to endPointIndex, the last vertex behind the
        // position.
        for (i in 0..endPointIndex) {

            val point = track.data.vertices[i]
            prevPoint?.let {
                distanceFromStart += point.distanceTo(it)
            }
            prevPoint = point
        }
        distanceFromStart += track.data.vertices[endPointIndex].distanceTo(currentPosition.coordinates)
        prevPoint = null
        // Walks backwards from the final vertex to startPointIndex, the first vertex ahead of the
        // position, summing edges.
        for (i in track.data.vertices.size - 1 downTo startPointIndex) {
            val point = track.data.vertices[i]
            prevPoint?.let {
                distanceToEnd += point.distanceTo(it)
            }
            prevPoint = point
        }

        distanceToEnd += track.data.vertices[startPointIndex].distanceTo(currentPosition.coordinates)
        updateDistances()
    }
}
