/*
 * The kind of track a suspension setting is for.
 */
package com.veldanix.bikeapp.model.impl

enum class SuspensionSettingsTrackType {
    UNDEFINED, MX, ENDURO
}
