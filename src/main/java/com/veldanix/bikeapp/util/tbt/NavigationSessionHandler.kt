/*
 * Keeps one navigation link to a bike: it picks a transport, opens a socket and hands the socket
 * to the TBT or TBT+ manager. startBluetoothAutoconnect stores the favorite and default addresses
 * and collects the paired-device flow. Each emission runs tryAutoconnect, which picks an address
 * and calls connectBike only while neither manager has a host. connectBike runs on the Main scope:
 * it drops a different connected device, then connectWithTransport looks up the bike, calls
 * chooseTransport and openSocket. The published address is cleared on failure and by
 * disconnectAll.
 */
package com.veldanix.bikeapp.util.tbt

import android.bluetooth.BluetoothDevice
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veldanix.bikeapp.ccu.impl.helper.BtHelper
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.util.BluetoothClassicConnectionStateMonitor
import com.veldanix.bikeapp.util.RfcommHelper
import com.veldanix.bikeapp.util.canSupportEtbt
import com.veldanix.kmrc.TransportMap
import com.veldanix.kmrc.io.ksocket.KSocket
import com.veldanix.kmrc.io.ksocket.tcp.TcpClientKSocket
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.type.ConnectivityUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject

/**
 * Handles the navigation connection session to a bike: selects TBT or TBT+ as transport,
 * opens the socket and auto-connects to the favorite or default bike.
 */
@Suppress("MemberVisibilityCanBePrivate", "unused")
object NavigationSessionHandler {

    /**
     * Koin resolves these lazily on first use; the logger tag is set in init.
     */
    private val logger: Lazy<AppLogger> = inject(AppLogger::class.java)

    private val garageRepository: Lazy<GarageEntryRepository> = inject(GarageEntryRepository::class.java)
    private val bluetoothScanner: Lazy<BluetoothClassicConnectionStateMonitor> = inject(BluetoothClassicConnectionStateMonitor::class.java)

    /**
     * An empty string means no address; both stay empty until startBluetoothAutoconnect is called.
     */
    private var favoriteAddress: String = ""
    private var defaultAddress: String = ""
    /**
     * Only tryAutoconnect sets this, and it clears it at its end. connectBike only launches a
     * coroutine, so the flag does not cover the connection itself.
     */
    private var isConnecting = false
    /** Coroutine launched by the latest connectBike call. */
    private var connectJob: Job? = null

    init {
        logger.value.tag = "NavigationConnectionSessionHandler"
    }

    /** livedata that carries the bt address of the current connected device */
    private val addressLiveData = MutableLiveData("")
    /**
     * Read-only view; it changes only through postAddress or the failure path in connectBike.
     */
    val addressLiveDataView: LiveData<String> = addressLiveData

    /** coroutine scope for session */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())

    private suspend fun connectWithTransport(address: String, clientActivity: Context) {
        // An address with no garage bike returns here quietly, before any transport is chosen or
        // socket opened.
        val bike = garageRepository.value.getBikeModelByAddress(address) ?: return

        // determine connection type which is used for tbt connection
        val transport = chooseTransport(clientActivity, address, bike)

        // open the socket
        val socket = openSocket(address, transport)

        // Any transport but EXTENDED_TBT, in practice NAVIGATION, goes to TbtManager2.
        when (transport) {
            TransportMap.EXTENDED_TBT -> {
                TbtPlusManager.connectSocket(socket, address, bike)
            }

            else -> {
                TbtManager2.connect2(socket, address, bike)
            }
        }
    }

    /**
     * Select transport for connection (TBT or TBT+)
     */
    private suspend fun chooseTransport(
        clientActivity: Context,
        address: String,
        bike: BikeModel
    ): TransportMap {
        // bike explicitly declares TBT+ support
        if (bike.plugins.navigation.nav == "ETBT") {
            // An explicit ETBT declaration wins before the capability check runs.
            logger.value.info("Connect to TBT+ because bike supports it")
            return TransportMap.EXTENDED_TBT
        }

        // if bike does not support tbt+ use NAVIGATION (TBT)
        if (!bike.canSupportEtbt()) {
            // Both branches return NAVIGATION; only the log level differs.
            if (bike.plugins.navigation.nav == "TBT") {
                logger.value.info("Connect to TBT because bike does not support tbt+")
            } else {
                logger.value.warning("Fallback to TBT is used")
            }

            return TransportMap.NAVIGATION
        }

        // bike supports tbt/tbt+. If we can see the tbt+ channel...
        // use EXTENDED_TBT, otherwise NAVIGATION.
        val selectedUuid = TransportMap.EXTENDED_TBT.uuidString()
        // Suspends while the device is queried for an RFCOMM service with the EXTENDED_TBT UUID.
        val canSeeTbtPlusCue = RfcommHelper.isServiceAvailable(address, selectedUuid, clientActivity, logger.value)
        return if (canSeeTbtPlusCue) {
            logger.value.info("recognized that tbt bike supports tbt+")
            TransportMap.EXTENDED_TBT
        } else {
            TransportMap.NAVIGATION
        }
    }

    /**
     * Open ksocket according to transport
     */
    private fun openSocket(address: String, transportMap: TransportMap): KSocket {

        // A TCP address keeps its quotes. For example, "\"tcp:host\"" loses the quotes, and
        // split(":")[1] gives "host". Any further colon segment is dropped, and the port always
        // comes from the transport.
        return if (address.startsWith("\"tcp:")) {
            // tcp address: connect via TCP instead of bluetooth
            TcpClientKSocket(
                address.replace("\"", "").split(":")[1],
                transportMap.port()
            )

        } else {
            // Any other address is treated as a Bluetooth device address.
            BtHelper.createSocket(address, transportMap)
        }

    }

    /**
     * False for a device not in the garage. True only when its connectivity unit is neither CUO
     * nor BCCU.
     */
    private fun isSupportedConnectivity(deviceId: String): Boolean {
        return garageRepository.value.findByDeviceId(deviceId)?.let {
            !arrayOf(
                ConnectivityUnit.CUO,
                ConnectivityUnit.BCCU
            ).contains(it.connectivityUnitType)
        } ?: false
    }

    fun startBluetoothAutoconnect(context: Context, _favoriteBikeAddress: String, _defaultBikeAddress: String) {
        favoriteAddress = _favoriteBikeAddress
        defaultAddress = _defaultBikeAddress

        logger.value.info("bluetoothAutoconnect() called: _favoriteBikeAddress = $favoriteAddress, _defaultBikeAddress = $defaultAddress")
        // The old job is cancelled first, so only one collector runs tryAutoconnect.
        autoconnectJob?.cancel()
        autoconnectJob = scope.launch {
            // Every paired-device emission triggers a new attempt.
            bluetoothScanner.value.pairedDevicesFlow().collect {
                tryAutoconnect(context, it)
            }
        }
    }

    private fun tryAutoconnect(clientActivity: Context, pairedDevices: List<BluetoothDevice>) {
        logger.value.info("tryConnectToEtbtBike() called with: pairedDevices=$pairedDevices default=$defaultAddress favorite=${favoriteAddress}")
        if (isConnecting) {
            return
        }

        isConnecting = true
        // Unsupported devices are filtered out first, so the favorite and default must pass this
        // filter too.
        val paired = pairedDevices
            .filter { isSupportedConnectivity(it.address) }
        val favorites = paired.filter { it.address == favoriteAddress }
        val default = paired.filter { it.address == defaultAddress }

        // Priority is favorite, then default, then the sole device. Example: with paired [A, B],
        // favorite C and default B, B is chosen. With [A] and no match, A is chosen. With [A, B]
        // and no match, nothing is connected.
        var deviceAddress = if (favorites.isNotEmpty()) {
            favorites.first().address
        } else if (default.isNotEmpty()) {
            default.first().address
        } else {
            ""
        }

        if (deviceAddress.isEmpty() && paired.size == 1) {
            // in case favorite and default had not matched, take the existing device
            deviceAddress = paired[0].address
        }

        // This path never replaces an existing connection; it acts only when both managers report
        // a blank host and no connectBike coroutine is still running.
        if (deviceAddress.isNotEmpty() && connectJob?.isActive != true && TbtPlusManager.getAddress().isBlank() && TbtManager2.targetAddress.isBlank()) {
            logger.value.info("tbt(+) not connected. autoconnecting to default/favorite")
            // Returns at once; the connection runs in the coroutine that connectBike launches.
            connectBike(clientActivity, address = deviceAddress)
        }
        isConnecting = false
    }

    fun connectBike(context: Context, address: String) {
        logger.value.info("connectBike: address=$address")
        connectJob = scope.launch {
            try {
                // Only one branch runs: when TBT+ holds a different host, TbtManager2 is not
                // checked. If the same address is already connected, nothing is torn down before
                // reconnecting.
                if (TbtPlusManager.getAddress().isNotBlank() &&
                    TbtPlusManager.getAddress() != address
                ) {
                    logger.value.warning("different TBT+ device currently connected -> disconnect currently connected")
                    TbtPlusManager.disconnect3()
                } else if (TbtManager2.targetAddress.isNotBlank() &&
                    TbtManager2.targetAddress != address
                ) {
                    TbtManager2.stopAppGuidance2()
                    TbtManager2.disconnect2()
                }

                logger.value.info("connect new one")
                connectWithTransport(address, context)
            } catch (e: Exception) {
                // Any exception from teardown, transport choice or socket opening clears the
                // published address.
                addressLiveData.postValue("")
                logger.value.warning("connectBike failed because $e")
            }
        }
    }

    /**
     * Holds the flow collector from startBluetoothAutoconnect.
     */
    private var autoconnectJob: Job? = null

    fun disconnectAll() {
        logger.value.error("disconnect everything!")
        // The two managers are checked separately, so both may be torn down in one call.
        if (TbtPlusManager.getAddress().isNotBlank()) {
            TbtPlusManager.stopGuidance()
            TbtPlusManager.disconnect3()
        }
        if (TbtManager2.targetAddress.isNotBlank()) {
            TbtManager2.stopAppGuidance2()
            TbtManager2.disconnect2()
        }
        postAddress("")
    }

    /**
     * postValue may be called from any thread. Observers get the value on the main thread, and
     * quick successive posts may arrive as only the last one.
     */
    fun postAddress(address: String) {
        addressLiveData.postValue(address)
    }


}
