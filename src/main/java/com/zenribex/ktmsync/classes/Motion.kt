/*
 * Decoded packet: qw to qz divided by 16384, and ax to az divided by 2048.
 */
package com.zenribex.ktmsync.classes

data class Motion(
    override val packetType: CCUPacketTypes = CCUPacketTypes.motion,
    val qw: Double,
    val qx: Double,
    val qy: Double,
    val qz: Double,
    val ax: Double,
    val ay: Double,
    val az: Double
) : PacketData()
