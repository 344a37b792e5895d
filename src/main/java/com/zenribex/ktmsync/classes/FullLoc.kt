/*
 * Decoded fullLoc packet: position, elevation, absolute timestamp in seconds, and speed.
 */
package com.zenribex.ktmsync.classes

data class FullLoc(
    override val packetType: CCUPacketTypes = CCUPacketTypes.fullLoc,
    val numSats: UByte,
    val lat: Double,
    val lon: Double,
    val ele: Double,
    val timestamp: Double,
    val speed: Double
) : PacketData()
