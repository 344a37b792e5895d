/*
 * EngineMapUtils as the Realm migrations call it: the integer codes of track types, track
 * conditions and profile types, and the track type/condition pair that each profile stands for
 * (the same codes and table as the top-level converters in EngineMapUtils.kt).
 */
package com.veldanix.bikeapp.util

import com.veldanix.mob.services.ust.params.ProfileType
import com.veldanix.mob.services.ust.params.TrackCondition
import com.veldanix.mob.services.ust.params.TrackType

object EngineMapUtils {
    fun getReverseProfileMap(): Map<Pair<TrackType, TrackCondition>, ProfileType> = hashMapOf(
        Pair(TrackType.SAND, TrackCondition.DRY) to ProfileType.AGGRESSIVE,
        Pair(TrackType.SAND, TrackCondition.WET) to ProfileType.STANDARD,
        Pair(TrackType.CLAY, TrackCondition.DRY) to ProfileType.STANDARD,
        Pair(TrackType.CLAY, TrackCondition.WET) to ProfileType.SMOOTH,
        Pair(TrackType.STONE, TrackCondition.DRY) to ProfileType.AGGRESSIVE,
        Pair(TrackType.STONE, TrackCondition.WET) to ProfileType.AGGRESSIVE,
    )

    fun intToTrackType(value: Int): TrackType = when (value) {
        1 -> TrackType.SAND
        2 -> TrackType.CLAY
        3 -> TrackType.STONE
        else -> throw IllegalArgumentException("TrackType not defined")
    }

    fun intToTrackCondition(value: Int): TrackCondition = when (value) {
        1 -> TrackCondition.DRY
        2 -> TrackCondition.WET
        else -> throw IllegalArgumentException("TrackCondition not defined")
    }

    fun profileTypeToInt(profileType: ProfileType): Int = when (profileType) {
        ProfileType.SMOOTH -> 1
        ProfileType.STANDARD -> 2
        ProfileType.AGGRESSIVE -> 3
        else -> 0
    }
}
