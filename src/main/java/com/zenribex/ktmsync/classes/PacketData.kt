/*
 * The packets of a CCU log that CCUBinUtils decodes: the base type, which names its packet type,
 * and the short location and the motorcycle data packets (off-road two- and four-stroke engines
 * and street bikes, each sent at 20 Hz and at 1 Hz).
 */
package com.zenribex.ktmsync.classes

abstract class PacketData {
    abstract val packetType: CCUPacketTypes
}

data class ShortLoc(
    override val packetType: CCUPacketTypes = CCUPacketTypes.shortLoc,
    val lat: Double,
    val lon: Double,
    val ele: Double,
    val speed: Double
) : PacketData()

data class Offroad4StrokeData20(
    override val packetType: CCUPacketTypes = CCUPacketTypes.offroad4StrokeData20,
    val rpm: UInt,
    val throttlePos: Double,
    val gear: UInt,
    val driverWeight: Double
) : PacketData()

data class Offroad4StrokeData1(
    override val packetType: CCUPacketTypes = CCUPacketTypes.offroad4StrokeData1,
    val coolantTemp: Double,
    val intakeTemp: Double,
    val fuelMap: UInt,
    val unkBit: UInt
) : PacketData()

data class Offroad2StrokeData20(
    override val packetType: CCUPacketTypes = CCUPacketTypes.offroad2StrokeData20,
    val rpm: UInt,
    val throttlePos: Double,
    val tps2: Double,
    val tpsProblem: UInt
) : PacketData()

data class Offroad2StrokeData1(
    override val packetType: CCUPacketTypes = CCUPacketTypes.offroad2StrokeData1,
    val coolantTemp: Double,
    val intakeTemp: Double
) : PacketData()

data class StreetBikeData20(
    override val packetType: CCUPacketTypes = CCUPacketTypes.streetBikeData20,
    val throttlePos: Double,
    val speedFront: Double,
    val speedRear: Double,
    val rpm: Double,
    val gear: UInt,
    val clutch: UInt,
    val fuel: UInt,
    val engineTemp: UInt
) : PacketData()

data class StreetBikeData1(
    override val packetType: CCUPacketTypes = CCUPacketTypes.streetBikeData1,
    val airTemp: Double,
    val trackTemp: Double,
    val lean: UInt,
    val isPitIn: UInt,
    val sessionType: UInt,
    val rain: UInt,
    val tyrePressures: UInt
) : PacketData()
