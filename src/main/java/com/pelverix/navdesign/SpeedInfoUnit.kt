/*
 * The unit a speed is shown in: kilometres per hour, metres per second or miles per hour.
 */
package com.pelverix.navdesign

enum class SpeedInfoUnit {
    KMH,
    MPS,
    MPH,
}
