package start

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.BluetoothSocket
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import com.veldanix.kmrc.TransportMap
import com.veldanix.mob.standin.StandInUnit
import java.net.Socket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The phone's Bluetooth, joined to the stand-in bike units (stubs/com/veldanix/mob/standin) under Robolectric's
 * Bluetooth shadows. A unit put in range advertises its name and services: running LE scans of the phone get its scan
 * result, and so do the scans started later. A GATT connection to its address reaches the unit: the link comes up a
 * moment later (the MTU asked for is granted, the unit's services are discovered), characteristic writes go to the
 * unit, notifications the app switched on (client configuration descriptor) come back from it, and either side may
 * end the link. The phone keeps a bond with each unit it linked with. Callbacks run on the radio's own thread, as the platform's binder threads do. The host's part: the
 * start command (-Dstart.bike) and the tests put bikes in range the same way.
 */
object BikesInRange {
    private val CLIENT_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    private val radio = Executors.newSingleThreadExecutor { Thread(it, "host-bluetooth").apply { isDaemon = true } }

    private val units = ConcurrentHashMap<String, StandInUnit>()

    /** The units in range, by address. */
    fun units(): Map<String, StandInUnit> = units.toMap()

    /** Nothing in range (a fresh phone); called before each app start. */
    fun clear() = units.clear()

    /** The phone's Bluetooth is on and the app may use it (the rider allowed it). */
    fun bluetoothOn() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val manager = app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        listOf(BluetoothAdapter.getDefaultAdapter(), manager.adapter).distinct().forEach { shadowOf(it).setEnabled(true) }
    }

    /** [unit] advertises at [address] within the phone's reach. */
    fun put(address: String, unit: StandInUnit) {
        bluetoothOn()
        units[address] = unit
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val device = adapter.getRemoteDevice(address)
        shadowOf(device).setName(unit.name)
        shadowOf(device).setGattConnectionInterceptor { gatt -> join(gatt, address, unit) }
        val result = ScanResult(device, scanRecord(unit), -50, System.nanoTime())
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        scanner.addScanResult(result)
        scanner.activeScans.forEach { scan ->
            if (scan.scanFilters().isEmpty() || scan.scanFilters().any { it.matches(result) }) {
                scan.scanCallback()?.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result)
            }
        }
    }

    /** The advertisement: flags, the complete list of the unit's 128-bit service UUIDs, its complete name. */
    private fun scanRecord(unit: StandInUnit): ScanRecord {
        val uuids = ByteBuffer.allocate(16 * unit.services.size).order(ByteOrder.LITTLE_ENDIAN)
        unit.services.keys.forEach { uuids.putLong(it.leastSignificantBits).putLong(it.mostSignificantBits) }
        val name = unit.name.toByteArray()
        val bytes = byteArrayOf(2, 0x01, 0x06) +
            byteArrayOf((1 + uuids.capacity()).toByte(), 0x07) + uuids.array() +
            byteArrayOf((1 + name.size).toByte(), 0x09) + name
        return ScanRecord::class.java.getMethod("parseFromBytes", ByteArray::class.java).invoke(null, bytes) as ScanRecord
    }

    /** The unit asks for a bond on its link (its characteristics need encryption): the phone keeps it, as the platform does. */
    private fun bond(device: BluetoothDevice) {
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setBondedDevices(adapter.bondedDevices + device)
    }

    /** A new GATT connection of the app to [unit]: the app's callback hears the unit through the shadow GATT. */
    private fun join(gatt: BluetoothGatt, address: String, unit: StandInUnit) {
        val shadow = shadowOf(gatt)
        val app = shadow.gattCallback
        bond(gatt.device)
        unit.services.forEach { (uuid, characteristics) ->
            shadow.addDiscoverableService(BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
                characteristics.forEach { characteristic ->
                    addCharacteristic(BluetoothGattCharacteristic(
                        characteristic,
                        BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_WRITE or
                            BluetoothGattCharacteristic.PROPERTY_NOTIFY or BluetoothGattCharacteristic.PROPERTY_INDICATE,
                        BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE,
                    ).apply {
                        addDescriptor(BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
                    })
                }
            })
        }
        val switchedOn = ConcurrentHashMap.newKeySet<UUID>()
        val link = object : StandInUnit.Link {
            override fun notify(service: UUID, characteristic: UUID, value: ByteArray) {
                if (characteristic !in switchedOn) return
                val target = gatt.getService(service)?.getCharacteristic(characteristic) ?: return
                radio.execute {
                    @Suppress("DEPRECATION")
                    target.value = value
                    app.onCharacteristicChanged(gatt, target, value)
                }
            }

            override fun drop() {
                radio.execute { if (shadow.isConnected) shadow.notifyDisconnection(address) }
            }
        }
        shadow.setGattCallback(object : BluetoothGattCallback() {
            override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
                if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    switchedOn.clear()
                    unit.linkDown()
                }
                app.onConnectionStateChange(gatt, status, newState)
            }

            override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) = app.onMtuChanged(gatt, mtu, status)

            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = app.onServicesDiscovered(gatt, status)

            override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
                @Suppress("DEPRECATION")
                val value = characteristic.value.copyOf()
                app.onCharacteristicWrite(gatt, characteristic, status)
                unit.onWrite(characteristic.uuid, value)
            }

            override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
                if (descriptor.uuid == CLIENT_CONFIG) {
                    @Suppress("DEPRECATION")
                    val off = descriptor.value.contentEquals(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE)
                    if (off) switchedOn.remove(descriptor.characteristic.uuid) else switchedOn.add(descriptor.characteristic.uuid)
                    app.onDescriptorWrite(gatt, descriptor, status)
                    if (!off) unit.onSubscribe(descriptor.characteristic.uuid)
                } else {
                    app.onDescriptorWrite(gatt, descriptor, status)
                }
            }

            @Deprecated("the platform's older form, which the app's client overrides")
            override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
                @Suppress("DEPRECATION")
                app.onCharacteristicRead(gatt, characteristic, status)
            }

            override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) = app.onReadRemoteRssi(gatt, rssi, status)
        })
        radio.execute {
            Thread.sleep(20)
            unit.linkUp(link)
            shadow.notifyConnection(address)
        }
    }

    /**
     * A bike paired with the phone at [address] comes in its classic Bluetooth reach (the system's ACL broadcast); its
     * unit is reached over TCP at [host]: the app's RFCOMM connection to it reaches the unit's [service] there (Robolectric
     * hands out one RFCOMM socket for every device). The link to the unit opens when the app has connected the socket
     * and closes when the app closes it.
     */
    fun classicLink(address: String, host: String, service: TransportMap) {
        bluetoothOn()
        val app = RuntimeEnvironment.getApplication()
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED)
        val socket = device.createRfcommSocketToServiceRecord(UUID.fromString(service.uuidString()))
        Thread({ relay(socket, host, service.port()) }, "host-rfcomm").apply { isDaemon = true }.start()
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device))
    }

    /** Carries the RFCOMM socket's bytes to the unit and back while the app keeps it connected (at most a minute to connect). */
    private fun relay(socket: BluetoothSocket, host: String, port: Int) {
        val end = System.currentTimeMillis() + 60_000
        while (!socket.isConnected) { if (System.currentTimeMillis() > end) return; Thread.sleep(20) }
        val pipes = shadowOf(socket)
        Socket(host, port).use { unit ->
            Thread({
                runCatching {
                    val buffer = ByteArray(1024)
                    while (true) {
                        val n = unit.getInputStream().read(buffer).takeIf { it >= 0 } ?: break
                        pipes.inputStreamFeeder.write(buffer, 0, n)
                        pipes.inputStreamFeeder.flush()
                    }
                }
            }, "host-rfcomm-in").apply { isDaemon = true }.start()
            // the app's writes, read only when there (a pipe whose last writer thread ended refuses a waiting read), to
            // the last ones written before the app closed the socket
            val buffer = ByteArray(1024)
            while (true) {
                val open = socket.isConnected
                val n = pipes.outputStreamSink.available()
                if (n > 0) unit.getOutputStream().write(buffer, 0, pipes.outputStreamSink.read(buffer, 0, minOf(n, buffer.size)))
                else if (open) Thread.sleep(5) else break
            }
        }
    }
}
