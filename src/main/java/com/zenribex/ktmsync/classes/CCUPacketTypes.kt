/*
 * Maps a one-byte type code to a packet kind and gives the body length that decodePacket consumes
 * for that kind.
 */
package com.zenribex.ktmsync.classes

enum class CCUPacketTypes(val byte: Byte) {
    fullLoc(0xAA.toByte()),
    shortLoc(0x44),
    hrm(0xBB.toByte()),
    motion(0x55),
    offroad4StrokeData20(0xE1.toByte()),
    offroad4StrokeData1(0xE2.toByte()),
    offroad2StrokeData20(0xF1.toByte()),
    offroad2StrokeData1(0xF2.toByte()),
    streetBikeData20(0xD1.toByte()),
    streetBikeData1(0xD2.toByte());


    companion object {
        /**
         * Scans linearly, and an unmatched byte throws TypeNotPresentException instead of
         * returning a default.
         */
        fun getTypeFromByte(byte: Byte): CCUPacketTypes {
            for (currentType in values()) {
                if (currentType.byte == byte) {
                    return currentType
                }
            }
            throw TypeNotPresentException("PacketType", null)
        }
    }

    /**
     * The lengths match decodePacket's reads, for example fullLoc 1+4+4+4+4+2 = 19 and motion 7×2
     * = 14.
     */
    public fun getPacketLength(): Byte {
        return when (this) {
            fullLoc -> { 19 }
            shortLoc -> { 14 }
            hrm -> { 1 }
            motion -> { 14 }
            offroad4StrokeData20 -> { 5 }
            offroad4StrokeData1 -> { 3 }
            offroad2StrokeData20 -> { 5 }
            offroad2StrokeData1 -> { 2 }
            streetBikeData20 -> { 9 }
            streetBikeData1 -> { 15 }
        }
    }
}
