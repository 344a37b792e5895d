/*
 * Applies only while following; decides whether the map or the puck rotates.
 */
package com.pelverix.navigation.core.map

/**
 * Map orientation modes while following the rider.
 */
enum class FollowingState {
    NORTH_ORIENTED,      // Map stays north-up, puck rotates
    RIDER_DIRECTION      // Map rotates to match rider direction
}
