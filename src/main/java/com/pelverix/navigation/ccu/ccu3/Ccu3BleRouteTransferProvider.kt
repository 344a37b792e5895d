/*
 * Keeps a live list of route-transfer states, one per garage entry, for CCU3 bikes reached over
 * Bluetooth LE. Coroutines launched at construction combine the discovered devices, the garage
 * data and the Bluetooth enabled flag into a ready status for each entry. They then overlay each
 * connected device's transfer status and failure onto its entry. The backing state flow is the
 * only shared state. send and cancel read its current value to find an entry's device address,
 * then hand the work to that device.
 */
package com.pelverix.navigation.ccu.ccu3

import com.pelverix.bikeapp.navigation.sync.GarageEntryState
import com.pelverix.bikeapp.navigation.sync.ReadyStatus
import com.pelverix.bikeapp.navigation.sync.RouteTransferProvider
import com.pelverix.bikeapp.navigation.sync.TransferStatus
import com.pelverix.bikeapp.navigation.sync.entities.TransferRouteData
import com.pelverix.navigation.ccu.ble.BluetoothMonitor
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import timber.log.Timber

class Ccu3BleRouteTransferProvider(
    val ccu3BleDiscoveryService: Ccu3BleDiscoveryService,
    val bluetoothMonitor: BluetoothMonitor,
    val garageData: Flow<List<GarageNaviData>>,
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) :
    RouteTransferProvider {

    /**
     * Written both by the combined collector and by the per-device collectors below. It starts
     * empty, so send and cancel do nothing until the first combined emission.
     */
    val mutableGarageEntryStates = MutableStateFlow<List<GarageEntryState>>(listOf())

    override val garageEntryStates: StateFlow<List<GarageEntryState>> = mutableGarageEntryStates

    init {
        //Log bluetooth status changes
        scope.launch {
            bluetoothMonitor.bluetoothEnabled.collect {
                Timber.d(
                    "bluetooth status: " + if (it) {
                        "enabled"
                    } else {
                        "disabled"
                    },
                )
            }
        }
        //Build garage entry states from discovered devices, garage data and bluetooth state
        scope.launch {
            // combine emits only after every source has produced a value, so no entries appear
            // before discovery, garage data and Bluetooth state each emit once. collectLatest
            // cancels the running block, including the per-device collects, whenever any source
            // changes.
            ccu3BleDiscoveryService.discoveredDevices
                .combine(garageData) { value, garageData -> value to garageData }
                .combine(bluetoothMonitor.bluetoothEnabled) { value, connEnabled ->
                    Triple(
                        value.first,
                        value.second,
                        connEnabled
                    )
                }
                .collectLatest { (devices, garages, connEnabled) ->
                    val uiStates = garages.map { garage ->
                        val ccu3Device = devices.find { it.deviceAddress == garage.deviceAddress }
                        // Example: a claimed "ccu3" garage with Bluetooth on and its address among
                        // the discovered devices is Ready. With Bluetooth off it is
                        // ConnectivityDisabled, whether or not it was discovered. A garage with
                        // any other ccu value is NotSupported, even if claimed.
                        val status = when (garage.ccu) {
                            "ccu3" -> when (garage.isClaimed) {
                                true ->
                                    if (connEnabled) {
                                        if (ccu3Device != null) ReadyStatus.Ready else ReadyStatus.NotInRange
                                    } else {
                                        ReadyStatus.ConnectivityDisabled
                                    }
                                false -> ReadyStatus.NotClaimed
                            }

                            else -> ReadyStatus.NotSupported
                        }
                        // Every rebuild resets transferStatus to Idle and drops any error; the
                        // per-device collectors below then restore them. lastSeenAt stays null
                        // when no discovered device matches the address.
                        GarageEntryState(
                            bikeName = garage.bikeName,
                            garageEntryId = garage.id,
                            deviceAddress = garage.deviceAddress,
                            readyStatus = status,
                            transferStatus = TransferStatus.Idle,
                            lastSeenAt = ccu3Device?.discoveredAt,
                        )

                    }

                    // Publishes the rebuilt list first, so the device collectors below map over
                    // these fresh entries.
                    mutableGarageEntryStates.tryEmit(uiStates)
                    // Mirror each connected device's transfer status and failure into its entry
                    uiStates.forEach { garageEntryState ->
                        val ccu3Device =
                            ccu3BleDiscoveryService.getDevice(garageEntryState.deviceAddress)
                        // Only entries whose address the discovery service currently knows get a
                        // transfer-status overlay. Entries without a device keep Idle.
                        if (ccu3Device != null) {
                            // collect suspends until this combined flow completes, so the next
                            // entry is reached only after that. A new upstream value from
                            // collectLatest cancels it instead.
                            ccu3Device.routeTransferStatus
                                .combine(ccu3Device.routeTransferFailure) { status, failure ->
                                    status to failure
                                }
                                .collect { (status, failure) ->
                                    val newStates = mutableGarageEntryStates.value.map {
                                        // Matching is by device address, so every entry that
                                        // shares this address gets the same transfer status.
                                        if (it.deviceAddress == garageEntryState.deviceAddress) {
                                            // The entry carries the device's latest failure in
                                            // every state, Idle too: a failed transfer ends Idle
                                            // with its failure, which the client clears when a
                                            // new transfer starts or on connect.
                                            it.copy(
                                                transferStatus = when (status) {
                                                    RouteTransferStatus.Idle -> TransferStatus.Idle
                                                    RouteTransferStatus.Connecting -> TransferStatus.Connecting
                                                    RouteTransferStatus.Transferring -> TransferStatus.Transferring
                                                },
                                                transferError = failure,
                                            )
                                        } else {
                                            it
                                        }
                                    }
                                    // Each update maps over the current value rather than the list
                                    // captured above, so updates from other devices are kept.
                                    mutableGarageEntryStates.emit(newStates)
                                }
                        }
                    }
                }

        }

        //DebugRegion
        scope.launch {
            // Logs every emitted list, reading lastSeenAt as epoch milliseconds in the default
            // locale's time zone.
            garageEntryStates.collect { entryState ->
                Timber.d(
                    entryState.joinToString(", ") {
                        val lastSeenAt = it.lastSeenAt?.let { time ->
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
                                .format(Date(time.toLong()))
                        }
                        "${it.garageEntryId} -> ${it.readyStatus} -> ${it.transferStatus} (lastSeenAt=$lastSeenAt)"
                    },
                )
            }
        }
        //EndRegion
    }

    /**
     * An unknown id or an entry without an address is ignored silently. Otherwise any transfer job
     * the device currently holds is cancelled.
     */
    override fun cancel(garageEntryId: String) {
        val entryState = garageEntryStates.value.find { it.garageEntryId == garageEntryId }
        val deviceAddress = entryState?.deviceAddress
        if (entryState != null && deviceAddress != null) {
            Timber.i("cancel connection/transfer for $garageEntryId")
            val ccuDevice = ccu3BleDiscoveryService.getDevice(deviceAddress)
            ccuDevice?.transferJob?.cancel()
        }
    }

    override fun send(trip: TransferRouteData, garageEntryId: String) {
        // The lookup uses the last emitted state, so readiness is judged at call time and is not
        // rechecked while the route is sent.
        val entryState = garageEntryStates.value.find { it.garageEntryId == garageEntryId }
        val deviceAddress = entryState?.deviceAddress
        if (entryState != null && deviceAddress != null) {
            Timber.i("send trip ${trip.name} to $entryState")
            // Only Ready entries are sent to; every other status just logs a warning and returns.
            if (entryState.readyStatus == ReadyStatus.Ready) {
                val ccuDevice = ccu3BleDiscoveryService.getDevice(deviceAddress)
                ccuDevice?.sendRoute(trip)
            } else {
                Timber.w("status of $entryState is ${entryState.readyStatus}")
            }
        }
    }

}
