/*
 * Stand-in for the Mapbox Navigation SDK maneuver APIs (com.mapbox.navigation.tripdata.maneuver.
 * api, vendor-only): the upcoming maneuvers of the route progress (one per remaining step of the
 * current leg), the turn icon for a maneuver type and modifier, the icon of a lane.
 */
package com.mapbox.navigation.tripdata.maneuver.api

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.core.formatter.MapboxDistanceFormatter
import com.mapbox.navigation.tripdata.maneuver.model.Component
import com.mapbox.navigation.tripdata.maneuver.model.LaneIcon
import com.mapbox.navigation.tripdata.maneuver.model.LaneIconResources
import com.mapbox.navigation.tripdata.maneuver.model.LaneIndicator
import com.mapbox.navigation.tripdata.maneuver.model.Maneuver
import com.mapbox.navigation.tripdata.maneuver.model.ManeuverError
import com.mapbox.navigation.tripdata.maneuver.model.PrimaryManeuver
import com.mapbox.navigation.tripdata.maneuver.model.StepDistance
import com.mapbox.navigation.tripdata.maneuver.model.TextComponentNode
import com.mapbox.navigation.tripdata.maneuver.model.TurnIcon
import com.mapbox.navigation.tripdata.maneuver.model.TurnIconError
import com.mapbox.navigation.tripdata.maneuver.model.TurnIconResources
import com.mapbox.navigation.tripdata.shield.model.RouteShieldCallback

private fun camel(text: String?): String =
    text.orEmpty().split(' ', '_', '-').filter { it.isNotBlank() }.joinToString("") { it.replaceFirstChar(Char::uppercase) }

class MapboxManeuverApi(val formatter: MapboxDistanceFormatter) {

    /**
     * Text, type, modifier and maneuver point come from each step's maneuver, and the step name is
     * used when there is no instruction. Degrees, secondary and lane guidance are always null, and
     * the driving side is fixed to "right". The SDK builds maneuvers from the steps' banner
     * instructions, which supply those values.
     */
    fun getManeuvers(routeProgress: RouteProgress): Expected<ManeuverError, List<Maneuver>> {
        val leg = routeProgress.currentLegProgress
        val steps = routeProgress.navigationRoute.directionsRoute.legs()
            ?.getOrNull(leg?.legIndex ?: 0)?.steps().orEmpty()
        if (steps.isEmpty()) return ExpectedFactory.createError(ManeuverError("no steps in the current leg"))
        val upcoming = steps.drop(1).ifEmpty { steps }
        return ExpectedFactory.createValue(
            upcoming.map { step ->
                val maneuver = step.maneuver()
                val text = maneuver.instruction() ?: step.name().orEmpty()
                Maneuver(
                    primary = PrimaryManeuver(
                        text, maneuver.type(), null, maneuver.modifier(), "right",
                        listOf(Component("text", TextComponentNode(text))),
                    ),
                    stepDistance = StepDistance(step.distance(), leg?.distanceRemaining?.toDouble()),
                    secondary = null,
                    laneGuidance = null,
                    maneuverPoint = maneuver.location(),
                )
            }
        )
    }

    /** Road shields come from a shield server; there is none here, so the callback gets no results. */
    fun getRoadShields(userId: String?, styleId: String?, maneuvers: List<Maneuver>, callback: RouteShieldCallback) {
        callback.onRoadShields(emptyList())
    }
}

class MapboxTurnIconsApi(val turnIconResources: TurnIconResources) {
    /**
     * Degrees and drivingSide are ignored here, and shouldFlipIcon is always false. The SDK takes
     * the driving side into account when it decides whether to flip an icon.
     */
    fun generateTurnIcon(type: String?, degrees: Float?, modifier: String?, drivingSide: String?): Expected<TurnIconError, TurnIcon> {
        val name = "turnIcon" + camel(type) + camel(modifier)
        val icon = turnIconResources.get(name) ?: turnIconResources.get("turnIcon" + camel(type))
        return if (icon != null) {
            ExpectedFactory.createValue(TurnIcon(icon, false))
        } else {
            ExpectedFactory.createError(TurnIconError("no turn icon $name"))
        }
    }
}

class MapboxLaneIconsApi(val laneIconResources: LaneIconResources) {
    fun getTurnLane(laneIndicator: LaneIndicator): LaneIcon {
        val directions = laneIndicator.directions.joinToString("Or") { camel(it) }
        val using = laneIndicator.activeDirection?.let { "Using" + camel(it) }.orEmpty()
        val icon = laneIconResources.get("lane$directions$using") ?: laneIconResources.get("lane$directions") ?: 0
        return LaneIcon(icon, laneIndicator.drivingSide == "left")
    }
}
