/*
 * Nine anchors: the center plus four edge midpoints and four corners.
 */
package com.pelverix.navigation.core.map

/**
 * Anchoring options for icon positioning relative to coordinates.
 */
enum class IconAnchor {
    BOTTOM,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    CENTER,
    LEFT,
    RIGHT,
    TOP,
    TOP_LEFT,
    TOP_RIGHT
}
