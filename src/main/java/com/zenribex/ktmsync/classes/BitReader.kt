/*
 * Reads fields of any bit width from a byte array, most significant bit first. Whole bytes are
 * loaded into an accumulator only when needed, and unread low bits are kept for the next call.
 */
package com.zenribex.ktmsync.classes

class BitReader(private var data: ByteArray) {
    private var byteOffset = 0
    private var currentBits = 0
    private var currentValue: UInt = 0u

    private fun remainingBits(): Int {
        return (data.size - byteOffset) * 8 + currentBits
    }

    fun nextBits(numBits: Int): UInt {
        remainingBits()
        while (currentBits < numBits) {
            currentValue = (currentValue shl 8) + (data[byteOffset].toInt() and 0xFF).toUInt()
            currentBits += 8
            byteOffset += 1
        }

        // For example, with byte 0xB4 loaded and numBits 3, shiftBits is 5, so the call returns 5
        // and keeps 0b10100.
        val shiftBits = currentBits - numBits
        val highestValue = currentValue shr (shiftBits)
        val bitmask = ((1 shl shiftBits) - 1).toUInt()
        currentValue = currentValue and bitmask
        currentBits = shiftBits

        return highestValue
    }

}
