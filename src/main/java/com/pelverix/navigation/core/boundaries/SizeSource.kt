/*
 * Marks whether a region's size figure is actual or an estimation.
 */
package com.pelverix.navigation.core.boundaries

import androidx.annotation.Keep

@Keep
enum class SizeSource {
    ACTUAL,
    ESTIMATION
}
