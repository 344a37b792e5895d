/*
 * Turns raw packet bodies into typed data objects. decodePacket picks a branch by packet type and
 * reads that type's fields from the buffer's current position, leaving the buffer just past the
 * body. Fixed-width fields use the buffer read helpers. Bit-packed bodies are first copied out and
 * then split with BitReader. weekStart supplies the base second that fullLoc timestamps are added
 * to.
 */
package com.zenribex.ktmsync.classes

import com.zenribex.litpromx.modules.lpmain.util.readSInt16Value
import com.zenribex.litpromx.modules.lpmain.util.readSInt32Value
import com.zenribex.litpromx.modules.lpmain.util.readUInt16Value
import com.zenribex.litpromx.modules.lpmain.util.readUInt32Value
import com.zenribex.litpromx.modules.lpmain.util.readUInt8Value
import java.nio.ByteBuffer
import java.util.Date
import kotlin.math.sqrt

class CCUBinUtils {
    public companion object {
        /**
         * The week count times 604800 seconds is added, in milliseconds, to a fixed base, and the
         * leap seconds are subtracted. Integer division then truncates to whole seconds. For
         * example, week 1 with 18 leap seconds gives 315964800000 + 604800000 - 18000 =
         * 316569582000 ms, so the result is 316569582.0.
         */
        public fun weekStart(
            gnssWeekNum: UShort,
            leapSeconds: UByte
        ): Double {
            val week: Long = 315964800000 + 604800 * gnssWeekNum.toLong() * 1000
            val msLeapSeconds = leapSeconds.toLong() * 1000
            val ms: Date = Date(week - msLeapSeconds)

            return (ms.time / 1000).toDouble()
        }

        /**
         * Each read advances the buffer, and Kotlin evaluates named arguments in the order they
         * are written, so that order is the wire order. The result is typed Any, so callers must
         * cast it.
         */
        public fun decodePacket(
            packetType: CCUPacketTypes,
            byteBuffer: ByteBuffer,
            weekStart: Double
        ): Any {
            return when (packetType) {
                CCUPacketTypes.fullLoc -> {
                    // lat and lon are signed 32-bit values divided by 10^7, so 473977420 gives
                    // 47.397742. A raw ele of 12345 gives 123.45 × 3.28084 ≈ 405.02. The timestamp
                    // adds raw hundredths of a second to weekStart. Speed is the square root of
                    // the unsigned 16-bit value, so 400 gives 20.0.
                    FullLoc(
                        packetType = CCUPacketTypes.fullLoc,
                        numSats = readUInt8Value(byteBuffer),
                        lat = readSInt32Value(byteBuffer).toDouble() / 10000000,
                        lon = readSInt32Value(byteBuffer).toDouble() / 10000000,
                        ele = readSInt32Value(byteBuffer).toDouble() / 100 * 3.28084,
                        timestamp = weekStart + readUInt32Value(byteBuffer)
                            .toDouble() / 100,
                        speed = sqrt(readUInt16Value(byteBuffer)
                            .toInt().and(0xFFFF).toDouble())
                    )
                }
                CCUPacketTypes.shortLoc -> {
                    // Uses the same scaling as fullLoc but has no satellite count or timestamp.
                    ShortLoc(
                        lat = readSInt32Value(byteBuffer).toDouble() / 10000000,
                        lon = readSInt32Value(byteBuffer).toDouble() / 10000000,
                        ele = readSInt32Value(byteBuffer).toDouble() / 100 * 3.28084,
                        speed = sqrt(readUInt16Value(byteBuffer)
                            .toInt().and(0xFFFF).toDouble())
                    )
                }
                CCUPacketTypes.hrm -> {
                    HRM(
                        packetType = CCUPacketTypes.hrm,
                        bpm = readUInt8Value(byteBuffer)
                    )
                }
                CCUPacketTypes.motion -> {
                    // qw to qz are divided by 16384, so 16384 gives 1.0. ax to az are divided by
                    // 2048, so 4096 gives 2.0.
                    Motion(
                        packetType = CCUPacketTypes.motion,
                        qw = readSInt16Value(byteBuffer).toDouble() / 16384,
                        qx = readSInt16Value(byteBuffer).toDouble() / 16384,
                        qy = readSInt16Value(byteBuffer).toDouble() / 16384,
                        qz = readSInt16Value(byteBuffer).toDouble() / 16384,
                        ax = readSInt16Value(byteBuffer).toDouble() / 2048,
                        ay = readSInt16Value(byteBuffer).toDouble() / 2048,
                        az = readSInt16Value(byteBuffer).toDouble() / 2048
                    )
                }
                CCUPacketTypes.offroad4StrokeData20 -> {
                    // Copying exactly getPacketLength bytes advances the buffer by that length and
                    // keeps BitReader within this packet. ByteBuffer.get throws
                    // BufferUnderflowException if fewer bytes remain.
                    val packetData = ByteArray(packetType.getPacketLength().toInt())
                    byteBuffer.get(packetData, 0, packetType.getPacketLength().toInt())
                    val bitReader = BitReader(packetData)
                    // The fields read use 35 of the 40 bits. Throttle is halved and then clamped,
                    // so a raw 200 gives 80.0.
                    Offroad4StrokeData20(
                        packetType = CCUPacketTypes.offroad4StrokeData20,
                        rpm = bitReader.nextBits(15).toUInt(),
                        throttlePos = (bitReader.nextBits(8).toUInt().toDouble() / 2).coerceIn(0.0..80.0),
                        gear = bitReader.nextBits(3).toUInt(),
                        driverWeight = bitReader.nextBits(9).toUInt().toDouble() / 2
                    )
                }
                CCUPacketTypes.offroad4StrokeData1 -> {
                    val packetData = ByteArray(packetType.getPacketLength().toInt())
                    byteBuffer.get(packetData, 0, packetType.getPacketLength().toInt())
                    val bitReader = BitReader(packetData)
                    // coolantTemp raw 100 gives 100/2 + 30 = 80.0, and intakeTemp raw 65 gives
                    // 25.0.
                    Offroad4StrokeData1(
                        packetType = CCUPacketTypes.offroad4StrokeData1,
                        coolantTemp = bitReader.nextBits(8).toUInt()
                            .toDouble() / 2 + 30,
                        intakeTemp = bitReader.nextBits(8).toUInt()
                            .toDouble() + -40,
                        fuelMap = bitReader.nextBits(2).toUInt(),
                        unkBit = bitReader.nextBits(2)
                    )
                }
                CCUPacketTypes.offroad2StrokeData20 -> {
                    val packetData = ByteArray(packetType.getPacketLength().toInt())
                    byteBuffer.get(packetData, 0, packetType.getPacketLength().toInt())
                    val bitReader = BitReader(packetData)
                    // tps2 is halved and offset by -30, so a raw 60 gives 0.0.
                    Offroad2StrokeData20(
                        packetType = CCUPacketTypes.offroad2StrokeData20,
                        rpm = bitReader.nextBits(16).toUInt(),
                        throttlePos = (bitReader.nextBits(8).toUInt().toDouble() / 2).coerceIn(0.0..80.0),
                        tps2 = bitReader.nextBits(8).toUInt().toDouble() / 2 + -30,
                        tpsProblem = bitReader.nextBits(2).toUInt(),
                    )
                }
                CCUPacketTypes.offroad2StrokeData1 -> {
                    val packetData = ByteArray(packetType.getPacketLength().toInt())
                    byteBuffer.get(packetData, 0, packetType.getPacketLength().toInt())
                    val bitReader = BitReader(packetData)
                    Offroad2StrokeData1(
                        packetType = CCUPacketTypes.offroad2StrokeData1,
                        coolantTemp = bitReader.nextBits(8).toUInt()
                            .toDouble() / 2 + 30,
                        intakeTemp = bitReader.nextBits(8).toUInt()
                            .toDouble() + -40
                    )
                }
                CCUPacketTypes.streetBikeData20 -> {
                    val packetData = ByteArray(packetType.getPacketLength().toInt())
                    byteBuffer.get(packetData, 0, packetType.getPacketLength().toInt())
                    val bitReader = BitReader(packetData)

                    // The fields read use 68 of the 72 bits. Throttle 255 gives 100.0, a speed of
                    // 1000 gives 56.25, and rpm tops out at 409.5. The last four fields stay raw.
                    StreetBikeData20(
                        packetType = CCUPacketTypes.streetBikeData20,
                        throttlePos = bitReader.nextBits(8).toUInt().toDouble() / 2.55,
                        speedFront = (bitReader.nextBits(13).toUInt()
                            .toDouble() * 0.05625),
                        speedRear = (bitReader.nextBits(13).toUInt()
                            .toDouble() * 0.05625),
                        rpm = (bitReader.nextBits(12).toUInt().toDouble() * 0.1),
                        gear = bitReader.nextBits(1),
                        clutch = bitReader.nextBits(1),
                        fuel = bitReader.nextBits(4),
                        engineTemp = bitReader.nextBits(16)
                    )
                }
                CCUPacketTypes.streetBikeData1 -> {
                    val packetData = ByteArray(packetType.getPacketLength().toInt())
                    byteBuffer.get(packetData, 0, packetType.getPacketLength().toInt())
                    val bitReader = BitReader(packetData)

                    // Only 40 of the 120 bits are read. airTemp raw 700 gives 20.0, and its range
                    // is -50.0 to 154.7.
                    StreetBikeData1(
                        packetType = CCUPacketTypes.streetBikeData1,
                        airTemp = -50 + (bitReader.nextBits(11).toUInt().toDouble() * 0.1),
                        trackTemp = (bitReader.nextBits(16).toUInt()
                            .toDouble() * 0.1),
                        lean = bitReader.nextBits(2),
                        isPitIn = bitReader.nextBits(1),
                        sessionType = bitReader.nextBits(4),
                        rain = bitReader.nextBits(3),
                        tyrePressures = bitReader.nextBits(3)
                    )
                }
            }
        }


    }
}
