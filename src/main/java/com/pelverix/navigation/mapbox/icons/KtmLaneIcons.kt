/*
 * Builds the lane guidance icon set that Mapbox maneuver views can use, once. It pairs every lane
 * arrow combination the LaneIconResources builder offers with a drawable from the core module's
 * resources. The single top-level value is created when its file is first read, and is then shared
 * by every caller, so nothing here needs call ordering or cleanup. Each setter stores only a
 * resource id, not a loaded image, so building is cheap. A missing or renamed drawable shows up as
 * a compile error in the R reference rather than at runtime.
 */
package com.pelverix.navigation.mapbox.icons

import com.mapbox.navigation.tripdata.maneuver.model.LaneIconResources
import com.pelverix.navigation.core.R

/**
 * The setters follow one naming pattern. The part before Using lists every direction the lane
 * allows, joined by Or, and the part after Using names the direction the route takes through that
 * lane. For example, laneStraightOrTurnUsingTurn is a lane that allows straight or turning, where
 * the route turns. Names without Using cover the same lane shapes when the route does not take
 * that lane. Each drawable is named as its setter in snake case, which makes the mapping easy to
 * check when adding art. The order of the setters in the chain has no effect.
 */
val ktmLaneIcons = LaneIconResources.Builder()
    .laneOppositeSlightTurnOrSlightTurn(R.drawable.lane_opposite_slight_turn_or_slight_turn)
    .laneOppositeSlightTurnOrSlightTurnUsingSlightTurn(R.drawable.lane_opposite_slight_turn_or_slight_turn_using_slight_turn)
    .laneOppositeSlightTurnOrStraightOrSlightTurn(R.drawable.lane_opposite_slight_turn_or_straight_or_slight_turn)
    .laneOppositeSlightTurnOrStraightOrSlightTurnUsingSlightTurn(R.drawable.lane_opposite_slight_turn_or_straight_or_slight_turn_using_slight_turn)
    .laneOppositeSlightTurnOrStraightOrSlightTurnUsingStraight(R.drawable.lane_opposite_slight_turn_or_straight_or_slight_turn_using_straight)
    .laneOppositeSlightTurnOrStraightOrTurn(R.drawable.lane_opposite_slight_turn_or_straight_or_turn)
    .laneOppositeSlightTurnOrStraightOrTurnUsingStraight(R.drawable.lane_opposite_slight_turn_or_straight_or_turn_using_straight)
    .laneOppositeSlightTurnOrStraightOrTurnUsingTurn(R.drawable.lane_opposite_slight_turn_or_straight_or_turn_using_turn)
    .laneOppositeSlightTurnOrTurn(R.drawable.lane_opposite_slight_turn_or_turn)
    .laneOppositeSlightTurnOrTurnUsingTurn(R.drawable.lane_opposite_slight_turn_or_turn_using_turn)
    .laneOppositeTurnOrSlightTurn(R.drawable.lane_opposite_turn_or_slight_turn)
    .laneOppositeTurnOrSlightTurnUsingSlightTurn(R.drawable.lane_opposite_turn_or_slight_turn_using_slight_turn)
    .laneOppositeTurnOrStraightOrSlightTurn(R.drawable.lane_opposite_turn_or_straight_or_slight_turn)
    .laneOppositeTurnOrStraightOrSlightTurnUsingSlightTurn(R.drawable.lane_opposite_turn_or_straight_or_slight_turn_using_slight_turn)
    .laneOppositeTurnOrStraightOrSlightTurnUsingStraight(R.drawable.lane_opposite_turn_or_straight_or_slight_turn_using_straight)
    .laneOppositeTurnOrStraightOrTurn(R.drawable.lane_opposite_turn_or_straight_or_turn)
    .laneOppositeTurnOrStraightOrTurnUsingStraight(R.drawable.lane_opposite_turn_or_straight_or_turn_using_straight)
    .laneOppositeTurnOrStraightOrTurnUsingTurn(R.drawable.lane_opposite_turn_or_straight_or_turn_using_turn)
    .laneOppositeTurnOrTurn(R.drawable.lane_opposite_turn_or_turn)
    .laneOppositeTurnOrTurnUsingTurn(R.drawable.lane_opposite_turn_or_turn_using_turn)
    .laneSharpTurn(R.drawable.lane_sharp_turn)
    .laneSharpTurnUsingSharpTurn(R.drawable.lane_sharp_turn_using_sharp_turn)
    .laneSlightTurn(R.drawable.lane_slight_turn)
    .laneSlightTurnOrSharpTurn(R.drawable.lane_slight_turn_or_sharp_turn)
    .laneSlightTurnOrSharpTurnUsingSharpTurn(R.drawable.lane_slight_turn_or_sharp_turn_using_sharp_turn)
    .laneSlightTurnOrSharpTurnUsingSlightTurn(R.drawable.lane_slight_turn_or_sharp_turn_using_slight_turn)
    .laneSlightTurnOrTurn(R.drawable.lane_slight_turn_or_turn)
    .laneSlightTurnOrTurnUsingSlightTurn(R.drawable.lane_slight_turn_or_turn_using_slight_turn)
    .laneSlightTurnOrTurnUsingTurn(R.drawable.lane_slight_turn_or_turn_using_turn)
    .laneSlightTurnOrUturn(R.drawable.lane_slight_turn_or_uturn)
    .laneSlightTurnOrUturnUsingSlightTurn(R.drawable.lane_slight_turn_or_uturn_using_slight_turn)
    .laneSlightTurnOrUturnUsingUturn(R.drawable.lane_slight_turn_or_uturn_using_uturn)
    .laneSlightTurnUsingSlightTurn(R.drawable.lane_slight_turn_using_slight_turn)
    .laneStraight(R.drawable.lane_straight)
    .laneStraightOrSharpTurn(R.drawable.lane_straight_or_sharp_turn)
    .laneStraightOrSharpTurnUsingSharpTurn(R.drawable.lane_straight_or_sharp_turn_using_sharp_turn)
    .laneStraightOrSharpTurnUsingStraight(R.drawable.lane_straight_or_sharp_turn_using_straight)
    .laneStraightOrSlightTurn(R.drawable.lane_straight_or_slight_turn)
    .laneStraightOrSlightTurnOrTurn(R.drawable.lane_straight_or_slight_turn_or_turn)
    .laneStraightOrSlightTurnOrTurnUsingSlightTurn(R.drawable.lane_straight_or_slight_turn_or_turn_using_slight_turn)
    .laneStraightOrSlightTurnOrTurnUsingStraight(R.drawable.lane_straight_or_slight_turn_or_turn_using_straight)
    .laneStraightOrSlightTurnOrTurnUsingTurn(R.drawable.lane_straight_or_slight_turn_or_turn_using_turn)
    .laneStraightOrSlightTurnUsingSlightTurn(R.drawable.lane_straight_or_slight_turn_using_slight_turn)
    .laneStraightOrSlightTurnUsingStraight(R.drawable.lane_straight_or_slight_turn_using_straight)
    .laneStraightOrTurn(R.drawable.lane_straight_or_turn)
    .laneStraightOrTurnOrUturn(R.drawable.lane_straight_or_turn_or_uturn)
    .laneStraightOrTurnOrUturnUsingStraight(R.drawable.lane_straight_or_turn_or_uturn_using_straight)
    .laneStraightOrTurnOrUturnUsingTurn(R.drawable.lane_straight_or_turn_or_uturn_using_turn)
    .laneStraightOrTurnOrUturnUsingUturn(R.drawable.lane_straight_or_turn_or_uturn_using_uturn)
    .laneStraightOrTurnUsingStraight(R.drawable.lane_straight_or_turn_using_straight)
    .laneStraightOrTurnUsingTurn(R.drawable.lane_straight_or_turn_using_turn)
    .laneStraightOrUturn(R.drawable.lane_straight_or_uturn)
    .laneStraightOrUturnUsingStraight(R.drawable.lane_straight_or_uturn_using_straight)
    .laneStraightOrUturnUsingUturn(R.drawable.lane_straight_or_uturn_using_uturn)
    .laneStraightUsingStraight(R.drawable.lane_straight_using_straight)
    .laneTurn(R.drawable.lane_turn)
    .laneTurnOrSharpTurn(R.drawable.lane_turn_or_sharp_turn)
    .laneTurnOrSharpTurnUsingSharpTurn(R.drawable.lane_turn_or_sharp_turn_using_sharp_turn)
    .laneTurnOrSharpTurnUsingTurn(R.drawable.lane_turn_or_sharp_turn_using_turn)
    .laneTurnOrUturn(R.drawable.lane_turn_or_uturn)
    .laneTurnOrUturnUsingTurn(R.drawable.lane_turn_or_uturn_using_turn)
    .laneTurnOrUturnUsingUturn(R.drawable.lane_turn_or_uturn_using_uturn)
    .laneTurnUsingTurn(R.drawable.lane_turn_using_turn)
    .laneUturn(R.drawable.lane_uturn)
    .laneUturnUsingUturn(R.drawable.lane_uturn_using_uturn)
    .build()
