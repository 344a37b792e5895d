/*
 * Runs a bound Android service that finds a paired logging device over Bluetooth LE, connects to
 * it, and exchanges framed binary commands and reports over a UART-style GATT service. Setup is a
 * fixed chain: connect, an MTU request, service discovery, notification setup, then a first
 * recording-status query; after that onCharacteristicChanged reassembles notified bytes into
 * packets and dispatches them by type. Outgoing commands and descriptor writes go one at a time
 * through a locked write queue. Live packets refresh battery and fix status, and dump packets
 * collect readings that processSyncedReadings cleans and hands to background coroutines. Every
 * state change reaches the delegate on the main thread, and the auto-connect mode, deadline and
 * paired device id are persisted so initialize can restore them.
 */
package com.zenribex.litpromx.modules.lpmain.session

import android.Manifest
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.BluetoothStatusCodes
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.ParcelUuid

import androidx.core.content.ContextCompat

import com.zenribex.litpromx.modules.lpmain.autolap.BKBinUtils
import com.zenribex.litpromx.modules.lpmain.autolap.BKOfflineIngester
import com.zenribex.litpromx.modules.lpmain.autolap.RBBinUtils
import com.zenribex.litpromx.modules.lpmain.autolap.RBBinUtils.RBPacketTypes
import com.zenribex.litpromx.modules.lpmain.models.BKReading
import com.zenribex.litpromx.modules.lpmain.util.ShaOne

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.LinkedList
import java.util.Queue
import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlin.math.max
import kotlin.random.Random

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import timber.log.Timber

class RBBLEService: Service() {

    /**
     * One queued write. The queue methods fill in exactly one of byteArray (a command for the RX
     * characteristic) or descriptor (whose value was set when it was queued). retryCount counts
     * failed attempts and is raised by onWriteCompleted.
     */
    data class WriteOperation(
        val byteArray: ByteArray? = null,
        val descriptor: BluetoothGattDescriptor? = null,
        var retryCount: Int = 0,
        var caller: String? = null
    )

    // MARK: consts/static

    companion object {
        const val ACTION_GATT_CONNECTED = "com.example.bluetooth.le.ACTION_GATT_CONNECTED"
        const val ACTION_GATT_DISCONNECTED = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED"
        const val ACTION_GATT_SERVICES_DISCOVERED =
            "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED"
        const val ACTION_DATA_AVAILABLE = "com.example.bluetooth.le.ACTION_DATA_AVAILABLE"
        const val EXTRA_DATA = "com.example.bluetooth.le.EXTRA_DATA"
        /**
         * Internal connection states held in mConnectionState; status maps 0, 1 and 2 to the
         * strings disconnected, connecting and connected.
         */
        private const val STATE_DISCONNECTED = 0
        private const val STATE_CONNECTING = 1
        private const val STATE_CONNECTED = 2

        /**
         * These three UUIDs name the UART service and its two characteristics. The scan filter
         * matches the service, notifications are enabled on uartTXCharacteristic to receive device
         * data, and commands are written to uartRXCharacteristic.
         */
        val uartServiceUUID: UUID = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E")
        val uartTXCharacteristic: UUID = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E")
        val uartRXCharacteristic: UUID = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E")

        private const val SCAN_PERIOD_IN_MILLIS = 90000L

        /**
         * Sent as-is, so its last two bytes already hold the checksum. Running calculateChecksum
         * over bytes 2..5 (FF 22 00 00) steps ckA through FF, 21, 21, 21 and ckB through FF, 20,
         * 41, 62, which gives the stored 21 62.
         */
        val readRecordingStatusCMD = byteArrayOf(0xB5.toByte(), 0x62, 0xFF.toByte(), 0x22, 0x00, 0x00, 0x21, 0x62)

        /**
         * All commands here share one frame layout: 2 header bytes, class, id, a little-endian
         * payload length, the payload, then checksum A and B. With a 12-byte payload the frame is
         * 6 + 12 + 2 = 20 bytes. Before each send, startTracking fills the zero timeout and
         * checksum bytes in place on this shared array.
         */
        val startRecordingSMARTCMD = byteArrayOf(
            0xB5.toByte(),  // Header 1 (B5)
            0x62,           // Header 2 (62)
            0xFF.toByte(),  // Class (FF), 255
            0x25,           // ID (25), 37
            0x0C,           // length lsb = 12 bytes
            0x00,           // length msb
            0x01,
            0x00,
            0x1F,
            0x00,
            0x6D,
            0x05,
            0x1E,
            0x00,
            0x1E,
            0x00,
            0x00,           // timeout (uint16 LE), written by startTracking()
            0x00,
            0x00,           // checksum A
            0x00            // checksum B
        )

        /**
         * Same 20-byte frame as the SMART command but with a different payload; calculateChecksum
         * in startTracking fills its zero checksum bytes before it is sent.
         */
        val startRecordingMANUALCMD = byteArrayOf(
            0xB5.toByte(),  // Header 1 (B5)
            0x62,           // Header 2 (62)
            0xFF.toByte(),  // Class (FF), 255
            0x25,           // ID (25), 37
            0x0C,           // length lsb = 12 bytes
            0x00,           // length msb
            0x01,
            0x00,
            0x01,
            0x00,
            0x00,
            0x00,
            0x00,
            0x00,
            0x00,
            0x00,
            0x00,
            0x00,
            0x00,           // checksum A
            0x00            // checksum B
        )

        /**
         * The checksum bytes start as zero; endTracking computes them in place right before the
         * frame is queued.
         */
        val endRecordingCMD = byteArrayOf(
            0xB5.toByte(),  // Header 1 (B5)
            0x62,           // Header 2 (62)
            0xFF.toByte(),  // Class (FF), 255
            0x25,           // ID (25), 37
            0x0C,           // length lsb = 12 bytes
            0x00,           // length msb
            0x00,
            0x00,
            0x1F,
            0x00,
            0x6D,
            0x05,
            0x1E,
            0x00,
            0x1E,
            0x00,
            0x2C,
            0x01,
            0x00,           // checksum A
            0x00            // checksum B
        )

        /**
         * Ships with a precomputed checksum: bytes FF 23 00 00 give ckA 22 and ckB 65 under
         * calculateChecksum. Queued when a recording-status report shows stored data and no
         * recording running.
         */
        val startSyncCMD = byteArrayOf(
            0xB5.toByte(),
            0x62,
            0xFF.toByte(),
            0x23,
            0x00,
            0x00,
            0x22,
            0x65
        )

        /**
         * Also carries its checksum already. It is queued after the device acknowledges the end of
         * a download, so the stored data is erased.
         */
        val startEraseCMD = byteArrayOf(
            0xB5.toByte(),
            0x62,
            0xFF.toByte(),
            0x24,
            0x00,
            0x00,
            0x23,
            0x68
        )

        /**
         * Its payload length byte 0x09 gives 6 + 9 + 2 = 17 bytes, which matches the array, and
         * the trailing F4 51 equals what calculateChecksum computes over bytes 2..14. Queued right
         * after the first recording-status request, once both UART characteristics are known.
         */
        val setExtremeModeCMD = byteArrayOf(
            0xB5.toByte(),
            0x62,
            0x06,
            0x8A.toByte(),
            0x09,
            0x00,
            0x00,
            0x01,
            0x00,
            0x00,
            0x21,
            0x00,
            0x11,
            0x20,
            0x08,
            0xF4.toByte(),
            0x51
        )

        /**
         * Keeps only the low 8 bits, so 0x1FF becomes 0xFF, which as a signed Byte is -1.
         */
        fun getByteFromInt(value: Int): Byte {
            return (value and 0xFF).toByte()
        }

        /**
         * Places the unsigned 32-bit value of i in the top half of the most significant word and
         * ORs it with a fixed constant. Masking with 0xFFFFFFFF first stops a negative i from
         * sign-extending into the lower bits.
         */
        private fun convertFromInteger(i: Int): java.util.UUID {
            val MSB = 0x0000000000001000L
            val LSB = -0x7fffff7fa064cb05L
            val value = i.toLong() and 0xFFFFFFFFL
            return java.util.UUID(MSB or (value shl 32), LSB)
        }

        /**
         * Builds the id used to match scan results against the paired device: the ShaOne hash of
         * LPSessionManager.authEmail, a dash, then the advertised name with the listed model
         * prefixes replaced by RB ("Unknown Device" when the name is null). The same device
         * therefore gets a different id under another account email.
         */
        fun getRBDeviceUDIDfromDevice(device: BluetoothDevice): String {
            return "${ShaOne.hash(LPSessionManager.authEmail)}-${(device.name ?: "Unknown Device").replace(
                Regex("RaceBox Mini S |RaceBox Micro "), "RB")}"
        }

        /**
         * Writes value as two little-endian bytes, and position must leave room for both, so a
         * 20-byte array accepts 0..18. Example: 300 (0x012C) at 16 stores 0x2C at 16 and 0x01 at
         * 17; bits above 16 are dropped.
         */
        fun insertUInt16LE(value: Int, position: Int, array: ByteArray) {
            if (position < 0 || position > array.size - 2) {  // because a 16-bit value needs 2 bytes
                throw IndexOutOfBoundsException("Position is out of bounds for the ByteArray.")
            }

            array[position] = (value and 0xFF).toByte() // insert the least significant byte first
            array[position + 1] = ((value shr 8) and 0xFF).toByte() // then insert the most significant byte
        }

        /**
         * Keeps two running 8-bit sums that wrap at 256, adding each byte to ckA and then ckA to
         * ckB, and writes them into the last two bytes of packet in place. For a packet of n bytes
         * the sums cover indices 2..n-3, which skips the two header bytes and the checksum slots.
         */
        fun calculateChecksum(packet: ByteArray) {
            var ckA: UByte = 0u
            var ckB: UByte = 0u
            for (i in 2 until packet.count() - 2) {
                ckA = (ckA + packet[i].toUByte()).toUByte()
                ckB = (ckB + ckA).toUByte()
            }
            packet[packet.size - 2] = ckA.toByte() //Calculated checksum bytes
            packet[packet.size - 1] = ckB.toByte() //Calculated checksum bytes
        }
    }

    // MARK: vars

    private var isWriting = false
    /**
     * FIFO of pending writes. The head stays in place while it is in flight and only
     * onWriteCompleted removes it. Every access locks on this queue, and isWriting is read and
     * changed only under that lock.
     */
    private val writeQueue: Queue<WriteOperation> = LinkedList<WriteOperation>()
    /**
     * Number of extra attempts allowed after failures, so an operation is tried at most 4 times in
     * total (the first try plus 3 retries).
     */
    private val maxRetryCount = 3

    /**
     * A supervisor job, so one failing persistence coroutine launched by processSyncedReadings
     * does not cancel the others. onDestroy cancels it, and with it any work still running.
     */
    private val job: CompletableJob = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job)
    /**
     * Set from the device name on connect and passed to decodeRBLocationMessage; reset to NOT_SET
     * on disconnect.
     */
    private var raceboxDeviceType: RaceboxDeviceType = RaceboxDeviceType.NOT_SET

    private var bluetoothLeScanner: BluetoothLeScanner? = null

    /**
     * Devices seen during a force-enabled scan with a strong enough signal. Because it is a set,
     * repeat results for the same device add nothing.
     */
    internal val bleDeviceSet: MutableSet<BluetoothDevice> = mutableSetOf()
    private var scanCallback: ScanCallback? = null

    private var mBluetoothManager: BluetoothManager? = null
    private var mBluetoothAdapter: BluetoothAdapter? = null
    private var mBluetoothGatt: BluetoothGatt? = null
    /**
     * Holds one of the STATE_ constants; connect sets it to connecting and onConnectionStateChange
     * updates it.
     */
    private var mConnectionState = 0

    /**
     * Counts live and dump packets alike. Both handlers act only when it is a multiple of 100, so
     * the first packet and every 100th one after that pass; being unsigned, it wraps rather than
     * going negative.
     */
    private var everyNthLivePacket: UInt = 0u
    /**
     * The last battery, charging and GNSS-ready values taken from live packets and reported
     * through status.
     */
    private var lastBatteryValue: Int = 0
    private var lastBatteryIsChargingValue: Boolean = false
    private var lastGNSSReadyStatus: Boolean = false

    /**
     * Set by startTracking and endTracking as soon as their commands are queued, then overwritten
     * by recording-status, state-change and NACK packets from the device.
     */
    private var isRecording: Boolean = false

    /**
     * Filled in by didDiscoverCharacteristics; uartRXChar must be set before writeOperation can
     * send any byte-array write.
     */
    private var uartRXChar: BluetoothGattCharacteristic? = null
    private var uartTXChar: BluetoothGattCharacteristic? = null

    /**
     * Fraction from 0 to 1 of the current download. It is updated every 100th dump packet and
     * reset to 0 when a download or erase ends or when tracking starts.
     */
    private var syncProgress: Float = 0f

    /**
     * Readings collected from dump packets during a download; processSyncedReadings consumes this
     * list and replaces it.
     */
    private var syncReadings: MutableList<BKReading> = mutableListOf<BKReading>()
    /**
     * Running description of the current transfer. During a download, fileSize and
     * bytesSyncedSoFar give the progress ratio; during an erase, stage is 99 and bytesSyncedSoFar
     * holds erase progress. stage also picks the branch taken by the state-change handler.
     */
    private var syncDescriptor: BKBinUtils.BKSyncFileDescriptor2 = BKBinUtils.BKSyncFileDescriptor2()
    /**
     * Reassembly state kept across notifications. curPktType is NONE while header bytes are being
     * collected, curPktLen is the payload-plus-checksum length expected, curPkt holds body bytes
     * and curPktHeader holds header bytes.
     */
    private var curPktType: RBPacketTypes = RBPacketTypes.NONE
    private var curPktLen: UShort = 0u
    private var curPkt = mutableListOf<Byte>()
    private var curPktHeader = mutableListOf<Byte>()

    /**
     * Main-looper handler that owns the auto-disconnect timer; disconnectTimerCleanup removes
     * mDisconnectRunnable from it.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Epoch milliseconds at which auto-connect ends, where 0 means no deadline. SMART mode sets
     * it; disconnectTimerCleanup and MANUAL mode set it back to 0.
     */
    private var stayConnectedUntil: Long = 0
    private var mAutoConnectTimerStartTime: Long? = null
    private var raceboxMode: RaceboxMode = RaceboxMode.NONE
    private var userAccountEmail: String = "N/A"
    /**
     * Address of the last device passed to connectGatt; connect reuses mBluetoothGatt when asked
     * for this same address again.
     */
    private var mBluetoothDeviceAddress: String? = null
    /**
     * The getRBDeviceUDIDfromDevice id of the paired device. Scan results with the same id are
     * connected automatically; initialize restores it from storage.
     */
    var previouslyPairedDeviceUDID: String? = null
    /**
     * While true, scans collect nearby devices for pairing instead of auto-connecting;
     * stopScanning turns it off.
     */
    private var mForceEnabledScan: Boolean = false

    // MARK: computeds

    val autoConnectTimeRemaining: Long
    get() {
        // Zero when no deadline is set, otherwise the time left, never below 0. Example: a
        // deadline 90,000 ms ahead gives 90000, while a past deadline, or the -1 restored when
        // none was stored, gives 0.
        return if (stayConnectedUntil == 0L) 0L
        else max(0L, stayConnectedUntil - System.currentTimeMillis())
    }

    /**
     * A fresh snapshot built from the fields above on each read. notifyRbStatusUpdate reads it
     * inside the posted block, so it reflects the state at the moment the main thread runs that
     * block.
     */
    val status: RBStatus
    get() {
        return RBStatus(
            batteryPercentage = lastBatteryValue,
            isCharging = lastBatteryIsChargingValue,
            connectionStatus = when(mConnectionState) {
                STATE_DISCONNECTED -> "disconnected"
                STATE_CONNECTING -> "connecting"
                STATE_CONNECTED -> "connected"
                else -> "unknown"
            },
            isGNSSLocked = lastGNSSReadyStatus,
            recordingStatus = if (isRecording) {
                "recording"
            } else { "not_recording" },
            isSyncing = isSyncing,
            syncProgressPct = syncProgress,
            autoDisconnectAtMS = stayConnectedUntil,
            mode= raceboxMode
        )
    }

    private fun locationPermissionGranted(): Boolean {
        // either fine or coarse location is enough for a bluetooth scan
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * startScanning calls this before every scan and returns without scanning when it is false.
     */
    private fun bluetoothScanPermissionGranted(): Boolean {
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
        } else {
            // we need to request location if we are on Android earlier than 12
            locationPermissionGranted()
        }
    }

    /**
     * Finishes the head operation. If it failed and retries remain, the head stays, isWriting is
     * freed, and processQueue runs again 25 to 99 ms later on the main looper. On success or a
     * fourth failure the head is removed and the next operation starts at once. Example: a failure
     * with retryCount already 3 skips the retry branch and drops the operation.
     */
    private fun onWriteCompleted(success: Boolean) {
        Timber.d("NZN_RBLE: onWriteCompleted(), success: $success")

        synchronized(writeQueue) {
            val operation = writeQueue.peek()

            if (!success && operation.retryCount < maxRetryCount) {
                Timber.d("NZN_RBLE: Retrying write operation")
                operation.retryCount++

                isWriting = false

                val delay = Random.nextLong(25, 100)

                Handler(Looper.getMainLooper()).postDelayed({
                    processQueue()
                }, delay)
            } else {
                if (operation.retryCount >= maxRetryCount) {
                    Timber.d("NZN_RBLE: max write retry count reached")
                }
                // The head is removed before isWriting is cleared so processQueue can start the
                // next operation right away. JVM monitors are re-entrant, so this nested call from
                // the same thread does not block on the lock.
                writeQueue.poll()
                isWriting = false
                processQueue()
            }
        }
    }

    /**
     * The value is stored on the descriptor object at queue time, and writeOperation later sends
     * whatever value the descriptor holds at that moment.
     */
    private fun queueDescriptorWriteOperation(descriptor: BluetoothGattDescriptor, value: ByteArray, caller: String? = null) {
        Timber.d("NZN_RBLE: queueDescriptorWriteOperation(), caller: $caller")

        synchronized(writeQueue) {
            descriptor.value = value
            writeQueue.add(WriteOperation(descriptor = descriptor))
            processQueue()
        }
    }

    /**
     * Public entry point for every command. Operations run strictly in the order they were queued,
     * so a caller can rely on, for example, the status request going out before the mode command.
     */
    fun queueWriteOperation(byteArray: ByteArray, caller: String? = null) {
        Timber.d("NZN_RBLE: queueWriteOperation(), caller: $caller")

        synchronized(writeQueue) {
            writeQueue.add(WriteOperation(byteArray = byteArray))
            processQueue()
        }
    }

    /**
     * Starts the head operation only when none is in flight. Because writeOperation reports
     * completion synchronously, a single call can work through the whole queue inside one call
     * stack.
     */
    private fun processQueue() {
        Timber.d("NZN_RBLE: processQueue(), writeQueue size: ${writeQueue.size}")

        synchronized(writeQueue) {
            if (!isWriting && writeQueue.isNotEmpty()) {
                isWriting = true
                val operation = writeQueue.peek()
                writeOperation(operation)
            }
        }
    }

    /**
     * Sends one operation and always reports the outcome through onWriteCompleted before
     * returning. Byte arrays go to the RX characteristic of the UART service, and descriptors go
     * through writeDescriptor. Writes use no-response mode, so a write that starts counts as
     * complete without waiting for a GATT callback; the queue advances through onWriteCompleted,
     * not through the returned Boolean.
     */
    private fun writeOperation(operation: WriteOperation): Boolean {
        Timber.d("NZN_RBLE: writeOperation()")
        var operationSuccess = false

        val gatt = mBluetoothGatt
        if (gatt == null) {
            Timber.e("NZN_RBLE: lost connection")
            onWriteCompleted(false)
            return false
        }

        if (operation.byteArray != null) {
            val service = gatt.getService(uartServiceUUID)
            if (service == null) {
                Timber.e("NZN_RBLE: service not found!")
                onWriteCompleted(false)
                return false
            }
            // Looks up the characteristic on the current service object by the UUID stored at
            // discovery, so didDiscoverCharacteristics must have set uartRXChar first.
            val rxChar: BluetoothGattCharacteristic = service.getCharacteristic(uartRXChar!!.uuid)

            // Do the actual write
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                // On API 33 and later the call returns a status code, and only
                // BluetoothStatusCodes.SUCCESS counts as a started write.
                val code = gatt.writeCharacteristic(
                    rxChar,
                    operation.byteArray,
                    BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                )
                // Check if the operation was initiated successfully
                if (code == BluetoothStatusCodes.SUCCESS) {
                    Timber.d("NZN_RBLE: Char write success")
                    operationSuccess = true
                    onWriteCompleted(true)
                } else {
                    Timber.d("NZN_RBLE: Char write error: code: $code")
                    onWriteCompleted(false)
                }
            } else {
                // On older APIs the value and write type are set on the characteristic, and the
                // older writeCharacteristic returns whether the request started. A characteristic
                // with neither write property fails without sending a request.
                if (rxChar.properties and BluetoothGattCharacteristic.PROPERTY_WRITE > 0 || rxChar.properties and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE > 0) {
                    rxChar.value = operation.byteArray
                    rxChar.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                    operationSuccess = gatt.writeCharacteristic(rxChar)

                    Timber.d("NZN_RBLE: write request isSuccess: $operationSuccess")
                    onWriteCompleted(operationSuccess)
                } else {
                    Timber.d("NZN_RBLE: Characteristic does not support write.")
                    onWriteCompleted(false)
                }
            }
        } else if (operation.descriptor != null) {
            // Sends the value that queueDescriptorWriteOperation assigned to the descriptor.
            val descriptorWriteSuccess = gatt.writeDescriptor(operation.descriptor)
            Timber.d("NZN_RBLE: descriptorWriteSuccess enabling notify: ${descriptorWriteSuccess.toString()}")
            onWriteCompleted(descriptorWriteSuccess)
            operationSuccess = descriptorWriteSuccess
        } else {
            Timber.d("NZN_RBLE: writeOperation() error: no operation found")
            onWriteCompleted(false)
        }

        return operationSuccess
    }

    /**
     * Turns the collected download into stored sessions. Stats come from the first and last
     * readings, and the list is split where recording paused. Each part with more than 100
     * readings has its gaps filled, is downsampled to 20 Hz (both calls take 25 Hz as the
     * threshold), and is persisted by a coroutine on scope. Parts of 100 or fewer readings are
     * dropped, and all parts share processedSyncDescriptor.
     */
    private fun processSyncedReadings() {
        if (syncReadings.size > 0) {
            // calculate finished stats and apply to syncDescriptor
            val processedSyncDescriptor = RBBinUtils.calculateSyncFinishedStats(syncReadings.first(), syncReadings.last(), syncDescriptor)

            val thresholdHzToConstituteCheating = 25.0
            val desiredHz = 20.0
            BKOfflineIngester()
            val separatedByBreaks = BKOfflineIngester.separateSyncReadingsByPause(syncReadings)
            Timber.d("NZN_RBLE:  \tITERATING SPLIT SESSIONS COUNT: ${separatedByBreaks.size}")

            for (readingsGroup in separatedByBreaks) {
                Timber.d("NZN_RBLE:  \t\treadingGroupSize: ${readingsGroup.size}")
                if (readingsGroup.size > 100) {
                    val filledInReadings = BKOfflineIngester.fillInMissingReadings(
                        readingsGroup,
                        thresholdHzToConstituteCheating
                    )

                    // update tsErrors statistics
                    val tsErrors = processedSyncDescriptor.syncDescriptor?.tsErrors
                    // Adds the readings inserted by gap filling to tsErrors, so a part of 500
                    // readings filled to 520 adds 20. A null descriptor or a null count leaves
                    // tsErrors null. Because every part shares processedSyncDescriptor, the count
                    // keeps growing across parts.
                    processedSyncDescriptor.syncDescriptor?.tsErrors =
                        if ((processedSyncDescriptor.syncDescriptor != null) && (tsErrors != null)) {
                            tsErrors + (filledInReadings.size - readingsGroup.size).toUInt()
                        } else {
                            null
                        }

                    Timber.d("NZN_RBLE:  \t\treadings count after filling in missing intervals: ${filledInReadings.size}")

                    val lessFrequentReadings = BKOfflineIngester.downsampleReadings(
                        filledInReadings,
                        thresholdHzToConstituteCheating,
                        desiredHz
                    )

                    Timber.d("NZN_RBLE:  \t\treadings count after downsampling: ${lessFrequentReadings.size}")

                    val syncedReadingsTask = SyncedReadingsTask(this, lessFrequentReadings, processedSyncDescriptor)
                    // Runs persistence on Dispatchers.Default, off the thread that delivered the
                    // closing packet.
                    scope.launch { syncedReadingsTask.run() }
                } else {
                    Timber.d("NZN_RBLE: syncReadings only had ${syncReadings.size} so ignoring")
                }
            }
        } else {
            Timber.d("NZN_RBLE:  \tsyncReadings size too small: ${syncReadings.size}")
        }

        // clear this stuff after we finish with it!
        syncReadings = mutableListOf<BKReading>()
        // With ts set to now and tsErrors zeroed, syncDescriptor is ready for another batch; the
        // list was already replaced, so any later readings start a fresh set.
        syncDescriptor.ts = System.currentTimeMillis() / 1000.0
        syncDescriptor.tsErrors =
            0u  // clear out the error count. we have processed them for this set of readings
    }

    /**
     * Posts a status snapshot and the connected device's id to the delegate on the main thread.
     * With a null delegate this is only logged, and the posted block does nothing.
     */
    fun notifyRbStatusUpdate() {
        if (delegate == null) Timber.d("NZN_RBLE: notifyRbStatusUpdate(), but delegate is null")
        runOnMainThread {
            delegate?.didUpdateRBStatus(
                deviceID = deviceUDIDForConnectedPerp(),
                status = status
            )
        }
    }

    /**
     * Persists one downsampled part. A copy of the shared descriptor gets the mean satellite count
     * (null sv counts as 0) and the number of readings with sv above 0. The result of
     * persistReadingOfflineResultOr3p then goes to persist3pOfflineResult on the main looper.
     * Example: sv values 8, 10 and 0 give a mean of 6.0 and 2 fixes.
     */
    private class SyncedReadingsTask(rbService: RBBLEService, readingsGroup: List<BKReading>, processedSyncDescriptor: BKBinUtils.BKSyncFinished): Runnable {
        private val rbService = rbService
        private val readingsGroup = readingsGroup
        private val processedSyncDescriptor = processedSyncDescriptor
        override fun run() {
            Timber.d("NZN_RBLE:  \t\t\tpersistReadingOfflineResultOr3p with ${readingsGroup.size} readings")
            persistReadingOfflineResultOr3p(
                rbService,
                readingsGroup,
                processedSyncDescriptor.copy(
                    avgNumOfSatellites = readingsGroup.map { (it.sv ?: 0u).toDouble() }.average(),
                    numOfSatelliteFixes = readingsGroup.filter { it.sv!! > 0u }.size
                )
            ) {
                // run the 3p handoff part on the main thread
                Handler(Looper.getMainLooper()).post { persist3pOfflineResult(rbService, it) }
            }
        }
    }

    /**
     * Handles scan results in two modes. With mForceEnabledScan, only results at -55 dBm or
     * stronger are added to bleDeviceSet and forwarded to the delegate, so -60 is dropped and -50
     * kept. Otherwise results are ignored while raceboxMode is NONE, and a device whose id equals
     * previouslyPairedDeviceUDID is handed to connect, which applies its own checks.
     */
    inner class RBScanCallback : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            super.onScanResult(callbackType, result)
            if (mForceEnabledScan && result.rssi < -55) {
                // skip it if it is too weak when force scanning
                return
            } else if (mForceEnabledScan && result.rssi >= -55) {
                bleDeviceSet.add(result.device)
                Timber.d("NZN_RBLE: PAIRING onScanResult: single with rssi: " + result.rssi + " name: " + result.device.name + "  MODE: ${raceboxMode.description}")
                runOnMainThread {
                    delegate?.onScanResultUpdated(result)
                }
                return
            } else {
                Timber.d("NZN_RBLE: onScanResult: single with rssi: " + result.rssi + " name: " + result.device.name + "  MODE: ${raceboxMode.description}")
                if (raceboxMode == RaceboxMode.NONE) {
                    Timber.d("NZN_RBLE: onScanResult: single... aborted since MODE is NONE")
                    return
                }

                // auto-connect to the previously paired device
                previouslyPairedDeviceUDID?.let {
                    if (getRBDeviceUDIDfromDevice(result.device) == it) {
                        Timber.d("NZN_RBLE: RB AUTO CONNECT (Single Scan Result)")
                        // Scanning keeps running until the connected callback calls stopScanning,
                        // so repeat results for this device can reach connect again, which then
                        // reuses the pending mBluetoothGatt for the same address.
                        connect(result.device.address)
                    }
                }
            }
        }

        /**
         * Only logs the error; scanCallback stays set, so startScanning still sees a scan as
         * running until stopScanning or scanningForceEnabled clears it.
         */
        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            Timber.e("NZN_RBLE: onScanFailed: errorCode $errorCode")
        }
    }

    /**
     * Ends SMART auto-connect timing. With no deadline, autoConnectTimeRemaining is 0, which
     * blocks rescans after a disconnect, and the pending auto-disconnect is cancelled.
     */
    private fun disconnectTimerCleanup() {
        Timber.d("NZN_RBLE: disconnectTimerCleanup()")
        stayConnectedUntil = 0L
        mAutoConnectTimerStartTime = null
        mHandler.removeCallbacks(mDisconnectRunnable)
    }

    /**
     * onConnectionStateChange posts this in SMART mode for the remaining auto-connect time; when
     * it fires, the link is dropped and the mode ends.
     */
    private var mDisconnectRunnable: Runnable = Runnable {
        Timber.d("NZN_RBLE: mDisconnectRunnable invoked")
        disconnectWithoutAutoReconnect()
    }

    /**
     * Lets a client in the same process that bound through onBind call the service directly.
     */
    inner class LocalBinder : Binder() {
        val service: RBBLEService
            get() = this@RBBLEService
    }

    private val mBinder = LocalBinder()

    override fun onBind(intent: Intent): IBinder {
        Timber.d("onBind")
        return mBinder
    }

    /**
     * Cancels scope's job so persistence coroutines stop along with the service.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (scanCallback != null) stopScanning()
        mHandler.removeCallbacks(mDisconnectRunnable)
        job.cancel()
    }

    /**
     * close sets mBluetoothGatt to null, so the next connect builds a new GATT client.
     */
    override fun onUnbind(intent: Intent): Boolean {
        // release the gatt resources when the client unbinds
        close()
        return super.onUnbind(intent)
    }

    /**
     * Handles GATT events along the setup chain: connected, then requestMtu(512), then
     * onMtuChanged, which calls discoverServices, then onServicesDiscovered, then
     * didDiscoverCharacteristics, which enables notifications and queues the first commands. Every
     * delegate call is posted through runOnMainThread.
     */
    private val mGattCallback: BluetoothGattCallback = object : BluetoothGattCallback() {
        // Descriptors still to be read; onDescriptorWrite removes the one just written and starts
        // a read of the first one left.
        val descriptorsToReadQueue = mutableSetOf<BluetoothGattDescriptor>()

        override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
            super.onMtuChanged(gatt, mtu, status)

            // When MTU changes, start discovering services.
            val isServiceDiscoveryRequestSuccess = gatt?.discoverServices()
            Timber.d("NZN_RBLE: onMtuChanged: $mtu status $status - Attempting to start service discovery: request success = $isServiceDiscoveryRequestSuccess")
        }

        // On connect, SMART mode arms the auto-disconnect timer for the remaining time; then
        // scanning stops, the delegate is told, the device type is taken from the name, and a
        // 512-byte MTU is requested. On disconnect, state and device type are reset, and scanning
        // restarts only while auto-connect time remains, so MANUAL mode (deadline 0) does not
        // rescan.
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    mConnectionState = STATE_CONNECTED

                    if (raceboxMode == RaceboxMode.SMART) {
                        mAutoConnectTimerStartTime = System.currentTimeMillis()

                        // (re)start the timer which triggers the auto-disconnect at the end of the duration
                        mHandler.postDelayed(mDisconnectRunnable, autoConnectTimeRemaining)
                    }

                    stopScanning()

                    Timber.d("TIME START ${System.currentTimeMillis()}")
                    runOnMainThread {
                        delegate?.connected(gatt)
                    }

                    // A name starting with the prefix checked here selects MICRO; any other name
                    // selects MINI.
                    raceboxDeviceType = if(gatt.device.name?.startsWith("RaceBox Micro") == true) RaceboxDeviceType.MICRO else RaceboxDeviceType.MINI

                    // Requesting MTU change so that all the data can fit in the message.
                    val mtuRequestSuccess = gatt.requestMtu(512)
                    Timber.d("NZN_RBLE: Requesting MTU change: request success: $mtuRequestSuccess")
                }

                BluetoothProfile.STATE_DISCONNECTED -> {
                    mConnectionState = STATE_DISCONNECTED
                    runOnMainThread { delegate?.disconnected(gatt) }
                    raceboxDeviceType = RaceboxDeviceType.NOT_SET

                    if (autoConnectTimeRemaining <= 0L) {
                        Timber.d("NZN_RBLE: Preventing scan operation on disconnect because autoconnect not enabled")
                    } else {
                        Timber.d("NZN_RBLE: Disconnected from GATT server.")
                        // re-start scanning; a paired device found by the scan gets connected
                        startScanning()
                    }
                }
            }
        }

        // Only the UART service is passed on; a discovery that did not succeed leads to nothing
        // further.
        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                for (service: BluetoothGattService in gatt.services) {
                    Timber.d("NZN_RBLE: onServicesDiscovered() uuid: ${service.uuid} characteristics: ${service.characteristics}")
                    if (service.uuid == uartServiceUUID) {
                        didDiscoverCharacteristics(service)
                    }
                }
            }
        }

        // Handles incoming notifications. Bytes from the TX characteristic feed a byte-at-a-time
        // state machine, because one packet can span several notifications and one notification
        // can end one packet and begin the next. Six header bytes are decoded into a type and a
        // payload length, and then length plus 2 checksum bytes are collected before the packet is
        // dispatched. Every notification, from any characteristic, is also forwarded to the
        // delegate.
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            val value = characteristic.value

            if (value == null) {
                return
            }

            if (characteristic.uuid == uartRXCharacteristic) {
                Timber.d("NZN_RBLE:: Bluetooth Manager --> Got RaceBox RX Data of length: ${value.size} THIS WOULD BE ODD....")
            } else {
                if (characteristic.uuid == uartTXCharacteristic) {
                    // device -> phone data; packets may span several notifications,
                    // so the header and payload are stitched together byte by byte
                    var pIndex = 0
                    while (pIndex < value.size) {
                        if (curPktType == RBPacketTypes.NONE) {
                            curPktHeader.add(value[pIndex])

                            // the header is 6 bytes: 2 sync bytes, class, id and a 2 byte payload length
                            if (curPktHeader.size == 6) {
                                // A NONE type from decodeRBHeader means the header was not
                                // accepted, and reassembly keeps waiting for a header.
                                val pkt: RBBinUtils.RBHeader = RBBinUtils.decodeRBHeader(bytes=curPktHeader.toByteArray())

                                // if we got a good header, we can create a new data structure
                                if (pkt.pktType != RBPacketTypes.NONE) {
                                    // Example: a payload length of 12 gives curPktLen 14, so the
                                    // packet is dispatched after 14 more bytes, whether they come
                                    // in this notification or later ones.
                                    curPktType = pkt.pktType
                                    curPkt = mutableListOf<Byte>()
                                    // payload length plus the 2 checksum bytes
                                    curPktLen = pkt.pktLen.plus(2u).toUShort()
                                    // re-init curPktHeader now that we're done with it..
                                    curPktHeader = mutableListOf<Byte>()
                                } else {
                                    Timber.d("NZN_RBLE: impossible! what byte is this?? 0x" + value[pIndex] + " pIndex is " + pIndex)
                                    curPktHeader.removeAt(0)
                                }
                            }
                        } else {
                            // Read data into curPkt as soon as we have a header
                            curPkt.add(value[pIndex])

                            // process the packet once all of its bytes arrived
                            if (curPktLen == curPkt.size.toUShort()) {
                                // The buffer holds only the payload and its 2 checksum bytes, not
                                // the header, and the decoders read it little-endian.
                                val buffer = ByteBuffer.wrap(curPkt.toByteArray()).asReadOnlyBuffer()
                                buffer.order(ByteOrder.LITTLE_ENDIAN)

                                when(curPktType) {
                                    RBPacketTypes.NONE -> {
                                        Timber.d("NZN_RBLE: pck type: NONE IMPOSSIBLE!!! something has gone wrong")
                                    }

                                    // A download begins, and syncDescriptor is replaced with
                                    // fileSize set to the announced readings times 80. Each dump
                                    // packet adds 80 to bytesSyncedSoFar, so progress scales
                                    // against the announced count: 1,000 readings give a fileSize
                                    // of 80,000.
                                    RBPacketTypes.RB_BEGIN_DOWNLOAD -> {
                                        val beginDownload = RBBinUtils.decodeRBBeginDownloadingPacket(buffer)

                                        syncDescriptor = BKBinUtils.BKSyncFileDescriptor2(
                                            "N/A",
                                            beginDownload.numReadingsToSync * 80u,
                                            System.currentTimeMillis() / 1000.0,
                                            null,
                                            0u,
                                            1u,
                                            0u,
                                            0u,
                                            0u
                                        )
                                        Timber.d("NZN_RBLE: finished ${curPktType.packetName} readingsToSync: ${beginDownload.numReadingsToSync}")
                                        // isSyncing makes startTracking refuse to start recording
                                        // until the download's end is acknowledged.
                                        isSyncing = true
                                        runOnMainThread {
                                            delegate?.downloadDidStart()
                                        }
                                    }

                                    RBPacketTypes.RB_RECORDIING_CONFIG -> {
                                        // no processing
                                        Timber.d("NZN_RBLE: pck type: RB_RECORDIING_CONFIG")
                                    }

                                    // An ACK names the command it accepts. Acceptance of the
                                    // download command means the transfer has ended: leftover
                                    // readings are processed, sync state is reset, and the erase
                                    // command is queued. Acceptance of the erase ends it and
                                    // resets sync state again.
                                    RBPacketTypes.RB_ACK -> {
                                        val rbPkt = RBBinUtils.decodeRBACKNACKPacket(buffer)

                                        Timber.d("NZN_RBLE: finished ${curPktType.packetName}  ACCEPTED: ${rbPkt.pktType.packetName}")

                                        if (rbPkt.pktType == RBPacketTypes.RB_BEGIN_DOWNLOAD) {
                                            // the download finished: process what we have, then erase the device memory
                                            if (syncReadings.size > 0) {
                                                Timber.d("NZN_RBLE: The RB must have run itself out of memory otherwise we don't hit this...")
                                                processSyncedReadings()
                                            }
                                            // reset the download AFTER processing the remains of it
                                            syncDescriptor = BKBinUtils.BKSyncFileDescriptor2()

                                            runOnMainThread {
                                                delegate?.resetSync()
                                            }
                                            syncProgress = 0f
                                            isSyncing = false
                                            queueWriteOperation(startEraseCMD, "startEraseCMD")
                                            // Stage 99 matches neither branch of the state-change
                                            // handler, so state changes during the erase only
                                            // refresh status.
                                            syncDescriptor.fileSize = 100u
                                            syncDescriptor.stage = 99u
                                            runOnMainThread {
                                                delegate?.eraseDidStart()
                                            }
                                        } else if (rbPkt.pktType == RBPacketTypes.RB_ERASING_DATA_PROGRESS) {
                                            // erasing is done
                                            syncDescriptor = BKBinUtils.BKSyncFileDescriptor2()
                                            runOnMainThread {
                                                delegate?.eraseDidFinish()
                                            }
                                            syncProgress = 0f
                                            isSyncing = false
                                        }
                                    }

                                    // A rejected RB_RECORDIING_CONFIG clears isRecording and
                                    // reports the change; any other rejection is only logged.
                                    RBPacketTypes.RB_NACK -> {
                                        val rbPkt = RBBinUtils.decodeRBACKNACKPacket(buffer)

                                        Timber.d("NZN_RBLE: finished ${curPktType.packetName}  FAILED: ${rbPkt.pktType.packetName}")

                                        if (rbPkt.pktType == RBPacketTypes.RB_RECORDIING_CONFIG) {
                                            isRecording = false
                                            notifyRbStatusUpdate()
                                        }
                                    }

                                    // Each dump packet counts as 80 bytes of progress, sets the
                                    // descriptor timestamp from the first reading when none is
                                    // set, and appends a reading, with its last field 0, to
                                    // syncReadings.
                                    RBPacketTypes.RB_DUMP_DATA -> {
                                        syncDescriptor.bytesSyncedSoFar =
                                            syncDescriptor.bytesSyncedSoFar?.plus(80u)

                                        val decodedMessage = RBBinUtils.decodeRBLocationMessage(buffer, raceboxDeviceType)

                                        if (syncDescriptor.ts == null) {
                                            syncDescriptor.ts = decodedMessage.timestamp
                                        }

                                        if (everyNthLivePacket.rem(100u) == 0u) {
                                            // only broadcast the progress every 100th packet
                                            val pctDone = syncDescriptor.bytesSyncedSoFar!!.toDouble().toFloat() / syncDescriptor.fileSize!!.toDouble().toFloat()
                                            Timber.d("NZN_RBLE: finished ${curPktType.packetName} pct: $pctDone")
                                            syncProgress = pctDone
                                            notifyRbStatusUpdate()
                                            runOnMainThread { delegate?.onSyncProgressUpdated(pctDone) }
                                        }

                                        // save it...
                                        val loc = BKReading(
                                            decodedMessage.timestamp,
                                            decodedMessage.SIV,
                                            decodedMessage.batt.toUInt(),
                                            decodedMessage.amag,
                                            decodedMessage.lat,
                                            decodedMessage.lon,
                                            decodedMessage.ele,
                                            decodedMessage.speed,
                                            0u
                                        )

                                        syncReadings.add(loc)

                                        everyNthLivePacket += 1u
                                    }

                                    // Live packets refresh the battery, charging and GNSS-ready
                                    // fields. The delegate is notified only when the battery value
                                    // changes or on every 100th counted packet, which keeps status
                                    // traffic low.
                                    RBPacketTypes.RB_LIVE_DATA -> {
                                        val decodedMessage = RBBinUtils.decodeRBLocationMessage(buffer, raceboxDeviceType)
                                        if ((lastBatteryValue != decodedMessage.batt) || everyNthLivePacket.rem(100u) == 0u) {
                                            lastBatteryValue = decodedMessage.batt
                                            lastBatteryIsChargingValue = decodedMessage.isCharging
                                            lastGNSSReadyStatus = decodedMessage.isRecordingReady
                                            Timber.d("NZN_RBLE: finished ${curPktType.packetName} ${if(isRecording) "REC" else "IDLE"} BATT:${decodedMessage.batt} SIV:${decodedMessage.SIV} AMAG:${decodedMessage.amag} gnssReady?:${decodedMessage.isRecordingReady}")
                                            notifyRbStatusUpdate()
                                        }

                                        everyNthLivePacket += 1u
                                    }

                                    // The device's recording report sets isRecording. When
                                    // security is off, storage holds data and no recording runs,
                                    // startSyncCMD is queued to request a download; with security
                                    // on, nothing is sent.
                                    RBPacketTypes.RB_RECORDING_STATUS -> {
                                        val recordingStatus = RBBinUtils.decodeRBRecordingStatusPacket(buffer)
                                        isRecording = recordingStatus.isRecording
                                        Timber.d("NZN_RBLE: finished ${curPktType.packetName} isRecording: $isRecording securityEnabled: ${recordingStatus.securityEnabled} isLocked: ${recordingStatus.storageIsLocked} memoryLevel: ${recordingStatus.memoryLevelPct}")
                                        if (recordingStatus.securityEnabled) {
                                            Timber.d("NZN_RBLE: security is enabled so we need to unlock it")
                                        } else if (recordingStatus.memoryLevelPct > 0u && !isRecording) {
                                            Timber.d("NZN_RBLE: we have something to sync, so start downloading it")
                                            queueWriteOperation(startSyncCMD, "startSyncCMD")
                                        }
                                        notifyRbStatusUpdate()
                                    }

                                    RBPacketTypes.RB_ERASING_DATA_PROGRESS -> {
                                        val progress = RBBinUtils.decodeRBErasingDataProgressPacket(buffer)

                                        // erase progress is reported through bytesSyncedSoFar
                                        syncDescriptor.bytesSyncedSoFar = progress.progress
                                        notifyRbStatusUpdate()

                                        Timber.d("NZN_RBLE: finished ${curPktType.packetName} erase progress:${progress.progress}")
                                    }

                                    // At stage 0, any state other than RECORDING updates
                                    // isRecording and requests a fresh recording status, which can
                                    // in turn start a download. At stage 1, a STOPPED state means
                                    // the download has ended, so the collected readings are
                                    // processed. Any other stage only refreshes status.
                                    RBPacketTypes.RB_RECORDING_STATE_CHANGE -> {
                                        val stateChangePacket = RBBinUtils.decodeRBStateChangePacket(buffer)

                                        Timber.d("NZN_RBLE: finished ${curPktType.packetName} syncStage:${syncDescriptor.stage} curRecordingStatus:${stateChangePacket.recordingStatus} curSampleRate:${stateChangePacket.curSampleRate}")

                                        when (syncDescriptor.stage) {
                                            0u -> {
                                                if (stateChangePacket.recordingStatus != "RECORDING") {
                                                    isRecording = (stateChangePacket.recordingState == 1u)

                                                    queueWriteOperation(readRecordingStatusCMD, "readRecordingStatusCMD")
                                                }
                                            }
                                            1u -> {
                                                if (stateChangePacket.recordingStatus == "STOPPED") {
                                                    // done downloading, process all downloaded data
                                                    processSyncedReadings()
                                                }
                                            }
                                        }
                                        notifyRbStatusUpdate()
                                    }

                                    // The decoded packet is only logged.
                                    RBPacketTypes.RB_UBLOX -> {
                                        val rbPkt = RBBinUtils.decodeRBACKNACKPacket(buffer)

                                        Timber.d("NZN_RBLE:RB_UBLOX ACCEPTED: ${rbPkt.pktType.packetName}")
                                    }

                                    else -> {}
                                }

                                // Clearing the type sends the next byte back into header
                                // collection; curPktHeader was already emptied when the header was
                                // accepted.
                                curPktType = RBPacketTypes.NONE
                                curPktLen = 0u
                            }
                        }

                        pIndex += 1
                    }
                }
            }

            // characteristicWasUpdated receives every notification, including those for RX and
            // those that carried only part of a packet.
            runOnMainThread {
                delegate?.characteristicWasUpdated(characteristic)
            }
        }

        // Only logs; the read result feeds no other state.
        override fun onCharacteristicRead(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int
        ) {
            Timber.d("NZN_RBLE: onCharacteristicRead() status: $status")
            if (status == BluetoothGatt.GATT_SUCCESS) {
                val value = characteristic.uuid
                Timber.d("NZN_RBLE: onCharacteristicRead() value: $value ${characteristic.value}")
            }
        }

        // After a successful descriptor write, the next entry in descriptorsToReadQueue is read;
        // after a failed write the set is left unchanged.
        override fun onDescriptorWrite(gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor?, status: Int) {
            super.onDescriptorWrite(gatt, descriptor, status)
            Timber.d("NZN_RBLE: onDescriptorWrite() status: $status descriptor.uuid ${descriptor?.uuid}")
            if (status == BluetoothGatt.GATT_SUCCESS) {
                descriptor?.let {
                    descriptorsToReadQueue.remove(it)
                }

                // read the remaining descriptors one at a time
                if (!descriptorsToReadQueue.isEmpty()) {
                    readCharacteristicDescriptor(descriptorsToReadQueue.first())
                }
            }
        }

        // A read reported as GATT_FAILURE sets up notifications again on the owning
        // characteristic; any other status is logged as a warning.
        override fun onDescriptorRead(gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor?, status: Int) {
            super.onDescriptorRead(gatt, descriptor, status)
            Timber.d("NZN_RBLE: onDescriptorRead() value: ${descriptor?.value} : descriptor $descriptor status: $status")

            if (status == BluetoothGatt.GATT_FAILURE) {
                descriptor?.characteristic?.let {
                    setCharacteristicNotification(it)
                } ?: Timber.e("NZN_RBLE: descriptor char null")
            } else {
                Timber.w("NZN_RBLE: onDescriptorRead() fail. status: $status")
            }
        }

        // Tells the delegate about the service, stores RX for writes, and enables notifications on
        // TX. Because the notification descriptor write is queued inside the loop, it goes out
        // before the status and mode commands queued afterwards.
        private fun didDiscoverCharacteristics(service: BluetoothGattService) {
            runOnMainThread {
                delegate?.discoveredService(service)
            }

            if (service.characteristics.isEmpty()) {
                Timber.d("NZN_RBLE: Found 0 characteristics")
                runOnMainThread{
                    delegate?.noCharacteristicsDiscovered()
                }
                return
            } else {
                for (char in service.characteristics) {
                    Timber.d("NZN_RBLE: Bluetooth Manager --> didDiscoverChar --> " + (char.uuid ?: "unknown"))

                    if (char.uuid == uartRXCharacteristic) {
                        // I can talk
                        Timber.d("NZN_RBLE: discovered uartRXCharacteristic")
                        uartRXChar = char
                    } else if (char.uuid == uartTXCharacteristic) {
                        // I can listen
                        Timber.d("NZN_RBLE: discovered uartTXCharacteristic")
                        setCharacteristicNotification(char)
                        uartTXChar = char
                    }
                } // end of loop over char
            }

            // once both uart RX / TX are known, ask for the recording status and set the mode
            if (service.uuid == uartServiceUUID) {
                // Both characteristics are required: RX to send and TX to hear replies. The status
                // request is queued before the mode command, and the queue keeps that order.
                if (uartRXChar != null && uartTXChar != null) {
                    Timber.d("NZN_RBLE:: Bluetooth Manager --> got uartTX and uartRX discovered")
                    
                    queueWriteOperation(readRecordingStatusCMD, "readRecordingStatusCMD")
                    queueWriteOperation(setExtremeModeCMD, "setExtremeModeCMD")
                }
            }
        }
    }

    /**
     * Always posts, even when already on the main thread, so the block runs later and never
     * inline.
     */
    fun runOnMainThread(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post { block() }
    }

    /**
     * Disconnects an existing connection or cancel a pending connection. The disconnection result
     * is reported asynchronously through the
     * `BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)`
     * callback.
     */
    fun disconnect() {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            Timber.d("NZN_RBLE: BluetoothAdapter not initialized")
            return
        }
        mBluetoothGatt!!.disconnect()
    }

    // Cancel current mode
    fun disconnectWithoutAutoReconnect() {
        Timber.d("NZN_RBLE: disconnectWithoutAutoReconnect()")
        // Ends any mode. The timer is cleared and the persisted mode and deadline are removed, so
        // initialize will not restore them, and with no deadline the disconnect callback does not
        // restart scanning. The paired device id stays stored.
        disconnectTimerCleanup()
        raceboxMode = RaceboxMode.NONE
        LPKeyValueData.removeLPValue(LPSessionManager.appContext, LPKeys.RACEBOX_AUTOCONNECT_MODE)
        LPKeyValueData.removeLPValue(LPSessionManager.appContext, LPKeys.RACEBOX_AUTOCONNECT_MODE_UNTIL)
        disconnect()
    }

    /**
     * Close the public gatt instance after we disconnect the RaceBox
     */
    fun close() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt!!.close()
        }
        // Setting the client to null makes connect build a new one and makes the GATT helpers
        // below return early.
        mBluetoothGatt = null
    }

    /**
     * Checks run in order: SMART mode with no time left and no force scan, a scan already running
     * (scanCallback set), and missing permission each return without scanning. Otherwise a
     * low-latency scan filtered to the UART service starts and delivers results to RBScanCallback.
     * MANUAL and NONE modes skip the time check.
     */
    fun startScanning() {
        Timber.d("NZN_RBLE: startScanning")
        if (raceboxMode == RaceboxMode.SMART) {
            // only do anything if we actually have time
            if (autoConnectTimeRemaining <= 0L && mForceEnabledScan == false) {
                Timber.d("NZN_RBLE: Preventing scan because autoconnect not enabled")
                return
            }
        }

        if (scanCallback != null) {
            Timber.e("NZN_RBLE: startScanning: already scanning")
            return
        }

        if (!bluetoothScanPermissionGranted()) {
            Timber.e("NZN_RBLE: don't have the permissions to scan")
            scanCallback = null
            return
        }
        else {
            scanCallback = RBScanCallback()
        }

        bluetoothLeScanner?.startScan(
            buildScanFilters(),
            buildScanSettings(),
            scanCallback)
    }

    /**
     * Also ends pairing mode and clears scanCallback, so the next startScanning call can start a
     * new scan.
     */
    fun stopScanning() {
        Timber.d("NZN_RBLE: stopScanning")

        bluetoothLeScanner?.stopScan(scanCallback)
        mForceEnabledScan = false
        scanCallback = null
    }

    /**
     * Matches only devices that advertise the UART service UUID, which limits results to devices
     * that speak this protocol.
     */
    private fun buildScanFilters(): List<ScanFilter> {
        Timber.d("NZN_RBLE: buildScanFilters")
        return listOf(
            ScanFilter.Builder()
                .setServiceUuid(ParcelUuid(uartServiceUUID))
                .build()
        )
    }

    /**
     * Low-latency mode scans continuously, so devices are found quickly at the cost of more radio
     * use.
     */
    private fun buildScanSettings(): ScanSettings {
        return ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .build()
    }

    /**
     * Request a read on a given `BluetoothGattCharacteristic`. The read result is reported
     * asynchronously through the `BluetoothGattCallback#onCharacteristicRead(android.bluetooth.BluetoothGatt, android.bluetooth.BluetoothGattCharacteristic, int)`
     * callback.
     *
     * @param characteristic The characteristic to read from.
     */
    fun readCharacteristic(characteristic: BluetoothGattCharacteristic?) {
        // Needs both the adapter from initialize and a GATT client from connect; without them the
        // call only logs.
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            Timber.d("NZN_RBLE: BluetoothAdapter not initialized")
            return
        }
        val isSuccess = mBluetoothGatt!!.readCharacteristic(characteristic)
        Timber.d("NZN_RBLE: readChar operation success: $isSuccess")
    }

    /**
     * Read the descriptor for a given characteristic and asynchronously get a result.
     */
    fun readCharacteristicDescriptor(descriptor: BluetoothGattDescriptor) {
        // Same precondition as readCharacteristic; the result arrives in onDescriptorRead.
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            Timber.w("NZN_RBLE: readCharacteristicDescriptor() fail: BluetoothAdapter not initialized")
            return
        }
        val op = mBluetoothGatt!!.readDescriptor(descriptor)
        Timber.d("NZN_RBLE: descriptor read requst success: $op")
    }

    /**
     * Enables local delivery of notifications, then queues a write of ENABLE_NOTIFICATION_VALUE to
     * the characteristic's configuration descriptor, which is found by its standard UUID. Stops at
     * the first step that fails.
     */
    fun setCharacteristicNotification(characteristic: BluetoothGattCharacteristic) {
        Timber.d("NZN_RBLE: begin setCharacteristicNotification")

        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            Timber.d("NZN_RBLE: BluetoothAdapter not initialized")
            return
        } else {
            val gatt = mBluetoothGatt!!
            if (!gatt.setCharacteristicNotification(characteristic, true)) {
                Timber.e("Failed to enable notification")
                return
            }

            // Get the descriptor for the characteristic and set the notification value
            val descriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"))
            if (descriptor == null) {
                Timber.e("Descriptor not found")
                return
            }

            // the notification descriptor must be written to receive change events
            val value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            queueDescriptorWriteOperation(descriptor, value, "ENABLE_NOTIFICATION_VALUE")
        }
    }

    /**
     * Returns an empty string when no GATT client exists; otherwise returns the same id format
     * used for pairing.
     */
    fun deviceUDIDForConnectedPerp(): String {
        val device = mBluetoothGatt?.device
        return if (device == null) {
            Timber.d("NZN_RBLE: deviceUDIDForConnectedPerp: no device found")
            ""
        } else {
            getRBDeviceUDIDfromDevice(device)
        }
    }

    /**
     * Stops the pairing scan and persists the chosen device's id so initialize can restore it; it
     * does not connect.
     */
    fun addPairedRaceBox(raceBoxDevice: BluetoothDevice) {
        stopScanning()
        previouslyPairedDeviceUDID = getRBDeviceUDIDfromDevice(raceBoxDevice)

        LPKeyValueData.putLPValue(LPSessionManager.appContext, LPKeys.RACEBOX_AUTOCONNECT, previouslyPairedDeviceUDID)
    }

    /**
     * Disconnects and forgets the device: the id, mode, deadline and firmware string are removed
     * from storage. With previouslyPairedDeviceUDID null, scan results no longer trigger
     * auto-connect.
     */
    fun removePairedRaceBox() {
        disconnect()

        previouslyPairedDeviceUDID = null
        LPKeyValueData.removeLPValue(LPSessionManager.appContext, LPKeys.RACEBOX_AUTOCONNECT)

        LPKeyValueData.removeLPValue(LPSessionManager.appContext, LPKeys.RACEBOX_AUTOCONNECT_MODE)
        LPKeyValueData.removeLPValue(LPSessionManager.appContext, LPKeys.RACEBOX_AUTOCONNECT_MODE_UNTIL)

        LPKeyValueData.removeLPValue(LPSessionManager.appContext, LPKeys.RACEBOX_FWVERSION)
    }

    /**
     * Clearing scanCallback first lets startScanning pass its already-scanning check, and with
     * isEnabled true it also passes the SMART time check.
     */
    fun scanningForceEnabled(isEnabled: Boolean) {
        Timber.d("NZN_RBLE: scanningForceEnabled $isEnabled")
        mForceEnabledScan = isEnabled
        scanCallback = null
        Timber.d("NZN_RBLE: starting special scan for pairing")
        startScanning()
    }

    /**
     * Fills in the checksum of the shared end command in place, queues the command, and marks
     * recording stopped before the device replies.
     */
    fun endTracking() {
        System.out.print("RBBLE:: sent END TRACKING CMD")
        calculateChecksum(endRecordingCMD)
        queueWriteOperation(endRecordingCMD, "endRecordingCMD")
        isRecording = false
        notifyRbStatusUpdate()
    }

    /**
     * Enters SMART mode: a deadline of now plus the duration is set and persisted, for example 30
     * minutes gives now + 1,800,000 ms. Scanning then connects the paired device when it is found,
     * and the auto-disconnect timer is armed on connection.
     */
    fun connectPreviouslyPairedRaceBox(deviceUDID: String, durationInMinutes: Long) {
        disconnectTimerCleanup()
        previouslyPairedDeviceUDID = deviceUDID

        raceboxMode = RaceboxMode.SMART
        stayConnectedUntil = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(durationInMinutes)

        LPKeyValueData.putLPValue(LPSessionManager.appContext, LPKeys.RACEBOX_AUTOCONNECT, previouslyPairedDeviceUDID)
        LPKeyValueData.putLPValue(LPSessionManager.appContext, LPKeys.RACEBOX_AUTOCONNECT_MODE, raceboxMode.name)
        LPKeyValueData.putLPValue(LPSessionManager.appContext, LPKeys.RACEBOX_AUTOCONNECT_MODE_UNTIL, stayConnectedUntil)
        startScanning()
    }

    /**
     * Enters MANUAL mode with no deadline, so connect is not time-gated, no auto-disconnect timer
     * is armed, and a disconnect does not restart scanning. The 0 deadline is persisted as well.
     */
    fun connectPreviouslyPairedRaceBox(deviceUDID: String) {
        disconnectTimerCleanup()

        previouslyPairedDeviceUDID = deviceUDID
        raceboxMode = RaceboxMode.MANUAL
        stayConnectedUntil = 0L

        LPKeyValueData.putLPValue(LPSessionManager.appContext, LPKeys.RACEBOX_AUTOCONNECT, previouslyPairedDeviceUDID)
        LPKeyValueData.putLPValue(LPSessionManager.appContext, LPKeys.RACEBOX_AUTOCONNECT_MODE, raceboxMode.name)
        LPKeyValueData.putLPValue(LPSessionManager.appContext, LPKeys.RACEBOX_AUTOCONNECT_MODE_UNTIL, stayConnectedUntil)
        startScanning()
    }

    /**
     * Must run before scanning or connecting. It gets the adapter and scanner, then restores the
     * paired id, the mode and, in SMART mode, the deadline; a missing deadline becomes -1, which
     * autoConnectTimeRemaining turns into 0. Returns false when the manager or adapter cannot be
     * obtained.
     */
    fun initialize(): Boolean {
        // get a reference to BluetoothAdapter through BluetoothManager.
        if (mBluetoothManager == null) {
            mBluetoothManager = getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
            if (mBluetoothManager == null) {
                Timber.e("NZN_RBLE: Unable to initialize BluetoothManager.")
                return false
            }
        }
        mBluetoothAdapter = mBluetoothManager!!.adapter
        if (mBluetoothAdapter == null) {
            Timber.e("NZN_RBLE: Unable to obtain a BluetoothAdapter.")
            return false
        } else {
            bluetoothLeScanner = mBluetoothAdapter!!.bluetoothLeScanner
        }

        // init the persisted status mode...
        previouslyPairedDeviceUDID = LPKeyValueData.getPersistedString(applicationContext, LPKeys.RACEBOX_AUTOCONNECT)
        if (LPKeyValueData.getPersistedString(applicationContext, LPKeys.RACEBOX_AUTOCONNECT_MODE) != null) {
            // valueOf parses the stored mode name, so it must match a RaceboxMode constant.
            raceboxMode = RaceboxMode.valueOf(LPKeyValueData.getPersistedString(applicationContext, LPKeys.RACEBOX_AUTOCONNECT_MODE) ?: "NONE")

            if (raceboxMode == RaceboxMode.SMART) {
                stayConnectedUntil = LPKeyValueData.getPersistedLong(applicationContext, LPKeys.RACEBOX_AUTOCONNECT_MODE_UNTIL) ?: -1L
            }
        }
        Timber.d("NZN_RBLE: initilize() hasPairedRB: $previouslyPairedDeviceUDID with MODE: ${raceboxMode.description} StayConnectedMSRemaining: $autoConnectTimeRemaining")

        if (previouslyPairedDeviceUDID != null) {
            // Assigned only when a paired device is known. hasFwVerStr is lateinit, so reading it
            // before any assignment throws.
            hasFwVerStr = LPKeyValueData.getPersistedString(applicationContext, LPKeys.RACEBOX_FWVERSION) ?: "N/A"
        }

        return true
    }

    /**
     * Returns true when a connection attempt has started, not when the device is connected; the
     * outcome arrives in onConnectionStateChange. In SMART mode an expired deadline blocks the
     * attempt. For the same address with an existing GATT client, its connect() is reused;
     * otherwise connectGatt creates a new client.
     */
    fun connect(address: String?): Boolean {
        Timber.d("NZN_RBLE: connect address: $address")

        if (mBluetoothAdapter == null || address == null) {
            Timber.d("NZN_RBLE: BluetoothAdapter not initialized or unspecified address.")
            return false
        }

        // in SMART mode only connect while the auto-connect time has not run out
        if (autoConnectTimeRemaining <= 0L) {
            if (raceboxMode == RaceboxMode.SMART) {
                Timber.d("NZN_RBLE: Preventing connect because we are in SMART mode but stayConnectedUntil expired")
                return false
            }
        }

        // Previously connected device.  Try to reconnect.
        if (mBluetoothDeviceAddress != null && address == mBluetoothDeviceAddress
            && mBluetoothGatt != null
        ) {
            Timber.d("NZN_RBLE: Trying to use an existing mBluetoothGatt for connection.")
            if (mBluetoothGatt!!.connect()) {
                mConnectionState = STATE_CONNECTING
                return true
            } else {
                return false
            }
        }

        val device: BluetoothDevice? = mBluetoothAdapter!!.getRemoteDevice(address)
        if (device == null) {
            Timber.d("NZN_RBLE: Device not found.  Unable to connect.")
            return false
        }
        // We want to directly connect to the device, so we are setting the autoConnect
        // parameter to false.
        mBluetoothGatt?.close()
        mBluetoothGatt = device.connectGatt(this, false, mGattCallback)
        Timber.d("NZN_RBLE: Trying to create a new connection.")
        mBluetoothDeviceAddress = address
        mConnectionState = STATE_CONNECTING
        return true
    }

    /**
     * Refuses while a download is running. In SMART mode the larger of 300 and
     * autoConnectTimeRemaining in seconds is written into bytes 16–17 of the shared command (only its low 16
     * bits fit) before the checksum is recomputed; in any other mode the MANUAL command is sent.
     * isRecording is set at once and corrected later by device reports.
     */
    fun startTracking() {
        // don't start recording while a sync is running
        if (status.isSyncing) {
            return
        }

        if (raceboxMode == RaceboxMode.SMART) {
            val timeRemaining = Math.max(300L, TimeUnit.MILLISECONDS.toSeconds(autoConnectTimeRemaining))
            Timber.d("NZN_RBLE:: sent START TRACKING CMD - with auto-timeout set to " + timeRemaining + " MODE:" + raceboxMode.description)
            insertUInt16LE(timeRemaining.toInt(), 16, startRecordingSMARTCMD)
            calculateChecksum(startRecordingSMARTCMD)

            queueWriteOperation(startRecordingSMARTCMD, "startRecordingSMARTCMD")
        } else {
            calculateChecksum(startRecordingMANUALCMD)

            queueWriteOperation(startRecordingMANUALCMD, "startRecordingMANUALCMD")
        }

        syncProgress = 0f
        isRecording = true
        notifyRbStatusUpdate()
    }

    /**
     * Calls onServiceReady synchronously on the caller's thread, unlike the other delegate calls,
     * which are posted to the main thread.
     */
    fun setDelegate(newDelegate: RBBLEDelegate) {
        Timber.d("NZN_RBLE: setDelegate $newDelegate")
        delegate = newDelegate
        newDelegate.onServiceReady()
    }

    /**
     * Receives all events; only one reference is held, so setting a new delegate replaces the old
     * one.
     */
    private var delegate: RBBLEDelegate? = null

    /**
     * True from the begin-download packet until the device acknowledges the end of the download;
     * read by status and startTracking.
     */
    private var isSyncing = false

    /**
     * Firmware version text that initialize restores from storage, or "N/A" when none was stored.
     */
    lateinit var hasFwVerStr: String
}
