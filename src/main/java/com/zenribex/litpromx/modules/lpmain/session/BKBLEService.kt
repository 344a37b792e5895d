/*
 * Runs a bound Android service that finds a bike kit over Bluetooth LE, connects to it and turns
 * its notifications into battery status, live location-and-speed data and offline sync readings.
 * Control moves through asynchronous stages: a scan, then connect, an MTU request, service
 * discovery, descriptor reads, then notification enable, with each stage started from the callback
 * of the one before. Data from the kit arrives in onCharacteristicChanged, where bytes are
 * gathered into fixed-length packets and decoded with BKBinUtils. A finished sync is handed to
 * BKOfflineIngester. Progress and state changes are reported to a BKBLEDelegate, which must be set
 * through setDelegate to receive any of them.
 */
package com.zenribex.litpromx.modules.lpmain.session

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
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.ParcelUuid

import com.zenribex.litpromx.modules.lpmain.autolap.BKBinUtils
import com.zenribex.litpromx.modules.lpmain.autolap.BKBinUtils.BKPacketTypes
import com.zenribex.litpromx.modules.lpmain.autolap.BKOfflineIngester
import com.zenribex.litpromx.modules.lpmain.models.BKReading
import com.zenribex.litpromx.modules.lpmain.util.ShaOne
import com.zenribex.litpromx.modules.lpmain.util.byteArrayOfInts

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking

import timber.log.Timber

import kotlin.math.roundToInt

/**
 * All GATT and scan callbacks write the same mutable fields (packet buffer, sync descriptor,
 * readings), so the sync state lives on the service instance and is reset by syncNextFile before
 * each file transfer.
 */
class BKBLEService : Service() {

    /**
     * Every callback reaches the UI through this optional delegate, so events raised before
     * setDelegate is called are lost.
     */
    private var delegate: BKBLEDelegate? = null

    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job)

    private var mBluetoothManager: BluetoothManager? = null
    private var mBluetoothAdapter: BluetoothAdapter? = null
    private var mBluetoothGatt: BluetoothGatt? = null

    /**
     * Cached when service discovery finds the matching characteristics, and null until then;
     * powerDownBikeKit and the control-command methods depend on them.
     */
    private var batteryChar: BluetoothGattCharacteristic? = null
    private var bikeKitCtrlChar: BluetoothGattCharacteristic? = null
    private var bikeKitLocationAndSpeedChar: BluetoothGattCharacteristic? = null

    /**
     * Raw first byte of the battery-level characteristic, set both on a read and on a
     * notification.
     */
    var lastBatteryValue: Float = 0.0f
    /**
     * For example, a raw value of 20 gives 350 hundredths, which is 3.50 V; that falls into the
     * linear branch and yields (3.50 - 3.36) * 100 / 0.34 ≈ 41, shown as "41%".
     */
    val bikeKitBattAsPercentageString: String
        get() {
            // the raw battery reading is offset by 330 hundredths of a volt
            val corrVal = lastBatteryValue + 330.0f

            // The thresholds below are checked from the top down, so 5 V and above reads "FULL"
            // even though it is also above 4.2 V.
            val batt = corrVal / 100f
            Timber.d("NZN_BKLE: Real BIKEKIT Batt Volt is: $batt")
            return if (batt >= 5) {
                "FULL"
            } else if (batt > 4.2) {
                "CHARGING"
            } else if (batt <= 330/100.0) {
                "LOADING"
            } else {
                // linear scale from 3.36V (0%) over a 0.34V span (100%)
                val minV = 3.36f
                val diff = 0.34000015f
                val off: Float = batt - minV
                val pct: Float = off * 100 / diff
                // The clamp keeps the result between 0 and 100 for voltages just above the LOADING
                // threshold or just under the CHARGING one.
                val pctClamped = Math.min(Math.max(0f, pct), 100f)

                return "${pctClamped.roundToInt()}%"
            }
        }

    /**
     * Set when a persisted auto-connect value exists (initialize) or when a kit is paired
     * (addPairedBikeKit); the scan callbacks only auto-connect while it is true.
     */
    private var hasPairedBikeKit = false
    /**
     * lateinit, so reading it before initialize finds a paired kit or before a file-descriptor
     * packet arrives throws UninitializedPropertyAccessException.
     */
    lateinit var hasFwVerStr: String
    /**
     * The connected kit's name, such as "LITPro BK01", set when the connection is made; used by
     * deviceUDIDForConnectedPerp, which asserts it is non-null.
     */
    private var hasConnectedBikeKitAddrStr: String? = null

    private var handler: Handler? = null
    private var bluetoothLeScanner: BluetoothLeScanner? = null
    private var scanCallback: ScanCallback? = null

    /**
     * Devices seen by the scanner; a batch result replaces the whole set, while a single result
     * adds to it.
     */
    private val bleDeviceSet = mutableSetOf<BluetoothDevice>()

    private var mBluetoothDeviceAddress: String? = null

    /**
     * Takes one of the companion STATE_* constants; connect sets CONNECTING and the GATT callback
     * sets CONNECTED or DISCONNECTED.
     */
    private var mConnectionState = STATE_DISCONNECTED

    /**
     * Readings decoded during the current file sync, in arrival order; the first and last
     * timestamps give the logging duration when the sync finishes.
     */
    private var syncReadings: MutableList<BKReading> = mutableListOf()

    /**
     * Last non-zero BPM, passed into each reading decode; syncNextFile resets it to 0.
     */
    private var lastBPM: UInt = 0u

    private var lastLocAndSpeed = BKBinUtils.BKLocationAndSpeed()

    private var syncDescriptor: BKBinUtils.BKSyncFileDescriptor2 = BKBinUtils.BKSyncFileDescriptor2()

    /**
     * Packet assembly state: curPktType is NONE between packets, curPktLen is the number of body
     * bytes still expected in total, and curPkt holds the body bytes gathered so far.
     */
    private var curPktType = BKPacketTypes.NONE
    private var curPktLen: UByte = 0u
    private var curPkt = mutableListOf<Byte>()
    /**
     * Timestamp base for decoding readings; a fresh BKTimestamp has a null ts, which marks the
     * start of a sync.
     */
    private var lastTimestamp = BKBinUtils.BKTimestamp()

    /**
     * Input to the device identifier hash; stays "N/A" unless changed elsewhere.
     */
    private var userAccountEmail: String = "N/A"

    private val mBinder: IBinder = LocalBinder()

    /**
     * Gives a client bound in the same process direct access to this service instance.
     */
    inner class LocalBinder : Binder() {
        fun getService(): BKBLEService {
            return this@BKBLEService
        }
    }

    override fun onBind(intent: Intent): IBinder {
        return mBinder
    }

    /**
     * Closing here means each unbind drops the GATT client, so a later connect builds a new
     * connection.
     */
    override fun onUnbind(intent: Intent): Boolean {
        // After using a given device, you should make sure that BluetoothGatt.close() is called
        // such that resources are cleaned up properly.  In this particular example, close() is
        // invoked when the UI is disconnected from the Service.
        close()
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        if (scanCallback != null) {
            stopScanning()
        }
        super.onDestroy()
    }

    /**
     * onServiceReady is called at once, so the delegate may begin calling the service from inside
     * that callback.
     */
    fun setDelegate(newDelegate: BKBLEDelegate) {
        delegate = newDelegate
        newDelegate.onServiceReady()
    }

    /**
     * The single GATT callback handed to connectGatt; it drives the whole connection sequence and
     * the parsing of incoming data.
     */
    private val mGattCallback: BluetoothGattCallback =
        object : BluetoothGattCallback() {
            override fun onConnectionStateChange(
                gatt: BluetoothGatt,
                status: Int,
                newState: Int
            ) {
                // Other states, such as CONNECTING or DISCONNECTING, are ignored.
                when (newState) {
                    BluetoothProfile.STATE_CONNECTED -> {
                        mConnectionState = STATE_CONNECTED
                        hasConnectedBikeKitAddrStr = gatt.device.name
                        // Descriptors left queued by an earlier connection would keep the
                        // one-at-a-time reads below from ever starting.
                        descriptorsToReadQueue.clear()
                        stopScanning()
                        delegate?.didConnectedBKPeripheral(gatt)
                        delegate?.didUpdateBKStatus()
                        // Service discovery is held back until onMtuChanged, so the larger MTU is
                        // in place before any notifications are enabled.
                        val mtuSuccess = gatt.requestMtu(512)
                        Timber.d("NZN_BKLE: Requesting MTU change: request success: $mtuSuccess")
                        // Service discovery starts once the MTU change is reported.
                    }
                    BluetoothProfile.STATE_DISCONNECTED -> {
                        mConnectionState = STATE_DISCONNECTED
                        Timber.d("NZN_BKLE: Disconnected from GATT server.")
                        // Losing the connection restarts scanning, which lets the auto-connect
                        // logic in BKScanCallback reconnect a paired kit.
                        startScanning()
                    }
                }
            }

            // Runs for a success or a failure of the MTU request, since status is not checked, so
            // discovery always follows the request.
            override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
                super.onMtuChanged(gatt, mtu, status)
                val success = gatt?.discoverServices()
                Timber.d("NZN_BKLE: Attempting to start service discovery: request success = $success")
            }

            // Only the bike kit service and the standard battery service are handled; other
            // services are logged and skipped, and a failed discovery does nothing further.
            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    for (svc in gatt.services) {
                        Timber.d(
                            "NZN_BKLE: onServicesDiscovered() uuid: ${svc.uuid} characteristics: ${svc.characteristics}"
                        )
                        if (svc.uuid == bikeKitServiceUUID) {
                            didDiscoverCharacteristics(svc)
                        } else if (svc.uuid == batteryServiceUUID) {
                            didDiscoverCharacteristics(svc)
                        }
                    }
                }
            }

            // Routes each known characteristic: info, data and location-and-speed get their
            // descriptors read (which leads to notifications), the control characteristic is only
            // cached for writing commands, and battery level is read, cached and subscribed.
            private fun didDiscoverCharacteristics(service: BluetoothGattService) {
                delegate?.didDiscoverCharacteritics(service)
                // The delegate learns of the service before this check, so it may get
                // didDiscoverCharacteritics followed by didFailToDiscoverCharacteritics for the
                // same empty service.
                if (service.characteristics.isEmpty()) {
                    Timber.d("NZN_BKLE: Found 0 characteristics")
                    delegate?.didFailToDiscoverCharacteritics(null)
                    return
                }
                for (chr in service.characteristics) {
                    Timber.d(
                        "NZN_BKLE: Bluetooth Manager --> didDiscoverChar --> ${chr.uuid ?: "unknown"}"
                    )
                    when (chr.uuid) {
                        bikeKitInfoCharUUID -> readCharDescriptor(chr)
                        bikeKitDataCharUUID -> readCharDescriptor(chr)
                        bikeKitCtrlCharUUID -> bikeKitCtrlChar = chr
                        bikeKitLocationAndSpeedCharUUID -> {
                            bikeKitLocationAndSpeedChar = chr
                            readCharDescriptor(chr)
                        }
                        batteryLevelUUID -> {
                            readCharacteristic(chr)
                            batteryChar = chr
                            readCharDescriptor(chr)
                        }
                    }
                }
            }

            // keeps a set of descriptors still waiting to be read,
            // so that they can be read one after another.
            val descriptorsToReadQueue = mutableSetOf<BluetoothGattDescriptor>()

            // Set.add returns false for a descriptor already queued, so a descriptor shared by
            // repeated discovery is not read twice.
            private fun readCharDescriptor(char: BluetoothGattCharacteristic) {
                for (desc in char.descriptors) {
                    if (descriptorsToReadQueue.add(desc) && descriptorsToReadQueue.size == 1) {
                        readCharacteristicDescriptor(desc)
                    }
                }
            }

            // A successful read of any descriptor is what turns on notifications for its
            // characteristic; a failed read leaves that characteristic silent, keeps its
            // descriptor in the queue and starts no further read.
            override fun onDescriptorRead(
                gatt: BluetoothGatt?,
                descriptor: BluetoothGattDescriptor?,
                status: Int
            ) {
                super.onDescriptorRead(gatt, descriptor, status)
                Timber.d("NZN_BKLE: onDescriptorRead() value: ${descriptor?.value}")
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    val char = descriptor?.characteristic
                    if (char != null) {
                        // setCharacteristicNotification writes ENABLE_NOTIFICATION_VALUE to every
                        // descriptor of the characteristic, and each write completes in
                        // onDescriptorWrite.
                        setCharacteristicNotification(char, true)
                    } else {
                        Timber.e("NZN_BKLE: descriptor char null")
                    }
                } else {
                    Timber.w("NZN_BKLE: onDescriptorRead() fail")
                }
            }

            override fun onDescriptorWrite(
                gatt: BluetoothGatt?,
                descriptor: BluetoothGattDescriptor?,
                status: Int
            ) {
                super.onDescriptorWrite(gatt, descriptor, status)
                Timber.d("NZN_BKLE: onDescriptorWrite()")
                // 0 is BluetoothGatt.GATT_SUCCESS; after a failed write the descriptor stays
                // queued and no further read is started from here.
                if (status == 0) {
                    if (descriptor != null) {
                        descriptorsToReadQueue.remove(descriptor)
                    }
                    // Reading the next queued descriptor once a write finishes chains the
                    // remaining reads and writes one after another.
                    if (descriptorsToReadQueue.isNotEmpty()) {
                        readCharacteristicDescriptor(descriptorsToReadQueue.first())
                    }
                }
            }


            // Only battery-level reads are used; reads of any other characteristic are logged and
            // dropped.
            override fun onCharacteristicRead(
                gatt: BluetoothGatt,
                characteristic: BluetoothGattCharacteristic,
                status: Int
            ) {
                Timber.d("NZN_BKLE: onCharacteristicRead() status: $status")
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    Timber.d("NZN_BKLE: onCharacteristicRead() value: ${characteristic.uuid} ${characteristic.value}")
                    if (characteristic.uuid == batteryLevelUUID) {
                        // Only the first byte is used, read as an unsigned value from 0 to 255.
                        val value = characteristic.value.firstOrNull()
                        if (value != null) {
                            val floatValue = (value.toInt() and 0xFF).toFloat()
                            Timber.d("NZN_BKLE: batteryLevelUUID update: $floatValue")
                            lastBatteryValue = floatValue
                            delegate?.didUpdateBKStatus()
                        }
                    }
                }
            }

            // Empty notifications are ignored completely, including the final
            // didReadValueForCharacteristic call, because of the firstOrNull check.
            override fun onCharacteristicChanged(
                gatt: BluetoothGatt,
                characteristic: BluetoothGattCharacteristic
            ) {
                Timber.d("NZN_BKLE: onCharacteristicChanged() value: ${characteristic.value}")
                val value = characteristic.value
                value.firstOrNull()?.let { firstByte ->

                    when (characteristic.uuid) {
                        // Info notifications are only logged, yet they still reach the delegate
                        // below.
                        bikeKitInfoCharUUID -> Timber.e("NZN_BKLE: how are we getting here???")
                        batteryLevelUUID -> {
                            val floatValue = (firstByte.toInt() and 0xFF).toFloat()
                            Timber.d("NZN_BKLE: batteryLevelUUID update: $floatValue")
                            lastBatteryValue = floatValue
                            delegate?.didUpdateBKStatus()
                        }
                        // Each location-and-speed notification is decoded on its own as a
                        // little-endian packet, replacing the previous value.
                        bikeKitLocationAndSpeedCharUUID -> {
                            val buffer = ByteBuffer.wrap(value).asReadOnlyBuffer()
                            buffer.order(ByteOrder.LITTLE_ENDIAN)
                            lastLocAndSpeed = BKBinUtils.decodeLocationAndSpeedPacket(buffer)

                            // The decoded fields are asserted non-null here, so a packet that
                            // decodes without any of them throws a NullPointerException inside the
                            // callback.
                            val fixStage = lastLocAndSpeed.fixStage!!
                            val accelStd = lastLocAndSpeed.accelStats.std!!
                            val speedMM = lastLocAndSpeed.speedMM!!
                            val speedEstMM = lastLocAndSpeed.speedEstMM!!
                            Timber.d("NZN_BKLE: BK --- FIX: $fixStage accelStd: $accelStd speedMM: $speedMM, $speedEstMM")
                        }
                        // Data notifications carry the file sync stream; a single notification may
                        // hold several packets or only part of one.
                        bikeKitDataCharUUID -> {
                            Timber.d("NZN_BKLE: Got BikeKit Data of length: ${value.size}")
                            // Every byte received counts toward progress, headers included, which
                            // is why the end-of-sync check compares against this total minus 10.
                            syncDescriptor.bytesSyncedSoFar =
                                syncDescriptor.bytesSyncedSoFar!! + value.size.toUInt()
                            // a notification may hold only part of a packet, so bytes are
                            // collected until the expected packet length is reached
                            for (b in value) {
                                // A byte is taken as a packet header only while no packet is open
                                // and only if it is one of the listed values; inside a packet the
                                // same values are treated as body bytes.
                                if (
                                    curPktType == BKPacketTypes.NONE &&
                                    byteArrayOfInts(
                                        0xb1,
                                        0xa2,
                                        0xa4,
                                        0xb3,
                                        0xC1,
                                        0xa4
                                    ).contains(
                                        b
                                    )
                                ) {
                                    // ok, newpacket
                                    curPktType = BKBinUtils.getBKPacketType(b)
                                    curPktLen = curPktType.packetLength
                                    Timber.d("NZN_BKLE: started a ${curPktType.packetName}")
                                    // The header byte is not stored, so curPkt holds only the
                                    // curPktLen body bytes.
                                    curPkt = mutableListOf()
                                } else if (curPktType == BKPacketTypes.NONE) {
                                    // Bytes outside a packet that are not headers are logged and
                                    // dropped, so the stream continues at the next header.
                                    Timber.d("NZN_BKLE: impossible! what byte is this?? 0x${b.toInt()}")
                                } else {
                                    curPkt.add(b)
                                    // For example, with curPktLen 12 the packet completes on the
                                    // twelfth body byte after its header, and the reset at the end
                                    // of this block makes the next byte be read as a header again.
                                    if (curPktLen == curPkt.size.toUByte()) {
                                        Timber.d("NZN_BKLE: finished${curPktType.packetName}")
                                        // Decoding wraps curPkt, so each decoder reads from the
                                        // first body byte of the gathered packet.
                                        val buffer = ByteBuffer.wrap(curPkt.toByteArray()).asReadOnlyBuffer()
                                        buffer.order(ByteOrder.LITTLE_ENDIAN)
                                        when (curPktType) {
                                            BKPacketTypes.BK_READING_2, BKPacketTypes.BK_READING_3 -> {
                                                // A null ts means this is the first reading since
                                                // syncNextFile; the base is seeded from the file
                                                // descriptor and the delegate is told the sync has
                                                // started.
                                                if (lastTimestamp.ts == null) {
                                                    Timber.d("NZN_BKLE: we dont have a lastTimestamp $lastTimestamp")
                                                    lastTimestamp.ts = syncDescriptor.ts
                                                    lastTimestamp.batt = syncDescriptor.firstReading?.batt
                                                    lastTimestamp.SIV = syncDescriptor.firstReading?.SIV
                                                    delegate?.didStartBKSync()
                                                }

                                                val reading = BKBinUtils.decodeReadingPacket(
                                                    curPktType,
                                                    lastBPM,
                                                    lastTimestamp,
                                                    buffer
                                                )
                                                // Each reading becomes the time base for the next
                                                // one, so readings depend on arriving in order.
                                                syncReadings.add(reading)
                                                lastTimestamp.ts = reading.ts

                                                // A BPM of 0 does not overwrite the last value, so
                                                // later decodes still get the most recent real BPM.
                                                if (reading.BPM > 0U) {
                                                    lastBPM = reading.BPM
                                                }
                                                // Progress is a fraction and not a percentage: for
                                                // example 5000 bytes synced of a 20000-byte file
                                                // gives 0.25, reported on every tenth reading.
                                                if (syncReadings.size % 10 == 0) {
                                                    val pct =
                                                        syncDescriptor.bytesSyncedSoFar!!.toDouble()
                                                            .toFloat() /
                                                                syncDescriptor.fileSize!!.toDouble()
                                                                    .toFloat()
                                                    Timber.d(
                                                        "NZN_BKLE: pct: $pct fileSize: ${syncDescriptor.fileSize} bytesSyncedSoFar: ${syncDescriptor.bytesSyncedSoFar}"
                                                    )
                                                    delegate?.didUpdateBKSyncProgress(pct)
                                                }
                                            }
                                            BKPacketTypes.BK_TIMESTAMP -> {
                                                val timestamp = BKBinUtils.decodeTimestampPacket(buffer)
                                                // A ts that is missing or at most 100 counts as the
                                                // first timestamp: the delegate is told a sync
                                                // started and the decoded timestamp replaces the
                                                // base.
                                                if (lastTimestamp.ts == null || lastTimestamp.ts!! <= 100.0) { // first timestamp
                                                    delegate?.didStartBKSync()
                                                    lastTimestamp = timestamp
                                                } else {
                                                    // Later timestamps do not move the base; any gap
                                                    // other than exactly 0.05 only increments tsErrors.
                                                    val diff = timestamp.ts!! - lastTimestamp.ts!!
                                                    if (diff != 0.05) {
                                                        Timber.d("NZN_BKLE: \t\twe have a gap in timestamps of $diff at ${syncReadings.size}")
                                                        syncDescriptor.tsErrors = syncDescriptor.tsErrors!! + 1U
                                                    }
                                                }
                                            }
                                            BKPacketTypes.BK_SYNC_FINISHED -> {
                                                // The return exits onCharacteristicChanged entirely,
                                                // so any bytes left in this notification and the
                                                // didReadValueForCharacteristic call are skipped.
                                                if (syncReadings.size == 0) {
                                                    Timber.d("NZN_BKLE: \n\nhow did this happen?? a sync with no data??\n\n\n\n")
                                                    deleteNextFile()
                                                    delegate?.didFinishBKSync()
                                                    curPktType = BKPacketTypes.NONE
                                                    curPktLen = 0u
                                                    return
                                                }
                                                // The non-empty check above guarantees both ends
                                                // exist, but each reading's ts must be non-null or
                                                // the assertions throw.
                                                val firstRead = syncReadings.firstOrNull()?.ts
                                                val lastRead = syncReadings.lastOrNull()?.ts
                                                val dur = lastRead!! - firstRead!!
                                                val syncFinished =
                                                    BKBinUtils.decodeSyncFinishedPacket(dur, buffer)
                                                // Stage 2 marks a finished transfer, and
                                                // getSyncStatus goes on reporting progress for it.
                                                syncDescriptor.stage = 2U
                                                Timber.d(
                                                    "NZN_BKLE: sync ${
                                                        if (syncFinished.finished != 0U) {
                                                            "Finished"
                                                        } else {
                                                            "ERRORED"
                                                        }
                                                    } in ${syncFinished.kBps}kBps totalSyncTime:${syncFinished.syncDur / 1000U}secs totalLoggingTime: ${dur}secs syncToRideRatio is ${syncFinished.syncToRideTimeRatio}"
                                                )

                                                // syncErrorTC2 is a bit set: 1 means the device
                                                // reported it did not finish, 2 a byte-count
                                                // mismatch, and 4 earlier packet errors counted in
                                                // syncErrorTC1.
                                                if (syncFinished.finished == 0U) {
                                                    syncDescriptor.syncErrorTC2 =
                                                        syncDescriptor.syncErrorTC2!! or 1U
                                                }
                                                // For example, with 1000 bytes received a bytesSent
                                                // of 990 matches and bit 2 stays clear, while any
                                                // other value sets it.
                                                if (syncFinished.bytesSent != syncDescriptor.bytesSyncedSoFar!! - 10U) {
                                                    syncDescriptor.syncErrorTC2 =
                                                        syncDescriptor.syncErrorTC2!! or 2U
                                                }
                                                if (syncDescriptor.syncErrorTC1!! > 0U) {
                                                    syncDescriptor.syncErrorTC2 =
                                                        syncDescriptor.syncErrorTC2!! or 4U
                                                }
                                                syncFinished.syncDescriptor = syncDescriptor

                                                // runBlocking holds the Bluetooth callback thread
                                                // until addSyncData returns, so no further
                                                // notification is handled while the sync is stored.
                                                runBlocking {
                                                    BKOfflineIngester.addSyncData(
                                                        deviceUDIDForConnectedPerp(),
                                                        syncReadings,
                                                        syncFinished
                                                    ) {
                                                        if (it.laps.size > 0) {
                                                            Timber.d("NZN_BKLE: BKOfflineSession Analyzed laps: ${it.laps.size} and fastestLap of:${it.fastestLap().lapTimeString} and rideTime of ${it.rideTimeString}.  Peak BPM was ${it.peakBPM}")
                                                        } else {
                                                            Timber.d("NZN_BKLE: NEED TO STILL SAVE THIS FOR SERVER PROCESSING!!")
                                                        }
                                                        // the file is only deleted from the device after an error-free sync
                                                        if (syncDescriptor.syncErrorTC2 == 0U) {
                                                            deleteNextFile()
                                                        }
                                                    }
                                                }
                                                // The delegate is told about the finish after the
                                                // blocking ingest call returns.
                                                delegate?.didFinishBKSync()
                                            }
                                            // BKPacketTypes.NONE is rejected at the header stage,
                                            // so reaching it here only adds to syncErrorTC1, which
                                            // later sets bit 4 of syncErrorTC2.
                                            BKPacketTypes.NONE -> {
                                                Timber.e("NZN_BKLE: impossible!")
                                                syncDescriptor.syncErrorTC1 = syncDescriptor.syncErrorTC1!! + 1U
                                            }
                                            // A new descriptor replaces all sync bookkeeping, so
                                            // bytesSyncedSoFar and the error counters come from
                                            // the decoded packet.
                                            BKPacketTypes.BK_SYNC_FILE_DESCRIPTOR_2 -> {
                                                syncDescriptor =
                                                    BKBinUtils.decodeFileDescriptorPacket(buffer)
                                                hasFwVerStr = syncDescriptor.fwVer!!
                                                Timber.d("NZN_BKLE: BikeKit fwVer:$hasFwVerStr has a syncable file of ${syncDescriptor.fileSize} bytes in storage and curPktLen is ${curPkt.size}")
                                                // The firmware version is saved so initialize can
                                                // show it on the next start before a connection is
                                                // made.
                                                LPKeyValueData.putLPValue(
                                                    applicationContext,
                                                    LPKeys.BIKEKIT_FWVERSION,
                                                    hasFwVerStr
                                                )
                                                // A file size of 0 stops here: no transfer is
                                                // started and stage keeps the decoded value.
                                                if (syncDescriptor.fileSize!! > 0U) {
                                                    // file descriptor read complete
                                                    syncDescriptor.stage = 1U
                                                    syncNextFile()
                                                }
                                            }
                                            else -> {}
                                        }
                                        // The reset runs for every completed packet type, so the
                                        // next byte is checked as a header.
                                        curPktType = BKPacketTypes.NONE
                                        curPktLen = 0u
                                    }
                                }
                            }

                        }
                    }
                    // The delegate sees every non-empty notification after its own handling,
                    // whatever its characteristic.
                    delegate?.didReadValueForCharacteristic(characteristic)
                }
            }
        }

    /**
     * Collects scan results for the delegate and, once a kit has been paired, connects on its own
     * when the saved kit shows up.
     */
    inner class BKScanCallback : ScanCallback() {
        /**
         * A batch rebuilds the device set from scratch, so devices missing from the latest batch
         * drop out of the set given to the delegate.
         */
        override fun onBatchScanResults(results: MutableList<ScanResult>?) {
            super.onBatchScanResults(results)
            Timber.d("NZN_BKLE: onBatchScanResults size: ${results?.size}")
            results?.let {
                bleDeviceSet.clear()
                bleDeviceSet.addAll(it.map { it.device })
                delegate?.didUpdatePeripheralSet(bleDeviceSet)
                // The persisted value is asserted non-null, so it must still be stored while
                // hasPairedBikeKit is true.
                if (hasPairedBikeKit) {
                    val autoBKAddr = LPKeyValueData.getPersistedString(
                        applicationContext,
                        LPKeys.BIKEKIT_AUTOCONNECT
                    )!!
                    for (device in bleDeviceSet) {
                        // Batch results compare the address with the stored value, as single
                        // results do.
                        if (device.address == autoBKAddr) {
                            connect(device.address)
                        }
                    }
                }
            }
        }

        /**
         * Single results only add to the set, so a device stays listed until a batch result
         * replaces the set.
         */
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            super.onScanResult(callbackType, result)
            Timber.d("NZN_BKLE: onScanResult: single")
            val device = result.device
            bleDeviceSet.add(device)
            delegate?.didDiscoverPeripheral(device)
            delegate?.didUpdatePeripheralSet(bleDeviceSet)
            if (hasPairedBikeKit) {
                val autoBKAddr = LPKeyValueData.getPersistedString(
                    applicationContext,
                    LPKeys.BIKEKIT_AUTOCONNECT
                )!!
                // addPairedBikeKit stores the device address under this key, so this comparison
                // matches the paired kit.
                if (result.device.address == autoBKAddr) {
                    Timber.d("NZN_BKLE: BK AUTO CONNECT")
                    connect(autoBKAddr)
                }
            }
        }

        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            Timber.e("NZN_BKLE: onScanFailed: errorCode $errorCode")
        }
    }

    /**
     * Must succeed before scanning or connecting; without an adapter the read, write and connect
     * methods return early and startScanning does nothing, since the scanner stays null.
     */
    fun initialize(): Boolean {
        // For API level 18 and above, get a reference to BluetoothAdapter through
        // BluetoothManager.
        if (mBluetoothManager == null) {
            // The cast throws if the system returns null, so the null check after it is never
            // reached.
            mBluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            if (mBluetoothManager == null) {
                Timber.e("NZN_BKLE: Unable to initialize BluetoothManager.")
                return false
            }
        }
        mBluetoothAdapter = mBluetoothManager!!.adapter
        if (mBluetoothAdapter == null) {
            Timber.e("NZN_BKLE: Unable to obtain a BluetoothAdapter.")
            return false
        }
        bluetoothLeScanner = mBluetoothAdapter!!.bluetoothLeScanner
        // Pairing is inferred only from whether an auto-connect value is stored.
        hasPairedBikeKit = LPKeyValueData.getPersistedString(
            applicationContext,
            LPKeys.BIKEKIT_AUTOCONNECT
        ) != null
        Timber.d("NZN_BKLE: initilize() hasPairedBK: $hasPairedBikeKit")
        if (hasPairedBikeKit) {
            // A missing stored version becomes "N/A"; with no paired kit, hasFwVerStr is left
            // uninitialized.
            hasFwVerStr = LPKeyValueData.getPersistedString(
                applicationContext,
                LPKeys.BIKEKIT_FWVERSION
            )
                ?: ("N/A")
        }
        return true
    }

    /**
     * Scanning is limited to advertisers of the bike kit service UUID, so the set handed to the
     * delegate holds only such devices.
     */
    private fun buildScanFilters(): List<ScanFilter> {
        Timber.d("NZN_BKLE: buildScanFilters")
        val scanFilters: MutableList<ScanFilter> = mutableListOf()

        val bikeKitFilter = ScanFilter.Builder()
            .setServiceUuid(ParcelUuid(bikeKitServiceUUID))
            .build()

        scanFilters.add(bikeKitFilter)

        return scanFilters
    }

    private fun buildScanSettings(): ScanSettings {
        return ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
            .build()
    }

    /**
     * A non-null scanCallback is the only marker of an active scan, which stops a second scan from
     * starting when the disconnect handler calls this again.
     */
    fun startScanning() {
        Timber.d("NZN_BKLE: startScanning")

        if (scanCallback != null) {
            Timber.e("NZN_BKLE: startScanning: already scanning")
            return
        }

        scanCallback = BKScanCallback()

        val scanFilters = buildScanFilters()
        val scanSettings = buildScanSettings()
        bluetoothLeScanner?.startScan(scanFilters, scanSettings, scanCallback)
    }

    /**
     * Clearing scanCallback lets the next startScanning call begin a new scan.
     */
    private fun stopScanning() {
        Timber.d("NZN_BKLE: stopScanning")
        bluetoothLeScanner?.stopScan(scanCallback)
        scanCallback = null
    }

    /**
     * Returns null when there is no GATT client; otherwise the list reflects the last completed
     * discovery.
     */
    fun getSupportedGattServices(): List<BluetoothGattService>? {
        mBluetoothGatt?.let {
            return it.services
        }
        return null
    }

    /**
     * Request a read on a given `BluetoothGattCharacteristic`. The read result is reported
     * asynchronously through the `BluetoothGattCallback#onCharacteristicRead(android.bluetooth.BluetoothGatt, android.bluetooth.BluetoothGattCharacteristic, int)`
     * callback.
     *
     * @param characteristic The characteristic to read from.
     */
    fun readCharacteristic(characteristic: BluetoothGattCharacteristic?) {
        // The result arrives in onCharacteristicRead, where only battery level is acted on.
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            Timber.d("NZN_BKLE: BluetoothAdapter not initialized")
            return
        }
        val success = mBluetoothGatt?.readCharacteristic(characteristic)
        Timber.d("NZN_BKLE: reading char: $success");
    }

    /**
     * Used by the descriptor queue; the result arrives in onDescriptorRead, which then enables
     * notifications.
     */
    fun readCharacteristicDescriptor(descriptor: BluetoothGattDescriptor) {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            Timber.w("NZN_BKLE: readCharacteristicDescriptor() fail: BluetoothAdapter not initialized")
            return
        }
        val success = mBluetoothGatt?.readDescriptor(descriptor)
        Timber.d("NZN_BKLE: descriptor read success: $success");
    }

    /**
     * Write a given descriptor
     */
    private fun writeCharacteristicDescriptor(descriptor: BluetoothGattDescriptor, value: ByteArray) {
        // The value is set on the descriptor before the write, and completion is reported in
        // onDescriptorWrite, which advances the descriptor queue.
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            Timber.d("NZN_BKLE: BluetoothAdapter not initialized")
            return
        }
        descriptor.value = value
        val descriptorWriteSuccess = mBluetoothGatt?.writeDescriptor(descriptor)
        Timber.d("NZN_BKLE: descriptorWriteSuccess enabling notify: $descriptorWriteSuccess");
    }

    /**
     * Enables or disables notification on a give characteristic.
     *
     * @param characteristic Characteristic to act on.
     * @param enabled If true, enable notification.  False otherwise.
     */
    public fun setCharacteristicNotification(
            characteristic: BluetoothGattCharacteristic, enabled: Boolean) {
        // This sets the local notification flag and then writes the enable value to every
        // descriptor, so each descriptor write finishes in onDescriptorWrite; enabled=false still
        // writes the enable value.
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            Timber.d("NZN_BKLE: BluetoothAdapter not initialized")
            return
        }
        val nofitySuccess = mBluetoothGatt?.setCharacteristicNotification(characteristic, enabled)
        Timber.d("NZN_BKLE: nofity success: $nofitySuccess");

        for (desc in characteristic.descriptors) {
            writeCharacteristicDescriptor(desc, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
        }
    }

    /**
     * After using a given BLE device, the app must call this method to ensure resources are
     * released properly.
     */
    public fun close() {
        // Nulling the client afterwards makes connect build a new connection instead of reusing
        // this one.
        if (mBluetoothGatt == null) {
            return
        }
        mBluetoothGatt?.close()
        mBluetoothGatt = null
    }

    /**
     * Requests a read of each cached characteristic in turn; before discovery each one is null and
     * only "char null" is logged.
     */
    fun powerDownBikeKit() {
        batteryChar?.let {
            Timber.d("zzzz ${readCharacteristic(it)}")
        } ?: run {
            Timber.d("zzzz char null")
        }
        bikeKitLocationAndSpeedChar?.let {
            Timber.d("zzzz ${readCharacteristic(it)}")
        } ?: run {
            Timber.d("zzzz char null")
        }
        bikeKitCtrlChar?.let {
            Timber.d("zzzz ${readCharacteristic(it)}")
        } ?: run {
            Timber.d("zzzz char null")
        }
    }

    /**
     * Forgets the kit in memory and in storage, so scans no longer auto-connect and initialize
     * finds no pairing.
     */
    fun removePairedBikeKit() {
        disconnect()
        hasPairedBikeKit = false
        hasConnectedBikeKitAddrStr = null
        LPKeyValueData.removeLPValue(LPSessionManager.appContext, LPKeys.BIKEKIT_AUTOCONNECT)
        LPKeyValueData.removeLPValue(LPSessionManager.appContext, LPKeys.BIKEKIT_FWVERSION)
    }

    /**
     * Sends the single command byte 1 on the control characteristic; nothing happens before that
     * characteristic is discovered.
     */
    fun readNextSyncableFileSize() {
        bikeKitCtrlChar?.let {
            Timber.d("NZN_BKLE: calling readNextSyncableFileSize")
            val message = getByteFromInt(1)
            writeCharacteristic(message, it)
        }
    }

    /**
     * Clears the BPM, timestamp base and reading list so the next file decodes from a clean start,
     * then sends command byte 99; the control characteristic is asserted non-null.
     */
    fun syncNextFile() {
        Timber.d("NZN_BKLE: calling syncNextFile")

        lastBPM = 0u
        lastTimestamp = BKBinUtils.BKTimestamp()
        syncReadings = mutableListOf()

        val message = getByteFromInt(99)
        writeCharacteristic(message, bikeKitCtrlChar!!)
    }

    fun deleteNextFile() {
        Timber.d("NZN_BKLE: calling deleteNextFile")
    }

    /**
     * Sends command byte 5 on the control characteristic when it has been discovered.
     */
    fun readBikInfo() {
        Timber.d("NZN_BKLE: calling readBikInfo")
        bikeKitCtrlChar?.let {
            val message = getByteFromInt(5)
            writeCharacteristic(message, it)
        }
    }

    /**
     * Returns whether the write was queued by the GATT client; false when there is no client or
     * the bike kit service is not in its discovered services.
     */
    private fun writeCharacteristic(byteValue: Byte, characteristic: BluetoothGattCharacteristic) : Boolean {
        // A local copy allows smart casting and keeps the field from changing between the null
        // check and its use.
        val mBluetoothGatt = mBluetoothGatt
        if (mBluetoothGatt == null) {
            Timber.e("NZN_BKLE: lost connection")
            return false
        }
        val bkService = mBluetoothGatt.getService(bikeKitServiceUUID)
        if (bkService == null) {
            Timber.e("NZN_BKLE: service not found!")
            return false
        }

        // Every command is a single byte, sent as a one-element array.
        characteristic.value = byteArrayOf(byteValue)
        return mBluetoothGatt.writeCharacteristic(characteristic)
    }

    /**
     * Connects to the GATT server hosted on the Bluetooth LE device.
     *
     * @param address The device address of the destination device.
     *
     * @return Return true if the connection is initiated successfully. The connection result
     * is reported asynchronously through the
     * `BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)`
     * callback.
     */
    fun connect(address: String?): Boolean {
        // Returns true once a connection attempt starts, not when it succeeds.
        if (mBluetoothAdapter == null || address == null) {
            Timber.d("NZN_BKLE: BluetoothAdapter not initialized or unspecified address.")
            return false
        }

        // Previously connected device.  Try to reconnect.
        if (mBluetoothDeviceAddress != null && address == mBluetoothDeviceAddress && mBluetoothGatt != null) {
            // Reusing the client only happens for the same address, so switching to another kit
            // always creates a new client, and the old one is closed before it is replaced.
            Timber.d("NZN_BKLE: Trying to use an existing mBluetoothGatt for connection.")
            if (mBluetoothGatt!!.connect()) {
                mConnectionState = STATE_CONNECTING
                return true
            } else {
                return false
            }
        }

        // An address getRemoteDevice cannot parse makes it throw instead of returning null.
        val device = mBluetoothAdapter!!.getRemoteDevice(address)
        if (device == null) {
            Timber.d("NZN_BKLE: Device not found.  Unable to connect.")
            return false
        }
        // We want to directly connect to the device, so we are setting the autoConnect
        // parameter to false.
        close()
        mBluetoothGatt = device.connectGatt(this, false, mGattCallback)
        Timber.d("NZN_BKLE: Trying to create a new connection.")
        // Saving the address enables the reuse path above on the next connect to this address.
        mBluetoothDeviceAddress = address
        mConnectionState = STATE_CONNECTING
        return true
    }

    /**
     * Disconnects an existing connection or cancel a pending connection. The disconnection result
     * is reported asynchronously through the
     * `BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)`
     * callback.
     */
    fun disconnect() {
        // The result arrives in onConnectionStateChange, where the disconnected state starts a new
        // scan.
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            Timber.d("NZN_BKLE: BluetoothAdapter not initialized")
            return
        }
        mBluetoothGatt?.disconnect();
    }

    /**
     * Stops scanning, starts a connection and persists the device address, so later scans
     * auto-connect to this kit.
     */
    fun addPairedBikeKit(bikeKitDevice: BluetoothDevice) {
        stopScanning()
        connect(bikeKitDevice.address)
        hasPairedBikeKit = true
        LPKeyValueData.putLPValue(
            LPSessionManager.appContext,
            LPKeys.BIKEKIT_AUTOCONNECT,
            bikeKitDevice.address
        )
    }

    /**
     * Builds the sync owner id as ShaOne.hash(userAccountEmail), a hyphen and
     * hasConnectedBikeKitAddrStr with "LITPro " removed; for example "LITPro 1234" contributes
     * "1234", and a null value throws.
     */
    fun deviceUDIDForConnectedPerp(): String {
        return "${ShaOne.hash(userAccountEmail)}-${hasConnectedBikeKitAddrStr!!.replace("LITPro ", "")}"
    }




    /**
     * Stage 0 or an unset stage gives zeros; otherwise progress is bytes synced over file size,
     * such as 3000 over 12000 giving 0.25, and both values must be non-null.
     */
    fun getSyncStatus(): Map<String, Any> {
        if ((syncDescriptor.stage ?: 0U) > 0U) {
            val pct = syncDescriptor.bytesSyncedSoFar!!.toDouble().toFloat() /
                    syncDescriptor.fileSize!!.toDouble().toFloat()
            return mapOf("stage" to syncDescriptor.stage!!, "progress" to pct)
        } else {
            return mapOf("stage" to 0, "progress" to 0)
        }
    }

    /**
     * Holds the connection state codes, the UUIDs matched during discovery and scanning, and the
     * byte helper for control commands.
     */
    companion object  {
        private const val STATE_DISCONNECTED = 0
        private const val STATE_CONNECTING = 1
        private const val STATE_CONNECTED = 2

        val UUID_HEART_RATE_MEASUREMENT = UUID.fromString(
            SampleGattAttributes.HEART_RATE_MEASUREMENT)

        // Hack to convert an int16 UUID into corresponding 128 bit UUID specific to BLE
        // Converts 0x180d -> 0000180d-0000-1000-8000-00805f9b34fb
        private fun convertFromInteger(i: Int): UUID {
            val MSB = 0x0000000000001000L
            val LSB = -0x7fffff7fa064cb05L
            // ANDing with -1 keeps all bits, so the 16-bit value passes through unchanged.
            val value = i and -0x1
            // The short value moves into bits 32 to 63 of the high half; for example 0x180f gives
            // a high half of 0x0000180f00001000, with the same low half for every short UUID.
            return UUID(MSB or (value.toLong() shl 32), LSB)
        }

        /**
         * Heart Rate service
         */
        val heartRateUUID = ParcelUuid(convertFromInteger(0x180d))

        /**
         * Battery service
         */
        val batteryServiceUUID = convertFromInteger(0x180f)

        /**
         * The scan filter and writeCharacteristic both depend on this service UUID, so the kit
         * must advertise and expose it.
         */
        val bikeKitServiceUUID = UUID.fromString("f5b64b90-14ed-11ec-82a8-0242ac130003")

        val batteryLevelUUID = convertFromInteger(0x2A19)

        /**
         * Heart Rate measurement characteristic
         */
        val heartRateMeasurementUUID = ParcelUuid(convertFromInteger(0x2A37))
        val bikeKitInfoCharUUID = UUID.fromString("f5b64b90-14ed-11ec-82a0-0242ac130000")
        val bikeKitDataCharUUID = UUID.fromString("f5b64b90-14ed-11ec-82a1-0242ac130000")
        val bikeKitCtrlCharUUID = UUID.fromString("f5b64b90-14ed-11ec-82a2-0242ac130000")
        val bikeKitLocationAndSpeedCharUUID =
            UUID.fromString("f5b64b90-14ed-11ec-82a3-0242ac130000")

        /**
         * Only the low 8 bits are kept, so 99 becomes 0x63 and 300 becomes 44.
         */
        fun getByteFromInt(value: Int): Byte {
            return ((value and 0xFF).toByte())
        }



        const val ACTION_GATT_CONNECTED = "com.example.bluetooth.le.ACTION_GATT_CONNECTED"
        const val ACTION_GATT_DISCONNECTED = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED"
        const val ACTION_GATT_SERVICES_DISCOVERED = "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED"
        const val ACTION_DATA_AVAILABLE = "com.example.bluetooth.le.ACTION_DATA_AVAILABLE"
        const val EXTRA_DATA = "com.example.bluetooth.le.EXTRA_DATA"

        private const val SCAN_PERIOD_IN_MILLIS: Long = 1 * 90 * 1000
    }



}
