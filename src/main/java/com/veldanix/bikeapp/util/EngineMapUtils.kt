/*
 * Converts engine maps between the stored EngineMap form and EngineMapState, and encodes either
 * form as one comma-separated string in the same field order. It also keeps lookup tables between
 * track type/condition pairs and profile types, and integer codes for map modes, track types,
 * conditions and profiles. Each Int-to-enum converter throws IllegalArgumentException for a code
 * its paired intValue never produces.
 */
package com.veldanix.bikeapp.util

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.model.impl.MapMode
import com.veldanix.bikeapp.model.realm.EngineMap
import com.veldanix.bikeapp.repo.realm.RealmFieldNames
import com.veldanix.bikeapp.state.EngineMapState
import com.veldanix.mob.services.ust.params.ProfileType
import com.veldanix.mob.services.ust.params.TrackCondition
import com.veldanix.mob.services.ust.params.TrackType
import com.veldanix.mob.services.ust.params.UstProfiles

// Quick-shift values are only appended when the first two positions are set.
fun EngineMap.encodeEngineMap(): String {
    return buildString {
        append(mappingMode)
        append(",")
        append(engineStyle)
        append(",")
        append(engineBrakePos)
        append(",")
        append(throttleResponsePos)
        append(",")
        append(tractionControlPos)
        append(",")
        append(launchControlPos)
        // Either quick-shift position being non-zero adds all five quick-shift fields, giving
        // eleven fields instead of six. Example: quickShiftPos 0 and quickShiftGear2Pos 2 still
        // append gears 1 to 5. Non-zero gear 3 to 5 values alone are dropped.
        if (quickShiftPos != 0 || quickShiftGear2Pos != 0) {
            append(",")
            append(quickShiftPos)
            append(",")
            append(quickShiftGear2Pos)
            append(",")
            append(quickShiftGear3Pos)
            append(",")
            append(quickShiftGear4Pos)
            append(",")
            append(quickShiftGear5Pos)
        }
    }
}

// Quick-shift values are only appended when the first two positions are set.
fun EngineMapState.encodeEngineMapState(): String {
    return buildString {
        append(mappingMode)
        append(",")
        append(engineStyle)
        append(",")
        append(engineBrakePos)
        append(",")
        append(throttleResponsePos)
        append(",")
        append(tractionControlPos)
        append(",")
        append(launchControlPos)
        // Mirrors encodeEngineMap field for field, so a map and its state encode to the same
        // string when their fields match.
        if (quickShiftPos != 0 || quickShiftGear2Pos != 0) {
            append(",")
            append(quickShiftPos)
            append(",")
            append(quickShiftGear2Pos)
            append(",")
            append(quickShiftGear3Pos)
            append(",")
            append(quickShiftGear4Pos)
            append(",")
            append(quickShiftGear5Pos)
        }
    }
}

/**
 * Copies every field one-to-one; the stored _id becomes the state's id.
 */
fun EngineMap.toEngineMapState(): EngineMapState {
    return EngineMapState(
        id = _id,
        garageId = garageId,
        name = name,
        mappingMode = mappingMode,
        engineStyle = engineStyle,
        trackType = trackType,
        trackCondition = trackCondition,
        engineBrakePos = engineBrakePos,
        throttleResponsePos = throttleResponsePos,
        tractionControlPos = tractionControlPos,
        launchControlPos = launchControlPos,
        quickShiftPos = quickShiftPos,
        quickShiftGear2Pos = quickShiftGear2Pos,
        quickShiftGear3Pos = quickShiftGear3Pos,
        quickShiftGear4Pos = quickShiftGear4Pos,
        quickShiftGear5Pos = quickShiftGear5Pos,
        notes = notes,
        modifiedTs = modifiedTs,
        uploadedTs = uploadedTs,
        deviceId = deviceId,
    )
}

fun EngineMapState.toEngineMap(): EngineMap {
    // Arguments are positional, so their order must match the EngineMap constructor. An empty id
    // is replaced with a new user-scoped id from the current session's user id; a non-empty id is
    // kept.
    return EngineMap(
        id.ifEmpty { RealmFieldNames.createUserScopedId(AppContainer.component().getUserId()!!) },
        garageId,
        name,
        mappingMode,
        engineStyle,
        trackType,
        trackCondition,
        engineBrakePos,
        throttleResponsePos,
        tractionControlPos,
        launchControlPos,
        quickShiftPos,
        quickShiftGear2Pos,
        quickShiftGear3Pos,
        quickShiftGear4Pos,
        quickShiftGear5Pos,
        notes,
        modifiedTs,
        uploadedTs,
        deviceId,
    )
}

/**
 * Covers all six pairs of the three track types and two conditions, so any non-null pair finds a
 * profile. The map is built on first access.
 */
val reverseProfiles by lazy {
    hashMapOf(
        Pair(TrackType.SAND, TrackCondition.DRY) to ProfileType.AGGRESSIVE,
        Pair(TrackType.SAND, TrackCondition.WET) to ProfileType.STANDARD,
        Pair(TrackType.CLAY, TrackCondition.DRY) to ProfileType.STANDARD,
        Pair(TrackType.CLAY, TrackCondition.WET) to ProfileType.SMOOTH,
        Pair(TrackType.STONE, TrackCondition.DRY) to ProfileType.AGGRESSIVE,
        Pair(TrackType.STONE, TrackCondition.WET) to ProfileType.AGGRESSIVE,
    )
}

/**
 * Keyed by profile type, each giving a track type and condition pair.
 */
val profiles by lazy {
    hashMapOf(
        ProfileType.AGGRESSIVE to Pair(TrackType.SAND, TrackCondition.DRY),
        ProfileType.STANDARD to Pair(TrackType.SAND, TrackCondition.WET),
        ProfileType.STANDARD to Pair(TrackType.CLAY, TrackCondition.DRY),
        ProfileType.SMOOTH to Pair(TrackType.CLAY, TrackCondition.WET),
        ProfileType.AGGRESSIVE to Pair(TrackType.STONE, TrackCondition.DRY),
        ProfileType.AGGRESSIVE to Pair(TrackType.STONE, TrackCondition.WET)
    )
}

fun findMatchingEngineMapState(engineMaps: List<EngineMapState>, currentMap: EngineMapState): EngineMapState? {
    // Returns the first map with a different id whose name matches after trimming surrounding
    // whitespace; case still counts. Example: " Race " matches "Race" but not "race". Returns null
    // when nothing matches.
    return engineMaps.find {
        it.id != currentMap.id && it.name.trim() == currentMap.name.trim()
    }
}

/**
 * True when the profiles object itself is null or any one of its three profiles is null.
 */
fun UstProfiles?.hasMissingProfile() =
    this == null || profile(ProfileType.SMOOTH) == null || profile(ProfileType.STANDARD) == null || profile(ProfileType.AGGRESSIVE) == null

/**
 * Codes 0 to 3; toMapMode maps them back.
 */
fun MapMode.intValue(): Int {
    return when(this) {
        MapMode.UNDEFINED -> 0
        MapMode.BASIC -> 1
        MapMode.ADVANCED -> 2
        MapMode.PRO -> 3
    }
}

fun Int.toMapMode():MapMode {
    return when(this) {
        0 -> MapMode.UNDEFINED
        1 -> MapMode.BASIC
        2 -> MapMode.ADVANCED
        3 -> MapMode.PRO
        else -> throw IllegalArgumentException("MapMode not defined")
    }
}

/**
 * Track codes start at 1, so toTrackType rejects 0.
 */
fun TrackType.intValue(): Int {
    return when(this) {
        TrackType.SAND -> 1
        TrackType.CLAY -> 2
        TrackType.STONE -> 3
        else -> throw IllegalArgumentException("TrackType not defined")
    }
}

fun Int.toTrackType(): TrackType {
    return when(this) {
        1 -> TrackType.SAND
        2 -> TrackType.CLAY
        3 -> TrackType.STONE
        else -> throw IllegalArgumentException("TrackType not defined")
    }
}

/**
 * Condition codes are 1 and 2.
 */
fun TrackCondition.intValue(): Int {
    return when(this) {
        TrackCondition.DRY -> 1
        TrackCondition.WET -> 2
    }
}

fun Int.toTrackCondition(): TrackCondition {
    return when(this) {
        1 -> TrackCondition.DRY
        2 -> TrackCondition.WET
        else -> throw IllegalArgumentException("TrackCondition not defined")
    }
}

/**
 * Profile types not listed here map to 0, which toProfileType rejects.
 */
fun ProfileType.intValue(): Int {
    return when(this) {
        ProfileType.SMOOTH -> 1
        ProfileType.STANDARD -> 2
        ProfileType.AGGRESSIVE -> 3
        else -> 0
    }
}

fun Int.toProfileType(): ProfileType {
    return when(this) {
        1 -> ProfileType.SMOOTH
        2 -> ProfileType.STANDARD
        3 -> ProfileType.AGGRESSIVE
        else -> throw IllegalArgumentException("Profile Type not defined")
    }
}
