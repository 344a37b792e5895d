/*
 * Turn-by-turn guidance shown on a bCCU dashboard. The app folds navigation events into a State
 * (the On… transitions below) and hands each new state to updateTbtState, which writes the
 * changed TBT characteristics to the bike.
 */
package com.veldanix.mobsdk.services

import kotlinx.coroutines.flow.StateFlow

/**
 * The current guidance is exposed as a StateFlow, and updateTbtState takes each new State. The On…
 * values below are receiver lambdas, so a caller can write state.OnGpsSignalLost() to get a new
 * State. They never change the State they are called on.
 */
interface TbtService {
    /**
     * A nullable turnIcon in State means that no maneuver is shown. OnRerouting sets it to null,
     * and so does the reset to initTbtState.
     */
    enum class TurnIcon {
        UNDEFINED, START, END, GO_STRAIGHT, FERRY,
        LIGHT_LEFT, QUITE_LEFT, HEAVY_LEFT, LIGHT_RIGHT, QUITE_RIGHT, HEAVY_RIGHT,
        UTURN_LEFT, UTURN_RIGHT, KEEP_LEFT, KEEP_RIGHT,
        ENTER_HIGHWAY_LEFT_LANE, ENTER_HIGHWAY_RIGHT_LANE, LEAVE_HIGHWAY_LEFT_LANE, LEAVE_HIGHWAY_RIGHT_LANE,
        RAB_SECT_2_RH, RAB_SECT_4_RH, RAB_SECT_6_RH, RAB_SECT_8_RH, RAB_SECT_10_RH, RAB_SECT_12_RH,
        RAB_SECT_14_RH, RAB_SECT_16_RH,
        RAB_SECT_2_LH, RAB_SECT_4_LH, RAB_SECT_6_LH, RAB_SECT_8_LH, RAB_SECT_10_LH, RAB_SECT_12_LH,
        RAB_SECT_14_LH, RAB_SECT_16_LH
    }

    /**
     * Every display field is already text. A distance that has a unit carries it in the string, as
     * withUnit builds it.
     */
    data class State(
        val navActive: Boolean,
        val dist2Target: String?,
        val eta: String?,
        val turnDist: String?,
        val turnInfo: String?,
        val turnRoad: String?,
        val turnIcon: TurnIcon?,
        val gpsSignalAvailable: Boolean,
        val localizedReroutingMsg: String?
    )

    val state: StateFlow<State>

    fun updateTbtState(newState: State)
}

/** No guidance running, GPS assumed available. */
val initTbtState = TbtService.State(
    navActive = false,
    dist2Target = null,
    eta = null,
    turnDist = null,
    turnInfo = null,
    turnRoad = null,
    turnIcon = null,
    gpsSignalAvailable = true,
    localizedReroutingMsg = null
)

/**
 * A null value gives null whatever the unit is. For example, (250, "m") gives "250 m", (250, null)
 * gives "250" and (null, "m") gives null.
 */
private fun withUnit(value: Any?, unit: Any?): String? =
    value?.let { if (unit == null) "$it" else "$it $unit" }

/**
 * The turn data from before is kept. Only the flag is set and any rerouting message is cleared.
 */
val OnGuidanceStarted: TbtService.State.() -> TbtService.State = {
    copy(navActive = true, localizedReroutingMsg = null)
}

/**
 * Every field goes back to initTbtState except GPS availability, which is carried over because the
 * end of guidance says nothing about the signal.
 */
val OnGuidanceFinished: TbtService.State.() -> TbtService.State = {
    initTbtState.copy(gpsSignalAvailable = gpsSignalAvailable)
}

val OnGpsSignalLost: TbtService.State.() -> TbtService.State = { copy(gpsSignalAvailable = false) }

val OnGpsSignalAvailable: TbtService.State.() -> TbtService.State = { copy(gpsSignalAvailable = true) }

/**
 * The icon and turn distance are cleared so that no stale maneuver is shown while rerouting.
 * turnRoad and turnInfo stay as they were.
 */
fun OnRerouting(localizedReroutingMsg: String): TbtService.State.() -> TbtService.State = {
    copy(localizedReroutingMsg = localizedReroutingMsg, turnIcon = null, turnDist = null)
}

/**
 * A new maneuver ends the rerouting display, so the rerouting message is cleared here as well.
 */
fun OnNewGuidanceManeuver(
    turnIcon: TbtService.TurnIcon,
    turnRoad: String?,
    turnInfo: String?,
    turnDist: Any?,
    turnDistUnit: Any?
): TbtService.State.() -> TbtService.State = {
    copy(
        turnIcon = turnIcon,
        turnRoad = turnRoad,
        turnInfo = turnInfo,
        turnDist = withUnit(turnDist, turnDistUnit),
        localizedReroutingMsg = null
    )
}

/**
 * turnDist is rebuilt with its unit. dist2Target and eta are turned into text without a unit, and
 * a null argument stays null.
 */
fun OnNewLocation(
    turnDist: Any?,
    turnDistUnit: Any?,
    dist2Target: Any?,
    eta: Any?
): TbtService.State.() -> TbtService.State = {
    copy(turnDist = withUnit(turnDist, turnDistUnit), dist2Target = dist2Target?.toString(), eta = eta?.toString())
}
