/*
 * Immutable compass state that pairs a rotation between -180 and 180 with a string resource
 * labelling its direction.
 */
package com.brilabex.navi.compass

import androidx.annotation.FloatRange
import androidx.annotation.StringRes

data class CompassHeading(
        @FloatRange(from = -180.0, to = 180.0) val rotation: Float,
        @StringRes val rotationString: Int
) {
    companion object {
        val NONE = CompassHeading(0f, 0)
    }
}
