/*
 * Enumerates route curviness levels, from NONE up to EXTRA_CURVY.
 */
package com.pelverix.navigation.data

import androidx.annotation.Keep

@Keep
enum class Curvyness {
    NONE,
    MEDIUM_CURVY,
    CURVY,
    EXTRA_CURVY
}
