package com.pelverix.navigation.core.navi

import androidx.annotation.Keep

/**
 * Enum describing different speed units.
 */
@Keep
enum class SpeedUnit {

    /**
     * km/h.
     */
    KILOMETERS_PER_HOUR,

    /**
     * mi/h.
     */
    MILES_PER_HOUR,

    /**
     * m/s.
     */
    METERS_PER_SECONDS,
}
