/*
 * A BLE link to one peripheral over Android GATT. connect scans for the address (so a bonded or
 * advertising device is found), connects GATT, requests the MTU and discovers the services; then
 * the listeners hear onConnected. Writes, reads and (un)subscriptions run one at a time through a
 * BleCommandQueue, each completed by its GATT callback; characteristic changes go to the
 * receivers subscribed for them.
 */
package com.veldanix.mobsdk.transport.ble.bluetoothleclient

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.veldanix.kmrc.platform.BaseLogger
import com.veldanix.mob.BleConnectionError
import com.veldanix.mob.ConnectionError
import com.veldanix.mob.ConnectionErrorReason
import com.veldanix.mob.bt.BleConnectionListener
import com.veldanix.mob.bt.BtCharacteristic
import com.veldanix.mob.bt.IBLETransport
import com.veldanix.mob.bt.Receiver
import com.veldanix.mob.utils.EventLogger
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * The permission-guarded Bluetooth calls here are made without runtime checks, so the app must
 * already hold the Bluetooth permissions. An attempt moves from Scanning to Connecting to
 * Connected. Every failure along the way goes through onConnectionAttemptFailed, which resets
 * isConnecting, isConnected, gatt and the command queue together.
 */
@SuppressLint("MissingPermission")
class BleAndroidClient(
    val macAddress: String,
    private val context: Context,
    val logger: BaseLogger?,
    private val eventLogger: EventLogger? = null,
    private val keyBytes: ByteArray? = null,
) : IBLETransport {

    companion object {
        /**
         * This is the standard Client Characteristic Configuration descriptor (0x2902). Writing it
         * turns notifications or indications on or off.
         */
        val CLIENT_CHARACTERISTIC_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }

    /** One connect call: scanning for the device, then connecting GATT. */
    class ConnectionAttempt(val timeout: Long) {
        enum class Status { Scanning, Connecting, Connected, Failed }

        /**
         * The field is volatile because handler posts, GATT callbacks and connect all read or
         * write it.
         */
        @Volatile
        var status: Status = Status.Scanning
    }

    internal val TAG = "[BleAndroidClient][device=$macAddress]"

    /**
     * This handler on the main looper runs the connect timeouts that connect posts.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val commandQueue = BleCommandQueue(CoroutineScope(Dispatchers.Main + Job()), logger)
    private val connectionListeners = CopyOnWriteArrayList<BleConnectionListener>()
    /**
     * All three maps are keyed by characteristic UUID, so each holds at most one entry per
     * characteristic. A later subscribe replaces the earlier receiver.
     */
    private val receivers = ConcurrentHashMap<UUID, Receiver<BtCharacteristic>>()
    /**
     * Each entry is removed by the matching GATT callback and then invoked, so it runs at most
     * once.
     */
    private val pendingWrites = ConcurrentHashMap<UUID, (BtCharacteristic) -> Unit>()
    private val pendingReads = ConcurrentHashMap<UUID, (BtCharacteristic) -> Unit>()

    /**
     * The field is non-null from connectGatt until the attempt fails or the link drops. The
     * commands read it when they run, not when they are enqueued.
     */
    private var gatt: BluetoothGatt? = null
    /**
     * The latest attempt is stored here. The GATT timeout compares it by identity with its own
     * attempt, so timeouts of older attempts do nothing.
     */
    private var connectionAttempt: ConnectionAttempt? = null

    @Volatile
    override var isConnected: Boolean = false
        private set

    @Volatile
    override var isConnecting: Boolean = false
        private set

    /**
     * 23 is the default ATT MTU. A negotiated MTU below minNeededMtu fails the attempt in
     * onMtuChanged.
     */
    override var minNeededMtu: Int = 23
    override var mtuToRequest: Int = 185

    val status: ConnectionAttempt.Status?
        get() = connectionAttempt?.status

    internal val bleListener = object : BluetoothLEManager.Listener {
        override fun onScanDeviceDiscovered(scanResult: ScanResult) {
            // Addresses are compared without regard to case, because scan results and macAddress
            // may differ in letter case.
            if (scanResult.device.address.equals(macAddress, ignoreCase = true)) {
                // Unregistering and stopping the scan before connectGatt keeps further scan
                // results from starting a second GATT connection.
                BluetoothLEManager.listeners.remove(this)
                BluetoothLEManager.stopScan()
                connectGatt(scanResult.device)
            }
        }

        override fun onScanFailed(errorCode: Int) {
            BluetoothLEManager.listeners.remove(this)
            onConnectionAttemptFailed(
                BleConnectionError(ConnectionErrorReason.TIMEOUT_SCAN, Throwable("scan failed with error code $errorCode"))
            )
        }
    }

    override fun addConnectionListener(listener: BleConnectionListener) {
        // addIfAbsent keeps a listener that is added twice from getting every event twice.
        connectionListeners.addIfAbsent(listener)
    }

    override fun removeConnectionListener(listener: BleConnectionListener) {
        connectionListeners.remove(listener)
    }

    /**
     * With a null autoConnect the attempt behaves as if autoConnect were false.
     */
    fun connect(timeout: Long = 20000L) = connect(timeout, null)

    override fun connect(timeout: Long, autoConnect: Boolean?) {
        // A call while an attempt is in progress or a link is up is only logged. Listeners get no
        // event.
        if (isConnected || isConnecting) {
            logger?.info("$TAG connect called, but already connected or connecting")
            return
        }
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // With no adapter, or with Bluetooth switched off, the listeners get BT_DISABLED. No state
        // changes and onConnecting is not sent.
        if (adapter == null || !adapter.isEnabled) {
            connectionListeners.forEach { it.onConnectFailed(BleConnectionError(ConnectionErrorReason.BT_DISABLED)) }
            return
        }
        isConnecting = true
        connectionListeners.forEach { it.onConnecting() }
        val attempt = ConnectionAttempt(timeout)
        connectionAttempt = attempt
        // A bonded device with this address, or autoConnect set to true, skips scanning. An
        // unbonded device with autoConnect true is built with getRemoteDevice.
        val bonded = adapter.bondedDevices?.firstOrNull { it.address.equals(macAddress, ignoreCase = true) }
        if (bonded != null || autoConnect == true) {
            connectGatt(bonded ?: adapter.getRemoteDevice(macAddress), autoConnect == true)
        } else {
            BluetoothLEManager.listeners.add(bleListener)
            // The scan callback is empty because results arrive through bleListener, which starts
            // connectGatt on a match.
            BluetoothLEManager.scan(macAddress, null, timeout) {}
        }
        handler.postDelayed({ scanAndConnectTimeout(attempt, timeout, this) }, timeout)
        // This fires only if the same attempt is still current and still Connecting. For example,
        // with timeout 20000 and services discovered at 5 s, the status is Connected by then, so
        // nothing happens.
        handler.postDelayed({
            if (attempt === connectionAttempt && attempt.status == ConnectionAttempt.Status.Connecting) {
                onConnectionAttemptFailed(
                    BleConnectionError(ConnectionErrorReason.TIMEOUT_GATT_CONNECT, Throwable("gatt connect timeout after ${timeout}ms"))
                )
            }
        }, timeout)
    }

    private fun connectGatt(device: BluetoothDevice, autoConnect: Boolean = false) {
        // The Connecting status set here is what the GATT timeout in connect tests.
        connectionAttempt?.status = ConnectionAttempt.Status.Connecting
        logger?.info("$TAG connecting GATT")
        gatt = device.connectGatt(context, autoConnect, gattCallback, BluetoothDevice.TRANSPORT_LE)
        // connectGatt can return null, and then the attempt fails at once without waiting for the
        // timeout.
        if (gatt == null) {
            onConnectionAttemptFailed(BleConnectionError(ConnectionErrorReason.GATT_CONN_FAIL_NULL))
        }
    }

    /**
     * Both flags are cleared, the GATT handle is closed and dropped, and the queue is reset so
     * that queued commands do not wait on a dead link. Only then are the listeners told.
     */
    internal fun onConnectionAttemptFailed(error: ConnectionError) {
        logger?.warning("$TAG connection attempt failed: $error")
        connectionAttempt?.status = ConnectionAttempt.Status.Failed
        isConnecting = false
        isConnected = false
        gatt?.close()
        gatt = null
        commandQueue.resetCommandQueue()
        eventLogger?.log("ble_connect_failed", hashMapOf("reason" to error.toString()))
        connectionListeners.forEach { it.onConnectFailed(error) }
    }

    /**
     * With no GATT handle, only a scan can be in progress, so it is stopped and no listener event
     * is sent. With a handle, the outcome arrives later through onConnectionStateChange.
     */
    override fun disconnect() {
        val current = gatt
        if (current == null) {
            if (isConnecting) {
                BluetoothLEManager.listeners.remove(bleListener)
                BluetoothLEManager.stopScan()
            }
            isConnecting = false
            return
        }
        connectionListeners.forEach { it.onDisconnecting() }
        current.disconnect()
    }

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            // If requestMtu cannot be started, discovery starts at once and the default MTU is
            // used.
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                logger?.info("$TAG GATT connected, requesting MTU $mtuToRequest")
                if (!gatt.requestMtu(mtuToRequest)) gatt.discoverServices()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                val wasConnected = isConnected
                gatt.close()
                this@BleAndroidClient.gatt = null
                commandQueue.resetCommandQueue()
                if (wasConnected) {
                    isConnected = false
                    connectionListeners.forEach { it.onDisconnected() }
                } else if (isConnecting) {
                    onConnectionAttemptFailed(BleConnectionError(ConnectionErrorReason.GATT_DISCONNECTED, Throwable("status $status")))
                }
            }
        }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            // For example, an MTU of 23 passes the default minimum of 23. If minNeededMtu were
            // raised to 185, a negotiated 100 would fail the attempt.
            if (mtu < minNeededMtu) {
                onConnectionAttemptFailed(BleConnectionError(ConnectionErrorReason.TIMEOUT_MTU, Throwable("mtu $mtu < $minNeededMtu")))
                gatt.disconnect()
                return
            }
            // Discovery starts only after MTU negotiation, so the link is fully set up when
            // onConnected is sent.
            if (!gatt.discoverServices()) {
                onConnectionAttemptFailed(BleConnectionError(ConnectionErrorReason.DISCOVER_START_FAIL))
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                onConnectionAttemptFailed(BleConnectionError(ConnectionErrorReason.DISCOVER_START_FAIL, Throwable("status $status")))
                return
            }
            // This is the only place where isConnected becomes true and onConnected is sent. It
            // ends the connect sequence.
            connectionAttempt?.status = ConnectionAttempt.Status.Connected
            isConnecting = false
            isConnected = true
            logger?.info("$TAG connected")
            connectionListeners.forEach { it.onConnected() }
        }

        @Deprecated("kept for API levels below 33")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            // A notification for a characteristic that has no receiver is dropped.
            receivers[characteristic.uuid]?.receive(characteristic.asBtCharacteristic())
        }

        @Deprecated("kept for API levels below 33")
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            pendingReads.remove(characteristic.uuid)?.invoke(characteristic.asBtCharacteristic())
            // Telling the queue that the command completed lets the next queued command start.
            commandQueue.onCommandCompleted()
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            pendingWrites.remove(characteristic.uuid)?.invoke(characteristic.asBtCharacteristic())
            commandQueue.onCommandCompleted()
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            // Descriptor writes share pendingWrites under the UUID of the owning characteristic,
            // which is the key enable stores them under.
            pendingWrites.remove(descriptor.characteristic.uuid)?.invoke(descriptor.btCharacteristic())
            commandQueue.onCommandCompleted()
        }

        override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) {
            connectionListeners.forEach { it.onRssiRead(rssi) }
        }
    }

    /**
     * The lookup goes through the service UUID and then the characteristic UUID. It gives null
     * when there is no connection or either one is missing.
     */
    private fun gattCharacteristic(characteristic: BtCharacteristic): BluetoothGattCharacteristic? =
        gatt?.getService(characteristic.service)?.getCharacteristic(characteristic.characteristic)

    override fun write(characteristic: BtCharacteristic, onWritten: (BtCharacteristic) -> Unit) {
        // The block runs when the queue reaches it. It throws if the link is gone by then or the
        // characteristic is missing.
        commandQueue.enqueueCommand(BleCommand("write ${characteristic.characteristic}") {
            val current = gatt ?: throw IllegalStateException("not connected")
            val gattCharacteristic = gattCharacteristic(characteristic)
                ?: throw IllegalArgumentException("characteristic ${characteristic.characteristic} not found")
            // The callback is stored before the write starts, so it is in place when
            // onCharacteristicWrite arrives.
            pendingWrites[characteristic.characteristic] = onWritten
            @Suppress("DEPRECATION")
            gattCharacteristic.value = characteristic.value
            @Suppress("DEPRECATION")
            BleCommand.Result(current.writeCharacteristic(gattCharacteristic))
        })
    }

    fun read(characteristic: BtCharacteristic, callback: (BtCharacteristic) -> Unit) {
        commandQueue.enqueueCommand(BleCommand("read ${characteristic.characteristic}") {
            val current = gatt ?: throw IllegalStateException("not connected")
            val gattCharacteristic = gattCharacteristic(characteristic)
                ?: throw IllegalArgumentException("characteristic ${characteristic.characteristic} not found")
            pendingReads[characteristic.characteristic] = callback
            BleCommand.Result(current.readCharacteristic(gattCharacteristic))
        })
    }

    /**
     * The same command serves subscribe, indicate and unsubscribe. Local notification is switched
     * on for any value except the disable value, and then the CCCD is written.
     */
    private fun enable(characteristic: BtCharacteristic, value: ByteArray, onDone: () -> Unit) {
        commandQueue.enqueueCommand(BleCommand("subscribe ${characteristic.characteristic}") {
            val current = gatt ?: throw IllegalStateException("not connected")
            val gattCharacteristic = gattCharacteristic(characteristic)
                ?: throw IllegalArgumentException("characteristic ${characteristic.characteristic} not found")
            current.setCharacteristicNotification(gattCharacteristic, !value.contentEquals(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE))
            val descriptor = gattCharacteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG)
            // Without a CCCD, onDone runs at once and the command reports that it is not ongoing,
            // because no GATT callback will follow.
            if (descriptor == null) {
                onDone()
                BleCommand.Result(false)
            } else {
                pendingWrites[characteristic.characteristic] = { onDone() }
                @Suppress("DEPRECATION")
                descriptor.value = value
                @Suppress("DEPRECATION")
                BleCommand.Result(current.writeDescriptor(descriptor))
            }
        })
    }

    override fun subscribe(
        characteristic: BtCharacteristic,
        onSubscribed: () -> Unit,
        onNotification: Receiver<BtCharacteristic>
    ) {
        // The receiver is registered before the descriptor write is queued, so notifications that
        // arrive right after subscribing are delivered.
        receivers[characteristic.characteristic] = onNotification
        enable(characteristic, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, onSubscribed)
    }

    override fun subscribeToIndication(
        characteristic: BtCharacteristic,
        onSubscribed: () -> Unit,
        onIndication: Receiver<BtCharacteristic>
    ) {
        receivers[characteristic.characteristic] = onIndication
        enable(characteristic, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE, onSubscribed)
    }

    override fun unsubscribeWithResult(characteristic: BtCharacteristic, onFinished: () -> Unit) {
        // The receiver is removed before the disable write, so notifications that arrive while the
        // write is in flight are dropped.
        receivers.remove(characteristic.characteristic)
        enable(characteristic, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE, onFinished)
    }

    override fun toString(): String = "BleAndroidClient($macAddress, connected=$isConnected)"
}
