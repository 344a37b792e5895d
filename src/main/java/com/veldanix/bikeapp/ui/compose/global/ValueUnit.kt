/*
 * Pairs each unit with the text label held in value.
 */
package com.veldanix.bikeapp.ui.compose.global

enum class ValueUnit(val value: String) {
    RPM("RPM"),
    PERCENT("%"),
    NONE("")
}
