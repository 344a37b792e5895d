/*
 * Turns raw binary packets from a GNSS logging device into Kotlin value objects, and derives
 * statistics once a download finishes. decodeRBHeader works on the raw bytes to find the packet
 * type and its declared length. Each payload decoder takes a ByteBuffer at the start of a payload,
 * reads fixed-width fields strictly in order, and fills one of the nested data classes.
 * RBPacketTypes maps type bytes to enum values, log names and fixed lengths.
 * calculateSyncFinishedStats stands apart: it combines the first and last stored readings with a
 * sync descriptor.
 */
package com.zenribex.litpromx.modules.lpmain.autolap

import com.zenribex.litpromx.modules.lpmain.models.BKReading
import com.zenribex.litpromx.modules.lpmain.session.RaceboxDeviceType
import com.zenribex.litpromx.modules.lpmain.util.advanced
import com.zenribex.litpromx.modules.lpmain.util.readSInt16Value
import com.zenribex.litpromx.modules.lpmain.util.readSInt32Value
import com.zenribex.litpromx.modules.lpmain.util.readSInt8Value
import com.zenribex.litpromx.modules.lpmain.util.readUInt16Value
import com.zenribex.litpromx.modules.lpmain.util.readUInt32Value
import com.zenribex.litpromx.modules.lpmain.util.readUInt8Value

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.math.sqrt

import timber.log.Timber

class RBBinUtils {

    /**
     * Each constant carries the type byte that follows the sync bytes in a header, and
     * fromRawValue maps back from that byte.
     */
    enum class RBPacketTypes(val rawValue: UByte ) {
        NONE(0x00u),
        RB_LIVE_DATA(0x01u),
        RB_RECORDING_STATUS(0x22u),
        RB_RECORDIING_CONFIG(0x25u),
        RB_BEGIN_DOWNLOAD(0x23u),
        RB_DUMP_DATA(0x21u),
        RB_RECORDING_STATE_CHANGE(0x26u),
        RB_ERASING_DATA_PROGRESS(0x24u),
        RB_ACK(0x02u),
        RB_NACK(0x03u),
        RB_UBLOX(0x99u);

        companion object {
            /**
             * Searches all constants one by one and returns null for any byte not listed, such as
             * 0x10, so callers that apply !! to the result throw NullPointerException on unknown
             * types.
             */
            fun fromRawValue(rawValue: UByte): RBPacketTypes? {
                return values().find { it.rawValue == rawValue }
            }

            /**
             * Gives two lowercase hex digits per byte with no separator, so bytes 0xb5, 0x62 give
             * "b562". It is declared inside the companion, so callers need RBPacketTypes in scope,
             * as decodeRBHeader arranges with with(RBPacketTypes).
             */
            fun ByteArray.toHexString(): String {
                return joinToString("") { "%02x".format(it) }
            }
        }

        fun getPacketName(): String {
            return when (this) {
                NONE -> "NONE"
                RB_LIVE_DATA -> "RBLiveData"
                RB_RECORDING_STATUS -> "RBRecordingStatus"
                RB_RECORDIING_CONFIG -> "RBRecordingConfig"
                RB_BEGIN_DOWNLOAD -> "RBBeginDownload"
                RB_DUMP_DATA -> "RBDumpData"
                RB_RECORDING_STATE_CHANGE -> "RBRecordingStateChange"
                RB_ERASING_DATA_PROGRESS -> "RBErasingDataProgress"
                RB_ACK -> "RBACK"
                RB_NACK -> "RBNACK"
                RB_UBLOX -> "RBUBLOX"
            }
        }

        /**
         * Fixed byte counts per type. The 12 for RB_RECORDING_STATUS matches the 1+1+1+1+4+4 bytes
         * that decodeRBRecordingStatusPacket reads.
         */
        fun getPacketLength(): UShort {
            return when (this) {
                NONE -> 0u
                RB_LIVE_DATA -> 80u
                RB_RECORDING_STATUS -> 12u
                RB_RECORDIING_CONFIG -> 12u
                RB_BEGIN_DOWNLOAD -> 0u
                RB_DUMP_DATA -> 80u
                RB_RECORDING_STATE_CHANGE -> 12u
                RB_ERASING_DATA_PROGRESS -> 1u
                RB_ACK -> 2u
                RB_NACK -> 2u
                RB_UBLOX -> 0u
            }
        }
    }


    /**
     * Filled field by field from a recording-status payload; the defaults describe a stopped,
     * empty recorder.
     */
    data class RBRecordingStatus(
        var isRecording: Boolean = false,
        var memoryLevelPct: UInt = 0u,
        var securityEnabled: Boolean = false,
        var storageIsLocked: Boolean = false,
        var reserved: UInt = 0u,
        var numReadingsSaved: UInt = 0u,
        var numReadingsLimit: UInt = 0u
    )

    /**
     * recordingStatus is derived from recordingState: 0 gives STOPPED, 1 RECORDING, 2 PAUSED, and
     * any other value "HUH????".
     */
    data class RBStateChange(
        var recordingState: UInt = 0u,
        var recordingStatus: String = "STOPPED",
        var curSampleRate: UInt = 0u
    )

    /**
     * timestamp is UTC epoch seconds with a fraction; lat, lon, ele and speed are scaled from raw
     * integers; amag is the magnitude of three 16-bit axis readings.
     */
    data class RBLocationMessage(
        var timestamp: Double = 0.0,
        var validity: UInt = 0u,
        var isRecordingReady: Boolean = false,
        var SIV: UInt = 0u,
        var fix: UInt = 0u,
        var lat: Double = 0.0,
        var lon: Double = 0.0,
        var ele: Double = 0.0,
        var speed: Float = 0.0f,
        var batt: Int = 0,
        var isCharging: Boolean = false,
        var amag: Float = 0.0f
    )

    /**
     * Defaults to NONE with length 0, which is also what decodeRBHeader returns when the sync
     * bytes don't match.
     */
    data class RBHeader(
        var pktType: RBPacketTypes = RBPacketTypes.fromRawValue(0x00u)!!,
        var pktLen: UShort = 0u
    )

    data class RBBeginDownload(
        var numReadingsToSync: UInt = 0u
    )

    data class RBACKNACK(
        var pktType: RBPacketTypes = RBPacketTypes.fromRawValue(0x00u)!!
    )

    data class RBErasingDataProgress(
        var progress: UInt = 0u
    )

    companion object {
        private fun createRBDate(
            year: Int, month: Int, day: Int,
            hour: Int, min: Int, sec: Int, nano: Int
        ): Double {
            // Calendar starts at the current time, but every field from YEAR to MILLISECOND is
            // overwritten, so nothing of the current time remains in the result.
            val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            cal.set(Calendar.YEAR, year)
            cal.set(Calendar.MONTH, month - 1) // Calendar months start at 0
            cal.set(Calendar.DAY_OF_MONTH, day)
            cal.set(Calendar.HOUR_OF_DAY, hour)
            cal.set(Calendar.MINUTE, min)
            cal.set(Calendar.SECOND, sec)
            // Nanoseconds are truncated to milliseconds, so 250000000 becomes 250 and any
            // sub-millisecond part is dropped.
            cal.set(Calendar.MILLISECOND, nano / 1000000)
            // Dividing by 1000.0 keeps milliseconds as a fraction, so a timeInMillis of 1500 gives
            // 1.5.
            return cal.timeInMillis / 1000.0  // secs with fractional part
        }

        /**
         * The raw integer is divided by 1e7, so 515000000 becomes 51.5 and -1234567 becomes
         * -0.1234567.
         */
        private fun readSInt32CoordinateValue(data: ByteBuffer): Double {
            val v: Long = readSInt32Value(data).toLong()
            val x = if (v > 2147483647L) v - 4294967296L else v
            return x / 1e7
        }

        fun decodeRBRecordingStatusPacket(byteBuffer : ByteBuffer) : RBRecordingStatus {
            val status = RBRecordingStatus()

            // Only a first byte of exactly 1 counts as recording; 2 reads as false.
            status.isRecording = (readUInt8Value(byteBuffer).toInt() and 0xff) == 1
            status.memoryLevelPct = readUInt8Value(byteBuffer).toUInt()
            // Bit 0 of this flag byte is the security flag and bit 1 the lock flag, so 0x03 sets
            // both and 0x02 sets only storageIsLocked.
            val flagByte = readUInt8Value(byteBuffer)
            status.securityEnabled = ((flagByte.toInt() and 0x01) and 0xff) == 1
            status.storageIsLocked = ((flagByte.toInt() and 0x02) and 0xff) == 0x02

            status.reserved = readUInt8Value(byteBuffer).toUInt()
            status.numReadingsSaved = readUInt32Value(byteBuffer)
            status.numReadingsLimit = readUInt32Value(byteBuffer)
            return status
        }

        fun decodeRBStateChangePacket(byteBuffer : ByteBuffer) : RBStateChange {
            val stateChange = RBStateChange()

            stateChange.recordingState = readUInt8Value(byteBuffer).toUInt()

            when (stateChange.recordingState) {
                0u -> stateChange.recordingStatus = "STOPPED"
                1u -> stateChange.recordingStatus = "RECORDING"
                2u -> stateChange.recordingStatus = "PAUSED"
                else -> stateChange.recordingStatus = "HUH????"
            }
            // The byte between the state and the rate is not used. Skipping it keeps curSampleRate
            // at offset 2, so three bytes are consumed in all.
            byteBuffer.advanced(1)

            stateChange.curSampleRate = readUInt8Value(byteBuffer).toUInt()

            return stateChange
        }

        fun decodeRBLocationMessage(byteBuffer : ByteBuffer, rbDeviceType: RaceboxDeviceType) : RBLocationMessage{
            val locationMessage = RBLocationMessage()

            // Each read advances the buffer, so offsets here are relative to its start: 4 bytes
            // skipped, year at 4–5, month through sec at 6–10, validity at 11.
            byteBuffer.advanced(4)
            val year: Short = readSInt16Value(byteBuffer)
            val month: Byte = readSInt8Value(byteBuffer)
            val day: Byte = readSInt8Value(byteBuffer)
            val hour: Byte = readSInt8Value(byteBuffer)
            val min: Byte = readSInt8Value(byteBuffer)
            val sec: Byte = readSInt8Value(byteBuffer)
            locationMessage.validity = readUInt8Value(byteBuffer).toUInt()

            // Skips offsets 12–15. The 32-bit nanos at 16–19 supply the sub-second part that
            // createRBDate turns into milliseconds.
            byteBuffer.advanced(4)
            val nanos = readSInt32Value(byteBuffer)
            locationMessage.timestamp = createRBDate(
                year.toInt(), month.toInt(), day.toInt(),
                hour.toInt(), min.toInt(), sec.toInt(), nanos
            )

            // fix is at 20 and the satellite count at 23. Longitude comes before latitude at
            // 24–31. Elevation at 32–35 is divided by 1000, so 123456 becomes 123.456.
            locationMessage.fix = readUInt8Value(byteBuffer).toUInt()
            byteBuffer.advanced(2)
            locationMessage.SIV = readUInt8Value(byteBuffer).toUInt()
            locationMessage.lon = readSInt32CoordinateValue(byteBuffer)
            locationMessage.lat = readSInt32CoordinateValue(byteBuffer)
            locationMessage.ele = readSInt32Value(byteBuffer).toDouble() / 1000.0f
            // Skipping 36–47 puts the 32-bit speed at 48. Its raw value is scaled by 1e-3, so
            // 27800 becomes 27.8.
            byteBuffer.advanced(12)

            locationMessage.speed = readUInt32Value(byteBuffer).toFloat() * 1.0e-3f

            // Skips 52–66 so the battery byte is read at offset 67.
            byteBuffer.advanced(15)

            val batteryLevel = readSInt8Value(byteBuffer)
            // MICRO devices use the signed byte as the level directly. Others pack charging into
            // bit 7 and the level into the low seven bits: 0xD5 reads as -43 and gives isCharging
            // true and batt 85.
            if (rbDeviceType == RaceboxDeviceType.MICRO) {
                locationMessage.batt = batteryLevel.toInt()
            } else {
                locationMessage.isCharging = (batteryLevel.toInt() and 0x80) != 0  // charging
                locationMessage.batt = batteryLevel.toInt() and 0x7f                // battery level
            }

            // Three signed 16-bit axes at 68–73 are scaled by 1/1000 before the magnitude is
            // taken, so 600, 0, 800 gives 1.0.
            val x = readSInt16Value(byteBuffer) / 1000.0f
            val y = readSInt16Value(byteBuffer) / 1000.0f
            val z = readSInt16Value(byteBuffer) / 1000.0f
            locationMessage.amag = sqrt((x * x + y * y + z * z).toDouble()).toFloat()
            // Ready requires more than three satellites, fix equal to 3, and all three low
            // validity bits set: validity 0x37 passes, 0x03 fails. Decoding stops after 74 of the
            // 80 bytes listed for RB_LIVE_DATA.
            locationMessage.isRecordingReady = (locationMessage.SIV > 3u) && (locationMessage.fix == 3u) && ((locationMessage.validity and 0x07u) == 0x07u)

            return locationMessage
        }

        fun decodeRBHeader(data: ByteArray) : RBHeader {
            val header = RBHeader()
            val serializedHeader = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)

            val b0 = readUInt8Value(serializedHeader).toUInt()
            val b1 = readUInt8Value(serializedHeader).toUInt()

            // Both sync bytes 0xb5, 0x62 must be present. Otherwise the bytes are logged as hex,
            // nothing more is read, and NONE with pktLen 0 is returned.
            if ((b0 != 0xb5u) || (b1 != 0x62u)) {
                Timber.d("RBBLE:: failed decoding header with bytes: ${with(RBPacketTypes) { data.toHexString() }}")
                header.pktType = RBPacketTypes.fromRawValue(0x00u)!!
            } else {
                // A byte 2 of 0x05 marks RB_UBLOX and byte 3 is skipped. Any other byte 2 is
                // consumed, and byte 3 is looked up as the type; an unlisted value throws through
                // !!.
                if (readUInt8Value(serializedHeader) == 0x05.toUByte()) {
                    readUInt8Value(serializedHeader)     // skip the next byte
                    header.pktType = RBPacketTypes.fromRawValue(0x99u)!!
                } else {
                    header.pktType = RBPacketTypes.fromRawValue(readUInt8Value(serializedHeader))!!
                }
                header.pktType.getPacketLength()
                // Bytes 4–5 give the declared length as a 16-bit unsigned value, read from a
                // buffer wrapped as little-endian.
                header.pktLen = readUInt16Value(serializedHeader)
            }

            return header;
        }

        fun decodeRBBeginDownloadingPacket(byteBuffer : ByteBuffer) : RBBeginDownload {
            val beginDownload = RBBeginDownload()

            // The whole payload is one 32-bit unsigned count of readings to sync.
            beginDownload.numReadingsToSync = readUInt32Value(byteBuffer)

            return beginDownload
        }

        fun decodeRBACKNACKPacket(byteBuffer : ByteBuffer) : RBACKNACK {
            val acknack = RBACKNACK()

            val packetType = readUInt8Value(byteBuffer)

            // A first byte of 0xFF means the second byte names the acknowledged type, and an
            // unlisted type throws. Any other first byte yields RB_UBLOX with only one byte read.
            if (packetType == 0xFF.toUByte()) {
                acknack.pktType = RBPacketTypes.fromRawValue( readUInt8Value(byteBuffer))!!
            } else {
                acknack.pktType = RBPacketTypes.fromRawValue(  0x99u)!!
            }

            return acknack
        }

        fun decodeRBErasingDataProgressPacket(byteBuffer : ByteBuffer) : RBErasingDataProgress {
            val erasingDataProgress = RBErasingDataProgress()

            // The single progress byte is stored unchanged, from 0 to 255.
            erasingDataProgress.progress = readUInt8Value(byteBuffer).toUInt()

            return erasingDataProgress
        }

        fun calculateSyncFinishedStats(firstReading: BKReading, lastReading: BKReading, syncDescriptor: BKBinUtils.BKSyncFileDescriptor2): BKBinUtils.BKSyncFinished {
            // Both readings' ts values are subtracted directly, so a first ts of 100.0 and a last
            // of 712.9 give 612.9.
            val totalLoggingTime: Double = (lastReading.ts - firstReading.ts)
            // fileSize and ts must be non-null, or !! throws. syncDur is the current time in
            // milliseconds minus ts*1e3, so a 4000 ms gap gives 4000.
            val sync_finished = BKBinUtils.BKSyncFinished(
                bytesSent = syncDescriptor.fileSize!!,
                syncDur = ((Date().time - (syncDescriptor.ts!! * 1e3)).toUInt()),
                finished = 1u,
                syncDescriptor = syncDescriptor
            )


            // kBps divides bytesSent by syncDur exactly as it is stored, with no further scaling.
            sync_finished.kBps = sync_finished.bytesSent.toDouble() / sync_finished.syncDur.toDouble()
            // Both durations are truncated to Int before the ratio: syncDur 4000 becomes 4
            // and a logging time of 612.9 becomes 612.
            sync_finished.syncToRideTimeRatio = BKBinUtils.syncToRideTimeRatio((sync_finished.syncDur.toDouble() / 1e3).toInt(), totalLoggingTime.toInt())
            Timber.d("NZN_RBBLE: sync Finished ${"%.2f".format(sync_finished.kBps)}kBps totalSyncTime:${"%.2f".format(sync_finished.syncDur.toFloat() / 1e3)}secs totalLoggingTime:${"%.2f".format(totalLoggingTime.toFloat())}secs syncToRideRatio is ${sync_finished.syncToRideTimeRatio}")
            return sync_finished

        }
    }

    data class AccelStats(
        var std: UInt?,
        var numOutliers: UInt?
    )

}
