/*
 * Two size options, large and medium, for intermediate map markers.
 */
package com.pelverix.nitro.common.components

enum class NitroMapIntermediateMarkerSize {

    LARGE,

    MEDIUM,
}
