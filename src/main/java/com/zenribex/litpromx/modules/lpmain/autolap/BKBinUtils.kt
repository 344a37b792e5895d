/*
 * Decodes binary packets into Kotlin models by reading fixed-size fields in order from a
 * ByteBuffer, each read advancing its position. A timestamp packet supplies the ts, SIV and batt
 * values that each following reading packet builds on. The file descriptor packet chains a
 * NUL-ended firmware string, a file size, an embedded timestamp and a first reading. The
 * sync-finished packet also derives throughput and a sync-to-ride ratio. Callers must position the
 * buffer at a packet's first field, because every decoder trusts the fixed field order.
 */
package com.zenribex.litpromx.modules.lpmain.autolap

import com.zenribex.litpromx.modules.lpmain.models.BKReading
import com.zenribex.litpromx.modules.lpmain.util.advanced
import com.zenribex.litpromx.modules.lpmain.util.readSInt16Value
import com.zenribex.litpromx.modules.lpmain.util.readSInt32Value
import com.zenribex.litpromx.modules.lpmain.util.readUInt16Value
import com.zenribex.litpromx.modules.lpmain.util.readUInt32Value
import com.zenribex.litpromx.modules.lpmain.util.readUInt64Value
import com.zenribex.litpromx.modules.lpmain.util.readUInt8Value
import kotlinx.serialization.Serializable
import java.nio.ByteBuffer

class BKBinUtils {
    companion object {
        /**
         * The slice shares content with the buffer from its current position, so the loop's get()
         * calls move only the original buffer while the slice still starts at the string.
         */
        private fun readFWVerValue(byteBuffer: ByteBuffer): String {
            val buffer = byteBuffer.slice()
            var pos = 0
            while (byteBuffer.hasRemaining()) {
                if ((byteBuffer.get() == 0x00.toByte())) {
                    break
                }
                pos += 1
            }

            // Cutting the slice to the counted bytes keeps the NUL out of the decoded text; for
            // bytes "1.2" then NUL, pos ends at 3, and with no NUL pos equals the bytes that were
            // left.
            buffer.limit(pos)
            byteBuffer.advanced(1)

            return (Charsets.UTF_8.decode(buffer)).toString()
        }

        private fun readSInt32CoordinateValue(byteBuffer: ByteBuffer): Double {
            var c = readSInt32Value(byteBuffer).toLong()
            // Values above Int.MAX_VALUE are wrapped back to negative by subtracting 2^32, and the
            // result is scaled down by 10^7, so raw 473977000 gives 47.3977.
            if (c > Int.MAX_VALUE.toLong()) {
                c -= 4294967296
            }
            return c / 10000000.0
        }

        private fun readUInt64DateValue(byteBuffer: ByteBuffer): Double {
            // The raw count is read as hundredths, so raw 12345 becomes 123.45.
            return readUInt64Value(byteBuffer).toDouble() / 100.0
        }

        fun getBKPacketType(rawValue: Byte): BKPacketTypes {
            // The byte is compared as unsigned, so 0xB1 matches BK_READING_2 even though it is
            // negative as a Byte; an unknown byte makes !! throw.
            return BKPacketTypes.values().find({ it.rawValue == rawValue.toUByte() })!!
        }

        fun syncToRideTimeRatio(a: Int, b: Int): String {
            // Yields "1:" and b divided by a with one decimal, so a=60 and b=300 give "1:5.0";
            // because the division is in Double, a=0 gives a non-finite value instead of an
            // exception.
            return String.format("1:%.1f", b / a.toDouble())
        }

        /**
         * Reads 2+4+4+2+2 = 14 bytes, plus one BPM byte for BK_READING_3, matching packetLength;
         * ts, SIV and batt come from lastTs and must be non-null or !! throws.
         */
        fun decodeReadingPacket(packetType: BKPacketTypes, lastBPM: UInt, lastTs: BKTimestamp, byteBuffer: ByteBuffer) : BKReading {
            val adc = readUInt16Value(byteBuffer)
            // An ADC value of 8192 gives 4.0.
            val adcVBatt = adc.toInt() / 2048.0f
            val lat = readSInt32CoordinateValue(byteBuffer)
            val lon = readSInt32CoordinateValue(byteBuffer)
            val elevation = readSInt16Value(byteBuffer) / 10.0
            val speed = readSInt16Value(byteBuffer) / 100.0f

            // BK_READING_3 packets carry an extra BPM byte
            var bpm = lastBPM
            if (packetType == BKPacketTypes.BK_READING_3) {
                bpm = readUInt8Value(byteBuffer).toUInt()
            }

            // Each reading is stamped 0.05 after the timestamp it is built from.
            return BKReading(
                    ts= lastTs.ts!!+0.05,
                    SIV= lastTs.SIV!!,
                    batt= lastTs.batt!!,
                    amag= adcVBatt,
                    lat = lat,
                    lon = lon,
                    ele = elevation,
                    speed = speed,
                    BPM = bpm
            )
        }

        fun decodeTimestampPacket(byteBuffer: ByteBuffer): BKTimestamp {
            // Reads 8+1+1 = 10 bytes, the BK_TIMESTAMP length; the second byte is stored as batt.
            val timestamp = readUInt64DateValue(byteBuffer)
            val averageBPM = readUInt8Value(byteBuffer).toUInt()
            val SIV = readUInt8Value(byteBuffer).toUInt()

            return BKTimestamp(
                    ts=timestamp,
                     SIV=SIV,
                     batt =averageBPM)
        }

        fun decodeLocationAndSpeedPacket(byteBuffer: ByteBuffer): BKLocationAndSpeed {
            // Reads 30 bytes in the order below into an instance that starts with all fields null.
            val locationAndSpeed = BKLocationAndSpeed()

            locationAndSpeed.fixStage = readUInt8Value(byteBuffer).toUInt()
            locationAndSpeed.speedMM = readSInt32Value(byteBuffer)
            locationAndSpeed.speedEstMM = readUInt32Value(byteBuffer)
            locationAndSpeed.accelStats.std = readUInt16Value(byteBuffer).toUInt()
            locationAndSpeed.accelStats.numOutliers = readUInt16Value(byteBuffer).toUInt()
            locationAndSpeed.lat = readSInt32CoordinateValue(byteBuffer)
            locationAndSpeed.lon = readSInt32CoordinateValue(byteBuffer)
            locationAndSpeed.SIV = readUInt8Value(byteBuffer).toUInt()
            locationAndSpeed.ts = readUInt64DateValue(byteBuffer)
            return locationAndSpeed
        }

        fun decodeFileDescriptorPacket(byteBuffer: ByteBuffer): BKSyncFileDescriptor2 {
            val fileDescriptor = BKSyncFileDescriptor2()
            fileDescriptor.fwVer = readFWVerValue(byteBuffer)
            fileDescriptor.fileSize = readUInt32Value(byteBuffer)
            // Skip 1 byte
            byteBuffer.advanced(1)

            // The embedded timestamp gives both the descriptor's ts and the base for the first
            // reading.
            val lastReceivedTimestamp = decodeTimestampPacket(byteBuffer)
            fileDescriptor.ts = lastReceivedTimestamp.ts!!

            // Skip 1 byte again
            byteBuffer.advanced(1)

            // It is decoded as BK_READING_2, so no BPM byte is read, lastBPM stays 0 and its ts is
            // the descriptor ts plus 0.05.
            fileDescriptor.firstReading = decodeReadingPacket(BKPacketTypes.BK_READING_2, 0u, lastReceivedTimestamp, byteBuffer)

            fileDescriptor.bytesSyncedSoFar = 0u
            fileDescriptor.stage = 0u

            return fileDescriptor
        }

        fun decodeSyncFinishedPacket(rideDuration: Double, byteBuffer: ByteBuffer): BKSyncFinished {
            var syncFinished = BKSyncFinished()
            // Reads 4+4+1 = 9 bytes, matching BK_SYNC_FINISHED.
            syncFinished.bytesSent = readUInt32Value(byteBuffer)
            syncFinished.syncDur  = readUInt32Value(byteBuffer)
            syncFinished.finished = readUInt8Value(byteBuffer).toUInt()

            // bytesSent 300000 over syncDur 60000 gives 5.0; a syncDur of 0 gives a non-finite
            // value.
            syncFinished.kBps = syncFinished.bytesSent.toDouble() / syncFinished.syncDur.toDouble()
            // syncDur is divided by 1000 and truncated, so 60000 becomes 60, and with rideDuration
            // 600 the ratio is "1:10.0"; any syncDur below 1000 truncates to 0.
            syncFinished.syncToRideTimeRatio = syncToRideTimeRatio((syncFinished.syncDur.toDouble() / 1000.0).toInt(), rideDuration.toInt())

            return syncFinished
        }
    }

    enum class BKPacketTypes(val rawValue: UByte) {
        NONE(0u),
        BK_READING_2(0xB1u),
        BK_READING_3(0xC1u),
        BK_TIMESTAMP(0xA2u),
        BK_SYNC_FILE_DESCRIPTOR_2(0xB3u),
        BK_SYNC_FINISHED(0xA4u);

        /**
         * These lengths equal the bytes the matching decoder reads.
         */
        val packetLength: UByte
            get() = when (this) {
                NONE -> 0u
                BK_READING_2 -> 14u
                BK_READING_3 -> 15u
                BK_TIMESTAMP -> 10u
                BK_SYNC_FILE_DESCRIPTOR_2 -> 37u
                BK_SYNC_FINISHED -> 9u
            }

        val packetName: String
            get() = when (this) {
                NONE -> "NONE"
                BK_READING_2 -> "BKReading2"
                BK_READING_3 -> "BKReading3"
                BK_TIMESTAMP -> "BKTimestamp"
                BK_SYNC_FILE_DESCRIPTOR_2 -> "BKSyncFileDescriptor2"
                BK_SYNC_FINISHED -> "BKSyncFinished"
            }
    }

    /**
     * Without a descriptor, syncDescriptor defaults to one whose ts is the current time in
     * seconds, as a Double.
     */
    @Serializable
    data class BKSyncFinished(
            var bytesSent: UInt = 0u,
            var syncDur: UInt = 0u,
            var finished: UInt = 0u,
            var kBps: Double = 0.0,
            var syncToRideTimeRatio: String = "",
            var syncDescriptor: BKSyncFileDescriptor2? = BKSyncFileDescriptor2(ts=System.currentTimeMillis()/1000.0))

    /**
     * The progress and error counters start at 0u, and decodeFileDescriptorPacket sets
     * bytesSyncedSoFar and stage back to 0u.
     */
    @Serializable
    data class BKSyncFileDescriptor2(
            var fwVer: String? = null,
            var fileSize: UInt? = null,
            var ts: Double? = null,
            var firstReading: BKReading? = null,
            var bytesSyncedSoFar: UInt? = 0u,
            var stage: UInt? = 0u,
            var syncErrorTC1: UInt? = 0u,
            var syncErrorTC2: UInt? = 0u,
            var tsErrors: UInt? = 0u)

    data class BKLocationAndSpeed(
            var fixStage: UInt?,
            var speedMM: Int?,
            var speedEstMM: UInt?,
            var accelStats: AccelStats,
            var lat: Double?,
            var lon: Double?,
            var SIV: UInt?,
            var ts: Double?) {
        /**
         * Supplies an empty AccelStats so the decoder can fill its fields in place.
         */
        constructor() : this(null, null, null, AccelStats(null, null), null, null, null, null)
    }

    data class AccelStats(
            var std: UInt?,
            var numOutliers: UInt?)

    /**
     * Each field stays null until a decoder sets it, and decodeReadingPacket throws if any of them
     * is still null.
     */
    data class BKTimestamp(
            var ts: Double? = null,
            var SIV: UInt? = null,
            var batt: UInt? = null)

}
