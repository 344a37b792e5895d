/*
 * The four map styles: day and night, each also in 2D.
 */
package com.pelverix.navigation.core.map

import androidx.annotation.Keep

@Keep
enum class MapStyle {
    Day, Night, Day2D, Night2D
}
