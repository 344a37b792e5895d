/*
 * Readiness of a garage entry, as held in GarageEntryState.readyStatus.
 */
package com.pelverix.bikeapp.navigation.sync

enum class ReadyStatus {
    ConnectivityDisabled,
    NotSupported,
    NotInRange,
    NotClaimed,
    Ready,
}
