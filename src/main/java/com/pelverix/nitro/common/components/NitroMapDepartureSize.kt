/*
 * Two size options, medium and small, for a map departure element.
 */
package com.pelverix.nitro.common.components

enum class NitroMapDepartureSize {
    MEDIUM,
    SMALL,
}
