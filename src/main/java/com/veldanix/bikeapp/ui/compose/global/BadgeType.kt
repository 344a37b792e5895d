/*
 * Kinds of status a badge can show, each mapped to its own colours.
 */
package com.veldanix.bikeapp.ui.compose.global

enum class BadgeType {
    SUCCESS, ERROR, CAUTION, NEUTRAL
}
