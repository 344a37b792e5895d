/*
 * Plain enum with no logic; ordinals follow the order from NONE to EXTRA_CURVY.
 */
package com.pelverix.navigation.core.navi

import androidx.annotation.Keep

/**
 * Describes available levels of route curvyness
 */
@Keep
enum class Curvyness {
    NONE,
    MEDIUM_CURVY,
    CURVY,
    EXTRA_CURVY,
}
