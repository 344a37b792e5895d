/*
 * Six discrete commands: four pan directions and two zoom steps.
 */
package com.pelverix.navigation.core.map

/**
 * Enum representing the direction of camera movement commands.
 */
enum class CameraMovement {
    UP,
    DOWN,
    LEFT,
    RIGHT,
    ZOOM_IN,
    ZOOM_OUT
}
