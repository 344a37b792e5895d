/*
 * Two size options, large and medium, for map pins.
 */
package com.pelverix.nitro.common.components

enum class NitroMapPinSize {
    LARGE,
    MEDIUM,
}
