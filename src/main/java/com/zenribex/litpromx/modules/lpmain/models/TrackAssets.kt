/*
 * Builds the geometry used to draw a lap onto a map snapshot. It shifts geographic bounds and lap
 * points by an optional drift correction, projects them to map pixels through MapSnapshotter, and
 * turns the configured start, finish and segment lines into pairs of pixel gate points. Drift is
 * always added to latitude and subtracted from longitude, so bounds, route points and segment
 * midpoints stay aligned. The buffered start and end searches and getSegmentList feed
 * getSegmentMidpointList. That method expects route points projected from the same lap data, so
 * their indices match the segment offsets.
 */
package com.zenribex.litpromx.modules.lpmain.models

import com.google.gson.JsonParser
import com.zenribex.litpromx.modules.lpmain.util.MapSnapshotter
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt
import timber.log.Timber

class TrackAssets {

    companion object {

        /**
         * Returns the input unchanged when no correction is given; otherwise the shift is applied
         * to bounds.copy(). Example: a correction of (0.001, 0.002) moves both corners 0.001 up in
         * latitude and 0.002 down in longitude.
         */
        fun getBoundsAdjustedForDrift(
            bounds: GeographicBounds,
            driftCorrection: LatLonCoord?
        ): GeographicBounds {
            if (driftCorrection == null) return bounds
            return bounds.copy().apply {
                topRightLat += driftCorrection.lat
                topRightLon -= driftCorrection.lon
                bottomLeftLat += driftCorrection.lat
                bottomLeftLon -=
                    driftCorrection.lon // subtracting here makes every x-cord smaller (to the left)
            }
        }

        /**
         * Walks forward from lapOffset and returns the first index whose point is at least 25
         * units away, by straight-line x/y distance, from the point at lapOffset. For example,
         * from (100,100) the point (115,120) is exactly 25 away and is chosen. If no point
         * qualifies it returns lapOffset + 30. An offset past the last index returns lapOffset - 1
         * without searching.
         */
        fun findBufferedStartFromOffset(lapOffset: Int, routePoints: List<XYCoord>): Int {
            val maxProximitySearch = 200

            // dont let the lapOffset go out of bounds
            if (lapOffset > routePoints.size - 1) return lapOffset - 1

            val point = routePoints[lapOffset]
            val maxLapOffset = (routePoints.size - 1).coerceAtMost(lapOffset + maxProximitySearch)
            for (i in lapOffset + 1..maxLapOffset) {
                val otherPoint = routePoints[i]
                val distance =
                    sqrt((point.x - otherPoint.x).toDouble().pow(2) + (point.y - otherPoint.y).toDouble().pow(2))
                if (distance >= 25) return i
            }
            return lapOffset + 30
        }

        /**
         * Mirrors the start search but walks backward, at most 200 points and never below index 0,
         * for the first point 25 or more units away. An offset beyond the list is first clamped to
         * the last index. The fallback is 30 points back, floored at 0.
         */
        fun findBufferedEndFromOffset(lapOffset: Int, routePoints: List<XYCoord>): Int {
            val maxProximitySearch = 200

            // dont let the lapOffset go out of bounds
            val lastIndex = routePoints.size - 1
            val offset = if (lapOffset >= routePoints.size) lastIndex else lapOffset

            val point = routePoints[offset]
            val lowerBound = (offset - maxProximitySearch).coerceAtLeast(0)
            for (i in offset - 1 downTo lowerBound) {
                val otherPoint = routePoints[i]
                val distance =
                    sqrt((point.x - otherPoint.x).toDouble().pow(2) + (point.y - otherPoint.y).toDouble().pow(2))
                if (distance >= 25) return i
            }
            return (offset - 30).coerceAtLeast(0)
        }

        /**
         * Returns every segment in order plus one extra entry, copied from the first segment, that
         * runs from the last segment's lapOffsetEnd to the final routeData index. Example:
         * segments ending at 120 with 200 data points add a 120..199 entry. No extra entry is
         * added when segments is empty or the last lapOffsetEnd is null.
         */
        fun getSegmentList(
            segments: List<TCSegment>,
            routeData: Array<LapDataPoint>
        ): List<TCSegment> {
            var endingXY: Int? = null
            val segmentList = mutableListOf<TCSegment>()

            segments.forEach { segment ->
                segmentList.add(segment)
                endingXY = segment.lapOffsetEnd
            }

            if (endingXY != null) {
                val anyActiveSegment = segments.firstOrNull()?.copy()?.apply {
                    lapOffsetStart = endingXY
                    lapOffsetEnd = routeData.size - 1
                }
                anyActiveSegment?.let {
                    segmentList.add(it)
                }
            }

            return segmentList
        }

        /**
         * Builds each gate from the first two coordinates of its line, projected to map pixels, so
         * every line needs at least two coordinates. A null configuration or absent lines give
         * null gates and an empty segment list.
         */
        fun getTrackGates(
            trackConfiguration: TrackConfiguration?,
            mapSnapshot: MapSnapshot
        ): TrackGates {
            val startGate =
                trackConfiguration?.startingLine?.let {
                    PairXYCoord(
                        MapSnapshotter.latlonToMapPoint(
                            it[0].latitude,
                            it[0].longitude,
                            mapSnapshot
                        ),
                        MapSnapshotter.latlonToMapPoint(
                            it[1].latitude,
                            it[1].longitude,
                            mapSnapshot
                        )
                    )
                }
            val finishGate =
                trackConfiguration?.finishLine?.let {
                    PairXYCoord(
                        MapSnapshotter.latlonToMapPoint(
                            it[0].latitude,
                            it[0].longitude,
                            mapSnapshot
                        ),
                        MapSnapshotter.latlonToMapPoint(
                            it[1].latitude,
                            it[1].longitude,
                            mapSnapshot
                        )
                    )
                }
            val segGates = trackConfiguration?.segments?.map {
                val coordList = it.coords
                PairXYCoord(
                    MapSnapshotter.latlonToMapPoint(
                        coordList.first().latitude,
                        coordList.first().longitude,
                        mapSnapshot
                    ),
                    MapSnapshotter.latlonToMapPoint(
                        coordList[1].latitude,
                        coordList[1].longitude,
                        mapSnapshot
                    )
                )
            }
            return TrackGates(
                startGate = startGate,
                finishGate = finishGate,
                segGates = segGates ?: mutableListOf()
            )
        }

        /**
         * Expects a JSON array whose first two numbers are the latitude and longitude corrections.
         * Any parse failure, including a non-array or a missing element, is logged and yields
         * null, so callers apply no correction.
         */
        fun parseDriftCorrection(driftCorrection: String?): LatLonCoord? {
            return try {
                val jsonArray = JsonParser.parseString(driftCorrection).asJsonArray
                LatLonCoord(
                    lat = jsonArray[0].asDouble,
                    lon = jsonArray[1].asDouble
                )
            } catch (e: Exception) {
                Timber.e(e, "NZN_ERROR: failed to parse drift correction")
                null
            }
        }

        fun getSegmentMidpointList(
            segmentList: List<TCSegment>,
            routePoints: List<XYCoord>,
            mapSnapshot: MapSnapshot,
            routeData: Array<LapDataPoint>,
            driftCorrection: LatLonCoord?
        ): List<XYCoord> {
            val segmentMidpointList = mutableListOf<XYCoord>()
            segmentList.forEach {
                // Segments with no start offset are skipped, so the result can be shorter than
                // segmentList and its positions need not match it.
                val startingIndex = it.lapOffsetStart ?: return@forEach
                val endingIndex = it.lapOffsetEnd!! // should only fail for coding error

                // Both ends move about 25 units inward before the middle is taken. For example,
                // startIdx 40 and endIdx 71 give midPoint 40 + 31/2 = 55.
                val startIdx = findBufferedStartFromOffset(startingIndex, routePoints)
                val endIdx = findBufferedEndFromOffset(endingIndex, routePoints)

                val midPoint = startIdx + (endIdx - startIdx) / 2
                // The index is capped at the last routeData element because the fallback start
                // offset can run past the data.
                val liveTrackPoint = routeData[
                    midPoint.coerceAtMost(routeData.lastIndex)
                ]

                // Uses the same drift signs as getRoutePoints so the midpoint sits on the drawn
                // route.
                val latlon = LatLonCoord(
                    lat = liveTrackPoint.lat + (driftCorrection?.lat ?: 0.0),
                    lon = liveTrackPoint.lon - (driftCorrection?.lon ?: 0.0),
                )

                val mapPoint = MapSnapshotter.latlonToMapPoint(
                    latlon.lat,
                    latlon.lon,
                    mapSnapshot
                )

                segmentMidpointList.add(mapPoint)
            }
            return segmentMidpointList
        }

        /**
         * Applies the drift to every lap point in order, then lets MapSnapshotter project the
         * whole list against the snapshot.
         */
        fun getRoutePoints(
            mapSnapshot: MapSnapshot,
            lapData: Array<LapDataPoint>,
            driftCorrection: LatLonCoord?
        ): List<XYCoord> {
            val list = mutableListOf<LatLonCoord>()
            lapData.forEach {
                list.add(
                    LatLonCoord(
                        it.lat + (driftCorrection?.lat ?: 0.0),
                        it.lon - (driftCorrection?.lon ?: 0.0)
                    )
                )
            }
            return MapSnapshotter.getRoutePointsForCoord(list, mapSnapshot)
        }

        /**
         * Get trackBounds as [[non-map points]] given a lap
         */
        fun getTrackBoundsGivenLapAnalysis(
            lapAnalysis: LapAnalysis,
            driftCorrection: LatLonCoord?,
            startOffset: Int,
            endOffset: Int
        ): GeographicBounds {
            // Starts from inverted infinite bounds so the first point processed sets every edge.
            val trackBounds = GeographicBounds(
                topRightLat = Double.NEGATIVE_INFINITY,
                topRightLon = Double.NEGATIVE_INFINITY,
                bottomLeftLat = Double.POSITIVE_INFINITY,
                bottomLeftLon = Double.POSITIVE_INFINITY
            )

            val boundingRect = lapAnalysis.trackConfiguration.boundingRect
            // The configured rect is used only when the offsets cover the whole lap. Any trimmed
            // range recomputes bounds from the points from startOffset up to, but not including,
            // endOffset.
            if (boundingRect != null && startOffset == 0 && endOffset == lapAnalysis.data.size - 1) {
                // use the configured bounding rect if available and the route spans the full lap
                trackBounds.topRightLat = boundingRect.upper[0]
                trackBounds.topRightLon = boundingRect.upper[1]
                trackBounds.bottomLeftLat = boundingRect.lower[0]
                trackBounds.bottomLeftLon = boundingRect.lower[1]
            } else {
                // find it manually
                lapAnalysis.data.slice(startOffset..<endOffset).forEach {
                    trackBounds.topRightLat = max(trackBounds.topRightLat, it.lat)
                    trackBounds.bottomLeftLat = min(trackBounds.bottomLeftLat, it.lat)
                    trackBounds.topRightLon = max(trackBounds.topRightLon, it.lon)
                    trackBounds.bottomLeftLon = min(trackBounds.bottomLeftLon, it.lon)
                }
            }

            // extend the bottom by 20% of the bounds' height
            trackBounds.bottomLeftLat -= (trackBounds.topRightLat - trackBounds.bottomLeftLat) * 1.2 - (trackBounds.topRightLat - trackBounds.bottomLeftLat)

            // Example of the bottom extension: latitudes 10.0 to 11.0 give a height of 1.0, so
            // bottomLeftLat becomes 9.8 before the drift shift is applied.
            return getBoundsAdjustedForDrift(trackBounds, driftCorrection)
        }
    }
}
