/*
 * Two visual styles for buttons, visible only within this module.
 */
package com.veldanix.bikeapp.ui.compose.global

internal enum class ButtonVariant {
    Primary, Secondary
}
