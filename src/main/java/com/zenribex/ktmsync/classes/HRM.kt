/*
 * Decoded one-byte packet; bpm is read as an unsigned byte.
 */
package com.zenribex.ktmsync.classes

data class HRM(
    override val packetType: CCUPacketTypes = CCUPacketTypes.hrm,
    val bpm: UByte
) : PacketData()
