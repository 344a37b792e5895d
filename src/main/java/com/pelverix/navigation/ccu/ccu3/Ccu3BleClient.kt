/*
 * Manages one CCU3 device at a fixed Bluetooth address, publishing its connection state and
 * sending routes to it over BLE. Connection state is written from three places: the BLE client's
 * listener callbacks, a collector that matches discovery results against the address while
 * Bluetooth is on, and a collector of Bluetooth on/off changes, so the latest event from any of
 * them wins. sendRoute runs one transfer job at a time on the shared scope: it serializes and
 * compresses the route, connects if needed, writes a start payload and then the data chunks, reads
 * back a status byte, and schedules a disconnect for 30 seconds later. A later sendRoute cancels
 * that pending disconnect, so a burst of transfers reuses one connection.
 */
package com.pelverix.navigation.ccu.ccu3

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import com.google.gson.Gson
import com.veldanix.kmrc.platform.BaseLogger
import com.veldanix.mob.ConnectionError
import com.veldanix.mob.bt.BleConnectionListener
import com.veldanix.mob.bt.BtCharacteristic
import com.veldanix.mobsdk.transport.ble.bluetoothleclient.BleAndroidClient
import com.pelverix.bikeapp.navigation.sync.entities.TransferRouteData
import com.pelverix.navigation.ccu.ble.BluetoothMonitor
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import timber.log.Timber
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.CRC32
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream

@SuppressLint("MissingPermission", "NewApi")
class Ccu3BleClient(
    val context: Context,
    val deviceAddress: String,
    val discoveryService: Ccu3BleDiscoveryService,
    val bluetoothMonitor: BluetoothMonitor,
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {
    /**
     * Built once in init with no key bytes; every read, write, connect and disconnect in this
     * class goes through it.
     */
    var client: BleAndroidClient
    private val audioManager: AudioManager

    /**
     * Written by tryEmit from callbacks and collectors; on a MutableStateFlow tryEmit always
     * succeeds and replaces the value, so it never suspends.
     */
    private val mutableConnectionStatus = MutableStateFlow(Ccu3ConnectionState.Disconnected)
    val connectionStatus: StateFlow<Ccu3ConnectionState> = mutableConnectionStatus

    private val mutableRouteTransferStatus = MutableStateFlow(RouteTransferStatus.Idle)
    val routeTransferStatus: StateFlow<RouteTransferStatus> = mutableRouteTransferStatus

    /**
     * Cleared on connect() and at the start of each transfer, and set only by the catch block in
     * sendRoute; a connect timeout or a non-success status byte leaves it null.
     */
    private val mutableRouteTransferFailure = MutableStateFlow<Exception?>(null)
    val routeTransferFailure: StateFlow<Exception?> = mutableRouteTransferFailure

    /**
     * Pending auto-disconnect started after a transfer; it is cancelled but never reset to null,
     * and cancelling an already finished job has no effect.
     */
    var disconnectJob: Job? = null
    var transferJob: Job? = null

    /**
     * Sent as the MTU request before connecting and also used to size data chunks, so both change
     * together.
     */
    val mtu = 247

    init {
        client = BleAndroidClient(
            macAddress = deviceAddress,
            context = context,
            logger = object : BaseLogger {
                override fun debug(message: String?) { Timber.d(message) }
                override fun error(message: String?) { Timber.e(message) }
                override fun info(message: String?) { Timber.i(message) }
                override fun verbose(message: String?) { Timber.v(message) }
                override fun warning(message: String?) { Timber.w(message) }
            },
            keyBytes = null
        )

        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // Mirrors every state reported by the BLE client into the connection flow, possibly
        // overwriting values set by the range and Bluetooth collectors below.
        client.addConnectionListener(object: BleConnectionListener {
            override fun onConnectFailed(e: ConnectionError) {
                mutableConnectionStatus.tryEmit(Ccu3ConnectionState.ConnectFailed)
            }

            override fun onConnected() {
                mutableConnectionStatus.tryEmit(Ccu3ConnectionState.Connected)
            }

            override fun onConnecting() {
                mutableConnectionStatus.tryEmit(Ccu3ConnectionState.Connecting)
            }

            override fun onDisconnected() {
                mutableConnectionStatus.tryEmit(Ccu3ConnectionState.Disconnected)
            }

            override fun onDisconnecting() {
                mutableConnectionStatus.tryEmit(
                    Ccu3ConnectionState.Disconnecting)
            }
        })

        // Pairs the discovery list with the Bluetooth flag and drops pairs with Bluetooth off, so
        // range changes are reported only while Bluetooth is on.
        scope.launch {
            discoveryService.discoveredDevices
                .combine(bluetoothMonitor.bluetoothEnabled) { devices, enabled -> Pair(devices, enabled) }
                .filter { pair -> pair.second }
                .map { pair ->
                    val devices = pair.first
                    // Gives null when this address is not in the current list, which the collector
                    // treats as out of range.
                    devices.find { ccu -> ccu.deviceAddress == deviceAddress }
                }
                .distinctUntilChanged { old, new -> old?.deviceAddress == new?.deviceAddress }
                .collect { device ->
                    if(device != null) {
                        Timber.d("device got in range")
                        mutableConnectionStatus.tryEmit(Ccu3ConnectionState.DisconnectedInRange)
                    } else {
                        Timber.d("device got out of range")
                        mutableConnectionStatus.tryEmit(Ccu3ConnectionState.Disconnected)
                    }
                }
        }

        scope.launch {
            // Bluetooth off always forces ConnectFailed; Bluetooth on resets to Disconnected
            // unless the range collector has already set DisconnectedInRange.
            bluetoothMonitor.bluetoothEnabled
                .collect { enabled ->
                    if(!enabled) {
                        Timber.d("bluetooth got disabled")
                        mutableConnectionStatus.tryEmit(Ccu3ConnectionState.ConnectFailed)
                    } else if(mutableConnectionStatus.value != Ccu3ConnectionState.DisconnectedInRange) {
                        Timber.d("bluetooth got enabled")
                        mutableConnectionStatus.tryEmit(Ccu3ConnectionState.Disconnected)
                    }
                }
        }
    }

    fun connect() {
        // Clears an earlier transfer error so observers do not show it for the new attempt.
        mutableRouteTransferFailure.tryEmit(null)
        // The timeout is given as 15000, the same value sendRoute uses for its own connect wait.
        client.connect(timeout = 15000)
    }

    /**
     * Reads the status characteristic and returns its first byte; the coroutine resumes only when
     * the read callback runs.
     */
    suspend fun getStatus(): Byte = suspendCoroutine { continuation ->
        client.read(
            BtCharacteristic(
                "71ced1ac-1000-44f5-9454-806ff70b3e02",
                "71ced1ac-1005-44f5-9454-806ff70b3e02"
            ),
            callback = {
                continuation.resume(it.value.first())
            }
        )
    }

    suspend fun getVersion(): Int {
        return suspendCoroutine { continuation ->
            client.read(
                BtCharacteristic(
                    "71ced1ac-1000-44f5-9454-806ff70b3e02",
                    "71ced1ac-1002-44f5-9454-806ff70b3e02"
                ),
                callback = {
                    continuation.resume(it.value.toInt())
                }
            )
        }
    }

    /**
     * True only when the first byte read equals 1; any other value gives false.
     */
    suspend fun isBonded(): Boolean {
        return suspendCoroutine { continuation ->
            client.read(
                BtCharacteristic(
                    "71ced1ac-1000-44f5-9454-806ff70b3e02",
                    "71ced1ac-1001-44f5-9454-806ff70b3e02"
                ),
                callback = {
                    continuation.resume(it.value.first().toInt() == 1)
                }
            )
        }
    }

    fun sendRoute(routeData: TransferRouteData) {
        // A second call while a transfer is running is dropped with a warning, not queued.
        if(transferJob?.isActive == true) {
            Timber.w("a transfer job is already active! (staus = ${routeTransferStatus.value})")
            return
        }

        transferJob = scope.launch {
            var focusRequest: AudioFocusRequest? = null
            try {
                mutableRouteTransferStatus.emit(RouteTransferStatus.Connecting)
                mutableRouteTransferFailure.emit(null)

                // The CRC in the start payload is computed over these uncompressed JSON bytes,
                // while its length field is the compressed size.
                val bytes = Gson().toJson(routeData).encodeToByteArray()
                val data = bytes.compress()

                Timber.d("send data with ${data.size}")

                // Stops the 30 second disconnect left by an earlier transfer so it cannot drop the
                // link during this one.
                disconnectJob?.let {
                    Timber.w("cancelled auto disconnect, because new data is sent within 30s")
                    it.cancel()
                }

                // A connection left open by an earlier transfer is reused; otherwise the MTU is
                // set before connecting and the job waits up to 15 seconds for Connected.
                if (connectionStatus.value != Ccu3ConnectionState.Connected) {
                    Timber.d("attempt to send data - connecting ... (connection status = ${connectionStatus.value})")

                    client.mtuToRequest = mtu
                    client.connect(timeout = 15000)
                    try {
                        // wait until the connection is established
                        withTimeout (15000) {
                            connectionStatus.first { it == Ccu3ConnectionState.Connected }
                        }
                    } catch (e: TimeoutCancellationException) {
                        // On timeout the job only returns to Idle and exits: no failure is
                        // published, no disconnect is scheduled, and the client is not told to
                        // disconnect.
                        mutableRouteTransferStatus.emit(RouteTransferStatus.Idle)
                        Timber.e("timeout while connecting: $e")
                        return@launch
                    }
                }

                mutableRouteTransferStatus.emit(RouteTransferStatus.Transferring)

                // Built from the sizes of data and bytes, so it is written before any chunk is
                // sent.
                val startData = FileStartPayload(
                    fileSize = data.size,
                    hash = bytes.CRC32()
                )
                val payload = formatFileStartPayload(startData)

                val start = System.currentTimeMillis()

                Timber.d("initiate: file start")
                // Each write suspends until its callback runs, so the start payload is fully
                // written before the data chunks begin.
                suspendCoroutine { continuation ->
                    client.write(
                        BtCharacteristic(
                            "71ced1ac-1000-44f5-9454-806ff70b3e02",
                            "71ced1ac-1004-44f5-9454-806ff70b3e02",
                            payload
                        ),
                        onWritten = {
                            Timber.d("completed: file start")
                            continuation.resume(Unit)
                        }
                    )
                }

                // audio focus is held while the data chunks are written
                focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                    .build()

                // The result is only logged; chunks are sent whether or not focus was granted.
                val result = audioManager.requestAudioFocus(focusRequest)

                Timber.d("request audio focus status: $result")

                // Chunks hold mtu - 5 = 242 bytes; for example 500 compressed bytes give chunks of
                // 242, 242 and 16, written strictly in order because each write waits for its
                // callback.
                data.chunked(size = mtu - 5).forEachIndexed { index, bytes ->
                    Timber.d("initiate: data (i=$index, size=${bytes.size})")
                    suspendCoroutine { continuation ->
                        client.write(
                            BtCharacteristic(
                                "71ced1ac-1000-44f5-9454-806ff70b3e02",
                                "71ced1ac-1003-44f5-9454-806ff70b3e02",
                                bytes
                            ),
                            onWritten = {
                                Timber.d("completed: data (i=$index, size=${bytes.size})")
                                continuation.resume(Unit)
                            }
                        )
                    }
                }

                // Reached only when every chunk write has completed; an exception thrown earlier
                // goes straight to the catch block.
                val releaseResult = audioManager.abandonAudioFocusRequest(focusRequest)

                Timber.d("release audio focus status: $releaseResult")

                Timber.d("sending data took ${System.currentTimeMillis() - start}ms")

                Timber.d("initiate: fetching status")
                // The status byte is only logged; every value, including the non-success ones,
                // falls through to Idle and the auto-disconnect below without setting a failure.
                val status = getStatus()
                if (status.toInt() == 0) {
                    Timber.e("status reported 0 (no file started)")
                } else if (status.toInt() == 1) {
                    Timber.e("status reported 1 (waiting for data)")
                } else if (status.toInt() == 2) {
                    Timber.e("status reported 2 (data is not completed)")
                } else if (status.toInt() == 3) {
                    Timber.e("status reported 3 (hash does not match)")
                } else if (status.toInt() == 4) {
                    Timber.d("status reported 4 (success)")
                } else if (status.toInt() == 5) {
                    Timber.e("status reported 5 (other error occurred)")
                } else {
                    Timber.w("unknown status ${status.toInt()} received")
                }

                mutableRouteTransferStatus.emit(RouteTransferStatus.Idle)

                // Runs on the outer scope, not as a child of the transfer job, so it outlives this
                // job and is cancelled only by the next sendRoute.
                disconnectJob = scope.launch {
                    delay(30.seconds)
                    Timber.d("no route transfer for 30 seconds. disconnecting ...")

                    client.disconnect()
                    // Suspends after the disconnect request until the connection flow reports
                    // Disconnected, then logs.
                    connectionStatus.first { it == Ccu3ConnectionState.Disconnected }
                    Timber.d("ccu3 got auto disconnected after 30s idle")
                }
            } catch (e: Exception) {
                Timber.e("exception during transfer: $e")
                focusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
                mutableRouteTransferFailure.emit(e)
                mutableRouteTransferStatus.emit(RouteTransferStatus.Idle)
                client.disconnect()
            }
        }
    }
}

const val SERVICE_UUID_KTM_ROUTE_RECEIVER = "71ced1ac-1000-44f5-9454-806ff70b3e02"
const val CHARACTERISTIC_UUID_BOND_STATUS = "71ced1ac-1001-44f5-9454-806ff70b3e02"
const val CHARACTERISTIC_UUID_VERSION = "71ced1ac-1002-44f5-9454-806ff70b3e02"
const val CHARACTERISTIC_UUID_DATA = "71ced1ac-1003-44f5-9454-806ff70b3e02"
const val CHARACTERISTIC_UUID_FILE_START = "71ced1ac-1004-44f5-9454-806ff70b3e02"
const val CHARACTERISTIC_UUID_STATUS = "71ced1ac-1005-44f5-9454-806ff70b3e02"

fun ByteArray.toInt(offset: Int = 0, order: ByteOrder = ByteOrder.BIG_ENDIAN): Int {
    require(size - offset >= 4) { "Not enough bytes to convert to Int" }
    return ByteBuffer.wrap(this, offset, 4).order(order).int
}

fun ByteArray.toInt(order: ByteOrder = ByteOrder.BIG_ENDIAN): Int {
    require(this.size >= 4) { "ByteArray must have at least 4 bytes" }
    return ByteBuffer.wrap(this).order(order).int
}

/**
 * Returns the low 32 bits of the unsigned CRC as a signed Int, so a checksum of 0xFFFFFFFF becomes
 * -1.
 */
fun ByteArray.CRC32(): Int {
    val crc = java.util.zip.CRC32()
    crc.update(this)
    return crc.value.toInt()
}

/**
 * A 10-byte array with size 4 yields pieces of 4, 4 and 2 bytes, and an empty array yields an
 * empty list.
 */
fun ByteArray.chunked(size: Int): List<ByteArray> {
    require(size > 0) { "Chunk size must be greater than 0" }
    val result = mutableListOf<ByteArray>()
    var start = 0
    while (start < this.size) {
        val end = Math.min(start + size, this.size)
        result.add(this.copyOfRange(start, end))
        start += size
    }
    return result
}

fun ByteArray.compress(): ByteArray {
    if (this.isEmpty()) return this

    val outputStream = ByteArrayOutputStream()
    // Raw mode writes no zlib header or trailer, and closing the stream in use writes the final
    // block before the bytes are read.
    val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true) // raw deflate
    DeflaterOutputStream(outputStream, deflater).use {
        it.write(this)
    }
    return outputStream.toByteArray()
}

/**
 * Eight bytes, fileSize then hash, each big-endian, so a size of 258 starts 00 00 01 02.
 */
fun formatFileStartPayload(payload: FileStartPayload): ByteArray {
    return payload.fileSize.toByteArray() + payload.hash.toByteArray()
}

private fun Int.toByteArray(): ByteArray {
    return byteArrayOf(
        (this shr 24).toByte(),
        (this shr 16).toByte(),
        (this shr 8).toByte(),
        this.toByte()
    )
}
