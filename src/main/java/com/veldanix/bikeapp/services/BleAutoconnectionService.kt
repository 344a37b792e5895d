/*
 * Keeps bikes connected over BLE by repeatedly picking a claimed garage entry and triggering a
 * connect whenever its link is down. Two polling loops share checkBondAndConnect: autoconnect
 * works on one chosen or favorite entry, and reconnectDevice runs per BCCU device after each
 * CONNECTED status once enableAutoconnect has been called. Each attempt checks Bluetooth, then
 * bond state, then that the link is disconnected; CUO devices also need a valid certificate before
 * connectBikeAction runs. reconnectJobs keeps a second reconnect job from starting while one is
 * active for the same device id, and cancelReconnects stops these jobs.
 */
package com.veldanix.bikeapp.services

import com.veldanix.bikeapp.FeatureToggles
import com.veldanix.bikeapp.actions.ConnectBikeAction
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.util.BluetoothUtil
import com.veldanix.bikeapp.util.DeviceParamsMapper
import com.veldanix.bikeapp.util.filterEnabledUnit
import com.veldanix.mob.services.ConnectionState
import com.veldanix.mob.services.isDisconnected
import com.veldanix.mob.services.rpc.services.RpcBaseService
import com.veldanix.mob.type.ConnectivityUnit
import com.veldanix.mobsdk.AndroidBleClientRegistry
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.DeviceType
import com.veldanix.mobsdk.bccu.BCcuClient
import com.veldanix.mobsdk.getBaseService
import com.veldanix.mobsdk.getConnectionService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class BleAutoconnectionService(
    private val garageEntriesRepository: GarageEntryRepository,
    private val certificationService: CertificationService,
    private val autoDisconnectionService: AutoDisconnectionService,
    private val logger: AppLogger?,
    private val featureToggles: FeatureToggles,
    private val bluetoothUtil: BluetoothUtil,
    private val connectBikeAction: ConnectBikeAction,
    private val reconnectScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {
    /**
     * Read on every CONNECTED status in launchBccuReconnect; it starts false, and only
     * enableAutoconnect changes it.
     */
    private var autoconnectEnabled = false

    private val logTag = "[BleAutoconnectionService]"

    /**
     * When no entry id is given, only claimed entries whose unit, after filterEnabledUnit against
     * the toggled units, is CUO or BCCU qualify. The first favorite wins, otherwise the first
     * match. For example, [A claimed CUO, B claimed favorite BCCU] gives B, and with no favorite
     * it gives A. The result is null when the repository has no entries or nothing qualifies.
     */
    private fun findAutoconnectEntry(): GarageEntry? {
        val enabledConnectivityUnits = featureToggles.enabledFeatures.value
        return garageEntriesRepository.getAllEntries()?.asSequence()?.filter {
            filterEnabledUnit( it.connectivityUnitType, enabledConnectivityUnits) in listOf(
                ConnectivityUnit.CUO,
                ConnectivityUnit.BCCU,
            ) && it.isClaimed
        }?.let {
            it.find { ge -> ge.isFavorite } ?: it.firstOrNull()
        }?.freeze()
    }

    /**
     * If findById yields null, autoconnect gets no id and falls back to findAutoconnectEntry on
     * every round.
     */
    suspend fun autoconnectById(garageEntryId: String) {
        autoconnect(garageEntriesRepository.findById(garageEntryId))
    }

    /**
     * Outcomes are only logged, except NotBonded, which ends reconnectDevice.
     */
    private enum class ConnectOutcome {
        ConnectTriggered,
        NotDisconnected,
        CertificateUnavailable,
        NotBonded,
        CouldNotGetBondState,
        BluetoothNotAvailable,
        CouldNotResolveDeviceParams,
    }

    /**
     * A failed bond lookup returns without touching the entry, but a definite "not bonded" is
     * written to the repository. deviceId!! relies on callers passing entries that have a device
     * id.
     */
    private suspend fun checkBondAndConnect(garageEntry: GarageEntry): ConnectOutcome {
        if (!bluetoothUtil.isBluetoothEnabled()) {
            return ConnectOutcome.BluetoothNotAvailable
        }
        val isBonded = bluetoothUtil.isBonded(garageEntry.deviceId!!).getOrNull()
            ?: return ConnectOutcome.CouldNotGetBondState
        if (!isBonded) {
            garageEntriesRepository.setBondedState(garageEntry._id, false)
            return ConnectOutcome.NotBonded
        }
        return connectIfDisconnected(garageEntry)
    }

    /**
     * All branches require an existing connection service that reports disconnected, so an attempt
     * on a live link just returns NotDisconnected.
     */
    private suspend fun connectIfDisconnected(garageEntry: GarageEntry): ConnectOutcome {
        val deviceParams = DeviceParamsMapper.toDeviceParams(
            garageEntry,
            featureToggles.enabledFeatures.value,
        ) ?: return ConnectOutcome.CouldNotResolveDeviceParams
        when (deviceParams.deviceType) {
            DeviceType.CUO -> {
                val connectionService = getConnectionService(deviceParams)
                if (connectionService == null || !connectionService.isDisconnected()) {
                    return ConnectOutcome.NotDisconnected
                }
                // For CUO, the connect is triggered only after the certificate checks out; an
                // invalid one returns before setDeviceValid is called.
                val isValid = certificationService.checkCertificate(deviceParams.deviceId)
                if (!isValid) {
                    return ConnectOutcome.CertificateUnavailable
                }
                (getBaseService(deviceParams) as? RpcBaseService)?.setDeviceValid()

                connectBikeAction.connect(garageEntry.bikeId)
                return ConnectOutcome.ConnectTriggered
            }

            DeviceType.BCCU -> {
                val connectionService = getConnectionService(deviceParams)
                if (connectionService == null || !connectionService.isDisconnected()) {
                    return ConnectOutcome.NotDisconnected
                }
                // The entry's authentication flag is pushed to the registry client on every
                // attempt, before the connect is triggered.
                AndroidBleClientRegistry.bccuClient(deviceParams.deviceId)
                    .authenticationEnabled = garageEntry.hasBCcuWithAuthentication

                connectBikeAction.connect(garageEntry.bikeId)
                return ConnectOutcome.ConnectTriggered
            }

            else -> {
                val connectionService = getConnectionService(deviceParams)
                if (connectionService == null || !connectionService.isDisconnected()) {
                    return ConnectOutcome.NotDisconnected
                }

                connectBikeAction.connect(garageEntry.bikeId)
                return ConnectOutcome.ConnectTriggered
            }
        }
    }


    fun enableAutoconnect() {
        autoconnectEnabled = true
    }

    /**
     * Only the id of the given entry is kept, and the entry is re-read each round, so an unclaimed
     * or deleted entry makes that round idle instead of falling back to another entry. The loop
     * ends only on cancellation or an auto-disconnect.
     */
    suspend fun autoconnect(garageEntry: GarageEntry? = null) {
        val logDeviceSuffix = garageEntry?.deviceId?.let { " for device $it" }.orEmpty()
        val garageEntryId = garageEntry?._id
        try {
            logger?.debug("$logTag autoconnect started$logDeviceSuffix")
            while (true) {
                val mobEntry = when {
                    garageEntryId != null -> garageEntriesRepository.findById(garageEntryId)
                        ?.takeIf { it.isClaimed }
                        ?.freeze()
                    else -> findAutoconnectEntry()
                }

                // This check applies only to entries with a CUO, and it ends the whole loop rather
                // than skipping one round.
                if (mobEntry?.hasCuo == true && mobEntry.deviceId?.let { autoDisconnectionService.isDisconnected(it) } == true) {
                    logger?.info("Not initiating auto-connect because auto-disconnect happened")
                    break
                }

                if (mobEntry != null) {
                    val activeDeviceId = mobEntry.deviceId
                    if (activeDeviceId != null) {
                        logger?.debug("$logTag autoconnect attempt for device $activeDeviceId")
                        val outcome = checkBondAndConnect(mobEntry)
                        logger?.debug("$logTag autoconnect attempt result = $outcome")
                    }
                }
                // There is a fixed 2000 ms pause after every round, whatever the outcome. A
                // cancellation here throws out of the loop, and the finally block logs the stop.
                delay(2000L)
            }
        } finally {
            logger?.debug("$logTag autoconnect stopped$logDeviceSuffix")
        }
    }

    /**
     * Entries are keyed by device id and never removed. A finished or cancelled job stays here
     * until the next CONNECTED status replaces it.
     */
    private val reconnectJobs = mutableMapOf<String, Job>()

    /**
     * Registers for future BCCU clients and also covers those already in the registry, so each
     * client gets a status watcher.
     */
    init {
        AndroidBleClientRegistry.addListener(object : AndroidBleClientRegistry.Listener {
            override fun onNewBccuClient(bCcuClient: BCcuClient) {
                launchBccuReconnect(bCcuClient)
            }
        })

        AndroidBleClientRegistry.bccuClients.forEach(::launchBccuReconnect)
    }

    /**
     * The watcher returns silently when there is no connection service or status flow. The inner
     * launch uses this watcher's scope, so the reconnect job is its child: collectLatest moving to
     * a new emission does not cancel the job, but cancelling the watcher does.
     */
    private fun launchBccuReconnect(bCcuClient: BCcuClient) {
        reconnectScope.launch {
            val deviceParams = DeviceParams(bCcuClient.deviceAddress, DeviceType.BCCU)
            val connService = getConnectionService(deviceParams) ?: return@launch
            connService.connectionStatus
                ?.filter { it.connectionState == ConnectionState.CONNECTED }
                ?.collectLatest {
                    if (autoconnectEnabled) {
                        val job = reconnectJobs[deviceParams.deviceId]
                        if (job == null || !job.isActive) {
                            reconnectJobs[deviceParams.deviceId] =
                                launch { reconnectDevice(deviceParams) }
                        }
                    }
                }
        }
    }

    /**
     * Starts on a CONNECTED status and then polls every 2 s. While the link is up, each attempt
     * returns NotDisconnected; once the link drops, the next attempt triggers a connect. Only a
     * missing, unclaimed or unbonded entry ends the loop, so Bluetooth being off or a failed bond
     * lookup just keeps it polling.
     */
    private suspend fun reconnectDevice(deviceParams: DeviceParams) {
        try {
            logger?.debug("$logTag reconnect started for device $deviceParams")
            while (true) {
                val garageEntry = garageEntriesRepository.findByDeviceId(deviceParams.deviceId)
                if (garageEntry == null) {
                    logger?.debug("$logTag stop reconnect because no garage entry exists for device")
                    break
                }

                if (!garageEntry.isClaimed) {
                    logger?.debug("$logTag stop reconnect because garage entry is not claimed")
                    break
                }

                logger?.debug("$logTag reconnect attempt for device ${garageEntry.deviceId}")
                val outcome = checkBondAndConnect(garageEntry)
                logger?.debug("$logTag reconnect attempt result = $outcome")
                if (outcome == ConnectOutcome.NotBonded) {
                    logger?.debug("$logTag stop reconnect because device is not bonded")
                    break
                }

                delay(2000)
            }
        } finally {
            logger?.debug("$logTag reconnect stopped for device $deviceParams")
        }
    }

    /**
     * sortedBy is ascending, so lastOrNull picks the entry with the latest lastConnected, and
     * entries that were never connected are ignored. This makes one attempt without the Bluetooth,
     * bond or claim checks, and its outcome is discarded.
     */
    fun reconnectLastConnected() {
        reconnectScope.launch {
            garageEntriesRepository.getAllEntries()
                ?.filter { it.lastConnected != null }
                ?.sortedBy { it.lastConnected }
                ?.lastOrNull()
                ?.also { connectIfDisconnected(it) }
        }
    }

    /**
     * Watchers keep running, and cancelled jobs count as inactive, so the next CONNECTED status
     * starts a new job while autoconnectEnabled is true.
     */
    fun cancelReconnects() {
        reconnectJobs.values.forEach { it.cancel() }
    }
}
