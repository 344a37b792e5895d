/*
 * Defines the fixed set of nine color variants that a tag can select from.
 */
package com.pelverix.nitro.common.components

enum class CustomTagVariant {
    Blue,
    Cobalt,
    Purple,
    Pink,
    Red,
    Orange,
    Yellow,
    Grass,
    Green
}
