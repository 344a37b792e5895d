/*
 * Three mutually exclusive camera modes; IDLE alone covers user-driven panning, the others are
 * automatic.
 */
package com.pelverix.navigation.core.map

/**
 * Enum representing the camera state when jumping to a location.
 */
enum class CameraViewState {
    FOLLOWING,      // Camera follows the current location
    OVERVIEW,       // Overview of route/POI
    IDLE            // Manual panning by user
}
