/*
 * Padding for each side in top, right, bottom, left order; the one-value constructor fills all
 * four.
 */
package com.pelverix.navigation.core.map

import androidx.annotation.Keep

@Keep
data class RectPadding(val top: Double, val right: Double, val bottom: Double, val left: Double) {
    constructor(all: Double) : this(all, all, all, all)
}
