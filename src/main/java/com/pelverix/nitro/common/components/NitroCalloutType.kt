/*
 * Six callout variants, each choosing its own background and content colours.
 */
package com.pelverix.nitro.common.components

enum class NitroCalloutType {
    Neutral,
    Information,
    Danger,
    Promotion,
    Warning,
    Success
}
