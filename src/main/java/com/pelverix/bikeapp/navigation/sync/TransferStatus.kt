/*
 * Transfer progress of a garage entry, as held in GarageEntryState.transferStatus.
 */
package com.pelverix.bikeapp.navigation.sync

enum class TransferStatus {
    Idle,
    Connecting,
    Transferring
}
