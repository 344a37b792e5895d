/*
 * Three size options, from large down to small, for map markers.
 */
package com.pelverix.nitro.common.components

enum class NitroMapMarkerSize {

    LARGE,

    MEDIUM,

    SMALL,
}
