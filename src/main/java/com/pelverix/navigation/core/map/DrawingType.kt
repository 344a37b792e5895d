/*
 * Five overlay styles: two outlines, two orange fills, one hatch.
 */
package com.pelverix.navigation.core.map

/**
 * Drawing types for map overlays.
 */
enum class DrawingType {
    WhiteOutline,
    BlackOutline,
    OrangeFilled,
    OrangeFilledLight,
    DiagonalHatch
}
