/*
 * Reads and writes a FlatBuffers table of voice announcement data: two strings, a distance, a flag
 * and a raw byte vector. Reading starts at getRootAsVoiceInstructions, which places a reusable
 * view over a buffer, and each getter returns null, false or 0 when its vtable slot is absent. To
 * write, build the string and vector offsets first, then record them in one table with
 * createVoiceInstructions or with the start, add and end calls.
 */
package com.mapbox.directions.generated

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.ExperimentalUnsignedTypes

@Suppress("unused")
class VoiceInstructions : Table() {

    fun __assign(_i: Int, _bb: ByteBuffer): VoiceInstructions {
        __init(_i, _bb)
        return this
    }
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun announcementInByteBuffer(_bb: ByteBuffer): ByteBuffer {
        return __vector_in_bytebuffer(_bb, 8, 1)
    }

    /**
     * Vtable offset 8 is field slot 2, by the rule offset = 4 + 2 × slot that the other getters
     * also follow, so isNull at 4 is slot 0 and unrecognizedProperties at 12 is slot 4.
     */
    val announcement: String?
        get() {
            val o = __offset(8)
            return if (o != 0) {
                __string(o + bb_pos)
            } else{
                null
            }
        }

    val announcementAsByteBuffer : ByteBuffer
        get() = __vector_as_bytebuffer(8, 1)
    /**
     * The builder skips a double equal to its 0.0 default, so a distance written as 0.0 reads back
     * as null.
     */
    val distanceAlongGeometry: Double?
        get() {
            val o = __offset(6)
            return if (o != 0) {
            bb.getDouble(o + bb_pos) } else {
                null
            }
        }

    /**
     * Any nonzero stored byte reads as true, and a missing field reads as false.
     */
    val isNull: Boolean
        get() {
            val o = __offset(4)
            return if (o != 0) 0.toByte() != bb.get(o + bb_pos) else false
        }

    fun ssmlAnnouncementInByteBuffer(_bb: ByteBuffer): ByteBuffer {
        return __vector_in_bytebuffer(_bb, 10, 1)
    }

    val ssmlAnnouncement: String?
        get() {
            val o = __offset(10)
            return if (o != 0) {
                __string(o + bb_pos)
            } else{
                null
            }
        }

    val ssmlAnnouncementAsByteBuffer : ByteBuffer
        get() = __vector_as_bytebuffer(10, 1)

    fun unrecognizedProperties(j: Int): UByte {
        val o = __offset(12)
        // j is scaled by the one-byte element size from the start of the vector data, so j = 3
        // reads the fourth byte.
        return if (o != 0) bb.get(__vector(o) + j * 1).toUByte() else 0u
    }
    fun unrecognizedPropertiesInByteBuffer(_bb: ByteBuffer): ByteBuffer {
        return __vector_in_bytebuffer(_bb, 12, 1)
    }

    val unrecognizedPropertiesAsByteBuffer : ByteBuffer
        get() = __vector_as_bytebuffer(12, 1)
    val unrecognizedPropertiesLength: Int
        get() {
            val o = __offset(12)
            return if (o != 0) __vector_len(o) else 0
        }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_25_2_10()
        fun getRootAsVoiceInstructions(_bb: ByteBuffer): VoiceInstructions = getRootAsVoiceInstructions(_bb, VoiceInstructions())
        /**
         * The four bytes at the buffer position hold the root table's offset relative to that
         * position, so position 0 holding 12 puts the table at 12; FlatBuffers data is
         * little-endian.
         */
        fun getRootAsVoiceInstructions(_bb: ByteBuffer, obj: VoiceInstructions): VoiceInstructions {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb))
        }
        /**
         * The offsets passed in must already exist, because strings and vectors cannot be created
         * while a table is open.
         */
        fun createVoiceInstructions(builder: FlatBufferBuilder, isNull: Boolean, distanceAlongGeometry: Double?, announcementOffset: Int, ssmlAnnouncementOffset: Int, unrecognizedPropertiesOffset: Int): Int {
            builder.startTable(5)
            // The distance field is only written when a value is given
            if (distanceAlongGeometry != null) {
                addDistanceAlongGeometry(builder, distanceAlongGeometry)
            }
            // Fields go from widest to narrowest, the 8-byte double first and the 1-byte flag
            // last, which keeps alignment padding small.
            addUnrecognizedProperties(builder, unrecognizedPropertiesOffset)
            addSsmlAnnouncement(builder, ssmlAnnouncementOffset)
            addAnnouncement(builder, announcementOffset)
            addIsNull(builder, isNull)
            return endVoiceInstructions(builder)
        }

        fun startVoiceInstructions(builder: FlatBufferBuilder) = builder.startTable(5)
        fun addIsNull(builder: FlatBufferBuilder, isNull: Boolean) = builder.addBoolean(0, isNull, false)
        fun addDistanceAlongGeometry(builder: FlatBufferBuilder, distanceAlongGeometry: Double) = builder.addDouble(1, distanceAlongGeometry, 0.0)
        fun addAnnouncement(builder: FlatBufferBuilder, announcement: Int) = builder.addOffset(2, announcement, 0)
        fun addSsmlAnnouncement(builder: FlatBufferBuilder, ssmlAnnouncement: Int) = builder.addOffset(3, ssmlAnnouncement, 0)
        fun addUnrecognizedProperties(builder: FlatBufferBuilder, unrecognizedProperties: Int) = builder.addOffset(4, unrecognizedProperties, 0)
        @ExperimentalUnsignedTypes
        fun createUnrecognizedPropertiesVector(builder: FlatBufferBuilder, data: UByteArray): Int {
            builder.startVector(1, data.size, 1)
            // The builder writes toward lower addresses, so bytes are pushed last to first to
            // leave data[0] at the start of the vector.
            for (i in data.indices.reversed()) {
              builder.addByte(data[i].toByte())
            }
            return builder.endVector()
        }
        fun startUnrecognizedPropertiesVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(1, numElems, 1)
        fun endVoiceInstructions(builder: FlatBufferBuilder): Int {
            val o = builder.endTable()
            return o
        }
    }
}
