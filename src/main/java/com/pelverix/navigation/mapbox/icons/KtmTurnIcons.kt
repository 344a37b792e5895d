/*
 * Builds the turn icon set for Mapbox maneuver banners, once. It maps each maneuver type and
 * direction combination known to the TurnIconResources builder to a drawable id in the core
 * module. The top-level value is initialized when first read and shared afterward, and the order
 * of the setters in the chain does not matter. Several maneuvers share one drawable: plain and
 * slight fork, plain and slight off-ramp, both u-turn setters, and the continue-slight and
 * turn-slight pairs. Editing one of those images therefore changes every maneuver that points at
 * it.
 */
package com.pelverix.navigation.mapbox.icons

import com.mapbox.navigation.tripdata.maneuver.model.TurnIconResources
import com.pelverix.navigation.core.R

/**
 * The generic continue icon points at resource_continue because continue is a Kotlin and Java
 * keyword, so it cannot become a field name in the generated R class. Entries are grouped by
 * maneuver type, each with left, right, straight, slight and sharp variants where the builder
 * offers them. End-of-road has only left and right. Arrive, depart, continue, fork, invalid,
 * rotary and roundabout also get a plain variant with no direction in the setter name.
 */
val ktmTurnIcons = TurnIconResources.Builder()
    .turnIconArrive(R.drawable.arrive)
    .turnIconArriveLeft(R.drawable.arrive_left)
    .turnIconArriveRight(R.drawable.arrive_right)
    .turnIconArriveStraight(R.drawable.arrive_straight)
    .turnIconContinue(R.drawable.resource_continue)
    .turnIconContinueLeft(R.drawable.continue_left)
    .turnIconContinueRight(R.drawable.continue_right)
    .turnIconContinueStraight(R.drawable.continue_straight)
    .turnIconDepart(R.drawable.depart)
    .turnIconDepartLeft(R.drawable.depart_left)
    .turnIconDepartRight(R.drawable.depart_right)
    .turnIconDepartStraight(R.drawable.depart_straight)
    .turnIconEndRoadLeft(R.drawable.end_of_road_left)
    .turnIconEndRoadRight(R.drawable.end_of_road_right)
    .turnIconFork(R.drawable.fork)
    .turnIconForkLeft(R.drawable.fork_slight_left)
    .turnIconForkRight(R.drawable.fork_slight_right)
    .turnIconForkStraight(R.drawable.fork_straight)
    .turnIconContinueUturn(R.drawable.uturn)
    .turnIconContinueSlightLeft(R.drawable.turn_slight_left)
    .turnIconContinueSlightRight(R.drawable.turn_slight_right)
    .turnIconForkSlightLeft(R.drawable.fork_slight_left)
    .turnIconForkSlightRight(R.drawable.fork_slight_right)
    .turnIconInvalid(R.drawable.invalid)
    .turnIconInvalidLeft(R.drawable.invalid_left)
    .turnIconInvalidRight(R.drawable.invalid_right)
    .turnIconInvalidStraight(R.drawable.invalid_straight)
    .turnIconInvalidUturn(R.drawable.invalid_uturn)
    .turnIconInvalidSlightLeft(R.drawable.invalid_slight_left)
    .turnIconInvalidSlightRight(R.drawable.invalid_slight_right)
    .turnIconMergeLeft(R.drawable.merge_left)
    .turnIconMergeRight(R.drawable.merge_right)
    .turnIconMergeStraight(R.drawable.merge_straight)
    .turnIconMergeSlightLeft(R.drawable.merge_slight_left)
    .turnIconMergeSlightRight(R.drawable.merge_slight_right)
    .turnIconNewNameLeft(R.drawable.new_name_left)
    .turnIconNewNameRight(R.drawable.new_name_right)
    .turnIconNewNameStraight(R.drawable.new_name_straight)
    .turnIconNewNameSlightLeft(R.drawable.new_name_slight_left)
    .turnIconNewNameSlightRight(R.drawable.new_name_slight_right)
    .turnIconNewNameSharpLeft(R.drawable.new_name_sharp_left)
    .turnIconNewNameSharpRight(R.drawable.new_name_sharp_right)
    .turnIconNotificationLeft(R.drawable.notification_left)
    .turnIconNotificationRight(R.drawable.notification_right)
    .turnIconNotificationStraight(R.drawable.notification_straight)
    .turnIconNotificationSlightLeft(R.drawable.notification_slight_left)
    .turnIconNotificationSlightRight(R.drawable.notification_slight_right)
    .turnIconNotificationSharpLeft(R.drawable.notificaiton_sharp_left)
    .turnIconNotificationSharpRight(R.drawable.notificaiton_sharp_right)
    .turnIconOffRampLeft(R.drawable.off_ramp_slight_left)
    .turnIconOffRampRight(R.drawable.off_ramp_slight_right)
    .turnIconOffRampSlightLeft(R.drawable.off_ramp_slight_left)
    .turnIconOffRampSlightRight(R.drawable.off_ramp_slight_right)
    .turnIconOnRampLeft(R.drawable.on_ramp_left)
    .turnIconOnRampRight(R.drawable.on_ramp_right)
    .turnIconOnRampStraight(R.drawable.on_ramp_straight)
    .turnIconOnRampSlightLeft(R.drawable.on_ramp_slight_left)
    .turnIconOnRampSlightRight(R.drawable.on_ramp_slight_right)
    .turnIconOnRampSharpLeft(R.drawable.on_ramp_sharp_left)
    .turnIconOnRampSharpRight(R.drawable.on_ramp_sharp_right)
    .turnIconRotary(R.drawable.rotary)
    .turnIconRotaryLeft(R.drawable.rotary_left)
    .turnIconRotaryRight(R.drawable.rotary_right)
    .turnIconRotaryStraight(R.drawable.rotary_straight)
    .turnIconRotarySlightLeft(R.drawable.rotary_slight_left)
    .turnIconRotarySlightRight(R.drawable.rotary_slight_right)
    .turnIconRotarySharpLeft(R.drawable.rotary_sharp_left)
    .turnIconRotarySharpRight(R.drawable.rotary_sharp_right)
    .turnIconRoundabout(R.drawable.roundabout)
    .turnIconRoundaboutLeft(R.drawable.roundabout_left)
    .turnIconRoundaboutRight(R.drawable.roundabout_right)
    .turnIconRoundaboutStraight(R.drawable.roundabout_straight)
    .turnIconRoundaboutSlightLeft(R.drawable.roundabout_slight_left)
    .turnIconRoundaboutSlightRight(R.drawable.roundabout_slight_right)
    .turnIconRoundaboutSharpLeft(R.drawable.roundabout_sharp_left)
    .turnIconRoundaboutSharpRight(R.drawable.roundabout_sharp_right)
    .turnIconTurnLeft(R.drawable.turn_left)
    .turnIconTurnRight(R.drawable.turn_right)
    .turnIconTurnStraight(R.drawable.turn_straight)
    .turnIconTurnSlightLeft(R.drawable.turn_slight_left)
    .turnIconTurnSlightRight(R.drawable.turn_slight_right)
    .turnIconTurnSharpLeft(R.drawable.turn_sharp_left)
    .turnIconTurnSharpRight(R.drawable.turn_sharp_right)
    .turnIconUturn(R.drawable.uturn)
    .build()
