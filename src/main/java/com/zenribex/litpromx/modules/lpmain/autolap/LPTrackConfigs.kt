/*
 * Builds and checks track configurations for lap timing: gate lists from gates placed on a map,
 * gatedrop configurations from two corner points, and point-to-point configurations derived from a
 * long GPS trace. On the point-to-point path, the coordinates become Location objects. Speed and
 * distance tests then pick start and finish points, and perpendicular offset math turns them into
 * gate lines. Two segment gates are placed at one and two thirds of the used window, and the
 * result is replayed against the trace to check that every gate is crossed in order. All members
 * are stateless companion functions, and their user-facing text comes from string resources
 * through LPSessionManager.appContext, which must be available before any of them run.
 */
package com.zenribex.litpromx.modules.lpmain.autolap

import android.location.Location
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.models.HDTrackMap
import com.zenribex.litpromx.modules.lpmain.models.LatLonCoord
import com.zenribex.litpromx.modules.lpmain.models.Point
import com.zenribex.litpromx.modules.lpmain.models.TCErrorInfo
import com.zenribex.litpromx.modules.lpmain.models.TCGateCoord
import com.zenribex.litpromx.modules.lpmain.models.TCGates
import com.zenribex.litpromx.modules.lpmain.models.TCSegment
import com.zenribex.litpromx.modules.lpmain.models.TWGateInfo
import com.zenribex.litpromx.modules.lpmain.models.TWGateType
import com.zenribex.litpromx.modules.lpmain.models.TWRefLineBounds
import com.zenribex.litpromx.modules.lpmain.models.TrackConfiguration
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import kotlinx.serialization.json.JsonPrimitive
import timber.log.Timber
import java.util.Locale
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Holds no instance state; every entry point lives in the companion object and is called on the
 * class.
 */
class LPTrackConfigs {

    companion object {

        /**
         * Checks a new user-built configuration and reports only the first problem found, so
         * numErrors is always 0 or 1. The rules are a non-blank name that is not among
         * disallowedNames, and between one and five entries whose type is "segment".
         */
        fun validateNewTrackConfigWithName(trackName: String, trackSegments: List<TCSegment>, disallowedNames: List<String> = emptyList()): TCErrorInfo {
            // Starts as the success result and is returned unchanged when every check passes; each
            // failing check overwrites the count and both texts, then returns at once.
            val errInfo = TCErrorInfo(0,  LPSessionManager.appContext.getString(R.string.tc_no_errors), LPSessionManager.appContext.getString(R.string.text_success))

            // At a minimum we need to have a track name:
            if (trackName.isBlank()) {
                errInfo.numErrors = 1
                errInfo.short = LPSessionManager.appContext.getString(R.string.tc_short_track_name_error)
                errInfo.long = LPSessionManager.appContext.getString(R.string.tc_long_track_name_error)
                return errInfo
            }

            // A name the server reports as taken (compared without case) cannot be used again:
            if (disallowedNames.any { it.equals(trackName.trim(), ignoreCase = true) }) {
                errInfo.numErrors = 1
                errInfo.short = LPSessionManager.appContext.getString(R.string.tc_short_track_name_taken_error)
                errInfo.long = LPSessionManager.appContext.getString(R.string.tc_long_track_name_taken_error)
                return errInfo
            }

            // We also need to have at least one segment:
            val segments = trackSegments.filter { it.type == "segment" }
            // Entries of other types, such as start or finish lines, are not counted toward the
            // segment limits.
            if (segments.count() == 0) {
                errInfo.numErrors = 1
                errInfo.short = LPSessionManager.appContext.getString(R.string.tc_short_seg_error)
                errInfo.long = LPSessionManager.appContext.getString(R.string.tc_long_no_segs_error)
                return errInfo
            }
            // Six or more segment entries fail; five is the largest accepted count.
            if (segments.count() > 5) {
                errInfo.numErrors = 1
                errInfo.short = LPSessionManager.appContext.getString(R.string.tc_short_seg_error)
                errInfo.long = LPSessionManager.appContext.getString(R.string.tc_long_too_many_segs_error)
                return errInfo
            }

            return errInfo
        }

        /**
         * Turns placed map gates into a configuration. Each gate contributes the two endpoints of
         * its line: a start or finish type sets that line, and every other type appends a segment
         * in input order.
         */
        fun buildGatesConfigFrom(gates: List<TWGateInfo>): TrackConfiguration {
            val defaultSegmentNamePrefix = "SEG"
            val segments = mutableListOf<TCSegment>()
            var startingLine = emptyList<TCGateCoord>()
            var finishLine = emptyList<TCGateCoord>()
            // Counter for automatic segment names; it is pre-incremented on each use, so names
            // rise from the value after its initial 0.
            var segNdx = 0

            gates.forEach {
                val gate = it.gate
                val type = it.type
                // Each gate must hold at least two coordinates of the Maps LatLng type, or the
                // cast or the index fails.
                val gateLatLng0 = (gate.coords[0] as com.google.android.gms.maps.model.LatLng)
                val gateLatLng1 = (gate.coords[1] as com.google.android.gms.maps.model.LatLng)


                // If several gates share the start or finish type, the last one in the list wins
                // because the variable is reassigned.
                when (type) {
                    TWGateType.STARTING_LINE_TYPE -> startingLine = listOf(TCGateCoord(gateLatLng0.latitude, gateLatLng0.longitude), TCGateCoord(gateLatLng1.latitude, gateLatLng1.longitude))
                    TWGateType.FINISH_LINE_TYPE -> finishLine = listOf(TCGateCoord(gateLatLng0.latitude, gateLatLng0.longitude), TCGateCoord(gateLatLng1.latitude, gateLatLng1.longitude))
                    else -> {
                        segments.add(TCSegment("$defaultSegmentNamePrefix ${++segNdx}", "segment", 0,  listOf(TCGateCoord(gateLatLng0.latitude, gateLatLng0.longitude), TCGateCoord(gateLatLng1.latitude, gateLatLng1.longitude))))
                    }
                }
            }

            // The name "_" is passed as the track name; a missing start or finish gate leaves that
            // line as an empty list.
            return TrackConfiguration(
                "_",
                segments = segments,
                startingLine = startingLine,
                finishLine = finishLine,
                emailAddress = LPSessionManager.authEmail // This marks us as the track config creator!
            )
        }

        /**
         * Returns null for a missing trace or one with fewer than 40 points. Otherwise a single
         * pass gathers per-axis extremes and the mean point, which are returned together with
         * startDate unchanged.
         */
        fun findRefLineBounds(refLine: List<com.google.android.gms.maps.model.LatLng>?, startDate: Float): TWRefLineBounds? {
            // NOTE: We should have a minimum of "about" 40 trackCoords points in order to accurately determine a reference line.
            if (refLine == null || refLine.count() < 40) return null

            // Work through the reference line and try to find the proper boundaries for the entire reference line:
            var minLonCoord = LatLonCoord(refLine.first().latitude, refLine.first().longitude)
            // Both trackers are built from the first point as separate objects, so updating one
            // never changes the other.
            var maxLonCoord = LatLonCoord(refLine.first().latitude, refLine.first().longitude)
            var avgLatitude = 0.0
            var avgLongitude = 0.0
            refLine.forEach {
                // minLonCoord ends up holding the largest latitude and largest longitude seen, and
                // maxLonCoord the smallest of each; the two values in a tracker need not come from
                // the same point.
                if (it.latitude > minLonCoord.lat) minLonCoord.lat = it.latitude
                if (maxLonCoord.lat > it.latitude) maxLonCoord.lat = it.latitude
                if (it.longitude > minLonCoord.lon) minLonCoord.lon = it.longitude
                if (maxLonCoord.lon > it.longitude) maxLonCoord.lon = it.longitude
                avgLatitude += it.latitude
                avgLongitude += it.longitude
            }
            // Mean of all points; for example, latitudes 10.0, 10.2 and 10.4 give 10.2. The count
            // is at least 40 here, so there is no division by zero.
            avgLatitude /= (refLine.count())
            avgLongitude /= (refLine.count())

            // The first corner is the per-axis maximum, the second the per-axis minimum and the
            // third the mean point.
            return TWRefLineBounds(
                com.google.android.gms.maps.model.LatLng(minLonCoord.lat, minLonCoord.lon),
                com.google.android.gms.maps.model.LatLng(maxLonCoord.lat, maxLonCoord.lon),
                com.google.android.gms.maps.model.LatLng(avgLatitude, avgLongitude),
                startDate
            )
        }

        /**
         * Strips everything but ASCII letters, digits and spaces, makes sure the name ends in
         * "Gatedrops" once, then removes whitespace. For example, "My track gatedrops!" becomes
         * "My track gatedrops"; its last nine letters match, so it turns into "My track
         * Gatedrops" and finally "MytrackGatedrops". "Lake 1" becomes "Lake1Gatedrops".
         */
        private fun sanitizeGatedropTrackName(trackName: String): String {
            // Make sure we remove any non-alphanumeric characters before running the following:
            val trackNameOnlyLetters: String = trackName.replace(Regex("[^A-Za-z0-9 ]"), "")

            // The suffix test is case-insensitive through a Locale.ROOT uppercase copy. The length
            // check keeps substring from getting a negative start index on names shorter than nine
            // characters.
            val suffixedTrackName = if (trackNameOnlyLetters.length >= 9 && trackNameOnlyLetters.uppercase(
                    Locale.ROOT
                ).substring(trackNameOnlyLetters.count() - 9) == "GATEDROPS"
            ) {
                if (trackNameOnlyLetters.length >= 9 && trackNameOnlyLetters.uppercase(Locale.ROOT).substring(
                        trackNameOnlyLetters.count() - 9
                    ) == "GATEDROPS"
                )
                    // Drops the old suffix in whatever case it had and appends the canonical
                    // spelling; an empty name ends up as just "Gatedrops".
                    trackNameOnlyLetters.substring(0, trackNameOnlyLetters.count() - 9) + " Gatedrops"
                else trackNameOnlyLetters
            } else "${trackNameOnlyLetters} Gatedrops"

            // Remove any white space we encounter
            return suffixedTrackName.replace(Regex("\\s"), "")
        }

        /**
         * Builds a gatedrop configuration from two points. The start line runs along upper's
         * longitude and the finish line along lower's longitude, both spanning the two latitudes.
         * There are no segments, and the error info is preset as valid rather than computed.
         */
        fun buildGatedropConfigWithName(mGatedropName: String, upper: com.google.android.gms.maps.model.LatLng, lower: com.google.android.gms.maps.model.LatLng, hdTracks: Map<String, HDTrackMap>?): TrackConfiguration {
            val sanitizedTrackName = sanitizeGatedropTrackName(mGatedropName)

            val segments = emptyList<TCSegment>()
            val errInfo = TCErrorInfo(0,  LPSessionManager.appContext.getString(R.string.tc_short_gatedrop_valid), LPSessionManager.appContext.getString(R.string.tc_long_gatedrop_valid))
            // The second point pairs lower's latitude with upper's longitude. For example, upper
            // (10.0, 20.0) and lower (9.9, 20.1) give a start from (10.0, 20.0) to (9.9, 20.0) and
            // a finish from (9.9, 20.1) to (10.0, 20.1).
            val startingLine = listOf(
                TCGateCoord(
                    upper.latitude,
                    upper.longitude
                ),
                TCGateCoord(lower.latitude, upper.longitude)
            )
            val finishLine = listOf(
                TCGateCoord(
                    lower.latitude,
                    lower.longitude
                ),
                TCGateCoord(upper.latitude, lower.longitude)
            )
            // startTime is the current Unix time in seconds as a fractional number, and endTime is
            // 0.0; a fixed marker address replaces the user's address.
            val trackConfig = TrackConfiguration(
                sanitizedTrackName,
                emailAddress = "gatedrops@tracks.example",
                startingLine = startingLine,
                finishLine = finishLine,
                segments = segments,
                errorInfo = errInfo,
                startTime = JsonPrimitive(System.currentTimeMillis() / 1000.0),
                endTime = JsonPrimitive(0.0)
            )
            // Only the first key in the map's iteration order is used, and that entry's trackName
            // may itself be null.
            if (hdTracks?.keys?.isNotEmpty() == true) {
                trackConfig.hdTrackMap = hdTracks[hdTracks.keys.first()]?.trackName
            }
            return trackConfig
        }

        /**
         * Uses the same character stripping as gatedrop names, but an empty result becomes "POINT
         * TO POINT", which whitespace removal turns into "POINTTOPOINT". For example, "!!!" gives
         * "POINTTOPOINT" and "Hill Climb" gives "HillClimb".
         */
        private fun sanitizeTransientTrackName(trackName: String): String {
            // Make sure we remove any non-alphanumeric characters before running the following:
            val sanitizedName: String = trackName.replace(Regex("[^A-Za-z0-9 ]"), "")

            // Remove any white space we encounter
            return ((if (sanitizedName.isEmpty()) "POINT TO POINT" else sanitizedName)).replace(Regex("\\s"), "")
        }

        /**
         * Gates are derived from the coordinates, then the same coordinates are replayed through
         * those gates to fill errorInfo. Returns null only when no gates can be derived; a
         * derivable but unusable layout still comes back, with a nonzero error count.
         */
        fun buildAllDataConfigWithName(
            mTrackName: String,
            coords: List<com.google.android.gms.maps.model.LatLng>,
            hdTracks: Map<String, HDTrackMap>?
        ): TrackConfiguration? {

            // Sanitize the track name:
            val sanitizedTrackName: String = sanitizeTransientTrackName(mTrackName)

            // Create GPS location vector:
            val crumbs = mutableListOf<Location>()
            coords.forEach {
                // The provider string is empty and only latitude and longitude are set, because
                // the gate logic relies only on distanceTo between points.
                val loc = Location("")
                loc.latitude = it.latitude
                loc.longitude = it.longitude
                crumbs.add(loc)
            }

            // Does this list of points contain data that can be used to generate a point to point track?
            val gates = createP2PStartAndFinishGatesForPoints(crumbs) ?: return null

            val trackConfig = TrackConfiguration(
                sanitizedTrackName,
                segments = gates.segments,
                startingLine = gates.startingLine,
                finishLine = gates.finishLine,
                emailAddress = "point2point@tracks.example",
                startTime = JsonPrimitive(System.currentTimeMillis() / 1000.0),
                endTime = JsonPrimitive(0.0)
            )
            if (hdTracks?.keys?.isNotEmpty() == true) {
                trackConfig.hdTrackMap = hdTracks[hdTracks.keys.first()]?.trackName
            }

            // Check to see if this is a valid point to point track configuration
            trackConfig.errorInfo = isValidPointToPointTrackConfig(trackConfig, coords)

            return trackConfig
        }

        /**
         * Scans forward from leftNdx and returns the first index whose step from the previous
         * sample exceeds desiredSpeed / 20 metres; for example, 2.24 / 20 = 0.112 m. leftNdx must
         * be at least 1 because ndx - 1 is read, and leftNdx itself comes back if no step
         * qualifies.
         */
        private fun findIndexOfFirstSpeedPoint(desiredSpeed: Float, trackPoints: List<Location>, leftNdx: Int): Int {
            for (ndx in leftNdx until trackPoints.count()) {
                // Distance between two samples at the threshold speed, assuming 20 Hz sampling
                if (trackPoints[ndx].distanceTo(trackPoints[ndx - 1]) > desiredSpeed / 20) return ndx
            }
            return leftNdx
        }

        /**
         * Mirror scan backwards from rightNdx, comparing each sample with the next one, so
         * rightNdx must be at most count - 2. Index 0 is never tested, and rightNdx is returned
         * when nothing qualifies.
         */
        private fun findIndexOfLastSpeedPoint(desiredSpeed: Float, trackPoints: List<Location>, rightNdx: Int): Int {
            var ndx = rightNdx
            while (ndx >= 1) {
                // Distance between two samples at the threshold speed, assuming 20 Hz sampling
                if (trackPoints[ndx].distanceTo(trackPoints[ndx + 1]) > (desiredSpeed / 20)) return ndx
                --ndx
            }
            return rightNdx
        }

        // NOTE: Returns the starting line, finishing line and two segment gates, or null if they cannot be generated
        private fun createP2PStartAndFinishGatesForPoints(crumbsPoints: List<Location>): TCGates? {
            // We need at least 3600 track points in order to do this uncurated
            val desiredSpeed = 2.24f
            // Traces shorter than 3600 samples yield no gates at all.
            if (crumbsPoints.count() < 3600) return null

            // Discover the left index of the nominal track activity window.
            val leftStartIdx = findIndexOfFirstSpeedPoint(desiredSpeed, crumbsPoints, 1)
            // This first moving sample is the anchor for every distance test below, at both the
            // start and the end of the trace.
            val localCPLoc = crumbsPoints[leftStartIdx]

            // Discover the first point that is further than 30 meters away from the left index
            var startIdx = leftStartIdx
            var startLoc: Location? = null
            // The scan stops before the last index. A trace that never leaves a 30 m circle around
            // the anchor leaves startLoc null, and the function then returns null below.
            while (startIdx < crumbsPoints.lastIndex) {
                if (localCPLoc.distanceTo(crumbsPoints[startIdx]) > 30.0f) {
                    startLoc = crumbsPoints[startIdx]
                    break
                }
                ++startIdx
            }
            if (startLoc == null) startIdx = 0

            // Discover the right index of the nominal track activity window.
            val rightStartIdx = findIndexOfLastSpeedPoint(desiredSpeed, crumbsPoints, crumbsPoints.count() - 2)

            // Discover the last point (at least 100 points after the start) that is further than 30 meters away from the left index
            var endIdx = rightStartIdx
            var endLoc: Location? = null
            // Scans backwards from the last moving sample but never below startIdx + 100, so the
            // finish is at least 100 samples after the start. The end point is also measured from
            // the left anchor, so it must lie more than 30 m from where movement began.
            while (endIdx >= startIdx + 100) {
                if (localCPLoc.distanceTo(crumbsPoints[endIdx]) > 30.0f) {
                    endLoc = crumbsPoints[endIdx]
                    break
                }
                --endIdx
            }
            if (endLoc == null) endIdx = 0

            // Start and end must also be at least 200 m apart, so a trace that ends near where it
            // began yields no gates.
            if (startLoc == null || endLoc == null || startLoc.distanceTo(endLoc) < 200.0f) return null

            // Each pair spans a gate through startLoc or endLoc, perpendicular to the line toward
            // the anchor, with true and false on opposite sides; 6200 places each end 0.00062
            // degrees from the centre.
            val startingHeadingP1 = calculatePerpindicularMapCoord(startLoc, localCPLoc, 6200, true)
            val startingHeadingP2 = calculatePerpindicularMapCoord(startLoc, localCPLoc, 6200, false)
            val finishLineP1 = calculatePerpindicularMapCoord(endLoc, localCPLoc, 6200, true)
            val finishLineP2 = calculatePerpindicularMapCoord(endLoc, localCPLoc, 6200, false)

            // Window length in samples; for example, startIdx 500 and endIdx 2300 give 1800, which
            // passes the 1200 minimum.
            val usedTrackSegLen = endIdx - startIdx

            if (usedTrackSegLen < 1200) {
                // TODO: This should still return a list of points as long as it is slow enough and long enough
                return null
            }

            // Generate a possible segment marker using the first third of the used points...
            val segmentSpacing = usedTrackSegLen / 3f
            // Continuing the example, spacing is 600, so the first segment search starts at 1100.
            // endIdx then drops to 2200, keeping the search windows at least 100 samples short of
            // the finish point.
            val finishIdxStart = startIdx + segmentSpacing.toInt()
            endIdx -= 100

            // The search window holds at most 400 samples: here it is min(1500, 2200) = 1500, and
            // the midpoint 1300 is used when no sample moves more than 10 m from the window start.
            val finishIdxEnd : Int = min(finishIdxStart + 400, endIdx)

            val finishIdxMid = (finishIdxStart + finishIdxEnd) / 2
            var finishIdxLoc: Location = crumbsPoints[finishIdxMid]

            // Look for the first point that is further than 10 meters away from the marker:
            for (idx in finishIdxStart until finishIdxEnd) {
                // The gate sits at finishIdxStart and is oriented toward the first later sample
                // more than 10 m away, so the heading spans at least 10 m rather than a single
                // sample step.
                if (crumbsPoints[finishIdxStart].distanceTo(crumbsPoints[idx]) > 10) {
                    finishIdxLoc = crumbsPoints[idx]
                    break
                }
            }

            // Calculate the first segment line:
            val segItem1Marker1 = calculatePerpindicularMapCoord(crumbsPoints[finishIdxStart], finishIdxLoc, 6200, true)
            val segItem1Marker2 = calculatePerpindicularMapCoord(crumbsPoints[finishIdxStart], finishIdxLoc, 6200, false)

            // The segments are named "SEG 1" and "SEG 2" in trace order, matching the order in
            // which isValidPointToPointTrackConfig expects them to be crossed.
            val localSegItem1 = TCSegment(
                "SEG 1", "segment", 0,
                listOf(
                    TCGateCoord(segItem1Marker1.latitude, segItem1Marker1.longitude),
                    TCGateCoord(segItem1Marker2.latitude, segItem1Marker2.longitude)
                )
            )

            // Now let's find the second segment gate marker:
            val finishIdxStart1 = startIdx + (segmentSpacing * 2.0f).toInt()
            // Same search at two thirds of the window; in the example it starts at 1700, ends at
            // min(2100, 2200) = 2100 and has midpoint 1900.
            val finishIdxEnd1 = min(finishIdxStart1 + 400, endIdx)

            val finishIdxMid1 = (finishIdxStart1 + finishIdxEnd1) / 2
            var finishIdxLoc1 = crumbsPoints[finishIdxMid1]

            // Let's search carefully and try to localize where the end of this 'segment' is:
            for (idx in finishIdxStart1 until finishIdxEnd1) {
                if (crumbsPoints[finishIdxStart1].distanceTo(crumbsPoints[idx]) > 10) {
                    finishIdxLoc1 = crumbsPoints[idx]
                    break
                }
            }

            // Calculate the second segment line:
            val segItem2Marker1 = calculatePerpindicularMapCoord(crumbsPoints[finishIdxStart1], finishIdxLoc1, 6200, true)
            val segItem2Marker2 = calculatePerpindicularMapCoord(crumbsPoints[finishIdxStart1], finishIdxLoc1, 6200, false)

            val localSegItem2 = TCSegment(
                "SEG 2", "segment", 0,
                listOf(
                    TCGateCoord(segItem2Marker1.latitude, segItem2Marker1.longitude),
                    TCGateCoord(segItem2Marker2.latitude, segItem2Marker2.longitude)
                )
            )

            val startingLineCoord = mutableListOf<TCGateCoord>()
            startingLineCoord.add(TCGateCoord(startingHeadingP1.latitude, startingHeadingP1.longitude))
            startingLineCoord.add(TCGateCoord(startingHeadingP2.latitude, startingHeadingP2.longitude))

            val finishLineCoord = mutableListOf<TCGateCoord>()
            finishLineCoord.add(TCGateCoord(finishLineP1.latitude, finishLineP1.longitude))
            finishLineCoord.add(TCGateCoord(finishLineP2.latitude, finishLineP2.longitude))

            // Order matters because the validator checks gates in list order, so SEG 1 must come
            // before SEG 2.
            val segments = listOf(localSegItem1, localSegItem2)

            return TCGates(startingLineCoord, finishLineCoord, segments)
        }

        // NOTE: Returns the intersection point of the two line segments, or null if they do not intersect
        private fun intersectionOfLineFrom(
            refLine0: com.google.android.gms.maps.model.LatLng,
            refLine1: com.google.android.gms.maps.model.LatLng,
            line0: com.google.android.gms.maps.model.LatLng,
            line1: com.google.android.gms.maps.model.LatLng
        ): com.google.android.gms.maps.model.LatLng? {
            // Treats longitude as x and latitude as y in a flat plane. detL1 is the cross product
            // of the two direction vectors, and detL2 and detL3 are cross products with the offset
            // between the two start points.
            val detL1 = (refLine1.longitude - refLine0.longitude) * (line1.latitude - line0.latitude) - (refLine1.latitude - refLine0.latitude) * (line1.longitude - line0.longitude)
            val detL2 = (line0.longitude - refLine0.longitude) * (line1.latitude - line0.latitude) - (line0.latitude - refLine0.latitude) * (line1.longitude - line0.longitude)
            val detL3 = (line0.longitude - refLine0.longitude) * (refLine1.latitude - refLine0.latitude) - (line0.latitude - refLine0.latitude) * (refLine1.longitude - refLine0.longitude)

            // Parallel or collinear segments give a zero determinant and are reported as no
            // intersection, even where they overlap.
            if (detL1 == 0.0) return null

            // rLab is the fraction along refLine and sLab the fraction along line. For example,
            // refLine (0,0)-(2,2) and line (0,2)-(2,0) as (lat, lon) give detL1 8, detL2 4 and
            // detL3 4, so both fractions are 0.5 and the result is (1,1).
            val rLab = detL2 / detL1
            val sLab = detL3 / detL1

            // NOTE: These two values are the positions of the intersection along each line.
            // If either is not between 0 and 1, the two segments do not intersect.
            if (rLab < 0 || rLab > 1) return null

            // The bounds are inclusive, so touching at an endpoint counts as a crossing.
            if (sLab < 0 || sLab > 1) return null

            return com.google.android.gms.maps.model.LatLng(
                refLine0.latitude + rLab * (refLine1.latitude - refLine0.latitude),
                refLine0.longitude + rLab * (refLine1.longitude - refLine0.longitude)
            )
        }

        /**
         * Returns a point finalOffset degrees from coordFrom0, perpendicular to the line from
         * coordFrom0 to coordFrom1, on the side chosen by useLeftRotation. True and false give
         * mirror points, so a pair forms a gate centred on coordFrom0. The math works in a flat
         * lon/lat plane, so the gate's length on the ground varies with latitude.
         */
        private fun calculatePerpindicularMapCoord(coordFrom0: Location, coordFrom1: Location, offset: Int, useLeftRotation: Boolean): Location {
            // offset is in units of 1e-7 degrees, so 6200 gives 0.00062 degrees.
            val finalOffset = 0.0000001 * offset

            val coordFrom = Point(coordFrom0.longitude, coordFrom0.latitude)
            val coordTo = Point(coordFrom1.longitude, coordFrom1.latitude)

            // Only differences from headingPoint are used later, so the direction comes from the
            // slope alone.
            val headingPoint = Point((coordTo.x + coordFrom.x) / 2.0f, (coordTo.y + coordFrom.y) / 2.0f)

            // Slope of the heading in the lon/lat plane; the perpendicular direction has slope
            // -1/slope.
            val slope = (coordFrom.y - coordTo.y) / (coordFrom.x - coordTo.x)

            // Edge case avoidance:
            val absSlope = if (slope == 0.0) {
                // A slope of 0 is replaced by 0.0001 before -1/slope is taken below, so a zero
                // slope causes no division by zero.
                0.0001
            } else {
                slope
            }

            // Use this to determine if the point we find is left or right of our current spot:
            var mapRotationFlag = if (coordTo.x <= coordFrom.x) {
                -1.0
            } else {
                // The flag records whether the heading points toward increasing longitude, so the
                // chosen side follows the direction of travel.
                1.0
            }

            // A step of finalOffset in longitude along the perpendicular, with a latitude change
            // of -finalOffset/slope.
            var tmpTo = Point(headingPoint.x + finalOffset, headingPoint.y + (-(1.0 / absSlope) * finalOffset))

            // The step length is finalOffset * sqrt(1 + 1/slope^2); its sign is then set from the
            // perpendicular slope, the travel direction and useLeftRotation.
            var distance = sqrt(((tmpTo.x - headingPoint.x) * (tmpTo.x - headingPoint.x)) + ((tmpTo.y - headingPoint.y) * (tmpTo.y - headingPoint.y)))

            if (-(1.0 / absSlope) >= 0) {
                distance *= -1.0
            }

            distance *= mapRotationFlag

            if (!useLeftRotation) {
                // Flip our heading 180 degrees by inverting it
                distance *= -1.0f
            }

            // Dividing by the signed length gives a unit vector toward the chosen side. Example:
            // from (0,0) to (1,1) as (lon, lat), the slope is 1 and the step is (0.00062,
            // -0.00062) with length about 0.000877. With flag 1, the unit vector is (0.707,
            // -0.707), so the left point is about (0.000438, -0.000438) and false gives
            // (-0.000438, 0.000438).
            tmpTo = Point((tmpTo.x - headingPoint.x) / distance, (tmpTo.y - headingPoint.y) / distance)

            tmpTo = Point(coordFrom.x + (finalOffset * tmpTo.x), coordFrom.y + (finalOffset * tmpTo.y))

            // x goes back to longitude and y to latitude.
            val linkLocation = Location("")
            linkLocation.latitude = tmpTo.y
            linkLocation.longitude = tmpTo.x

            return linkLocation
        }

        /**
         * Replays the trace through the gates in order: start line, each segment, then finish
         * line. Fails when a gate is never crossed or is crossed only before the preceding gate's
         * crossing. For example, start at 101, SEG 1 at 801 and finish at 1501 pass, while a
         * finish crossed only at 500 fails as out of order.
         */
        private fun isValidPointToPointTrackConfig(trackConfig: TrackConfiguration?, gpxCoordinates: List<com.google.android.gms.maps.model.LatLng>): TCErrorInfo {
            if (trackConfig == null) {
                return TCErrorInfo(1,
                    LPSessionManager.appContext.getString(R.string.tc_short_no_track_error),
                    LPSessionManager.appContext.getString(R.string.tc_long_no_track_error)
                )
            }

            // Gate labels used in log output come from string resources, and segment names are
            // quoted inside the dynamic label.
            val segments = mutableListOf<TCSegment>()
            segments.add(
                TCSegment(
                    LPSessionManager.appContext.getString(R.string.start_line), "startingLine", coords = trackConfig.startingLine
                )
            )

            // A configuration with null segments throws here; the only caller passes the derived
            // segment gates.
            trackConfig.segments!!.forEach { seg ->
                segments.add(
                    TCSegment(
                        LPSessionManager.appContext.getString(R.string.dynamic_seg_line, "\"${seg.name}\""),
                        coords = seg.coords,
                        type = seg.type
                    )
                )
            }

            segments.add(
                TCSegment(
                    LPSessionManager.appContext.getString(R.string.finish_line), "finishLine", coords = trackConfig.finishLine
                )
            )

            Timber.d("LP_TC: isValidPointToPointTrackConfig here are the gates we are going to check for intersections with: $segments")

            var errorMessage = ""

            // We need to minimize the points we attempt to check
            var lastIntersection = 0
            // lastIntersection is set only once, to the first in-order crossing of any gate, and
            // every later gate scans only points after it. segmentIntersections keeps every
            // in-order crossing index across all gates.
            val segmentIntersections = arrayListOf<Int>()

            segments.forEach { segment ->
                val startingLineCrossRefCoord0 = com.google.android.gms.maps.model.LatLng(segment.coords[0].latitude, segment.coords[0].longitude)
                val startingLineCrossRefCoord1 = com.google.android.gms.maps.model.LatLng(segment.coords[1].latitude, segment.coords[1].longitude)

                // Fixed before this gate's scan, so each crossing of this gate is compared with
                // the last crossing recorded for earlier gates, not with its own earlier
                // crossings.
                val previousIntersection = if (segmentIntersections.isNotEmpty()) segmentIntersections.last() else 0

                var refIndex = 0
                var segmentIntersected = false
                var orderedSegmentIntersect = false
                // The skip below always covers index 0, so gpxCoordinates[refIndex - 1] is never
                // out of range.
                gpxCoordinates.forEach { coord ->
                    if (refIndex <= lastIntersection) {
                        ++refIndex
                        return@forEach
                    }

                    val previousCoord = gpxCoordinates[refIndex - 1]
                    // After this increment, refIndex is the current point's index plus one, and
                    // that value is what gets recorded and compared.
                    ++refIndex

                    // The GPS step is passed as the first pair and the gate as the second, so the
                    // returned point lies on the step.
                    val locIntersection = intersectionOfLineFrom(
                        previousCoord,
                        coord,
                        startingLineCrossRefCoord0,
                        startingLineCrossRefCoord1
                    )
                    locIntersection?.let {
                        Timber.d("LP_TC:" + " isValidPointToPointTrackConfig() found intersection for gate " + segment.name + " at " + locIntersection.latitude + ", " + locIntersection.longitude + " at " + refIndex)

                        // Found a valid intersection. Now we need to make sure it is in order! In order of starting line, then SEG 1, SEG 2, etc, ending by finish line
                        if (refIndex > previousIntersection) {
                            // Every in-order crossing is appended, so the next gate is compared
                            // with this gate's last crossing.
                            segmentIntersections.add(refIndex)
                            Timber.d("LP_TC isValidPointToPointTrackConfig() found intersection for gate ${segment.name} in order at $refIndex")
                            if (lastIntersection == 0) lastIntersection = refIndex;
                            orderedSegmentIntersect = true
                        }

                        segmentIntersected = true
                    }
                }

                // A gate that is never crossed sets one of two messages, depending on whether it
                // is a segment or a start or finish line; a later gate's message replaces an
                // earlier one.
                if (!segmentIntersected) errorMessage = if (segment.type == "segment") LPSessionManager.appContext.getString(
                    R.string.tc_long_invalid_longer_not_seg_no_intersect
                ) else LPSessionManager.appContext.getString(
                    R.string.tc_long_invalid_longer_not_seg
                )

                // The gate was crossed, but not in order:
                if (segmentIntersected && !orderedSegmentIntersect) {
                    // Names the out-of-order gate only when no message is set yet; otherwise the
                    // general invalid text is used.
                    errorMessage = if (errorMessage.isBlank()) LPSessionManager.appContext.getString(R.string.tc_long_invalid_longer, segment.name) else LPSessionManager.appContext.getString(R.string.tc_long_invalid)
                }
            }

            // numErrors is 1 no matter how many gates fail, and the last message written becomes
            // the long text.
            return if (errorMessage.isEmpty()) TCErrorInfo(0,
                LPSessionManager.appContext.getString(R.string.tc_short_valid),
                LPSessionManager.appContext.getString(R.string.tc_long_valid)
            ) else TCErrorInfo(1,
                LPSessionManager.appContext.getString(R.string.tc_short_invalid),
                errorMessage
            )
        }

    }
}
