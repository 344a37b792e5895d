/*
 * What the garage shows of a bike's heart-rate sensor: no sensor, a claimed sensor that is not
 * connected, or a connected one (set from the sensor's connection state by the heart-rate watcher).
 */
package com.veldanix.bikeapp.ui.compose.global

enum class HeartRateUiState {
    NONE,
    INACTIVE,
    ACTIVE,
}
