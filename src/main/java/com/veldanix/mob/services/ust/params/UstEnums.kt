/*
 * The choices of an engine map: profile, track type and condition, and the level (1 to 5) of an
 * adjustable function; DEFAULT takes the profile's default level.
 */
package com.veldanix.mob.services.ust.params

enum class ProfileType { AGGRESSIVE, STANDARD, SMOOTH }

enum class TrackType { SAND, CLAY, STONE, MX, ENDURO, UNDEFINED }

enum class TrackCondition { DRY, WET }

enum class UstLevel(private val position: Int) {
    DEFAULT(0), LEVEL_1(1), LEVEL_2(2), LEVEL_3(3), LEVEL_4(4), LEVEL_5(5);

    fun position(): Int = position

    companion object {
        @JvmStatic
        fun fromPosition(position: Int): UstLevel =
            values().firstOrNull { it.position == position } ?: throw IllegalArgumentException("no UST level $position")
    }
}
