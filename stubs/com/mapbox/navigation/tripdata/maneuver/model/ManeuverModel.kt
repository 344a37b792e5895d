/*
 * Stand-in for the Mapbox Navigation SDK maneuver model (com.mapbox.navigation.tripdata.maneuver.
 * model, vendor-only): maneuvers built from the route progress, their text components, and the
 * turn and lane icon resource sets the app supplies.
 */
package com.mapbox.navigation.tripdata.maneuver.model

import com.mapbox.geojson.Point
import com.mapbox.navigation.tripdata.shield.model.RouteShield

sealed class ComponentNode
class TextComponentNode(val text: String, val abbr: String? = null) : ComponentNode()
class RoadShieldComponentNode(val text: String, val mapboxShield: MapboxShield? = null, val shieldUrl: String? = null) : ComponentNode()
class DelimiterComponentNode(val text: String) : ComponentNode()
class ExitComponentNode(val text: String) : ComponentNode()
class ExitNumberComponentNode(val text: String) : ComponentNode()

/**
 * This class holds only displayRef. The SDK uses the Directions API models' MapboxShield, which
 * also carries the shield's base URL, name and text color.
 */
class MapboxShield(private val displayRef: String) {
    fun displayRef(): String = displayRef
}

class Component(val type: String, val node: ComponentNode)

open class BaseManeuver(
    val text: String,
    val type: String?,
    val degrees: Double?,
    val modifier: String?,
    val drivingSide: String?,
    val componentList: List<Component>,
) {
    override fun toString() = "Maneuver(text=$text, type=$type, modifier=$modifier)"
}

class PrimaryManeuver(text: String, type: String?, degrees: Double?, modifier: String?, drivingSide: String?, componentList: List<Component>) :
    BaseManeuver(text, type, degrees, modifier, drivingSide, componentList)

class SecondaryManeuver(text: String, type: String?, degrees: Double?, modifier: String?, drivingSide: String?, componentList: List<Component>) :
    BaseManeuver(text, type, degrees, modifier, drivingSide, componentList)

class StepDistance(val totalDistance: Double, val distanceRemaining: Double?)

class LaneIndicator(val isActive: Boolean, val directions: List<String>, val drivingSide: String, val activeDirection: String?)

class Lane(val allLanes: List<LaneIndicator>)

/**
 * There is no sub-maneuver here, unlike the SDK's Maneuver, which carries one alongside the
 * primary and secondary maneuvers.
 */
class Maneuver(
    val primary: PrimaryManeuver,
    val stepDistance: StepDistance,
    val secondary: SecondaryManeuver?,
    val laneGuidance: Lane?,
    val maneuverPoint: Point,
)

class ManeuverError(val errorMessage: String?)

class TurnIcon(val icon: Int?, val shouldFlipIcon: Boolean)

class TurnIconError(val errorMessage: String?)

class LaneIcon(val drawableResId: Int, val shouldFlip: Boolean)

/**
 * Icons are kept in a map keyed by builder method name and read back by name with get, as
 * MapboxLaneIconsApi does. A name never set on the builder stays absent, so get returns null for
 * it. The SDK's builder starts every lane icon from a built-in default drawable.
 */
class LaneIconResources private constructor(val resources: Map<String, Int>) {
    fun get(name: String): Int? = resources[name]

    class Builder {
        private val resources = mutableMapOf<String, Int>()
        fun laneOppositeSlightTurnOrSlightTurn(resId: Int) = apply { resources["laneOppositeSlightTurnOrSlightTurn"] = resId }
        fun laneOppositeSlightTurnOrSlightTurnUsingSlightTurn(resId: Int) = apply { resources["laneOppositeSlightTurnOrSlightTurnUsingSlightTurn"] = resId }
        fun laneOppositeSlightTurnOrStraightOrSlightTurn(resId: Int) = apply { resources["laneOppositeSlightTurnOrStraightOrSlightTurn"] = resId }
        fun laneOppositeSlightTurnOrStraightOrSlightTurnUsingSlightTurn(resId: Int) = apply { resources["laneOppositeSlightTurnOrStraightOrSlightTurnUsingSlightTurn"] = resId }
        fun laneOppositeSlightTurnOrStraightOrSlightTurnUsingStraight(resId: Int) = apply { resources["laneOppositeSlightTurnOrStraightOrSlightTurnUsingStraight"] = resId }
        fun laneOppositeSlightTurnOrStraightOrTurn(resId: Int) = apply { resources["laneOppositeSlightTurnOrStraightOrTurn"] = resId }
        fun laneOppositeSlightTurnOrStraightOrTurnUsingStraight(resId: Int) = apply { resources["laneOppositeSlightTurnOrStraightOrTurnUsingStraight"] = resId }
        fun laneOppositeSlightTurnOrStraightOrTurnUsingTurn(resId: Int) = apply { resources["laneOppositeSlightTurnOrStraightOrTurnUsingTurn"] = resId }
        fun laneOppositeSlightTurnOrTurn(resId: Int) = apply { resources["laneOppositeSlightTurnOrTurn"] = resId }
        fun laneOppositeSlightTurnOrTurnUsingTurn(resId: Int) = apply { resources["laneOppositeSlightTurnOrTurnUsingTurn"] = resId }
        fun laneOppositeTurnOrSlightTurn(resId: Int) = apply { resources["laneOppositeTurnOrSlightTurn"] = resId }
        fun laneOppositeTurnOrSlightTurnUsingSlightTurn(resId: Int) = apply { resources["laneOppositeTurnOrSlightTurnUsingSlightTurn"] = resId }
        fun laneOppositeTurnOrStraightOrSlightTurn(resId: Int) = apply { resources["laneOppositeTurnOrStraightOrSlightTurn"] = resId }
        fun laneOppositeTurnOrStraightOrSlightTurnUsingSlightTurn(resId: Int) = apply { resources["laneOppositeTurnOrStraightOrSlightTurnUsingSlightTurn"] = resId }
        fun laneOppositeTurnOrStraightOrSlightTurnUsingStraight(resId: Int) = apply { resources["laneOppositeTurnOrStraightOrSlightTurnUsingStraight"] = resId }
        fun laneOppositeTurnOrStraightOrTurn(resId: Int) = apply { resources["laneOppositeTurnOrStraightOrTurn"] = resId }
        fun laneOppositeTurnOrStraightOrTurnUsingStraight(resId: Int) = apply { resources["laneOppositeTurnOrStraightOrTurnUsingStraight"] = resId }
        fun laneOppositeTurnOrStraightOrTurnUsingTurn(resId: Int) = apply { resources["laneOppositeTurnOrStraightOrTurnUsingTurn"] = resId }
        fun laneOppositeTurnOrTurn(resId: Int) = apply { resources["laneOppositeTurnOrTurn"] = resId }
        fun laneOppositeTurnOrTurnUsingTurn(resId: Int) = apply { resources["laneOppositeTurnOrTurnUsingTurn"] = resId }
        fun laneSharpTurn(resId: Int) = apply { resources["laneSharpTurn"] = resId }
        fun laneSharpTurnUsingSharpTurn(resId: Int) = apply { resources["laneSharpTurnUsingSharpTurn"] = resId }
        fun laneSlightTurn(resId: Int) = apply { resources["laneSlightTurn"] = resId }
        fun laneSlightTurnOrSharpTurn(resId: Int) = apply { resources["laneSlightTurnOrSharpTurn"] = resId }
        fun laneSlightTurnOrSharpTurnUsingSharpTurn(resId: Int) = apply { resources["laneSlightTurnOrSharpTurnUsingSharpTurn"] = resId }
        fun laneSlightTurnOrSharpTurnUsingSlightTurn(resId: Int) = apply { resources["laneSlightTurnOrSharpTurnUsingSlightTurn"] = resId }
        fun laneSlightTurnOrTurn(resId: Int) = apply { resources["laneSlightTurnOrTurn"] = resId }
        fun laneSlightTurnOrTurnUsingSlightTurn(resId: Int) = apply { resources["laneSlightTurnOrTurnUsingSlightTurn"] = resId }
        fun laneSlightTurnOrTurnUsingTurn(resId: Int) = apply { resources["laneSlightTurnOrTurnUsingTurn"] = resId }
        fun laneSlightTurnOrUturn(resId: Int) = apply { resources["laneSlightTurnOrUturn"] = resId }
        fun laneSlightTurnOrUturnUsingSlightTurn(resId: Int) = apply { resources["laneSlightTurnOrUturnUsingSlightTurn"] = resId }
        fun laneSlightTurnOrUturnUsingUturn(resId: Int) = apply { resources["laneSlightTurnOrUturnUsingUturn"] = resId }
        fun laneSlightTurnUsingSlightTurn(resId: Int) = apply { resources["laneSlightTurnUsingSlightTurn"] = resId }
        fun laneStraight(resId: Int) = apply { resources["laneStraight"] = resId }
        fun laneStraightOrSharpTurn(resId: Int) = apply { resources["laneStraightOrSharpTurn"] = resId }
        fun laneStraightOrSharpTurnUsingSharpTurn(resId: Int) = apply { resources["laneStraightOrSharpTurnUsingSharpTurn"] = resId }
        fun laneStraightOrSharpTurnUsingStraight(resId: Int) = apply { resources["laneStraightOrSharpTurnUsingStraight"] = resId }
        fun laneStraightOrSlightTurn(resId: Int) = apply { resources["laneStraightOrSlightTurn"] = resId }
        fun laneStraightOrSlightTurnOrTurn(resId: Int) = apply { resources["laneStraightOrSlightTurnOrTurn"] = resId }
        fun laneStraightOrSlightTurnOrTurnUsingSlightTurn(resId: Int) = apply { resources["laneStraightOrSlightTurnOrTurnUsingSlightTurn"] = resId }
        fun laneStraightOrSlightTurnOrTurnUsingStraight(resId: Int) = apply { resources["laneStraightOrSlightTurnOrTurnUsingStraight"] = resId }
        fun laneStraightOrSlightTurnOrTurnUsingTurn(resId: Int) = apply { resources["laneStraightOrSlightTurnOrTurnUsingTurn"] = resId }
        fun laneStraightOrSlightTurnUsingSlightTurn(resId: Int) = apply { resources["laneStraightOrSlightTurnUsingSlightTurn"] = resId }
        fun laneStraightOrSlightTurnUsingStraight(resId: Int) = apply { resources["laneStraightOrSlightTurnUsingStraight"] = resId }
        fun laneStraightOrTurn(resId: Int) = apply { resources["laneStraightOrTurn"] = resId }
        fun laneStraightOrTurnOrUturn(resId: Int) = apply { resources["laneStraightOrTurnOrUturn"] = resId }
        fun laneStraightOrTurnOrUturnUsingStraight(resId: Int) = apply { resources["laneStraightOrTurnOrUturnUsingStraight"] = resId }
        fun laneStraightOrTurnOrUturnUsingTurn(resId: Int) = apply { resources["laneStraightOrTurnOrUturnUsingTurn"] = resId }
        fun laneStraightOrTurnOrUturnUsingUturn(resId: Int) = apply { resources["laneStraightOrTurnOrUturnUsingUturn"] = resId }
        fun laneStraightOrTurnUsingStraight(resId: Int) = apply { resources["laneStraightOrTurnUsingStraight"] = resId }
        fun laneStraightOrTurnUsingTurn(resId: Int) = apply { resources["laneStraightOrTurnUsingTurn"] = resId }
        fun laneStraightOrUturn(resId: Int) = apply { resources["laneStraightOrUturn"] = resId }
        fun laneStraightOrUturnUsingStraight(resId: Int) = apply { resources["laneStraightOrUturnUsingStraight"] = resId }
        fun laneStraightOrUturnUsingUturn(resId: Int) = apply { resources["laneStraightOrUturnUsingUturn"] = resId }
        fun laneStraightUsingStraight(resId: Int) = apply { resources["laneStraightUsingStraight"] = resId }
        fun laneTurn(resId: Int) = apply { resources["laneTurn"] = resId }
        fun laneTurnOrSharpTurn(resId: Int) = apply { resources["laneTurnOrSharpTurn"] = resId }
        fun laneTurnOrSharpTurnUsingSharpTurn(resId: Int) = apply { resources["laneTurnOrSharpTurnUsingSharpTurn"] = resId }
        fun laneTurnOrSharpTurnUsingTurn(resId: Int) = apply { resources["laneTurnOrSharpTurnUsingTurn"] = resId }
        fun laneTurnOrUturn(resId: Int) = apply { resources["laneTurnOrUturn"] = resId }
        fun laneTurnOrUturnUsingTurn(resId: Int) = apply { resources["laneTurnOrUturnUsingTurn"] = resId }
        fun laneTurnOrUturnUsingUturn(resId: Int) = apply { resources["laneTurnOrUturnUsingUturn"] = resId }
        fun laneTurnUsingTurn(resId: Int) = apply { resources["laneTurnUsingTurn"] = resId }
        fun laneUturn(resId: Int) = apply { resources["laneUturn"] = resId }
        fun laneUturnUsingUturn(resId: Int) = apply { resources["laneUturnUsingUturn"] = resId }
        fun build(resId: Int) = apply { resources["build"] = resId }
        fun build() = LaneIconResources(resources.toMap())
    }
}

/**
 * As with the lane icons, a turn icon not set on the builder has no entry, so get returns null and
 * MapboxTurnIconsApi falls back or reports an error. The SDK's builder gives every turn icon a
 * built-in default drawable.
 */
class TurnIconResources private constructor(val resources: Map<String, Int>) {
    fun get(name: String): Int? = resources[name]

    class Builder {
        private val resources = mutableMapOf<String, Int>()
        fun turnIconArrive(resId: Int) = apply { resources["turnIconArrive"] = resId }
        fun turnIconArriveLeft(resId: Int) = apply { resources["turnIconArriveLeft"] = resId }
        fun turnIconArriveRight(resId: Int) = apply { resources["turnIconArriveRight"] = resId }
        fun turnIconArriveStraight(resId: Int) = apply { resources["turnIconArriveStraight"] = resId }
        fun turnIconContinue(resId: Int) = apply { resources["turnIconContinue"] = resId }
        fun turnIconContinueLeft(resId: Int) = apply { resources["turnIconContinueLeft"] = resId }
        fun turnIconContinueRight(resId: Int) = apply { resources["turnIconContinueRight"] = resId }
        fun turnIconContinueStraight(resId: Int) = apply { resources["turnIconContinueStraight"] = resId }
        fun turnIconDepart(resId: Int) = apply { resources["turnIconDepart"] = resId }
        fun turnIconDepartLeft(resId: Int) = apply { resources["turnIconDepartLeft"] = resId }
        fun turnIconDepartRight(resId: Int) = apply { resources["turnIconDepartRight"] = resId }
        fun turnIconDepartStraight(resId: Int) = apply { resources["turnIconDepartStraight"] = resId }
        fun turnIconEndRoadLeft(resId: Int) = apply { resources["turnIconEndRoadLeft"] = resId }
        fun turnIconEndRoadRight(resId: Int) = apply { resources["turnIconEndRoadRight"] = resId }
        fun turnIconFork(resId: Int) = apply { resources["turnIconFork"] = resId }
        fun turnIconForkLeft(resId: Int) = apply { resources["turnIconForkLeft"] = resId }
        fun turnIconForkRight(resId: Int) = apply { resources["turnIconForkRight"] = resId }
        fun turnIconForkStraight(resId: Int) = apply { resources["turnIconForkStraight"] = resId }
        fun turnIconContinueUturn(resId: Int) = apply { resources["turnIconContinueUturn"] = resId }
        fun turnIconContinueSlightLeft(resId: Int) = apply { resources["turnIconContinueSlightLeft"] = resId }
        fun turnIconContinueSlightRight(resId: Int) = apply { resources["turnIconContinueSlightRight"] = resId }
        fun turnIconForkSlightLeft(resId: Int) = apply { resources["turnIconForkSlightLeft"] = resId }
        fun turnIconForkSlightRight(resId: Int) = apply { resources["turnIconForkSlightRight"] = resId }
        fun turnIconInvalid(resId: Int) = apply { resources["turnIconInvalid"] = resId }
        fun turnIconInvalidLeft(resId: Int) = apply { resources["turnIconInvalidLeft"] = resId }
        fun turnIconInvalidRight(resId: Int) = apply { resources["turnIconInvalidRight"] = resId }
        fun turnIconInvalidStraight(resId: Int) = apply { resources["turnIconInvalidStraight"] = resId }
        fun turnIconInvalidUturn(resId: Int) = apply { resources["turnIconInvalidUturn"] = resId }
        fun turnIconInvalidSlightLeft(resId: Int) = apply { resources["turnIconInvalidSlightLeft"] = resId }
        fun turnIconInvalidSlightRight(resId: Int) = apply { resources["turnIconInvalidSlightRight"] = resId }
        fun turnIconMergeLeft(resId: Int) = apply { resources["turnIconMergeLeft"] = resId }
        fun turnIconMergeRight(resId: Int) = apply { resources["turnIconMergeRight"] = resId }
        fun turnIconMergeStraight(resId: Int) = apply { resources["turnIconMergeStraight"] = resId }
        fun turnIconMergeSlightLeft(resId: Int) = apply { resources["turnIconMergeSlightLeft"] = resId }
        fun turnIconMergeSlightRight(resId: Int) = apply { resources["turnIconMergeSlightRight"] = resId }
        fun turnIconNewNameLeft(resId: Int) = apply { resources["turnIconNewNameLeft"] = resId }
        fun turnIconNewNameRight(resId: Int) = apply { resources["turnIconNewNameRight"] = resId }
        fun turnIconNewNameStraight(resId: Int) = apply { resources["turnIconNewNameStraight"] = resId }
        fun turnIconNewNameSlightLeft(resId: Int) = apply { resources["turnIconNewNameSlightLeft"] = resId }
        fun turnIconNewNameSlightRight(resId: Int) = apply { resources["turnIconNewNameSlightRight"] = resId }
        fun turnIconNewNameSharpLeft(resId: Int) = apply { resources["turnIconNewNameSharpLeft"] = resId }
        fun turnIconNewNameSharpRight(resId: Int) = apply { resources["turnIconNewNameSharpRight"] = resId }
        fun turnIconNotificationLeft(resId: Int) = apply { resources["turnIconNotificationLeft"] = resId }
        fun turnIconNotificationRight(resId: Int) = apply { resources["turnIconNotificationRight"] = resId }
        fun turnIconNotificationStraight(resId: Int) = apply { resources["turnIconNotificationStraight"] = resId }
        fun turnIconNotificationSlightLeft(resId: Int) = apply { resources["turnIconNotificationSlightLeft"] = resId }
        fun turnIconNotificationSlightRight(resId: Int) = apply { resources["turnIconNotificationSlightRight"] = resId }
        fun turnIconNotificationSharpLeft(resId: Int) = apply { resources["turnIconNotificationSharpLeft"] = resId }
        fun turnIconNotificationSharpRight(resId: Int) = apply { resources["turnIconNotificationSharpRight"] = resId }
        fun turnIconOffRampLeft(resId: Int) = apply { resources["turnIconOffRampLeft"] = resId }
        fun turnIconOffRampRight(resId: Int) = apply { resources["turnIconOffRampRight"] = resId }
        fun turnIconOffRampSlightLeft(resId: Int) = apply { resources["turnIconOffRampSlightLeft"] = resId }
        fun turnIconOffRampSlightRight(resId: Int) = apply { resources["turnIconOffRampSlightRight"] = resId }
        fun turnIconOnRampLeft(resId: Int) = apply { resources["turnIconOnRampLeft"] = resId }
        fun turnIconOnRampRight(resId: Int) = apply { resources["turnIconOnRampRight"] = resId }
        fun turnIconOnRampStraight(resId: Int) = apply { resources["turnIconOnRampStraight"] = resId }
        fun turnIconOnRampSlightLeft(resId: Int) = apply { resources["turnIconOnRampSlightLeft"] = resId }
        fun turnIconOnRampSlightRight(resId: Int) = apply { resources["turnIconOnRampSlightRight"] = resId }
        fun turnIconOnRampSharpLeft(resId: Int) = apply { resources["turnIconOnRampSharpLeft"] = resId }
        fun turnIconOnRampSharpRight(resId: Int) = apply { resources["turnIconOnRampSharpRight"] = resId }
        fun turnIconRotary(resId: Int) = apply { resources["turnIconRotary"] = resId }
        fun turnIconRotaryLeft(resId: Int) = apply { resources["turnIconRotaryLeft"] = resId }
        fun turnIconRotaryRight(resId: Int) = apply { resources["turnIconRotaryRight"] = resId }
        fun turnIconRotaryStraight(resId: Int) = apply { resources["turnIconRotaryStraight"] = resId }
        fun turnIconRotarySlightLeft(resId: Int) = apply { resources["turnIconRotarySlightLeft"] = resId }
        fun turnIconRotarySlightRight(resId: Int) = apply { resources["turnIconRotarySlightRight"] = resId }
        fun turnIconRotarySharpLeft(resId: Int) = apply { resources["turnIconRotarySharpLeft"] = resId }
        fun turnIconRotarySharpRight(resId: Int) = apply { resources["turnIconRotarySharpRight"] = resId }
        fun turnIconRoundabout(resId: Int) = apply { resources["turnIconRoundabout"] = resId }
        fun turnIconRoundaboutLeft(resId: Int) = apply { resources["turnIconRoundaboutLeft"] = resId }
        fun turnIconRoundaboutRight(resId: Int) = apply { resources["turnIconRoundaboutRight"] = resId }
        fun turnIconRoundaboutStraight(resId: Int) = apply { resources["turnIconRoundaboutStraight"] = resId }
        fun turnIconRoundaboutSlightLeft(resId: Int) = apply { resources["turnIconRoundaboutSlightLeft"] = resId }
        fun turnIconRoundaboutSlightRight(resId: Int) = apply { resources["turnIconRoundaboutSlightRight"] = resId }
        fun turnIconRoundaboutSharpLeft(resId: Int) = apply { resources["turnIconRoundaboutSharpLeft"] = resId }
        fun turnIconRoundaboutSharpRight(resId: Int) = apply { resources["turnIconRoundaboutSharpRight"] = resId }
        fun turnIconTurnLeft(resId: Int) = apply { resources["turnIconTurnLeft"] = resId }
        fun turnIconTurnRight(resId: Int) = apply { resources["turnIconTurnRight"] = resId }
        fun turnIconTurnStraight(resId: Int) = apply { resources["turnIconTurnStraight"] = resId }
        fun turnIconTurnSlightLeft(resId: Int) = apply { resources["turnIconTurnSlightLeft"] = resId }
        fun turnIconTurnSlightRight(resId: Int) = apply { resources["turnIconTurnSlightRight"] = resId }
        fun turnIconTurnSharpLeft(resId: Int) = apply { resources["turnIconTurnSharpLeft"] = resId }
        fun turnIconTurnSharpRight(resId: Int) = apply { resources["turnIconTurnSharpRight"] = resId }
        fun turnIconUturn(resId: Int) = apply { resources["turnIconUturn"] = resId }
        fun build(resId: Int) = apply { resources["build"] = resId }
        fun build() = TurnIconResources(resources.toMap())
    }
}
