/*
 * Before scanning, replaces the shared list of wanted unit types, disconnects connected units that
 * belong to no garage bike and starts a BLE scan only when the active bike is not connected. The
 * scanner then reports back through the listener methods, which track scan status in the shared
 * app state and record each new matching device as a (name, address) pair. Calls to discover
 * therefore set the filter that later discovery callbacks read, so they must come before any
 * results arrive.
 */
package com.veldanix.bikeapp.actions

import android.annotation.SuppressLint
import android.bluetooth.le.ScanResult

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.BikeStateHolder
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.mob.services.ConnectionState
import com.veldanix.mob.type.ConnectivityUnit
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.transport.ble.bluetoothleclient.BluetoothLEManager

/**
 * Discover connectivity unit action.
 *
 * @see BluetoothLEManager.Listener
 */
@SuppressLint("MissingPermission")
class DiscoverConnectivityUnitAction(
    private val discoverCu: DiscoverCu,
    private val stopDiscoverCu: StopDiscoverCu,
    private val disconnectBike: DisconnectBike,
    private val logger: AppLogger?,
) : BluetoothLEManager.Listener {
    /**
     * Starts or stops the search for connectivity units.
     * @param start true when starting to search for connectivity units else false
     * @param types the connectivity unit types to search for
     * */
    fun discover(
        start: Boolean = true,
        types: List<ConnectivityUnit> = emptyList()
    ) {
        // The given types replace the stored filter that onScanDeviceDiscovered checks, so with
        // the default empty list no discovered device is ever recorded.
        if (start) {
            val state = AppContainer.instance().bikeAppState()
            state.connectivityUnits.clear()
            state.connectivityUnits.addAll(types)

            val activeBike = state.findBikeByDeviceParams()
            val connectionState = activeBike?.connectionState

            val connectedCUs = AppContainer.instance().connectedCus()
            val unassignedCUs = mutableListOf<BikeStateHolder>()

            // Connected CUs whose device id belongs to no bike in the garage
            for (bike in connectedCUs) {
                // A connected unit counts as assigned when its device id equals the unit id of any
                // garage bike.
                val assigned = AppContainer.instance().garageBikes().any { garageBike ->
                    garageBike.deviceParams?.deviceId == bike.deviceParams?.deviceId
                }
                if (!assigned) {
                    unassignedCUs += bike
                }
            }

            if (unassignedCUs.isNotEmpty()) {
                val deviceIds = unassignedCUs.joinToString(
                    prefix = "[",
                    postfix = "]",
                    separator = ", "
                ) { it.deviceParams?.deviceId ?: "null" }

                logger?.warning("$logTag found ${unassignedCUs.size} connected CUs which are not" +
                        "associated to any bike in the user's garage: $deviceIds")
            }

            // Units with null device params cannot be disconnected and are skipped; disconnecting
            // happens whether or not the scan below starts.
            for (cu in unassignedCUs.map { it.deviceParams }) {
                cu?.let { disconnectBike.disconnect(it) }
            }
            // A null state covers both no matching active bike and a bike without a state; any
            // state not listed here leaves the scan off.
            when (connectionState) {
                null,
                ConnectionState.CONNECT_FAILED,
                ConnectionState.NOT_CONNECTED,
                ConnectionState.DISCONNECTED ->
                {
                    logger?.warning("$logTag search invoked (state is " + connectionState?.name + ")")
                    discoverCu.startScan(this)
                }
                else ->
                {
                    logger?.warning("$logTag search not invoked, because connection state is " + connectionState.name)
                }
            }
        } else {
            // Stopping does not clear the stored types or the discovered pairs.
            stopDiscoverCu()
        }
    }

    /**
     * The CUO prefix is checked first and is case-sensitive, while KTM matches in any case, so
     * "ktm-1" gives BCCU and "cuo-1" gives null.
     */
    private fun toConnectivityUnit(name: String): ConnectivityUnit? = when {
        name.startsWith("CUO") -> ConnectivityUnit.CUO
        name.startsWith("KTM", ignoreCase = true) -> ConnectivityUnit.BCCU
        else -> null
    }

    override fun onRssiRead(rssi: Int) {
        super.onRssiRead(rssi)
    }

    override fun onScanStarted() {
        // The connected flag is true while a scan is running and is cleared when it stops or
        // fails.
        AppContainer.instance().bikeAppState().connected = true
    }

    override fun onScanStopped() {
        val state = AppContainer.instance().bikeAppState()
        state.connected = false
    }

    override fun onScanDeviceDiscovered(scanResult: ScanResult) {
        val deviceId = scanResult.device.address
        val deviceName = scanResult.device.name

        val state = AppContainer.instance().bikeAppState()

        // Devices that advertise no name are ignored.
        deviceName?.let {
            // A name with neither prefix maps to null, which never matches the types stored by
            // discover, so that device is dropped.
            if (state.connectivityUnits.contains(toConnectivityUnit(deviceName))) {
                // Skip devices that belong to a connected bike or were already discovered
                when {
                    // if bike whose cu is still connected
                    AppContainer.instance().garageBikes().any { bike ->
                        bike.deviceParams?.deviceId == deviceId && bike.connected
                    } -> return

                    // if cu was already discovered
                    state.pairs.any {
                        // The second element of each pair is the device address.
                        val id = it.second
                        id == deviceId
                    } -> return

                    else ->
                    {
                        // If a device with name=`deviceName` was discovered before, then remember the new deviceId
                        // and forget the old one
                        state.pairs.removeAll { it.first == deviceName }
                        // Only one pair per name is kept: name "KTM1" seen first at address A and
                        // then at B leaves only (KTM1, B).
                        state.pairs += deviceName to deviceId
                    }
                }
            }
        }
    }

    override fun onScanFailed(errorCode: Int) {
        val state = AppContainer.instance().bikeAppState()
        logger?.warning("$logTag scan failed with error code $errorCode")
        state.connected = false
    }

    companion object DiscoverActionCompanion {
        private const val logTag = "[DiscoverConnectivityUnitAction]"
    }

    /** Starts the scan for connectivity units. */
    interface DiscoverCu { fun startScan(listener: BluetoothLEManager.Listener) }

    /** Stops the scan for connectivity units. */
    interface StopDiscoverCu { operator fun invoke() }

    /**
     * Disconnect bike action interface.
     */
    interface DisconnectBike {
        fun disconnect(deviceParams: DeviceParams)
    }
}
