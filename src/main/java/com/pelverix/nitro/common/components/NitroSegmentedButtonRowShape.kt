/*
 * Two shape choices for a segmented button row: rounded or rectangle.
 */
package com.pelverix.nitro.common.components

enum class NitroSegmentedButtonRowShape {
    ROUNDED, RECTANGLE
}
