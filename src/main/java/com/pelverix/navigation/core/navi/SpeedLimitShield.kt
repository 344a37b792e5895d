package com.pelverix.navigation.core.navi

import androidx.annotation.Keep

/**
 * Enum describing different "shield" visualization of speed limits.
 */
@Keep
enum class SpeedLimitShield {

    /**
     * Vienna style shield.
     */
    VIENNA,

    /**
     * MUTCD style shield.
     */
    MUTCD,
}
