/*
 * Mutable per-garage-entry record of readiness, transfer progress, an optional transfer error and
 * last-seen time.
 */
package com.pelverix.bikeapp.navigation.sync

data class GarageEntryState(
    var bikeName: String,
    var garageEntryId: String,
    var deviceAddress: String?,
    var readyStatus: ReadyStatus,
    var transferStatus: TransferStatus,
    var transferError: Throwable? = null,
    var lastSeenAt: Long?,
)
