/*
 * Four icon button styles, with no data attached.
 */
package com.pelverix.nitro.common.components

enum class IconButtonStyle {
    Outline,
    Standard,
    Filled,
    Tonal,
}
