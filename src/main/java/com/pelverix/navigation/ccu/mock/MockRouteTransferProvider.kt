/*
 * Simulates a route transfer to one fixed garage entry without any device. send launches a
 * coroutine on scope that moves the entry through Connecting and Transferring back to Idle on the
 * shared state flow. Only one run is allowed at a time, and cancel stops it.
 */
package com.pelverix.navigation.ccu.mock

import com.pelverix.bikeapp.navigation.sync.GarageEntryState
import com.pelverix.bikeapp.navigation.sync.ReadyStatus
import com.pelverix.bikeapp.navigation.sync.RouteTransferProvider
import com.pelverix.bikeapp.navigation.sync.TransferStatus
import com.pelverix.bikeapp.navigation.sync.entities.TransferRouteData

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

class MockRouteTransferProvider(
        val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) : RouteTransferProvider {
    /**
     * Holds the running transfer so that send can refuse a second one.
     */
    private var sendJob: Job? = null

    val mock =  GarageEntryState(
                        garageEntryId = "Mock Bike",
                        bikeName = "mock",
                        deviceAddress = "aa:bb:cc:dd:ee",
                        readyStatus = ReadyStatus.Ready,
                        transferStatus = TransferStatus.Idle,
                        transferError = null,
                        lastSeenAt = System.currentTimeMillis()
                    )

    /**
     * Always holds a one-element list, and each update replaces it with a copy of mock that
     * differs only in status and error.
     */
    val mutableFlow = MutableStateFlow(listOf(mock))
    override val garageEntryStates: StateFlow<List<GarageEntryState>> = mutableFlow

    override fun cancel(garageEntryId: String) {
        sendJob?.cancel()
    }

    override fun send(trip: TransferRouteData, garageEntryId: String) {
        // A finished or cancelled job is not active, so a new send may start.
        if (sendJob?.isActive == true) {
            Timber.w("a transfer job is already active! (staus = $sendJob)")
            return
        }

        sendJob = scope.launch {
            try {
                mutableFlow.tryEmit(listOf(mock.copy(transferStatus = TransferStatus.Connecting)))

                // Timeline: Connecting at 0 s, Transferring at 2 s, Idle at 8 s.
                delay(2.seconds)

                mutableFlow.tryEmit(listOf(mock.copy(transferStatus = TransferStatus.Transferring)))

                delay(6.seconds)

                mutableFlow.tryEmit(listOf(mock.copy(transferStatus = TransferStatus.Idle)))
            } catch (e: Exception) {
                Timber.e("exception during transfer: $e")
                // Calling cancel throws CancellationException at a delay, which ends up here, so
                // the entry returns to Idle with that exception as its error.
                mutableFlow.tryEmit(listOf(mock.copy(transferStatus = TransferStatus.Idle, transferError = e)))
            }
        }
    }
}
